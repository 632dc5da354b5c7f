// Stand-in for the absent IDE host: extra text shown beside a Search Everywhere item.
package com.intellij.ide.actions.searcheverywhere;

public class ExtendedInfo {
}
