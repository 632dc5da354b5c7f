// Stand-in for the host's API: the indicator the highlighting passes run under.
package com.intellij.codeInsight.daemon.impl;

import com.intellij.openapi.progress.ProgressIndicator;

public class DaemonProgressIndicator extends ProgressIndicator {
}
