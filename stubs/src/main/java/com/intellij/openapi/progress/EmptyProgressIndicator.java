// Stand-in for the host's API: a progress indicator nobody shows.
package com.intellij.openapi.progress;

public class EmptyProgressIndicator extends ProgressIndicator {}
