// Stand-in for the absent IDE host: the extension that makes and reads one kind of debug target.
package com.jetbrains.cidr.cpp.execution.gdbserver.debugtargets;

import com.intellij.openapi.project.Project;
import javax.swing.Icon;
import org.jdom.Element;

public interface DebugTargetsProvider {
  Icon getIcon();

  String getTitle();

  DebugTargetParameters newDebugTargetParameters(Project project, String name, String newUniqueID);

  /** The target stored in [element], or null when the element is another provider's. */
  DebugTargetParameters readEntity(Element element);
}
