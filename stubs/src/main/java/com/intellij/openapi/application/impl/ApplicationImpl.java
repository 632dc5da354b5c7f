// Stand-in for the host's API: the application's implementation class.
package com.intellij.openapi.application.impl;

public class ApplicationImpl extends com.intellij.openapi.application.Application {
}
