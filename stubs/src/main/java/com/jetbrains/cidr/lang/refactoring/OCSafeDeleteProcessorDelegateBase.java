// Stand-in for the host's API: the C/C++ safe-delete processor.
package com.jetbrains.cidr.lang.refactoring;

import com.intellij.refactoring.safeDelete.SafeDeleteProcessorDelegate;

public abstract class OCSafeDeleteProcessorDelegateBase implements SafeDeleteProcessorDelegate {
}
