/*
 * This is a configuration error that also carries the CMakeProfileConfigurable it concerns, with a
 * title from getDefaultTitle unless one is given.
 */
package com.jetbrains.cidr.cpp.cmake.settings

import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.util.NlsContexts

class CMakeConfigurableExceptions(@NlsContexts.DialogMessage message: String, @NlsContexts.DialogTitle title: String = getDefaultTitle(),
                                  val source: CMakeProfileConfigurable)
  : ConfigurationException(message, title)
