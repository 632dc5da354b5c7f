// Stand-in for the host's API: the change-signature refactoring; a project switch makes it check conflicts.
package com.jetbrains.cidr.lang.refactoring.changeSignature;

import com.intellij.openapi.util.Key;

public class OCChangeSignatureProcessor {
  public static final Key<Boolean> CHECK_CONFLICTS = Key.create("OC_CHANGE_SIGNATURE_CHECK_CONFLICTS");
}
