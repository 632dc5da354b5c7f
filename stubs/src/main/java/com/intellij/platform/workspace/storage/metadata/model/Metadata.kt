// Stand-in for the absent IDE host: the workspace model's description of entity, class and value types.
package com.intellij.platform.workspace.storage.metadata.model

import com.intellij.platform.workspace.storage.ConnectionId

sealed interface StorageTypeMetadata {
  val fqName: String
}

sealed interface ValueTypeMetadata {
  val isNullable: Boolean get() = false

  sealed interface SimpleType : ValueTypeMetadata {
    data class PrimitiveType(val name: String, override val isNullable: Boolean) : SimpleType
    data class CustomType(val typeMetadata: StorageClassMetadata, override val isNullable: Boolean) : SimpleType
  }

  data class ParameterizedType(val generic: SimpleType.PrimitiveType, val typeArguments: List<ValueTypeMetadata>) : ValueTypeMetadata

  data class EntityReference(val entityFqName: String, val isChild: Boolean,
                             val connectionType: ConnectionId.ConnectionType, override val isNullable: Boolean) : ValueTypeMetadata
}

sealed interface PropertyMetadata {
  val name: String
  val valueType: ValueTypeMetadata
}

data class OwnPropertyMetadata(override val name: String, override val valueType: ValueTypeMetadata, val withDefault: Boolean,
                               val isComputable: Boolean, val isOpen: Boolean, val isKey: Boolean) : PropertyMetadata

data class ExtPropertyMetadata(override val name: String, override val valueType: ValueTypeMetadata, val withDefault: Boolean,
                               val isComputable: Boolean, val isOpen: Boolean, val receiverFqn: String) : PropertyMetadata

sealed interface StorageClassMetadata : StorageTypeMetadata {
  val supertypes: List<String>
}

sealed interface FinalClassMetadata : StorageClassMetadata {
  data class ClassMetadata(override val fqName: String, val properties: List<OwnPropertyMetadata>, override val supertypes: List<String>) : FinalClassMetadata
  data class ObjectMetadata(override val fqName: String, val properties: List<OwnPropertyMetadata>, override val supertypes: List<String>) : FinalClassMetadata
  data class EnumClassMetadata(override val fqName: String, val properties: List<OwnPropertyMetadata>, override val supertypes: List<String>,
                               val values: List<String>) : FinalClassMetadata
  data class KnownClass(override val fqName: String) : FinalClassMetadata {
    override val supertypes: List<String> get() = emptyList()
  }
}

sealed interface ExtendableClassMetadata : StorageClassMetadata {
  val subclasses: List<FinalClassMetadata>

  data class AbstractClassMetadata(override val fqName: String, override val supertypes: List<String>,
                                   override val subclasses: List<FinalClassMetadata>) : ExtendableClassMetadata
}

data class EntityMetadata(override val fqName: String, val properties: List<OwnPropertyMetadata>, val supertypes: List<String>,
                          val extProperties: List<ExtPropertyMetadata>, val dataClassFqName: String, val isEntitySource: Boolean) : StorageTypeMetadata
