// Stand-in for the absent IDE host: the history field with a browse button under its own package name.
package com.intellij.ui

typealias TextFieldWithHistoryWithBrowseButton = com.intellij.ui.components.TextFieldWithHistoryWithBrowseButton
