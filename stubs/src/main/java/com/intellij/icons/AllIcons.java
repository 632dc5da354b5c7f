// Stand-in for the absent IDE host: the platform icons, as blank placeholders loaded by path.
package com.intellij.icons;

import com.intellij.openapi.util.IconLoader;
import javax.swing.Icon;

public final class AllIcons {
  public static final class Actions {
    public static final Icon MoveUp = IconLoader.getIcon("/actions/moveUp.svg", AllIcons.class);
    public static final Icon MoveDown = IconLoader.getIcon("/actions/moveDown.svg", AllIcons.class);
    public static final Icon Cancel = IconLoader.getIcon("/actions/cancel.svg", AllIcons.class);
    public static final Icon Annotate = IconLoader.getIcon("/actions/annotate.svg", AllIcons.class);
    public static final Icon Copy = IconLoader.getIcon("/actions/copy.svg", AllIcons.class);
    public static final Icon StopRefresh = IconLoader.getIcon("/actions/stopRefresh.svg", AllIcons.class);
    public static final Icon Refresh = IconLoader.getIcon("/actions/refresh.svg", AllIcons.class);
    public static final Icon Show = IconLoader.getIcon("/actions/show.svg", AllIcons.class);
    public static final Icon Checked = IconLoader.getIcon("/actions/checked.svg", AllIcons.class);
    public static final Icon Edit = IconLoader.getIcon("/actions/edit.svg", AllIcons.class);
    public static final Icon Rollback = IconLoader.getIcon("/actions/rollback.svg", AllIcons.class);
    public static final Icon PopFrame = IconLoader.getIcon("/actions/popFrame.svg", AllIcons.class);
    public static final Icon Help = IconLoader.getIcon("/actions/help.svg", AllIcons.class);
    public static final Icon IntentionBulb = IconLoader.getIcon("/actions/intentionBulb.svg", AllIcons.class);
    public static final Icon IntentionBulbGrey = IconLoader.getIcon("/actions/intentionBulbGrey.svg", AllIcons.class);
    public static final Icon QuickfixBulb = IconLoader.getIcon("/actions/quickfixBulb.svg", AllIcons.class);
    public static final Icon RealIntentionBulb = IconLoader.getIcon("/actions/realIntentionBulb.svg", AllIcons.class);
    public static final Icon RefactoringBulb = IconLoader.getIcon("/actions/refactoringBulb.svg", AllIcons.class);
    public static final Icon Back = IconLoader.getIcon("/actions/back.svg", AllIcons.class);
  }
  public static final class CodeWithMe {
    public static final Icon CwmScreenOn = IconLoader.getIcon("/codeWithMe/cwmScreenOn.svg", AllIcons.class);
  }
  public static final class Debugger {
    public static final Icon Db_primitive = IconLoader.getIcon("/debugger/db_primitive.svg", AllIcons.class);
    public static final Icon AddToWatch = IconLoader.getIcon("/debugger/addToWatch.svg", AllIcons.class);
    public static final Icon Console = IconLoader.getIcon("/debugger/console.svg", AllIcons.class);
    public static final Icon Db_invalid_breakpoint = IconLoader.getIcon("/debugger/db_invalid_breakpoint.svg", AllIcons.class);
  }
  public static final class FileTypes {
    public static final Icon Text = IconLoader.getIcon("/fileTypes/text.svg", AllIcons.class);
  }
  public static final class Ide {
    public static final Icon External_link_arrow = IconLoader.getIcon("/ide/external_link_arrow.svg", AllIcons.class);
  }
  public static final class Plugins {
    public static final Icon PluginLogo = IconLoader.getIcon("/plugins/pluginLogo.svg", AllIcons.class);
    public static final Icon Disabled = IconLoader.getIcon("/plugins/disabled.svg", AllIcons.class);
  }
  public static final class Toolwindows {
    public static final Icon ToolWindowProject = IconLoader.getIcon("/toolwindows/toolWindowProject.svg", AllIcons.class);
  }
  public static final class General {
    public static final Icon Add = IconLoader.getIcon("/general/add.svg", AllIcons.class);
    public static final Icon ArrowDown = IconLoader.getIcon("/general/arrowDown.svg", AllIcons.class);
    public static final Icon ArrowRight = IconLoader.getIcon("/general/arrowRight.svg", AllIcons.class);
    public static final Icon ContextHelp = IconLoader.getIcon("/general/contextHelp.svg", AllIcons.class);
    public static final Icon Error = IconLoader.getIcon("/general/error.svg", AllIcons.class);
    public static final Icon GearPlain = IconLoader.getIcon("/general/gearPlain.svg", AllIcons.class);
    public static final Icon Copy = IconLoader.getIcon("/general/copy.svg", AllIcons.class);
    public static final Icon Remove = IconLoader.getIcon("/general/remove.svg", AllIcons.class);
    public static final Icon Settings = IconLoader.getIcon("/general/settings.svg", AllIcons.class);
    public static final Icon GreenCheckmark = IconLoader.getIcon("/general/greenCheckmark.svg", AllIcons.class);
    public static final Icon Warning = IconLoader.getIcon("/general/warning.svg", AllIcons.class);
    public static final Icon NotificationWarning = IconLoader.getIcon("/general/notificationWarning.svg", AllIcons.class);
    public static final Icon SuccessLogin = IconLoader.getIcon("/general/successLogin.svg", AllIcons.class);
  }
  public static final class Gutter {
    public static final Icon ImplementedMethod = IconLoader.getIcon("/gutter/implementedMethod.svg", AllIcons.class);
    public static final Icon ImplementingMethod = IconLoader.getIcon("/gutter/implementingMethod.svg", AllIcons.class);
    public static final Icon OverridenMethod = IconLoader.getIcon("/gutter/overridenMethod.svg", AllIcons.class);
    public static final Icon OverridingMethod = IconLoader.getIcon("/gutter/overridingMethod.svg", AllIcons.class);
    public static final Icon RecursiveMethod = IconLoader.getIcon("/gutter/recursiveMethod.svg", AllIcons.class);
  }
  public static final class ToolbarDecorator {
    public static final Icon Export = IconLoader.getIcon("/toolbarDecorator/export.svg", AllIcons.class);
  }
  public static final class Nodes {
    public static final Icon Annotationtype = IconLoader.getIcon("/nodes/annotationtype.svg", AllIcons.class);
    public static final Icon EmptyNode = IconLoader.getIcon("/nodes/emptyNode.svg", AllIcons.class);
    public static final Icon Field = IconLoader.getIcon("/nodes/field.svg", AllIcons.class);
    public static final Icon Folder = IconLoader.getIcon("/nodes/folder.svg", AllIcons.class);
    public static final Icon Interface = IconLoader.getIcon("/nodes/interface.svg", AllIcons.class);
    public static final Icon Parameter = IconLoader.getIcon("/nodes/parameter.svg", AllIcons.class);
    public static final Icon ReadAccess = IconLoader.getIcon("/nodes/readAccess.svg", AllIcons.class);
    public static final Icon RwAccess = IconLoader.getIcon("/nodes/rwAccess.svg", AllIcons.class);
    public static final Icon StaticMark = IconLoader.getIcon("/nodes/staticMark.svg", AllIcons.class);
    public static final Icon Template = IconLoader.getIcon("/nodes/template.svg", AllIcons.class);
    public static final Icon Variable = IconLoader.getIcon("/nodes/variable.svg", AllIcons.class);
    public static final Icon WriteAccess = IconLoader.getIcon("/nodes/writeAccess.svg", AllIcons.class);
  }
}
