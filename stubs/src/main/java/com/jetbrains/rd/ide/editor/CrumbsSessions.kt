// Stand-in for the host's API: a text control's breadcrumbs session property.
@file:JvmName("CrumbsSessionsKt")
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.reactive.IProperty

fun TextControlModel.getCrumbsSession(): IProperty<CrumbSession?> = crumbsSession
