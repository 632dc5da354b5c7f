// Stand-in for the absent IDE host: evaluates constant expressions; an enumerator's value is its initializer, or the
// previous enumerator's value plus one (the first one without an initializer is 0).
package com.jetbrains.cidr.lang.util;

import com.intellij.psi.PsiFile;
import com.jetbrains.cidr.lang.symbols.cpp.OCDeclaratorSymbol;
import java.util.List;

public final class OCExpressionEvaluator {
  public static Object evaluateEnumConst(OCDeclaratorSymbol field, PsiFile file) {
    if (field.getParent() == null) return field.getInitializer();
    List<OCDeclaratorSymbol> fields = field.getParent().getFields();
    long value = -1;
    for (OCDeclaratorSymbol f : fields) {
      value = f.getInitializer() != null ? f.getInitializer().longValue() : value + 1;
      if (f == field) return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (Object)(int)value : (Object)value;
    }
    return null;
  }
}
