// Stand-in for the absent IDE host: the patch engine of a session, as an extension.
@file:JvmName("PatchEngineExtKt")
package com.jetbrains.rdclient.patches

import com.intellij.openapi.client.ClientAppSession

fun ClientAppSession.getEngine(): PatchEngine = engine
