// Stand-in for the absent IDE host: the Python interpreter settings page.
package com.jetbrains.python.configuration;

public final class PyActiveSdkModuleConfigurable {}
