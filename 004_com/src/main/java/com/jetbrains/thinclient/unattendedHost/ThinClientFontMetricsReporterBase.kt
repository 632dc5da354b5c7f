package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Reports the frontend's font metrics to the unattended host's session. */
interface ThinClientFontMetricsReporterBase {
  /** Starts reporting for the session until the lifetime ends. */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Told when text was drawn at a size the host measured otherwise. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
