// Stand-in for the absent IDE host: a language reference used as a goto filter value.
package com.intellij.ide.util.gotoByName;

public class LanguageRef {
}
