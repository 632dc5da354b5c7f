// Stand-in for the host's API: a licensing session's status.
package com.intellij.licensing.data;

public interface StatusData {
}
