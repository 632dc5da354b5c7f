// Stand-in for the host's API: a library of a project or module.
package com.intellij.openapi.roots.libraries;

public interface Library {
}
