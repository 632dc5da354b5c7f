// Stand-in for the absent IDE host: the icons callers name, each loaded by its path (no image behind it).
package icons;

import com.intellij.openapi.util.IconLoader;
import javax.swing.Icon;

public final class SpellcheckerIcons {
  public static final Icon Spellcheck = IconLoader.getIcon("/icons/spellchecker/spellcheck.svg", SpellcheckerIcons.class);
}
