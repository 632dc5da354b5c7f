// Stand-in for the absent IDE host: the patch engine of a session, and whether patches are recorded at all.
@file:JvmName("PatchEnginesKt")
package com.jetbrains.rdclient.patches

import com.intellij.openapi.client.ClientAppSession

fun getEngine(session: ClientAppSession): PatchEngine = session.engine

/** Set by -Drdclient.patchEngine.enabled (on unless false). */
fun isPatchEngineEnabled(): Boolean = System.getProperty("rdclient.patchEngine.enabled", "true").toBoolean()
