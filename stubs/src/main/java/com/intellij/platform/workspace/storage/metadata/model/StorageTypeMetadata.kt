// Stand-in for the absent IDE host: the workspace model's description of entity and value types.
package com.intellij.platform.workspace.storage.metadata.model

sealed interface StorageTypeMetadata {
  val fqName: String
  val properties: List<OwnPropertyMetadata>
  val supertypes: List<String>
}

data class EntityMetadata(
  override val fqName: String,
  override val properties: List<OwnPropertyMetadata>,
  override val supertypes: List<String>,
  val extProperties: List<Any>,
  val dataClassFqName: String,
  val isEntitySource: Boolean,
) : StorageTypeMetadata

sealed interface FinalClassMetadata : StorageTypeMetadata {
  data class ClassMetadata(
    override val fqName: String,
    override val properties: List<OwnPropertyMetadata>,
    override val supertypes: List<String>,
  ) : FinalClassMetadata

  data class KnownClass(override val fqName: String) : FinalClassMetadata {
    override val properties: List<OwnPropertyMetadata> get() = emptyList()
    override val supertypes: List<String> get() = emptyList()
  }
}

data class OwnPropertyMetadata(
  val name: String,
  val valueType: ValueTypeMetadata,
  val isComputable: Boolean,
  val withDefault: Boolean,
  val isOpen: Boolean,
  val isKey: Boolean,
)

sealed interface ValueTypeMetadata {
  data class ParameterizedType(val primitive: SimpleType.PrimitiveType, val generics: List<ValueTypeMetadata>) : ValueTypeMetadata

  sealed interface SimpleType : ValueTypeMetadata {
    val isNullable: Boolean

    data class PrimitiveType(val name: String, override val isNullable: Boolean) : SimpleType

    data class CustomType(val typeMetadata: StorageTypeMetadata, override val isNullable: Boolean) : SimpleType
  }
}
