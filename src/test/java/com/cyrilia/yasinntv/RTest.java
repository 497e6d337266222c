/*
 * Runs aapt over the manifest and resources to write target/R.txt, then uses reflection to check
 * that each public field of each nested class of R appears there as an int symbol.
 */
package com.cyrilia.yasinntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import org.junit.Test;

public class RTest {
  @Test
  public void everyFieldOfRIsABuiltResource() throws Exception {
    Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
        "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
        "-J", "target", "--output-text-symbols", "target").inheritIO().start();
    // A nonzero exit means R.txt may be missing or stale, so the test stops here.
    assertEquals("aapt exit code", 0, aapt.waitFor());
    List<String> symbols = Files.readAllLines(Paths.get("target/R.txt"));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // The trailing space requires an exact name: for field icon in drawable the prefix is "int
        // drawable icon ", so a line for icon_large does not match.
        String symbol = "int " + type.getSimpleName() + " " + field.getName() + " ";
        assertTrue(symbol, symbols.stream().anyMatch(line -> line.startsWith(symbol)));
      }
    }
  }
}
