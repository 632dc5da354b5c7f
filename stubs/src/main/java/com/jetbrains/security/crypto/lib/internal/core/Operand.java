// Stand-in for the host's API: a key or parameter operand of the crypto library.
package com.jetbrains.security.crypto.lib.internal.core;

public interface Operand {
}
