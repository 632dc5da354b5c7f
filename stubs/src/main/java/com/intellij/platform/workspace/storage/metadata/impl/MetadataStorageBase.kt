// Stand-in for the absent IDE host: a registry of type metadata and metadata hashes, filled on first use.
package com.intellij.platform.workspace.storage.metadata.impl

import com.intellij.platform.workspace.storage.metadata.model.StorageTypeMetadata

abstract class MetadataStorageBase {
  private val metadataByTypeFqn = LinkedHashMap<String, StorageTypeMetadata>()
  private val metadataHashByTypeFqn = LinkedHashMap<String, Int>()
  private var initialized = false

  protected abstract fun initializeMetadata()

  protected abstract fun initializeMetadataHash()

  protected fun addMetadata(typeMetadata: StorageTypeMetadata) {
    metadataByTypeFqn[typeMetadata.fqName] = typeMetadata
  }

  protected fun addMetadataHash(typeFqn: String, metadataHash: Int) {
    metadataHashByTypeFqn[typeFqn] = metadataHash
  }

  @Synchronized
  private fun ensureInitialized() {
    if (initialized) return
    initialized = true
    initializeMetadata()
    initializeMetadataHash()
  }

  fun getMetadataByTypeFqn(fqName: String): StorageTypeMetadata? = ensureInitialized().let { metadataByTypeFqn[fqName] }

  fun getMetadataHash(typeFqn: String): Int? = ensureInitialized().let { metadataHashByTypeFqn[typeFqn] }
}
