// Stand-in for the host's API: an indicator that shows nothing.
package com.intellij.openapi.progress;

public class EmptyProgressIndicator extends ProgressIndicator {
}
