package com.intellij.ide.session;

/** One access right a sharing session grants or withholds (a check box of the share options). */
public class AccessEntry {
}
