package com.jetbrains.thinclient.link

/** How the remote development link was opened, as statistics name it (`-Dthinclient.link.flowType`, else `link`). */
val remDevLinkFlowType: String get() = System.getProperty("thinclient.link.flowType", "link")
