// Stand-in for the absent IDE host: the common shortcuts.
package com.intellij.openapi.actionSystem;

public final class CommonShortcuts {
  public static final ShortcutSet MOVE_UP = () -> new String[]{"Alt+Up"};
  public static final ShortcutSet MOVE_DOWN = () -> new String[]{"Alt+Down"};
  private static final ShortcutSet NEW = () -> new String[]{"Alt+Insert"};
  private static final ShortcutSet DUPLICATE = () -> new String[]{"Ctrl+D"};
  private static final ShortcutSet NEW_FOR_DIALOGS = () -> new String[]{"Alt+Insert"};
  public static final ShortcutSet DELETE = () -> new String[]{"Delete"};
  public static final ShortcutSet ESCAPE = () -> new String[]{"Escape"};
  public static final ShortcutSet ENTER = () -> new String[]{"Enter"};

  public static ShortcutSet getDelete() { return DELETE; }

  public static ShortcutSet getCopy() { return () -> new String[]{"Ctrl+C"}; }

  public static ShortcutSet getNewForDialogs() { return NEW_FOR_DIALOGS; }

  public static ShortcutSet getNew() { return NEW; }

  public static ShortcutSet getDuplicate() { return DUPLICATE; }
}
