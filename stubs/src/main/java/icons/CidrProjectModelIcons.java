// Stand-in for the host's API: the project-model icons.
package icons;

import javax.swing.Icon;

public final class CidrProjectModelIcons {
}
