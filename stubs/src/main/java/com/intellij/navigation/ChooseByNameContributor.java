// Stand-in for the host's API: contributes Go to Symbol items by name.
package com.intellij.navigation;

import com.intellij.openapi.project.Project;

public interface ChooseByNameContributor {
  NavigationItem[] getItemsByName(String name, String pattern, Project project, boolean includeNonProjectItems);
}
