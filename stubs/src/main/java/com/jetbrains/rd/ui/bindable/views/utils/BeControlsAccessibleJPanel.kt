// Stand-in for the host's API: the Swing panel that shows backend-defined controls.
package com.jetbrains.rd.ui.bindable.views.utils

open class BeControlsAccessibleJPanel : javax.swing.JPanel()
