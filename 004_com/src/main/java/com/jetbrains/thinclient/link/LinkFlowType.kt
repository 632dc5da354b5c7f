package com.jetbrains.thinclient.link

/** How this client was started for its link, as the usage statistics record it (002's `remDevLinkFlowType`). */
fun getRemDevLinkFlowType(): String = remDevLinkFlowType
