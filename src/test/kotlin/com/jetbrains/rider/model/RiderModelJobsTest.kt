package com.jetbrains.rider.model

import com.jetbrains.rider.projectView.workspace.impl.MetadataStorageImpl
import host.Main
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RiderModelJobsTest {
  @Test
  fun resolveArgsRoundTripWithAndWithoutEvaluationPoint() {
    val full = Main.run("resolve-expression-args", "a.cs", "3", "Default", "b.cs", "9").toString()
    assertTrue(full.startsWith("bytes: 41, equal after reading: true"), full)
    assertTrue(full.contains("evaluationPointDocumentId = RdDocumentId(b.cs)"), full)
    val noPoint = Main.run("resolve-expression-args", "a.cs", "3", "NoSideEffects").toString()
    assertTrue(noPoint.startsWith("bytes: 27, equal after reading: true"), noPoint)
    assertTrue(noPoint.contains("evaluationPointDocumentId = <null>"), noPoint)
  }

  @Test
  fun workspaceMetadataJob() {
    val out = Main.run("workspace-metadata", "com.jetbrains.rider.projectView.workspace.FileSystemEntity").toString()
    assertTrue(out.startsWith("metadata: 7, hashes: 49"), out)
    assertTrue(out.contains("entity [entitySource, url, recursive, exclude, symbolicId] ext [] " +
                            "data com.jetbrains.rider.projectView.workspace.impl.FileSystemEntityData, hash 1857144128"), out)
    assertEquals(-1865632623, MetadataStorageImpl.getMetadataHashByTypeFqn(
      "com.jetbrains.rider.projectView.workspace.impl.WorkspaceModelUpdater\$RiderBackendTransientEntitySource"))
  }

  @Test
  fun solutionInitWaitsOnlyForWarmStartsUntilReady() {
    assertTrue(Main.run("solution-init", "cold").toString().startsWith("project initialization went on"))
    assertTrue(Main.run("solution-init", "warm").toString().startsWith("project initialization still waits"))
    assertTrue(Main.run("solution-init", "warm", "ready").toString().startsWith("project initialization went on"))
  }
}
