// Stand-in for the absent IDE host: records the edits an action makes as a patch.
package com.jetbrains.rd.ide.requests

import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rdclient.patches.PatchEngine

fun PatchEngine.recordChanges(name: String, action: () -> Unit): RdPatch = record(name, action)
