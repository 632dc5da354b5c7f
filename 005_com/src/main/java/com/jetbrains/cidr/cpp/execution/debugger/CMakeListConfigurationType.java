/*
 * Registers the CMake debug run-configuration type with its name, description, lazily loaded icon
 * and help topic. It builds one factory in the constructor, and getFactory always returns that
 * same factory.
 */
package com.jetbrains.cidr.cpp.execution.debugger;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.openapi.util.NotNullLazyValue;
import com.jetbrains.cidr.cpp.CMakeBundle;

import icons.CMakeIcons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CMakeListConfigurationType extends ConfigurationTypeBase {

  private final CMakeListConfigurationFactory myFactory;

  public CMakeListConfigurationType() {
    super("CMakeListConfigurationType", CMakeBundle.message("cmake.dbg.configuration.name"),
          CMakeBundle.message("cmake.dbg.configuration.description"),
          NotNullLazyValue.lazy(() -> CMakeIcons.CMakeDebug));

    // The factory needs this type, so it can only be created after super has run; addFactory makes
    // it the type's only factory.
    myFactory = new CMakeListConfigurationFactory(this);
    addFactory(myFactory);
  }

  @NotNull
  @Override
  public ConfigurationFactory getFactory() {
    return myFactory;
  }

  @NotNull
  public static CMakeListConfigurationType getInstance() {
    // Returns the type registered under the configuration-type extension point and throws if none
    // is registered.
    return CONFIGURATION_TYPE_EP.findExtensionOrFail(CMakeListConfigurationType.class);
  }

  @Nullable
  @Override
  public String getHelpTopic() {
    return "rundebugconfigs.cmakedebug";
  }
}
