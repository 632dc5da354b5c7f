// Stand-in for the absent IDE host: a plug-in's table of workspace-model type metadata and metadata hashes, filled on first use.
package com.intellij.platform.workspace.storage.metadata.impl

import com.intellij.platform.workspace.storage.metadata.model.StorageTypeMetadata

abstract class MetadataStorageBase {
  private val metadataByFqn = LinkedHashMap<String, StorageTypeMetadata>()
  private val hashByFqn = LinkedHashMap<String, Int>()
  private var initialized = false

  protected abstract fun initializeMetadata()
  protected abstract fun initializeMetadataHash()

  protected fun addMetadata(metadata: StorageTypeMetadata) { metadataByFqn[metadata.fqName] = metadata }
  protected fun addMetadataHash(typeFqn: String, hash: Int) { hashByFqn[typeFqn] = hash }

  @Synchronized
  private fun ensureInitialized() {
    if (initialized) return
    initialized = true
    initializeMetadata()
    initializeMetadataHash()
  }

  fun getMetadataByTypeFqn(fqName: String): StorageTypeMetadata? { ensureInitialized(); return metadataByFqn[fqName] }
  fun getMetadataHashByTypeFqn(fqName: String): Int? { ensureInitialized(); return hashByFqn[fqName] }
  fun getMetadataHash(typeFqn: String): Int? = getMetadataHashByTypeFqn(typeFqn)
  fun getAllMetadata(): Collection<StorageTypeMetadata> { ensureInitialized(); return metadataByFqn.values.toList() }
  fun getAllMetadataHashes(): Map<String, Int> { ensureInitialized(); return hashByFqn.toMap() }
}
