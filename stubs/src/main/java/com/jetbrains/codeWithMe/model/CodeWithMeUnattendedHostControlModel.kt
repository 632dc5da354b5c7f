// Stand-in for the host's API: the protocol model through which the frontend asks the unattended host about licences and plug-ins.
@file:JvmName("CodeWithMeUnattendedHostControlModelKt")
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty

class CodeWithMeUnattendedHostControlModel {
  val isLicenseValid = RdCall<Unit, Boolean>()
  val licensingFacadeJson = OptProperty<String>()
  val isPluginEnabled = RdCall<String, Boolean>()
}

val IProtocol.codeWithMeUnattendedHostControlModel: CodeWithMeUnattendedHostControlModel
  get() = getOrCreateExtension(CodeWithMeUnattendedHostControlModel::class.java) { CodeWithMeUnattendedHostControlModel() }
