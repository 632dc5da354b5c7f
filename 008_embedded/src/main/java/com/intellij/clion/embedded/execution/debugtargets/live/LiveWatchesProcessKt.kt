/*
 * Key for a session-data flag that LiveWatchesProcess sets to true.
 */
package com.intellij.clion.embedded.execution.debugtargets.live

import com.intellij.openapi.util.Key

val LIVE_WATCHES_ENABLED: Key<Boolean> = Key<Boolean>("cidr.live.watches.enabled")
