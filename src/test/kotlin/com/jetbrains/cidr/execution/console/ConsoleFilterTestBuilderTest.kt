package com.jetbrains.cidr.execution.console

import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ConsoleFilterTestBuilderTest {
  @Test
  fun jobShowsCleanTextAndMarkers() {
    val shown = Main.run("console-markers", "see <marker line=2>a.cpp</marker>").toString().lines()
    assertEquals(listOf("text:", "see a.cpp", "markers: 1", "  line 1 [4, 9) 'a.cpp' expects line=2"), shown)
  }

  @Test
  fun markersKeepOffsetsAndLinesOfTheCleanText() {
    val marked = ConsoleFilterTestBuilder.createMarker("b c.h", line = 7, column = 3, filePath = "/p/b c.h")
    val processed = ConsoleFilterTestBuilder.build("x <marker>a.cpp</marker>\n\ny $marked z")
    assertEquals("x a.cpp\n\ny b c.h z", processed.text)
    assertEquals(listOf(TextMarker("a.cpp", 2, 7, 1, MarkerData(null, null, null)),
                        TextMarker("b c.h", 11, 16, 3, MarkerData(7, 3, "/p/b c.h"))), processed.markers)
  }

  @Test
  fun newlinesInsideAMarkerMoveLaterMarkersDown() {
    val processed = ConsoleFilterTestBuilder.build("<marker>a\nb</marker> <marker>c</marker>")
    assertEquals(listOf(1, 2), processed.markers.map { it.lineNumber })
  }

  @Test
  fun unclosedMarkerStaysPlainText() {
    val processed = ConsoleFilterTestBuilder.build("<marker>a.cpp</marker> and <marker>b.cpp")
    assertEquals("a.cpp and <marker>b.cpp", processed.text)
    assertEquals(1, processed.markers.size)
  }

  @Test
  fun badAttributesAreRejected() {
    for (attrs in listOf("line=x", "color=1", "filePath=/a", "filePath=\"/a b", "line")) {
      assertThrows<IllegalArgumentException>(attrs) { ConsoleFilterTestBuilder.build("<marker $attrs>a</marker>") }
    }
  }
}
