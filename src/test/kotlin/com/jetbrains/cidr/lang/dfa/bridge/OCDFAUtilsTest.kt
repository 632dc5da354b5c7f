package com.jetbrains.cidr.lang.dfa.bridge

import com.intellij.psi.PsiFile
import com.jetbrains.cidr.lang.OCLanguageKind
import com.jetbrains.cidr.lang.symbols.OCResolveContext
import com.jetbrains.cidr.lang.symbols.OCSymbolKind
import com.jetbrains.cidr.lang.symbols.cpp.OCDeclaratorSymbol
import com.jetbrains.cidr.lang.types.OCIntType
import com.jetbrains.cidr.lang.types.OCPointerType
import com.jetbrains.cidr.lang.types.OCRealType
import com.jetbrains.cidr.lang.types.OCStructType
import com.jetbrains.cidr.lang.types.OCType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class OCDFAUtilsTest {
  private val cpp = OCResolveContext(OCLanguageKind.CPP)
  private val file = PsiFile("a.cpp", "")

  private fun show(type: OCType, value: Number) = OCDFAUtils.getTypeConstant(type, value, cpp, file)

  @Test
  fun jobNamesTheEnumeratorOfAValue() {
    assertEquals("'BLUE'", host.Main.run("dfa-constant", "enum Color{RED,GREEN=5,BLUE}", "6"))
  }

  @Test
  fun integralConstantsShowAsBoolOrPrintableCharElseNumber() {
    assertEquals("true", show(OCIntType("bool"), 2))
    assertEquals("0", OCDFAUtils.getTypeConstant(OCIntType("_Bool"), 0, OCResolveContext(OCLanguageKind.C), file))
    assertEquals("'a'", show(OCIntType("char"), 97))
    assertEquals("9", show(OCIntType("char"), 9))
    assertEquals("-65", show(OCIntType("char"), -65))
    assertEquals("65", show(OCIntType("char"), 65L))
    assertEquals("1.5", show(OCIntType("int"), 1.5))
  }

  @Test
  fun pointersRealsAndEnumsWithoutMatchingEnumerator() {
    assertEquals("nullptr", show(OCPointerType(OCIntType("int")), 0))
    assertEquals("3.0", show(OCRealType("double"), 3))
    val enum = OCStructType("E", true, listOf(OCDeclaratorSymbol("A", OCSymbolKind.ENUM_CONST, 2), OCDeclaratorSymbol("B", OCSymbolKind.ENUM_CONST, null)))
    assertEquals("'B'", show(enum, 3))
    assertEquals("4", show(enum, 4))
  }
}
