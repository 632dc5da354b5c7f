/*
 * Describes, as workspace-storage metadata, the shape of four Rider workspace entity types and of
 * every value class they hold, then pairs qualified type names with fixed integers.
 * initializeMetadata builds nested FinalClassMetadata, ExtendableClassMetadata and EntityMetadata
 * trees from a handful of shared primitive type values, and passes each top-level tree to the
 * inherited addMetadata. initializeMetadataHash makes a flat run of inherited addMetadataHash
 * calls, one name and one Int each. The object keeps no fields of its own, so whatever these
 * overrides register lives in MetadataStorageBase. Neither override calls the other.
 */
package com.jetbrains.rider.projectView.workspace.impl

import com.intellij.platform.workspace.storage.ConnectionId
import com.intellij.platform.workspace.storage.metadata.impl.MetadataStorageBase
import com.intellij.platform.workspace.storage.metadata.model.EntityMetadata
import com.intellij.platform.workspace.storage.metadata.model.ExtPropertyMetadata
import com.intellij.platform.workspace.storage.metadata.model.ExtendableClassMetadata
import com.intellij.platform.workspace.storage.metadata.model.FinalClassMetadata
import com.intellij.platform.workspace.storage.metadata.model.OwnPropertyMetadata
import com.intellij.platform.workspace.storage.metadata.model.ValueTypeMetadata

/**
 * A Kotlin object, so there is a single instance. Its only behaviour is the two overrides, which
 * feed data into the storage inherited from MetadataStorageBase.
 */
object MetadataStorageImpl: MetadataStorageBase() {
  /**
   * Turns off the listed inspections for the method body only. It changes nothing at run time.
   */
  @Suppress("LocalVariableName", "UNCHECKED_CAST", "DEPRECATION", "RemoveExplicitTypeArguments")
  override fun initializeMetadata() {
    // Shared primitive type values that many properties below reuse. The second argument is true
    // only in nullableIntType and nullableStringType, so that flag is the one difference between,
    // for example, nullableStringType and stringType.
    val booleanType = ValueTypeMetadata.SimpleType.PrimitiveType("Boolean", false)
    val stringType = ValueTypeMetadata.SimpleType.PrimitiveType("String", false)
    // Only two properties use this: sortKey, in the folder and file descriptors, and
    // targetProjectId, in RdProjectReferenceDescriptor.
    val nullableIntType = ValueTypeMetadata.SimpleType.PrimitiveType("Int", true)
    val nullableStringType = ValueTypeMetadata.SimpleType.PrimitiveType("String", true)
    // Used once, for RdImportDescriptor.importLine. Every other integer property here takes
    // nullableIntType.
    val intType = ValueTypeMetadata.SimpleType.PrimitiveType("Int", false)
    // Never the whole type of a property. It only serves as the raw base of ParameterizedType,
    // with the element type passed separately: List of String for knownTargets, and List of
    // VirtualFileUrl for alternativeUrls and urls.
    val listType = ValueTypeMetadata.SimpleType.PrimitiveType("List", false)
    // Used once, for the hash property of the RdId class metadata built inside the
    // unknown-location description.
    val longType = ValueTypeMetadata.SimpleType.PrimitiveType("Long", false)

    // Full class metadata for FileSystemEntityId: three own properties and a single supertype,
    // SymbolicEntityId. The same class is described again, field for field, inside
    // FileSystemEntity.symbolicId. An edit made to only one copy leaves the two descriptions of
    // this name out of step.
    val fileSystemEntityIdMetadata = FinalClassMetadata.ClassMetadata(
      "com.jetbrains.rider.projectView.workspace.FileSystemEntityId",
      listOf(
        OwnPropertyMetadata("exclude", booleanType, false, false, false, false),
        OwnPropertyMetadata("presentableName", stringType, false, false, false, false),
        OwnPropertyMetadata("url", run {
          // A KnownClass carries only a qualified name and no property list, unlike ClassMetadata.
          // Each run block builds a fresh KnownClass and CustomType rather than sharing one value.
          // The false argument matches the flag that marks non-nullable primitives above.
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl")
          ValueTypeMetadata.SimpleType.CustomType(kc, false)
        }, false, false, false, false)
      ),
      listOf("com.intellij.platform.workspace.storage.SymbolicEntityId")
    )
    // First top-level registration. Its tree is the same value that FileSystemEntity.symbolicId
    // rebuilds separately.
    addMetadata(fileSystemEntityIdMetadata)

    // ObjectMetadata, not ClassMetadata, describes this entity source. The escaped dollar sign
    // keeps Kotlin from reading $RiderBackendEntitySource as a string template, so the stored name
    // is the JVM binary form of a class nested in WorkspaceModelUpdater.
    val backendEntitySourceMetadata = FinalClassMetadata.ObjectMetadata(
      "com.jetbrains.rider.projectView.workspace.impl.WorkspaceModelUpdater\$RiderBackendEntitySource",
      listOf(
        OwnPropertyMetadata("virtualFileUrl", run {
          // virtualFileUrl is the only property of the object.
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl")
          // true here, where FileSystemEntityId.url passes false: the same flag that separates the
          // nullable primitive types from the others.
          ValueTypeMetadata.SimpleType.CustomType(kc, true)
        }, false, false, false, false)
      ),
      listOf(
        "com.intellij.platform.workspace.storage.EntitySource",
        "com.jetbrains.rider.projectView.workspace.RiderEntitySource"
      )
    )
    // Registers the first of two entity sources. Each lists both EntitySource and
    // RiderEntitySource as supertypes.
    addMetadata(backendEntitySourceMetadata)

    // Identical to the backend entity source except for the nested class name, down to the one
    // nullable virtualFileUrl property and the two supertypes.
    val backendTransientEntitySourceMetadata = FinalClassMetadata.ObjectMetadata(
      "com.jetbrains.rider.projectView.workspace.impl.WorkspaceModelUpdater\$RiderBackendTransientEntitySource",
      listOf(
        OwnPropertyMetadata("virtualFileUrl", run {
          // Same nullable VirtualFileUrl shape as in the non-transient source.
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl")
          ValueTypeMetadata.SimpleType.CustomType(kc, true)
        }, false, false, false, false)
      ),
      listOf(
        "com.intellij.platform.workspace.storage.EntitySource",
        "com.jetbrains.rider.projectView.workspace.RiderEntitySource"
      )
    )
    // Second entity-source registration. Both sources are registered before any entity that stores
    // an EntitySource.
    addMetadata(backendTransientEntitySourceMetadata)

    // EntityMetadata arguments, in order: the entity's qualified name, its own properties, its
    // supertypes, a list of ExtPropertyMetadata (empty here), the qualified name of a data class
    // in the impl package, and a final false. Only SolutionPointerEntity passes a non-empty fourth
    // list.
    val fileSystemEntityMetadata = EntityMetadata(
      "com.jetbrains.rider.projectView.workspace.FileSystemEntity",
      listOf(
        OwnPropertyMetadata("entitySource", run {
          // Each of the four entities starts with an entitySource property typed as a non-nullable
          // EntitySource KnownClass. The concrete source objects described above are not
          // referenced from here.
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.EntitySource")
          ValueTypeMetadata.SimpleType.CustomType(kc, false)
        }, false, false, false, false),
        OwnPropertyMetadata("url", run {
          // Non-nullable here, unlike ProjectModelEntity.url, which passes true.
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl")
          ValueTypeMetadata.SimpleType.CustomType(kc, false)
        }, false, false, false, false),
        OwnPropertyMetadata("recursive", booleanType, false, false, false, false),
        OwnPropertyMetadata("exclude", booleanType, false, false, false, false),
        OwnPropertyMetadata("symbolicId", run {
          // Rebuilds the FileSystemEntityId metadata registered at the top of the method instead
          // of reusing that value. Both copies must carry the same three properties and supertype
          // to describe the one class consistently.
          val symbolicIdMetadata = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.projectView.workspace.FileSystemEntityId",
            listOf(
              OwnPropertyMetadata("exclude", booleanType, false, false, false, false),
              OwnPropertyMetadata("presentableName", stringType, false, false, false, false),
              OwnPropertyMetadata("url", run {
                val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false)
            ),
            listOf("com.intellij.platform.workspace.storage.SymbolicEntityId")
          )
          // The following OwnPropertyMetadata is the only one in this object whose second Boolean
          // flag is true. Every other own property passes four falses. This property is also why
          // the entity lists WorkspaceEntityWithSymbolicId as a supertype.
          ValueTypeMetadata.SimpleType.CustomType(symbolicIdMetadata, false)
        }, false, true, false, false)
      ),
      listOf(
        "com.intellij.platform.workspace.storage.WorkspaceEntity",
        "com.intellij.platform.workspace.storage.WorkspaceEntityWithSymbolicId"
      ),
      emptyList(),
      "com.jetbrains.rider.projectView.workspace.impl.FileSystemEntityData",
      false
    )
    // Registers FileSystemEntity with its nested FileSystemEntityId tree.
    addMetadata(fileSystemEntityMetadata)

    // The largest entity. It has a polymorphic descriptor, a nullable url, a list of alternative
    // urls, and three entity references: a one-to-one link to a bridging entity and a one-to-many
    // parent/children link to its own type. Unlike FileSystemEntity, its only supertype is
    // WorkspaceEntity, so it has no symbolic id.
    val projectModelEntityMetadata = EntityMetadata(
      "com.jetbrains.rider.projectView.workspace.ProjectModelEntity",
      listOf(
        OwnPropertyMetadata("entitySource", run {
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.EntitySource")
          ValueTypeMetadata.SimpleType.CustomType(kc, false)
        }, false, false, false, false),
        OwnPropertyMetadata("descriptor", run {
          // First of 22 concrete descriptor classes collected into descriptorMetadata below. Every
          // one of them carries loadChildrenLazily, location and name, and lists IPrintable and
          // RdProjectModelItemDescriptor as supertypes. Within each descriptor, properties appear
          // in alphabetical order by name.
          val projectFolderDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdProjectFolderDescriptor",
            listOf(
              OwnPropertyMetadata("allowsNonExistence", booleanType, false, false, false, false),
              OwnPropertyMetadata("isAppDesigner", booleanType, false, false, false, false),
              OwnPropertyMetadata("isInternal", booleanType, false, false, false, false),
              OwnPropertyMetadata("isLinked", booleanType, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                // In every descriptor except RdAnalyzerReferenceDescriptor, location is only a
                // KnownClass reference to RdProjectModelItemLocation. The class and its four
                // subclasses are spelled out once, under the analyzer reference descriptor.
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("sortKey", nullableIntType, false, false, false, false),
              OwnPropertyMetadata("userData", nullableStringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Three string properties with different nullability: defaultValue and value use
          // nullableStringType, while name and varName are non-nullable.
          val sqlCmdVariableDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdSqlCmdVariableDescriptor",
            listOf(
              OwnPropertyMetadata("defaultValue", nullableStringType, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("value", nullableStringType, false, false, false, false),
              OwnPropertyMetadata("varName", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // guid uses java.util.UUID as a non-nullable KnownClass, as
          // RdUnloadProjectDescriptor.guid and RdProjectDescriptor.originalGuid do.
          val solutionFolderDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdSolutionFolderDescriptor",
            listOf(
              OwnPropertyMetadata("guid", run {
                val kc = FinalClassMetadata.KnownClass("java.util.UUID")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("userData", nullableStringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // importLine is the only property in the file that uses the non-nullable intType.
          val importDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdImportDescriptor",
            listOf(
              OwnPropertyMetadata("comment", nullableStringType, false, false, false, false),
              OwnPropertyMetadata("importLine", intType, false, false, false, false),
              OwnPropertyMetadata("isUserImport", booleanType, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // type is an enum, described inline rather than as a KnownClass.
          val webReferenceDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdWebReferenceDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("type", run {
                // EnumClassMetadata arguments: the enum's qualified name, an empty own-property
                // list, the supertypes Serializable, Comparable and Enum, and the value names. In
                // every enum here the value names are in alphabetical order, for example Metadata,
                // MetadataStorage, Reference.
                val webReferenceType = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RdWebReferenceDescriptorType",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("Metadata", "MetadataStorage", "Reference")
                )
                ValueTypeMetadata.SimpleType.CustomType(webReferenceType, false)
              }, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Same three common properties plus an enum-typed type, like RdWebReferenceDescriptor.
          val dependencyFolderDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdDependencyFolderDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("type", run {
                // Twelve value names, in alphabetical code-point order: SDK sorts before
                // SourceGenerator because 'D' is below 'o'.
                val dependencyFolderType = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RdDependencyFolderDescriptorType",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("Analyzers", "Assemblies", "Databases", "Dependencies", "FrameworkReferences", "ImplicitAssemblies", "Packages", "Projects", "SDK", "SourceGenerator", "SqlCmdVariables", "WebReference")
                )
                ValueTypeMetadata.SimpleType.CustomType(dependencyFolderType, false)
              }, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Only the three properties every descriptor shares.
          val sourceGeneratorFolderDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdSourceGeneratorFolderDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // The richest descriptor, with fifteen properties, two of them inline enums
          // (specificType and state) and one parameterized list (knownTargets).
          val projectDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdProjectDescriptor",
            listOf(
              OwnPropertyMetadata("baseDirectory", nullableStringType, false, false, false, false),
              OwnPropertyMetadata("directoryBased", booleanType, false, false, false, false),
              OwnPropertyMetadata("excludedFromBuild", booleanType, false, false, false, false),
              OwnPropertyMetadata("isDotNetCore", booleanType, false, false, false, false),
              OwnPropertyMetadata("isModifiable", booleanType, false, false, false, false),
              OwnPropertyMetadata("knownTargets", run {
                // A List of non-nullable String. ParameterizedType takes the raw listType plus a
                // list holding one element type.
                ValueTypeMetadata.ParameterizedType(listType, listOf(stringType))
              }, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("originalGuid", run {
                val kc = FinalClassMetadata.KnownClass("java.util.UUID")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("originalName", stringType, false, false, false, false),
              OwnPropertyMetadata("specificType", run {
                // Values are in code-point order, which puts MAUI before Macios since uppercase
                // 'A' sorts below lowercase 'a'.
                val projectType = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RdProjectType",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("Android", "AspireHost", "AzureFunction", "BlazorWasm", "Default", "MAUI", "Macios", "Web", "XamlProject")
                )
                ValueTypeMetadata.SimpleType.CustomType(projectType, false)
              }, false, false, false, false),
              OwnPropertyMetadata("state", run {
                // A project-level state enum. RdSolutionDescriptor.state uses a separate enum
                // whose three values also appear here.
                val projectState = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RdProjectState",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("Default", "WithErrors", "WithInvalidConfiguration", "WithMissingPackages", "WithWarnings")
                )
                ValueTypeMetadata.SimpleType.CustomType(projectState, false)
              }, false, false, false, false),
              OwnPropertyMetadata("subcaption", nullableStringType, false, false, false, false),
              OwnPropertyMetadata("userData", nullableStringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Two different severity enums: defaultSeverity takes RoslynSeverity and severitySetting
          // takes RoslynCustomSeveritySetting. Some names, such as Error, Info and Warning, exist
          // in both.
          val roslynAnalyzerDiagnosticDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdRoslynAnalyzerDiagnosticDescriptor",
            listOf(
              OwnPropertyMetadata("defaultSeverity", run {
                // Five values in alphabetical order, with EncInfo before Error because 'n' sorts
                // below 'r'.
                val roslynSeverity = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RoslynSeverity",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("EncInfo", "Error", "Hidden", "Info", "Warning")
                )
                ValueTypeMetadata.SimpleType.CustomType(roslynSeverity, false)
              }, false, false, false, false),
              OwnPropertyMetadata("description", stringType, false, false, false, false),
              OwnPropertyMetadata("helpLinkUrl", nullableStringType, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("severitySetting", run {
                // Seven values, kept in alphabetical order like every other enum in this method.
                val severitySetting = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RoslynCustomSeveritySetting",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("DoNotShow", "Error", "Hint", "Info", "SetByRoslyn", "Suggestion", "Warning")
                )
                ValueTypeMetadata.SimpleType.CustomType(severitySetting, false)
              }, false, false, false, false),
              OwnPropertyMetadata("title", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // A dependency node whose type enum is described inline.
          val dependencyDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdDependencyDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("type", run {
                // Ten values, including the unresolved variants. PrivateFrameworkReference sorts
                // before Project because "Pri" is below "Pro".
                val dependencyType = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RdDependencyType",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("Dependency", "FrameworkReference", "Package", "PrivateFrameworkReference", "Project", "Reference", "SDK", "UnresolvedFrameworkReference", "UnresolvedPackage", "UnresolvedSDK")
                )
                ValueTypeMetadata.SimpleType.CustomType(dependencyType, false)
              }, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // guid is a non-nullable UUID, tooltip a nullable String, and state a separate
          // unload-state enum.
          val unloadProjectDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdUnloadProjectDescriptor",
            listOf(
              OwnPropertyMetadata("directoryBased", booleanType, false, false, false, false),
              OwnPropertyMetadata("guid", run {
                val kc = FinalClassMetadata.KnownClass("java.util.UUID")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("state", run {
                // Five values, in alphabetical order.
                val unloadProjectState = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RdUnloadProjectState",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("Filtered", "LoadFailed", "NotSupported", "Skipped", "Unloaded")
                )
                ValueTypeMetadata.SimpleType.CustomType(unloadProjectState, false)
              }, false, false, false, false),
              OwnPropertyMetadata("tooltip", nullableStringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // filterFilePath is nullable and isVirtual is a non-nullable Boolean.
          val solutionDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdSolutionDescriptor",
            listOf(
              OwnPropertyMetadata("filterFilePath", nullableStringType, false, false, false, false),
              OwnPropertyMetadata("isVirtual", booleanType, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("state", run {
                // Three values, each also a value name of RdProjectState.
                val solutionState = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RdSolutionState",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("Default", "WithErrors", "WithWarnings")
                )
                ValueTypeMetadata.SimpleType.CustomType(solutionState, false)
              }, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // The only descriptor that adds IUnknownInstance as a third supertype. It carries
          // unknownBytes as a ByteArray and unknownId as an RdId, and here RdId is only a
          // KnownClass. Under the unknown location, RdId is described in full with hash and
          // isNull.
          val unknownDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdProjectModelItemDescriptor_Unknown",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("unknownBytes", run {
                val kc = FinalClassMetadata.KnownClass("kotlin.ByteArray")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("unknownId", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rd.framework.RdId")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.framework.IUnknownInstance",
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Only the three shared properties, like RdSourceGeneratorFileDescriptor,
          // RdArtifactReferenceDescriptor and RdSourceGeneratorFolderDescriptor.
          val importFolderDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdImportFolderDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Same three-property shape as the import folder descriptor above.
          val sourceGeneratorFileDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdSourceGeneratorFileDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Adds a nullable linkWarning to the shared properties.
          val assemblyReferenceDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdAssemblyReferenceDescriptor",
            listOf(
              OwnPropertyMetadata("linkWarning", nullableStringType, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Shares isInternal, isLinked, sortKey and userData with RdProjectFolderDescriptor, and
          // adds a non-nullable buildAction.
          val projectFileDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdProjectFileDescriptor",
            listOf(
              OwnPropertyMetadata("buildAction", stringType, false, false, false, false),
              OwnPropertyMetadata("isInternal", booleanType, false, false, false, false),
              OwnPropertyMetadata("isLinked", booleanType, false, false, false, false),
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("sortKey", nullableIntType, false, false, false, false),
              OwnPropertyMetadata("userData", nullableStringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // reason is a non-nullable String, unlike most extra string fields here, which use
          // nullableStringType.
          val unresolvedReferenceDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdUnresolvedReferenceDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("reason", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // targetFrameworkId is a non-nullable String.
          val targetFrameworkFolderDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdTargetFrameworkFolderDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("targetFrameworkId", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // targetProjectId is nullable Int, and type is a three-value enum.
          val projectReferenceDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdProjectReferenceDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false),
              OwnPropertyMetadata("targetProjectId", nullableIntType, false, false, false, false),
              OwnPropertyMetadata("type", run {
                // Three values, in alphabetical order.
                val projectReferenceType = FinalClassMetadata.EnumClassMetadata(
                  "com.jetbrains.rider.model.RdProjectReferenceType",
                  emptyList(),
                  listOf("java.io.Serializable", "kotlin.Comparable", "kotlin.Enum"),
                  listOf("Inactive", "Regular", "Shared")
                )
                ValueTypeMetadata.SimpleType.CustomType(projectReferenceType, false)
              }, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Only the three shared properties.
          val artifactReferenceDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdArtifactReferenceDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                val kc = FinalClassMetadata.KnownClass("com.jetbrains.rider.model.RdProjectModelItemLocation")
                ValueTypeMetadata.SimpleType.CustomType(kc, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // The one descriptor whose location is spelled out in full, as an abstract class with
          // four concrete subclasses, instead of a KnownClass. Removing this block would leave
          // RdProjectModelItemLocation described only by name everywhere.
          val analyzerReferenceDescriptor = FinalClassMetadata.ClassMetadata(
            "com.jetbrains.rider.model.RdAnalyzerReferenceDescriptor",
            listOf(
              OwnPropertyMetadata("loadChildrenLazily", booleanType, false, false, false, false),
              OwnPropertyMetadata("location", run {
                // A location subclass with no own properties. Its supertypes are IPrintable and
                // RdProjectModelItemLocation.
                val nullLocation = FinalClassMetadata.ClassMetadata(
                  "com.jetbrains.rider.model.RdNullLocation",
                  emptyList(),
                  listOf("com.jetbrains.rd.util.string.IPrintable", "com.jetbrains.rider.model.RdProjectModelItemLocation")
                )
                // The only location subclass with a plain data property: a non-nullable String
                // named customLocation.
                val customLocation = FinalClassMetadata.ClassMetadata(
                  "com.jetbrains.rider.model.RdCustomLocation",
                  listOf(
                    OwnPropertyMetadata("customLocation", stringType, false, false, false, false)
                  ),
                  listOf("com.jetbrains.rd.util.string.IPrintable", "com.jetbrains.rider.model.RdProjectModelItemLocation")
                )
                // Mirrors RdProjectModelItemDescriptor_Unknown: IUnknownInstance is among its
                // supertypes, and it holds unknownBytes and unknownId.
                val unknownLocation = FinalClassMetadata.ClassMetadata(
                  "com.jetbrains.rider.model.RdProjectModelItemLocation_Unknown",
                  listOf(
                    OwnPropertyMetadata("unknownBytes", run {
                      val kc = FinalClassMetadata.KnownClass("kotlin.ByteArray")
                      ValueTypeMetadata.SimpleType.CustomType(kc, false)
                    }, false, false, false, false),
                    OwnPropertyMetadata("unknownId", run {
                      // RdId in full: a non-nullable Long hash, a Boolean isNull, and an empty
                      // supertype list.
                      val rdIdMetadata = FinalClassMetadata.ClassMetadata(
                        "com.jetbrains.rd.framework.RdId",
                        listOf(
                          OwnPropertyMetadata("hash", longType, false, false, false, false),
                          OwnPropertyMetadata("isNull", booleanType, false, false, false, false)
                        ),
                        emptyList()
                      )
                      ValueTypeMetadata.SimpleType.CustomType(rdIdMetadata, false)
                    }, false, false, false, false)
                  ),
                  listOf("com.jetbrains.rd.framework.IUnknownInstance", "com.jetbrains.rd.util.string.IPrintable", "com.jetbrains.rider.model.RdProjectModelItemLocation")
                )
                // Like RdNullLocation, this subclass has no own properties.
                val nameLocation = FinalClassMetadata.ClassMetadata(
                  "com.jetbrains.rider.model.RdNameLocation",
                  emptyList(),
                  listOf("com.jetbrains.rd.util.string.IPrintable", "com.jetbrains.rider.model.RdProjectModelItemLocation")
                )
                // AbstractClassMetadata arguments: the qualified name, its supertypes (IPrintable
                // only), and the concrete subclasses. Each subclass names
                // RdProjectModelItemLocation among its own supertypes, so the abstract class and
                // its subclasses reference each other by name.
                val locationMetadata = ExtendableClassMetadata.AbstractClassMetadata(
                  "com.jetbrains.rider.model.RdProjectModelItemLocation",
                  listOf("com.jetbrains.rd.util.string.IPrintable"),
                  listOf(nullLocation, customLocation, unknownLocation, nameLocation)
                )
                // This full location tree is attached only to the analyzer reference descriptor's
                // location property.
                ValueTypeMetadata.SimpleType.CustomType(locationMetadata, false)
              }, false, false, false, false),
              OwnPropertyMetadata("name", stringType, false, false, false, false)
            ),
            listOf(
              "com.jetbrains.rd.util.string.IPrintable",
              "com.jetbrains.rider.model.RdProjectModelItemDescriptor"
            )
          )
          // Collects all 22 descriptor values built above as the subclasses of the abstract
          // RdProjectModelItemDescriptor. A descriptor val built but left out of this list would
          // not appear anywhere in the registered tree.
          val descriptorMetadata = ExtendableClassMetadata.AbstractClassMetadata(
            "com.jetbrains.rider.model.RdProjectModelItemDescriptor",
            listOf("com.jetbrains.rd.util.string.IPrintable"),
            listOf(
              projectFolderDescriptor, sqlCmdVariableDescriptor, solutionFolderDescriptor, importDescriptor,
              webReferenceDescriptor, dependencyFolderDescriptor, sourceGeneratorFolderDescriptor, projectDescriptor,
              roslynAnalyzerDiagnosticDescriptor, dependencyDescriptor, unloadProjectDescriptor, solutionDescriptor,
              unknownDescriptor, importFolderDescriptor, sourceGeneratorFileDescriptor, assemblyReferenceDescriptor,
              projectFileDescriptor, unresolvedReferenceDescriptor, targetFrameworkFolderDescriptor,
              projectReferenceDescriptor, artifactReferenceDescriptor, analyzerReferenceDescriptor
            )
          )
          // The result is non-nullable, so every ProjectModelEntity carries a descriptor of one of
          // the 22 listed kinds.
          ValueTypeMetadata.SimpleType.CustomType(descriptorMetadata, false)
        }, false, false, false, false),
        OwnPropertyMetadata("url", run {
          // Passes true, so this url is the nullable form, unlike the non-nullable url of
          // FileSystemEntity and FileSystemEntityId.
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl")
          ValueTypeMetadata.SimpleType.CustomType(kc, true)
        }, false, false, false, false),
        OwnPropertyMetadata("alternativeUrls", run {
          // The list itself takes no flag here; each element is a CustomType with false, like the
          // non-nullable url types.
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl")
          ValueTypeMetadata.ParameterizedType(listType, listOf(ValueTypeMetadata.SimpleType.CustomType(kc, false)))
        }, false, false, false, false),
        OwnPropertyMetadata("possibleBridge", run {
          // One end of a ONE_TO_ONE link to ProjectModelPathBridgingEntity. Its opposite end,
          // bridgesFrom, names ProjectModelEntity, with both Boolean flags false where these are
          // both true.
          ValueTypeMetadata.EntityReference(
            "com.jetbrains.rider.projectView.workspace.ProjectModelPathBridgingEntity",
            true,
            ConnectionId.ConnectionType.ONE_TO_ONE,
            true
          )
        }, false, false, false, false),
        OwnPropertyMetadata("parentEntity", run {
          // parentEntity and childrenEntities both point at ProjectModelEntity itself over
          // ONE_TO_MANY. Their two Boolean flags are swapped (false, true here and true, false
          // below), which makes them the two ends of one self-referencing tree link.
          ValueTypeMetadata.EntityReference(
            "com.jetbrains.rider.projectView.workspace.ProjectModelEntity",
            false,
            ConnectionId.ConnectionType.ONE_TO_MANY,
            true
          )
        }, false, false, false, false),
        OwnPropertyMetadata("childrenEntities", run {
          // The other end of the parentEntity link: same target type and connection type, with
          // both flags reversed.
          ValueTypeMetadata.EntityReference(
            "com.jetbrains.rider.projectView.workspace.ProjectModelEntity",
            true,
            ConnectionId.ConnectionType.ONE_TO_MANY,
            false
          )
        }, false, false, false, false)
      ),
      listOf("com.intellij.platform.workspace.storage.WorkspaceEntity"),
      emptyList(),
      "com.jetbrains.rider.projectView.workspace.impl.ProjectModelEntityData",
      false
    )
    // Registers ProjectModelEntity with its descriptor, location, enum and RdId trees nested
    // inside.
    addMetadata(projectModelEntityMetadata)

    // A small entity: an entity source, a list of urls, and the back reference to
    // ProjectModelEntity.
    val pathBridgingEntityMetadata = EntityMetadata(
      "com.jetbrains.rider.projectView.workspace.ProjectModelPathBridgingEntity",
      listOf(
        OwnPropertyMetadata("entitySource", run {
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.EntitySource")
          ValueTypeMetadata.SimpleType.CustomType(kc, false)
        }, false, false, false, false),
        OwnPropertyMetadata("urls", run {
          // A non-null list of non-null VirtualFileUrl, built the same way as
          // ProjectModelEntity.alternativeUrls.
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.url.VirtualFileUrl")
          ValueTypeMetadata.ParameterizedType(listType, listOf(ValueTypeMetadata.SimpleType.CustomType(kc, false)))
        }, false, false, false, false),
        OwnPropertyMetadata("bridgesFrom", run {
          // The ProjectModelPathBridgingEntity end of possibleBridge. It keeps the ONE_TO_ONE
          // connection type and flips the first flag from true to false.
          ValueTypeMetadata.EntityReference(
            "com.jetbrains.rider.projectView.workspace.ProjectModelEntity",
            false,
            ConnectionId.ConnectionType.ONE_TO_ONE,
            false
          )
        }, false, false, false, false)
      ),
      listOf("com.intellij.platform.workspace.storage.WorkspaceEntity"),
      emptyList(),
      "com.jetbrains.rider.projectView.workspace.impl.ProjectModelPathBridgingEntityData",
      false
    )
    // Registers the bridging entity after ProjectModelEntity, the entity that references it.
    addMetadata(pathBridgingEntityMetadata)

    // The only entity with a non-empty ExtPropertyMetadata list. It adds a solutionPointerEntity
    // property whose last argument names ProjectModelEntity as the type that carries it.
    val solutionPointerEntityMetadata = EntityMetadata(
      "com.jetbrains.rider.projectView.workspace.SolutionPointerEntity",
      listOf(
        OwnPropertyMetadata("entitySource", run {
          val kc = FinalClassMetadata.KnownClass("com.intellij.platform.workspace.storage.EntitySource")
          ValueTypeMetadata.SimpleType.CustomType(kc, false)
        }, false, false, false, false),
        OwnPropertyMetadata("solutionEntity", run {
          // A ONE_TO_ONE reference to ProjectModelEntity with flags true, true. The extension
          // property below is the opposite end, with the first flag false.
          ValueTypeMetadata.EntityReference(
            "com.jetbrains.rider.projectView.workspace.ProjectModelEntity",
            true,
            ConnectionId.ConnectionType.ONE_TO_ONE,
            true
          )
        }, false, false, false, false)
      ),
      listOf("com.intellij.platform.workspace.storage.WorkspaceEntity"),
      listOf(
        ExtPropertyMetadata(
          "solutionPointerEntity",
          ValueTypeMetadata.EntityReference(
            "com.jetbrains.rider.projectView.workspace.SolutionPointerEntity",
            false,
            ConnectionId.ConnectionType.ONE_TO_ONE,
            true
          ),
          false,
          false,
          false,
          "com.jetbrains.rider.projectView.workspace.ProjectModelEntity"
        )
      ),
      "com.jetbrains.rider.projectView.workspace.impl.SolutionPointerEntityData",
      false
    )
    // Last addMetadata call. After it, all four entity types and both entity-source objects are
    // registered.
    addMetadata(solutionPointerEntityMetadata)
  }
  
  /**
   * Pairs qualified names with fixed Int constants through addMetadataHash. The numbers are
   * literals, not computed here, and nothing in this object reads them back. The names include
   * every entity and value class described in initializeMetadata, plus the supertypes
   * EntitySource, RiderEntitySource and SymbolicEntityId.
   */
  override fun initializeMetadataHash() {
    // Entity and symbolic-id names come first, followed by the descriptor and location classes.
    addMetadataHash("com.jetbrains.rider.projectView.workspace.FileSystemEntity", 1857144128)
    addMetadataHash(
      "com.jetbrains.rider.projectView.workspace.ProjectModelEntity",
      -347089044
    )
    addMetadataHash(
      "com.jetbrains.rider.projectView.workspace.ProjectModelPathBridgingEntity",
      -1453325300
    )
    addMetadataHash(
      "com.jetbrains.rider.projectView.workspace.SolutionPointerEntity",
      -1544742766
    )
    addMetadataHash(
      "com.jetbrains.rider.projectView.workspace.FileSystemEntityId",
      1438947705
    )
    // The abstract descriptor is listed before the analyzer descriptor and the location classes
    // nested under it.
    addMetadataHash("com.jetbrains.rider.model.RdProjectModelItemDescriptor", 838041687)
    addMetadataHash("com.jetbrains.rider.model.RdAnalyzerReferenceDescriptor", 523495089)
    // The abstract location class and its four subclasses appear here even though only one
    // descriptor describes them in full.
    addMetadataHash("com.jetbrains.rider.model.RdProjectModelItemLocation", 2098811742)
    addMetadataHash("com.jetbrains.rider.model.RdCustomLocation", -894435917)
    addMetadataHash("com.jetbrains.rider.model.RdNameLocation", -615140222)
    addMetadataHash("com.jetbrains.rider.model.RdNullLocation", -650232570)
    addMetadataHash(
      "com.jetbrains.rider.model.RdProjectModelItemLocation_Unknown",
      -719791866
    )
    // RdId gets an entry because its full class metadata appears inside the unknown location.
    addMetadataHash("com.jetbrains.rd.framework.RdId", 1064915735)
    addMetadataHash(
      "com.jetbrains.rider.model.RdArtifactReferenceDescriptor",
      1686394020
    )
    addMetadataHash(
      "com.jetbrains.rider.model.RdAssemblyReferenceDescriptor",
      1032540194
    )
    addMetadataHash("com.jetbrains.rider.model.RdDependencyDescriptor", 1398847641)
    // Each inline enum has its own entry next to the descriptor that uses it, as with
    // RdProjectType and RdProjectState after RdProjectDescriptor.
    addMetadataHash("com.jetbrains.rider.model.RdDependencyType", 204094549)
    addMetadataHash(
      "com.jetbrains.rider.model.RdDependencyFolderDescriptor",
      -308724336
    )
    addMetadataHash(
      "com.jetbrains.rider.model.RdDependencyFolderDescriptorType",
      -2026586140
    )
    addMetadataHash("com.jetbrains.rider.model.RdImportDescriptor", 1240171965)
    addMetadataHash("com.jetbrains.rider.model.RdImportFolderDescriptor", -2108198658)
    addMetadataHash("com.jetbrains.rider.model.RdProjectDescriptor", 227264840)
    addMetadataHash("com.jetbrains.rider.model.RdProjectType", 1446014411)
    addMetadataHash("com.jetbrains.rider.model.RdProjectState", -973830793)
    addMetadataHash(
      "com.jetbrains.rider.model.RdProjectFileDescriptor",
      -1801576333
    )
    addMetadataHash(
      "com.jetbrains.rider.model.RdProjectFolderDescriptor",
      1545263649
    )
    // The unknown descriptor has its own entry, separate from the unknown location's entry.
    addMetadataHash(
      "com.jetbrains.rider.model.RdProjectModelItemDescriptor_Unknown",
      1094621744
    )
    addMetadataHash(
      "com.jetbrains.rider.model.RdProjectReferenceDescriptor",
      -557167934
    )
    addMetadataHash("com.jetbrains.rider.model.RdProjectReferenceType", -1214688292)
    addMetadataHash(
      "com.jetbrains.rider.model.RdRoslynAnalyzerDiagnosticDescriptor",
      -62195837
    )
    // The two Roslyn severity enums are separate names, each with its own entry.
    addMetadataHash("com.jetbrains.rider.model.RoslynSeverity", 1090999388)
    addMetadataHash(
      "com.jetbrains.rider.model.RoslynCustomSeveritySetting",
      1748272075
    )
    addMetadataHash("com.jetbrains.rider.model.RdSolutionDescriptor", 909876096)
    addMetadataHash("com.jetbrains.rider.model.RdSolutionState", 1506661321)
    addMetadataHash(
      "com.jetbrains.rider.model.RdSolutionFolderDescriptor",
      1717761996
    )
    addMetadataHash(
      "com.jetbrains.rider.model.RdSourceGeneratorFileDescriptor",
      961444895
    )
    addMetadataHash(
      "com.jetbrains.rider.model.RdSourceGeneratorFolderDescriptor",
      -237315055
    )
    addMetadataHash(
      "com.jetbrains.rider.model.RdSqlCmdVariableDescriptor",
      -1497019225
    )
    addMetadataHash(
      "com.jetbrains.rider.model.RdTargetFrameworkFolderDescriptor",
      -997733923
    )
    addMetadataHash("com.jetbrains.rider.model.RdUnloadProjectDescriptor", 1544462456)
    addMetadataHash("com.jetbrains.rider.model.RdUnloadProjectState", 1299906952)
    addMetadataHash(
      "com.jetbrains.rider.model.RdUnresolvedReferenceDescriptor",
      -1980405606
    )
    addMetadataHash("com.jetbrains.rider.model.RdWebReferenceDescriptor", -1399381150)
    addMetadataHash(
      "com.jetbrains.rider.model.RdWebReferenceDescriptorType",
      -171943088
    )
    // Entries for EntitySource, RiderEntitySource and SymbolicEntityId follow, although
    // initializeMetadata mentions them only as supertypes or KnownClass references.
    addMetadataHash(
      "com.intellij.platform.workspace.storage.EntitySource", -106486786
    )
    addMetadataHash(
      "com.jetbrains.rider.projectView.workspace.RiderEntitySource", -972553848
    )
    addMetadataHash(
      "com.intellij.platform.workspace.storage.SymbolicEntityId", 80244223
    )
    // The entity-source names use the same escaped nested-class spelling as in initializeMetadata.
    // A name spelled differently here would not match the registered metadata name.
    addMetadataHash(
      "com.jetbrains.rider.projectView.workspace.impl.WorkspaceModelUpdater\$RiderBackendEntitySource",
      102655591
    )
    addMetadataHash(
      "com.jetbrains.rider.projectView.workspace.impl.WorkspaceModelUpdater\$RiderBackendTransientEntitySource",
      -1865632623
    )
  }
}
