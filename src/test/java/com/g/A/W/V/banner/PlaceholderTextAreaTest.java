package com.g.A.W.V.banner;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlaceholderTextAreaTest {
  @Test
  void jobPaintsThePlaceholderOnlyWhileEmpty() throws Throwable {
    String out = host.Main.run("banner-placeholder", "Describe", "ab", "enter").toString();
    assertTrue(out.startsWith("placeholder: Describe (painted while empty: true)"), out);
    assertTrue(out.endsWith("enter -> text \"ab\", button clicks 1"), out);
  }
}
