/*
 * Helpers for showing data-flow values in source terms. getTypeConstant turns a number into text
 * suited to its C-family type, and uses getEnumField to map an enum value back to the constant
 * that evaluates to it. getBindingDeclaration walks up the PSI tree from an element to its
 * structured binding declaration.
 */
package com.jetbrains.cidr.lang.dfa.bridge;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.jetbrains.cidr.lang.psi.OCStructuredBindingDeclaration;
import com.jetbrains.cidr.lang.psi.OCStructuredBindingList;
import com.jetbrains.cidr.lang.symbols.OCResolveContext;
import com.jetbrains.cidr.lang.symbols.OCSymbolKind;
import com.jetbrains.cidr.lang.symbols.cpp.OCDeclaratorSymbol;
import com.jetbrains.cidr.lang.types.OCIntType;
import com.jetbrains.cidr.lang.types.OCRealType;
import com.jetbrains.cidr.lang.types.OCStructType;
import com.jetbrains.cidr.lang.types.OCType;
import com.jetbrains.cidr.lang.util.OCExpressionEvaluator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OCDFAUtils {

  /**
   * Any case without a special form falls through to value.toString(). For integer types a Long or
   * Double prints as a plain number; any other value must be an Integer for the cast below.
   */
  public static String getTypeConstant(OCType type, Number value, @NotNull OCResolveContext context, @NotNull PsiFile file) {
    if (type instanceof OCIntType) {
      if (value instanceof Long) {
        return Long.toString((long)value);
      }
      if (value instanceof Double) {
        return Double.toString((double)value);
      }
      int intValue = (Integer)value;
      // Booleans print through the type's own literal for nonzero-ness, so 1 and 2 both give the
      // true literal.
      if (OCIntType.isBool(type, context)) {
        return ((OCIntType)type).getValue(intValue != 0, context);
      }
      // Only non-negative, non-control characters are quoted, e.g. 65 becomes 'A' while 10
      // (newline) stays 10.
      if (((OCIntType)type).isChar() && !Character.isISOControl((char)intValue) && intValue >= 0) {
        return "'" + (char)intValue + "'";
      }
    }
    else if (type instanceof OCStructType && ((OCStructType)type).isEnum()) {
      OCDeclaratorSymbol field = getEnumField((OCStructType)type, value, file);
      if (field != null) return "'" + field.getName() + "'";
    }
    else {
      // An Integer zero on a pointer type prints as the type's default value rather than 0.
      if (type.isPointer() && value instanceof Integer && ((Integer)value) == 0) {
        return type.getDefaultValue(context);
      }

      if (type instanceof OCRealType) {
        if (value instanceof Double) {
          return Double.toString((double)value);
        }
        if (value instanceof Integer) {
          // Integer 3 on a real type prints as 3.0.
          return Double.toString((int)value);
        }
      }
    }

    return value.toString();
  }

  @Nullable
  public static OCDeclaratorSymbol getEnumField(OCStructType type, Number value, PsiFile file) {
    // Returns the first enum constant, in field order, whose evaluated value equals value.
    // Number.equals also compares the boxed type, so Long 1 does not match an Integer 1.
    for (OCDeclaratorSymbol field : type.getFields()) {
      if (field.getKind() == OCSymbolKind.ENUM_CONST && value.equals(OCExpressionEvaluator.evaluateEnumConst(field, file))) return field;
    }
    return null;
  }
  
  @Nullable
  public static PsiElement getBindingDeclaration(@NotNull PsiElement el) {
    // Finds the nearest binding list strictly above el, then the declaration above that list. The
    // result is null when el is not inside a binding list.
    return PsiTreeUtil.getParentOfType(PsiTreeUtil.getParentOfType(el, OCStructuredBindingList.class), OCStructuredBindingDeclaration.class);
  }

}
