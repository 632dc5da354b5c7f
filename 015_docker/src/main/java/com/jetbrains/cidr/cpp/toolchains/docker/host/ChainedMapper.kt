/*
 * Composes two path mappers into one. A local path goes through mapper1 and then mapper2 to become
 * remote, and a remote path goes back through mapper2 and then mapper1.
 */
package com.jetbrains.cidr.cpp.toolchains.docker.host

import com.intellij.util.PathMapper
import org.jetbrains.annotations.VisibleForTesting

@VisibleForTesting
internal class ChainedMapper(
  private val mapper1: PathMapper,
  private val mapper2: PathMapper
) : PathMapper {
  /**
   * The chain counts as empty only when both mappers are empty.
   */
  override fun isEmpty(): Boolean = mapper1.isEmpty && mapper2.isEmpty

  /**
   * A local path can be replaced if mapper1 accepts it and mapper2 accepts mapper1's output, or if
   * mapper2 accepts the raw path on its own.
   */
  override fun canReplaceLocal(localPath: String): Boolean =
    mapper1.canReplaceLocal(localPath)
    && mapper2.canReplaceLocal(mapper1.convertToRemote(localPath)) ||
    mapper2.canReplaceLocal(localPath)

  override fun convertToLocal(remotePath: String): String =
    mapper1.convertToLocal(mapper2.convertToLocal(remotePath))

  /**
   * This mirrors canReplaceLocal in reverse: mapper2 accepts the path and mapper1 accepts its
   * local form, or mapper1 accepts the raw remote path.
   */
  override fun canReplaceRemote(remotePath: String): Boolean =
      mapper2.canReplaceRemote(remotePath)
      && mapper1.canReplaceRemote(mapper2.convertToLocal(remotePath)) ||
      mapper1.canReplaceRemote(remotePath)

  override fun convertToRemote(localPath: String): String =
    mapper2.convertToRemote(mapper1.convertToRemote(localPath))

  override fun convertToRemote(paths: Collection<String>): List<String> =
    mapper2.convertToRemote(mapper1.convertToRemote(paths))
}
