// Stand-in for the absent IDE host: the CMake icons callers name, each loaded by its path (no image behind it).
package icons;

import com.intellij.openapi.util.IconLoader;
import javax.swing.Icon;

public final class CMakeIcons {
  public static final Icon CMake = IconLoader.getIcon("/icons/cmake/cmake.svg", CMakeIcons.class);
  public static final Icon CMakeDebug = IconLoader.getIcon("/icons/cmake/cmakeDebug.svg", CMakeIcons.class);
  public static final Icon Cuda = IconLoader.getIcon("/icons/cmake/cuda.svg", CMakeIcons.class);
}
