// Stand-in for the absent IDE host: the Python interpreter settings page.
package com.jetbrains.python.configuration;

public abstract class PyActiveSdkModuleConfigurable implements com.intellij.openapi.options.Configurable {}
