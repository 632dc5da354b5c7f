/*
 * Stores the given list of remote graphics device models as the session's current graphics devices
 * value.
 */
package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteGraphicsDeviceModel

internal suspend fun unattendedHostSessionUpdateGraphicsDevices2(
  session: RemoteControlSession,
  devicesModel: List<RemoteGraphicsDeviceModel>
) {
  session.graphicsDevices.set(devicesModel)
}
