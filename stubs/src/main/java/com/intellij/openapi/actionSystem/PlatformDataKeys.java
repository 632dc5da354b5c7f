// Stand-in for the host's API: data keys of the clipboard and delete providers.
package com.intellij.openapi.actionSystem;

public final class PlatformDataKeys {
  public static final DataKey<Object> DELETE_ELEMENT_PROVIDER = DataKey.create("deleteElementProvider");
  public static final DataKey<Object> COPY_PROVIDER = DataKey.create("copyProvider");
  public static final DataKey<Object> CUT_PROVIDER = DataKey.create("cutProvider");
  public static final DataKey<Object> PASTE_PROVIDER = DataKey.create("pasteProvider");
}
