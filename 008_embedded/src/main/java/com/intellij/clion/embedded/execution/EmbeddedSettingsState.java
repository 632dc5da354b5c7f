/*
 * Holds three tool location paths for the whole application and stores them in
 * embedded-support.xml, roaming per OS. The platform serializes the public fields through
 * getState, which returns this object. On load it hands a deserialized instance to loadState,
 * which copies the fields in. equals and hashCode both use all three paths. The instance is
 * obtained through getInstance and also serves as the disposal parent for the settings UI.
 */
package com.intellij.clion.embedded.execution;

import com.intellij.clion.embedded.EmbeddedBundle;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.RoamingType;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.util.NlsSafe;

import org.jetbrains.annotations.NotNull;

@State(name = "EmbeddedDevelopment", storages = @Storage(value = "embedded-support.xml",
  roamingType = RoamingType.PER_OS),
       presentableName = EmbeddedSettingsState.PresentableNameProvider.class)
public class EmbeddedSettingsState implements PersistentStateComponent<EmbeddedSettingsState>, Disposable.Default {
  /**
   * The fields default to an empty string and are marked NotNull, because equals and hashCode call
   * methods on them without null checks.
   */
  public @NlsSafe @NotNull String openOcdLocation = "";
  public @NlsSafe @NotNull String stm32CubeMXLocation = "";
  public @NlsSafe @NotNull String stm32CubeCLTLocation = "";

  @Override
  public @NotNull EmbeddedSettingsState getState() {
    // Returning this lets the platform serialize the live fields directly, without building a
    // separate state object.
    return this;
  }

  @Override
  public void loadState(@NotNull EmbeddedSettingsState state) {
    // Fields are copied into this instance rather than replacing it, so callers already holding
    // the object from getInstance see the loaded values.
    openOcdLocation = state.openOcdLocation;
    stm32CubeMXLocation = state.stm32CubeMXLocation;
    stm32CubeCLTLocation = state.stm32CubeCLTLocation;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    EmbeddedSettingsState state = (EmbeddedSettingsState)o;

    if (!openOcdLocation.equals(state.openOcdLocation)) return false;
    if (!stm32CubeMXLocation.equals(state.stm32CubeMXLocation)) return false;
    if (!stm32CubeCLTLocation.equals(state.stm32CubeCLTLocation)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // The hash combines the same three fields as equals with a multiplier of 31, so equal states
    // always get equal hashes.
    int result = openOcdLocation.hashCode();
    result = 31 * result + stm32CubeMXLocation.hashCode();
    result = 31 * result + stm32CubeCLTLocation.hashCode();
    return result;
  }

  public static EmbeddedSettingsState getInstance() {
    // This is an application-level service, so every caller gets the same instance.
    return ApplicationManager.getApplication().getService(EmbeddedSettingsState.class);
  }

  /**
   * Supplies the bundle-based presentable name that the State annotation references for this
   * stored component.
   */
  public static class PresentableNameProvider extends State.NameGetter {
    @Override
    public String get() {
      return EmbeddedBundle.message("export.name.embedded.development");
    }
  }
}
