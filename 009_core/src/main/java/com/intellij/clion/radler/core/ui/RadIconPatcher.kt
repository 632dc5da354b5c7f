package com.intellij.clion.radler.core.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.IconLoader
import com.intellij.openapi.util.IconPathPatcher
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.icons.IconPathProvider
import icons.CidrLangIcons
import icons.SpellcheckerIcons
import javax.swing.Icon
import org.jetbrains.annotations.VisibleForTesting

/**
 * Path patcher registered with IconLoader; both overrides delegate to the shared companion table,
 * so instances hold no state of their own and every instance answers alike.
 */
@VisibleForTesting
class RadIconPatcher : IconPathPatcher() {
    companion object {
        private val LOG = Logger.getInstance(RadIconPatcher::class.java.name)

        /**
         * The first read of this property constructs one patcher and installs it, and later reads
         * reuse the stored result, so the patcher is registered at most once however often install
         * runs. Kotlin's default lazy mode is synchronized, so concurrent first reads still
         * install only once.
         */
        private val myInstallPatcher by lazy {
            IconLoader.installPathPatcher(RadIconPatcher())
        }

        /**
         * Touches the lazy property only for its side effect of registering the patcher with
         * IconLoader.
         */
        internal fun install() {
            myInstallPatcher
        }

        /**
         * Pairs a replacement icon with the class loader its resources live in. tryPatchPath reads
         * the icon's path and getContextClassLoader hands out this loader, so the loader has to be
         * one that can resolve that path.
         */
        private data class IconAndClassLoader(val icon: Icon?, val classLoader: ClassLoader?)

        /**
         * Helpers that pair an icon with the class loader of the holder class it comes from,
         * CidrLangIcons or AllIcons respectively.
         */
        private fun cidr(icon: Icon): IconAndClassLoader = IconAndClassLoader(icon, CidrLangIcons::class.java.classLoader)
        private fun all(icon: Icon): IconAndClassLoader = IconAndClassLoader(icon, AllIcons::class.java.classLoader)
        /**
         * NO_ICON and myUnclassifiedUsageKind both wrap the empty-node icon and so resolve to the
         * same path; the two names let entries read as either deliberately blank or an
         * unclassified usage kind.
         */
        private val NO_ICON = all(AllIcons.Nodes.EmptyNode)
        private val myUnclassifiedUsageKind = all(AllIcons.Nodes.EmptyNode)

        /**
         * Keys are slash-prefixed paths in the form normalize produces, and the lookup is an exact
         * string match, so a different letter case misses. Keys without an .svg suffix, such as
         * the RiderIcons.FileTypes ones, match only requests for exactly that string.
         */
        private val myIconsOverrideMap = mapOf(
            "/rider/fileTypes/cpp.svg" to cidr(CidrLangIcons.FileTypes.Cpp),
            "/rider/fileTypes/cppHeader.svg" to cidr(CidrLangIcons.FileTypes.H),
            "/RiderIcons.FileTypes.Cpp" to cidr(CidrLangIcons.FileTypes.Cpp),
            "/RiderIcons.FileTypes.CppHeader" to cidr(CidrLangIcons.FileTypes.H),
            "/resharper/ProjectModel/Directory.svg" to all(AllIcons.Nodes.Folder),
            "/resharper/PsiServices/Switch.svg" to cidr(CidrLangIcons.AssocFile),
            "/resharper/PsiServices/Implements.svg" to all(AllIcons.Gutter.ImplementingMethod),
            "/resharper/PsiServices/Overrides.svg" to all(AllIcons.Gutter.OverridingMethod),
            "/resharper/PsiServices/OverridesAndImplements" to all(AllIcons.Gutter.OverridingMethod),
            "/resharper/PsiServices/Overrides.svg" to all(AllIcons.Gutter.OverridingMethod),
            "/resharper/PsiServices/Hides.svg" to all(AllIcons.Gutter.OverridingMethod),
            "/resharper/PsiServices/HidesAndImplements.svg" to all(AllIcons.Gutter.OverridingMethod),
            "/resharper/PsiServices/HasImplementations.svg" to all(AllIcons.Gutter.ImplementedMethod),
            "/resharper/PsiServices/HasOverrides.svg" to all(AllIcons.Gutter.OverridenMethod),
            "/resharper/Daemon/Recursion.svg" to all(AllIcons.Gutter.RecursiveMethod),
            "/resharper/ServicesNavigation/UsageInvocation.svg" to cidr(CidrLangIcons.CodeAssistantFunctionInvocation),
            "/resharper/ServicesNavigation/UsageString.svg" to all(AllIcons.FileTypes.Text),
            "/resharper/ServicesNavigation/UsageAttribute.svg" to all(AllIcons.Nodes.Annotationtype),
            "/resharper/ServicesNavigation/UsageDocumentation.svg" to all(AllIcons.Actions.Help),
            "/resharper/ServicesNavigation/UsageRead.svg" to all(AllIcons.Nodes.ReadAccess),
            "/resharper/ServicesNavigation/UsageReadWrite.svg" to all(AllIcons.Nodes.RwAccess),
            "/resharper/ServicesNavigation/UsageWrite.svg" to all(AllIcons.Nodes.WriteAccess),
            "/resharper/ServicesNavigation/UsageExtendedType.svg" to cidr(CidrLangIcons.CodeAssistantClassExtension),
            "/resharper/ServicesNavigation/UsageBase.svg" to cidr(CidrLangIcons.CodeAssistantClass),
            "/resharper/ServicesNavigation/UsageInterface.svg" to all(AllIcons.Nodes.Interface),
            "/resharper/ServicesNavigation/UsageCompilerRelated.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageOther.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageFieldTypeDeclaration.svg" to all(AllIcons.Nodes.Field),
            "/resharper/ServicesNavigation/UsageLocalVariableDeclaration.svg" to all(AllIcons.Nodes.Variable),
            "/resharper/ServicesNavigation/UsageInstanceCreation.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageArrayCreation.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageOther.svg" to NO_ICON,
            "/resharper/ServicesNavigation/UsageMethodParameterDeclaration.svg" to all(AllIcons.Nodes.Parameter),
            "/resharper/ServicesNavigation/UsageTypeArgument.svg" to cidr(CidrLangIcons.CodeAssistantClass),
            "/resharper/ServicesNavigation/UsageReturnType.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageStaticClassMemberAccess.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageTypeConversions.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageNestedClassAccess.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageInUsings.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageConstantDeclaration.svg" to myUnclassifiedUsageKind,
            "/resharper/ServicesNavigation/UsageString.svg" to all(AllIcons.FileTypes.Text),
            "/resharper/PsiSymbols/Class.svg" to cidr(CidrLangIcons.CodeAssistantClass),
            "/resharper/PsiSymbols/CppHeader.svg" to cidr(CidrLangIcons.FileTypes.H),
            "/resharper/PsiSymbols/CppSource.svg" to cidr(CidrLangIcons.FileTypes.Cpp),
            "/resharper/PsiSymbols/Constructor.svg" to cidr(CidrLangIcons.CodeAssistantFunction),
            "/resharper/PsiSymbols/Enum.svg" to cidr(CidrLangIcons.CodeAssistantEnum),
            "/resharper/PsiSymbols/EnumMember.svg" to cidr(CidrLangIcons.CodeAssistantEnumConst),
            "/resharper/PsiSymbols/Field.svg" to cidr(CidrLangIcons.CodeAssistantField),
            "/resharper/PsiSymbols/GlobalFunction.svg" to cidr(CidrLangIcons.CodeAssistantFunction),
            "/resharper/PsiSymbols/GlobalVariable.svg" to cidr(CidrLangIcons.CodeAssistantGlobal),
            "/resharper/PsiSymbols/Keyword.svg" to NO_ICON,
            "/resharper/PsiSymbols/LocalConst.svg" to cidr(CidrLangIcons.CodeAssistantLocal),
            "/resharper/PsiSymbols/Macro.svg" to cidr(CidrLangIcons.CodeAssistantMacro),
            "/resharper/PsiSymbols/Method.svg" to cidr(CidrLangIcons.CodeAssistantFunction),
            "/resharper/PsiSymbols/ModifiersStatic.svg" to all(AllIcons.Nodes.StaticMark),
            "/resharper/PsiSymbols/Namespace.svg" to cidr(CidrLangIcons.CodeAssistantNamespace),
            "/resharper/PsiSymbols/Operator.svg" to cidr(CidrLangIcons.CodeAssistantOperator),
            "/resharper/PsiSymbols/Parameter.svg" to cidr(CidrLangIcons.CodeAssistantParameter),
            "/resharper/PsiSymbols/Struct.svg" to cidr(CidrLangIcons.CodeAssistantStruct),
            "/resharper/PsiSymbols/TypeDef.svg" to cidr(CidrLangIcons.CodeAssistantType),
            "/resharper/PsiSymbols/Typeparameter.svg" to cidr(CidrLangIcons.CodeAssistantType),
            "/resharper/PsiSymbols/Union.svg" to cidr(CidrLangIcons.CodeAssistantUnion),
            "/resharper/PsiSymbols/Variable.svg" to cidr(CidrLangIcons.CodeAssistantLocal),
            "/resharper/PsiSymbols/ExtensionMethod.svg" to NO_ICON,
            "/resharper/Services/LiveTemplate.svg" to all(AllIcons.Nodes.Template),
            "/resharper/Services/Recursion2.svg" to all(AllIcons.Gutter.RecursiveMethod),
            "/resharper/Bulb/BulbFrame.svg" to NO_ICON,
            "/resharper/Bulb/ContextAction.svg" to all(AllIcons.Actions.RealIntentionBulb),
            "/resharper/Bulb/ContextActionVS.svg" to all(AllIcons.Actions.RealIntentionBulb),
            "/resharper/Bulb/DisableBulb.svg" to all(AllIcons.Actions.Cancel),
            "/resharper/Bulb/GhostBulb.svg" to all(AllIcons.Actions.IntentionBulbGrey),
            "/resharper/Bulb/OptionsVS.svg" to all(AllIcons.Actions.IntentionBulbGrey),
            "/resharper/Bulb/RedBulb.svg" to all(AllIcons.Actions.QuickfixBulb),
            "/resharper/Bulb/RedBulbVS.svg" to all(AllIcons.Actions.QuickfixBulb),
            "/resharper/Bulb/YellowBulb.svg" to all(AllIcons.Actions.IntentionBulb),
            "/resharper/Bulb/YellowBulbVS.svg" to all(AllIcons.Actions.IntentionBulb),
            "/resharper/ReSpeller/ReSpellerIcon.svg" to IconAndClassLoader(SpellcheckerIcons.Spellcheck, SpellcheckerIcons::class.java.classLoader),
            "/resharper/FeaturesEnvironmentOptions/Highlighting.svg" to all(AllIcons.General.Settings),
            "/resharper/Options/Options.svg" to all(AllIcons.General.Settings),
            "/resharper/ProjectModel/CppProject.svg" to NO_ICON,
            "/resharper/Cpp/CppModule.svg" to NO_ICON,
            "/resharper/LiveTemplates/AddLiveTemplate.svg" to all(AllIcons.General.Add),
            "/resharper/Common/Duplicate.svg" to all(AllIcons.Actions.Copy),
            "/resharper/LiveTemplates/DeleteLiveTemplate.svg" to all(AllIcons.General.Remove),
            "/resharper/PsiFeaturesUnsorted/FuncZoneRefactoring.svg" to all(AllIcons.Actions.RefactoringBulb),
        )

        /**
         * .NET-style paths that are left unmapped on purpose; listing one here only suppresses the
         * warning in tryPatchPath, and the path still comes back as null.
         */
        private val myIgnoredIcons = setOf(
            "/resharper/PsiSymbols/PsiSymbolTypicalSizePlaceholder.svg"
        )

        /**
         * Adds a leading slash when it is missing, so "rider/fileTypes/cpp.svg" and
         * "/rider/fileTypes/cpp.svg" look up the same key; an empty string becomes "/", which
         * matches no entry.
         */
        private fun normalize(path: String) = when {
            !path.startsWith("/") -> "/$path"
            else -> path
        }

        /**
         * Visible for tests so the mapping can be checked without a live IconLoader. Returns the
         * resource path of the replacement icon, or null to leave the request unchanged.
         */
        @VisibleForTesting
        fun tryPatchPath(path: String): String? {
            val normalizedPath = normalize(path)
            val iconAndClassLoader = myIconsOverrideMap[normalizedPath]
            if (iconAndClassLoader == null) {
                if (isDotNetIcon(normalizedPath) && !myIgnoredIcons.contains(normalizedPath)) {
                    LOG.warn("No mapped CLion icon for $normalizedPath")
                }
                return null
            }

            val icon = iconAndClassLoader.icon
            // Only icons that expose their resource path can be redirected; any other Icon
            // implementation in the table yields null, leaving the original path in place. The
            // smart cast gives access to expUIPath and originalPath below.
            if (icon !is IconPathProvider) {
                return null
            }

            // In the new UI the icon's expUIPath is preferred; when it has none, or the classic UI
            // is active, originalPath is returned instead.
            return if (ExperimentalUI.isNewUI() && icon.expUIPath != null) {
                icon.expUIPath
            } else {
                icon.originalPath
            }
        }

        private fun isDotNetIcon(path: String) = path.startsWith("/resharper") || path.startsWith("/Rider", true)
    }

    /**
     * IconLoader hook; the incoming class loader is not used because the replacement is chosen
     * from the path alone, and the matching loader is supplied separately by
     * getContextClassLoader.
     */
    override fun patchPath(path: String, classLoader: ClassLoader?): String? {
        return tryPatchPath(path)
    }

    /**
     * Supplies the class loader for a patched path: the table entry's loader, or
     * originalClassLoader when that entry's loader is null. For paths not in the table it returns
     * null.
     */
    override fun getContextClassLoader(path: String, originalClassLoader: ClassLoader?): ClassLoader? {
        return myIconsOverrideMap[normalize(path)]?.let {
            // This return inside let exits getContextClassLoader directly with the chosen loader;
            // the outer return only takes effect when the lookup misses and the safe call yields
            // null.
            return it.classLoader ?: originalClassLoader
        }
    }

}
