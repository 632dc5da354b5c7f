package com.A.n.n.proxy;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonBinderTest {
  @Test
  void jobReportsThatTheBinderCannotLoad(@TempDir Path dir) throws Throwable {
    Path json = Files.writeString(dir.resolve("licence.json"), "{\"licenseId\":\"X1\",\"product\":{\"code\":\"CL\"}}");
    String out = (String)host.Main.run("json-bind", json.toString(), "product");
    // the class's string table is hidden in this source: its static initializer fails and nothing is bound
    assertTrue(out.startsWith("not bound: JsonBinder cannot be loaded"), out);
  }
}
