package com.jetbrains.thinclient.link

/** How this client was started for its link, as the usage statistics record it (`-Dthinclient.link.flowType`, else `link`). */
fun getRemDevLinkFlowType(): String = System.getProperty("thinclient.link.flowType", "link")
