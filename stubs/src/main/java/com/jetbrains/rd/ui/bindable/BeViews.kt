// Stand-in for the host's API: the Swing view of a backend-defined control (an empty panel for it here).
@file:JvmName("BeViewsKt")
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

fun getView(control: BeControl, lifetime: Lifetime): JComponent = BeControlsAccessibleJPanel()
