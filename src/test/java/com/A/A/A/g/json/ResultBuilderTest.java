package com.A.A.A.g.json;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.vendor.parser.lite.api.ParserFeature;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class ResultBuilderTest {
  @Test
  void mapKeepsOrderAndDuplicateKeysFailOnlyWhenAskedFor() throws Exception {
    assertEquals(Map.of("a", 1, "b", 2), ResultBuilder.create().child().put("a", 1).put("b", 2).takeResult());
    assertEquals(Map.of("a", 2), ResultBuilder.create().child().put("a", 1).put("a", 2).takeResult());
    ResultBuilder strict = ResultBuilder.create().withLevel(ParserFeature.FAIL_ON_DUPLICATE_MAP_KEYS.mask());
    assertThrows(IllegalArgumentException.class, () -> strict.child().put("a", 1).put("a", 2));
    assertEquals(Map.of("k", "v"), ResultBuilder.create().putAndFinish("k", "v"));
  }

  @Test
  void listIsHandedOverOnce() {
    ItemCollector items = new ItemCollector(0, null);
    CollectionResultBuilder b = items.copy().add("x").add("y");
    assertEquals(List.of("x", "y"), b.drain());
    assertNull(b.drain());
    assertArrayEquals(new Object[] {"z"}, items.copy().add("z").toArray());
  }
}
