// Stand-in for the absent IDE host: the C/C++ execution icons callers name, each loaded by its path (no image behind it).
package icons;

import com.intellij.openapi.util.IconLoader;
import javax.swing.Icon;

public final class ClionExecutionIcons {
  public static final Icon DebugTargetController = IconLoader.getIcon("/icons/clion/debugTargetController.svg", ClionExecutionIcons.class);
}
