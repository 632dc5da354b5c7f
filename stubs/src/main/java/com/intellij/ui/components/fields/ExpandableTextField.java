// Stand-in for the absent IDE host: a text field that can be expanded to several lines.
package com.intellij.ui.components.fields;

import com.intellij.ui.components.JBTextField;

public class ExpandableTextField extends JBTextField {}
