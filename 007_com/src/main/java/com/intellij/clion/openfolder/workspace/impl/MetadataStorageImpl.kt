/*
 * Registers workspace-model metadata for the C/C++ workspace entity and its custom entity source
 * with the storage base. initializeMetadata adds two descriptions: the source class holding a
 * virtualFileUrl, and the entity with entitySource, version and a list of configurations. Each
 * configuration is a nested class with includePath, merge and name. initializeMetadataHash records
 * one fixed integer per fully qualified class name. Both methods are overrides of
 * MetadataStorageBase hooks and do nothing but feed its add methods.
 */
package com.intellij.clion.openfolder.workspace.impl

import com.intellij.platform.workspace.storage.metadata.impl.MetadataStorageBase
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata
import com.intellij.platform.workspace.storage.metadata.model.FinalClassMetadata
import com.intellij.platform.workspace.storage.metadata.model.OwnPropertyMetadata
import com.intellij.platform.workspace.storage.metadata.model.ValueTypeMetadata

object MetadataStorageImpl : MetadataStorageBase() {
  override fun initializeMetadata() {
    // These four primitive descriptors are built once and reused by every property below that
    // needs them, and all are non-nullable. A list is described as the "List" primitive
    // parameterized with its element type rather than as its own kind.
    val primitiveTypeIntNotNullable = ValueTypeMetadata.SimpleType.PrimitiveType(name = "Int", isNullable = false)
    val primitiveTypeListNotNullable = ValueTypeMetadata.SimpleType.PrimitiveType(name = "List", isNullable = false)
    val primitiveTypeBooleanNotNullable = ValueTypeMetadata.SimpleType.PrimitiveType(name = "Boolean", isNullable = false)
    val primitiveTypeStringNotNullable = ValueTypeMetadata.SimpleType.PrimitiveType(name = "String", isNullable = false)

    // The entity source is described as an ordinary final class, not as an entity. Its single
    // property points to VirtualFileUrl as a known class, and EntitySource is its only supertype.
    // Every OwnPropertyMetadata in this file passes false for all four trailing flags.
    addMetadata(FinalClassMetadata.ClassMetadata(
      fqName = "com.intellij.clion.openfolder.workspace.CCppWorkspaceEntitySource",
      properties = listOf(
        OwnPropertyMetadata(
          "virtualFileUrl",
          ValueTypeMetadata.SimpleType.CustomType(
            FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl"),
            false),
          false,
          false,
          false,
          false)
      ),
      supertypes = listOf("com.intellij.platform.workspace.storage.EntitySource")
    ))
    // The entity's configuration and header-path classes are described inline inside the property
    // that uses them. HeadersSearchPath is given no properties and no supertypes, so only its name
    // is recorded. The entity names its data class, has no extension properties and is flagged as
    // not being an entity source.
    addMetadata(EntityMetadata(
      fqName = "com.intellij.clion.openfolder.workspace.CCppWorkspaceEntity",
      properties = listOf(
        OwnPropertyMetadata(
          "entitySource",
          ValueTypeMetadata.SimpleType.CustomType(
            FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.EntitySource"),
            false),
          false,
          false,
          false,
          false),
        OwnPropertyMetadata(
          "version",
          primitiveTypeIntNotNullable,
          false,
          false,
          false,
          false),
        OwnPropertyMetadata(
          "configurations",
          ValueTypeMetadata.ParameterizedType(
            primitiveTypeListNotNullable,
            listOf(
              ValueTypeMetadata.SimpleType.CustomType(
                FinalClassMetadata.ClassMetadata(
                  fqName = "com.intellij.clion.openfolder.workspace.CCppPropertiesConfiguration",
                  properties = listOf(
                    OwnPropertyMetadata(
                      "includePath",
                      ValueTypeMetadata.ParameterizedType(
                        primitiveTypeListNotNullable,
                        listOf(
                          ValueTypeMetadata.SimpleType.CustomType(
                            FinalClassMetadata.ClassMetadata(
                              fqName = "com.jetbrains.cidr.lang.workspace.headerRoots.HeadersSearchPath",
                              properties = listOf(),
                              supertypes = listOf()
                            ),
                            false)
                        )),
                      false,
                      false,
                      false,
                      false),
                    OwnPropertyMetadata(
                      "merge",
                      primitiveTypeBooleanNotNullable,
                      false,
                      false,
                      false,
                      false),
                    OwnPropertyMetadata(
                      "name",
                      primitiveTypeStringNotNullable,
                      false,
                      false,
                      false,
                      false)
                  ),
                  supertypes = listOf()
                ),
                false)
            )),
          false,
          false,
          false,
          false)
      ),
      supertypes = listOf("com.intellij.platform.workspace.storage.WorkspaceEntity"),
      extProperties = listOf(),
      dataClassFqName = "com.intellij.clion.openfolder.workspace.impl.CCppWorkspaceEntityData",
      isEntitySource = false,
    ))
  }

  /**
   * Five names get hashes: the entity, its two nested classes, EntitySource and the custom source.
   * VirtualFileUrl and WorkspaceEntity appear in the metadata above but get no hash here.
   */
  override fun initializeMetadataHash() {
    addMetadataHash(
      "com.intellij.clion.openfolder.workspace.CCppWorkspaceEntity",
      1654871856
    )
    addMetadataHash(
      "com.intellij.clion.openfolder.workspace.CCppPropertiesConfiguration",
      2136044883
    )
    addMetadataHash(
      "com.jetbrains.cidr.lang.workspace.headerRoots.HeadersSearchPath",
      -452443769
    )
    addMetadataHash(
      "com.intellij.platform.workspace.storage.EntitySource",
      1047157039
    )
    addMetadataHash(
      "com.intellij.clion.openfolder.workspace.CCppWorkspaceEntitySource",
      -787039427
    )
  }
}
