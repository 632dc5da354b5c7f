/*
 * Moves C/C++ code style options from the IDE's own code style objects into the key-value store of
 * RiderCustomCodeStyleSettings. The work happens either on demand through the action or once per
 * application and once per project through migrateCodeStyleFromCidrToRad. performMigration first
 * checks whether it should run at all. It then builds a list of target keys, each paired with a
 * function that reads the source value, and calls those functions only when it writes the store.
 * Common settings for OCLanguage, CidrCodeStyleSettings and the indent options are read from the
 * same CodeStyleSettings object whose custom data is written. Each write pass ends with a deferred
 * code style change notification.
 */
package com.intellij.clion.radler.core.settings.migration

import com.intellij.application.options.CodeStyle
import com.intellij.clion.radler.core.clangFormat.RadClangFormatHelper
import com.intellij.clion.radler.core.statistics.RadCollectorsUtil
import com.intellij.ide.util.RunOnceUtil
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.project.Project
import com.intellij.psi.codeStyle.CodeStyleSettings
import com.intellij.psi.codeStyle.CodeStyleSettingsManager
import com.intellij.psi.codeStyle.CommonCodeStyleSettings
import com.intellij.util.application
import com.jetbrains.cidr.CidrProjectApplicationVersion
import com.jetbrains.cidr.lang.OCLanguage
import com.jetbrains.cidr.lang.settings.CidrCodeStyleSettings
import com.jetbrains.rd.ide.model.KeyPathComponents
import com.jetbrains.rd.ide.model.PredefinedValue
import com.jetbrains.rider.settings.RiderCustomCodeStyleSettings
import com.jetbrains.rider.settings.key
import org.jetbrains.annotations.NonNls

/**
 * Action that runs the migration on demand for the current project, after wiping any existing
 * custom values first.
 */
class RadMigrateCodeStyleAction : DumbAwareAction() {

  /**
   * Logs every time the platform creates an instance, so the log shows when the action was loaded.
   */
  init {
    log("Action instantiated")
  }

  /**
   * update() only reads the event's project, so it runs on the EDT.
   */
  override fun getActionUpdateThread(): ActionUpdateThread {
    return ActionUpdateThread.EDT
  }

  /**
   * Shown and enabled only when the event has a project; otherwise actionPerformed would have no
   * project to work on.
   */
  override fun update(e: AnActionEvent) {
    e.presentation.setEnabledAndVisible(e.project != null)
  }

  /**
   * The order matters. resetCodeStyle must clear the store first, because performMigration returns
   * early when any stored key already holds the C++ prefix. Passing true also gets past the
   * project-kind check, so a manual run always writes.
   */
  override fun actionPerformed(e: AnActionEvent) {
    // Without a project in the event, nothing is reset or migrated.
    val project = getEventProject(e) ?: return
    resetCodeStyle(project)
    performMigration(project, true)
  }

  companion object {
    /**
     * Used twice: cppEntry builds every native and CSP target key from it, and performMigration
     * treats any stored key containing it as a sign of existing customization.
     */
    private const val CPP_OPTION_PREFIX = "CodeStyle/CodeFormatting/CppFormatting"
    /**
     * The same id marks both the application-wide run and each per-project run; RunOnceUtil keeps
     * those scopes apart.
     */
    private const val ID_MIGRATION_ACTION = "RadMigrateCodeStyle"

    /**
     * Removes every entry from the custom settings data, not only the C++ ones, then schedules a
     * change notification. With a null project it works on the default settings.
     */
    fun resetCodeStyle(project: Project?) {
      val settings: CodeStyleSettings = CodeStyle.getProjectOrDefaultSettings(project)
      val customSettings = settings.getCustomSettings(RiderCustomCodeStyleSettings::class.java)
      customSettings.data.clear()
      fireCodeStyleSettingChanged(project)
    }
    /**
     * Builds the list of (key, value reader) pairs and writes each result into the custom data,
     * unless one of the two guards returns first. migrateForNovaProjects is true only from
     * actionPerformed; the automatic path uses the default false.
     */
    private fun performMigration(project: Project?, migrateForNovaProjects: Boolean = false) {
      // A null project never takes this branch, so migration of the default settings from
      // migrateCodeStyleFromCidrToRad is never skipped here.
      if (project != null && CidrProjectApplicationVersion.getInstance(project).isRadlerProject && !migrateForNovaProjects) {
        log("Skip migration for Nova Projects")
        return
      }
      // The project's settings are used when it has its own; otherwise, and for null, the default
      // settings are used, so reads and writes both touch that one object.
      val settings: CodeStyleSettings = CodeStyle.getProjectOrDefaultSettings(project)
      val customSettings = settings.getCustomSettings(RiderCustomCodeStyleSettings::class.java)

      // Any single matching key stops the whole migration. This keeps user C++ values from being
      // overwritten. The strings passed to key() through cppEntry all start with this prefix, so
      // data written by an earlier pass also counts here.
      for (keyHolder in customSettings.data.keys) {
        if (keyHolder.rawKey.contains(CPP_OPTION_PREFIX)) {
          log("Skip migration for Projects with Radler Code Style customization")
          return
        }
      }
      // Values are stored as functions and called only in the final loop, after every key has been
      // added.
      val options = mutableListOf<Pair<KeyPathComponents, () -> PredefinedValue>>()

      // The clang-format state is read once here and passed to the closure for the first key
      // below.
      val cfIsEnabled = application.service<RadClangFormatHelper>().isClangFormatEnabled(project)
      // Recorded only after both guards pass. For a null project the first flag is false, because
      // the test is short-circuited.
      RadCollectorsUtil.CLION_NOVA_CODE_STYLE_MIGRATION_EVENT.log(project != null && CodeStyle.usesOwnSettings(project), cfIsEnabled)

      // The clang-format keys use their own paths, not cppEntry, so they never match the prefix
      // check above.
      options.addAll(listOf(
        key("CodeStyle/CodeFormatting/CppClangFormat/EnableClangFormatSupport") to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure(cfIsEnabled),
        key("CodeStyle/EditorConfig/EnableClangFormatSupport") to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure2()
      ))

      // The common OCLanguage settings feed the native-formatting closures here, and also the
      // indent options further down.
      val commonSettings = settings.getCommonSettings(OCLanguage.getInstance())
      // For the native formatting:

      options.addAll(listOf(
        key(cppEntry("ALIGN_MULTILINE_BINARY_EXPRESSIONS_CHAIN")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure3(commonSettings),
        key(cppEntry("ALIGN_MULTILINE_CALLS_CHAIN")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure4(commonSettings),
        key(cppEntry("ALIGN_MULTILINE_EXPRESSION")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure5(commonSettings),
        key(cppEntry("ALIGN_MULTILINE_FOR_STMT")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure6(commonSettings),
        key(cppEntry("ALIGN_MULTIPLE_DECLARATION")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure7(commonSettings),
        key(cppEntry("ALIGN_TERNARY")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure8(commonSettings),
        key(cppEntry("BLANK_LINES_AROUND_CLASS_DEFINITION")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure9(commonSettings),
        key(cppEntry("KEEP_BLANK_LINES_IN_DECLARATIONS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure10(commonSettings),
        key(cppEntry("KEEP_BLANK_LINES_IN_CODE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure11(commonSettings),
        key(cppEntry("KEEP_USER_LINEBREAKS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure12(commonSettings),
        key(cppEntry("INDENT_CASE_FROM_SWITCH")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure13(commonSettings),
        key(cppEntry("INDENT_COMMENT")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure14(commonSettings),
        key(cppEntry("INT_ALIGN_EQ")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure15(commonSettings),
        key(cppEntry("SIMPLE_BLOCK_STYLE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure16(commonSettings),
        key(cppEntry("SPACE_AFTER_COMMA_IN_TEMPLATE_ARGS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure17(commonSettings),
        key(cppEntry("SPACE_AFTER_COMMA_IN_TEMPLATE_PARAMS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure18(commonSettings),
        key(cppEntry("SPACE_AFTER_FOR_SEMICOLON")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure19(commonSettings),
        key(cppEntry("SPACE_BEFORE_FOR_SEMICOLON")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure20(commonSettings),
        key(cppEntry("SPACE_AFTER_UNARY_OPERATOR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure21(commonSettings),
        key(cppEntry("SPACE_WITHIN_ARRAY_ACCESS_BRACKETS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure22(commonSettings),
        key(cppEntry("SPACE_WITHIN_CAST_EXPRESSION_PARENTHESES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure23(commonSettings),
        key(cppEntry("SPACE_WITHIN_EMPTY_INITIALIZER_BRACES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure24(commonSettings),
        key(cppEntry("SPACE_WITHIN_EMPTY_METHOD_PARENTHESES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure25(commonSettings),
        key(cppEntry("SPACE_WITHIN_INITIALIZER_BRACES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure26(commonSettings),
        key(cppEntry("SPECIAL_ELSE_IF_TREATMENT")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure27(commonSettings),
        key(cppEntry("SPACE_AFTER_CAST_EXPRESSION_PARENTHESES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure28(commonSettings),
        key(cppEntry("WRAP_AFTER_BINARY_OPSIGN")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure29(commonSettings),
        key(cppEntry("WRAP_BEFORE_TERNARY_OPSIGNS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure30(commonSettings),
        key(cppEntry("TYPE_DECLARATION_BRACES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure31(commonSettings),
        key(cppEntry("OTHER_BRACES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure32(commonSettings),
        key(cppEntry("CASE_BLOCK_BRACES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure33(commonSettings),
        key(cppEntry("BLANK_LINES_AROUND_FUNCTION_DECLARATION")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure34(commonSettings),
        key(cppEntry("BLANK_LINES_AROUND_FUNCTION_DEFINITION")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure35(commonSettings),
        key(cppEntry("PLACE_WHILE_ON_NEW_LINE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure36(commonSettings),
        key(cppEntry("PLACE_ELSE_ON_NEW_LINE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure37(commonSettings),
        key(cppEntry("PLACE_CATCH_ON_NEW_LINE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure38(commonSettings),
      ))

      // CidrCodeStyleSettings is read from the same settings object. A few closures below take
      // both it and commonSettings, and a few take no argument.
      val cspCustomSettings = settings.getCustomSettings(CidrCodeStyleSettings::class.java)

      // For CSP formatting:
      options.addAll(listOf(
        key(cppEntry("NAMESPACE_INDENTATION")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure39(cspCustomSettings),

        key(cppEntry("ALIGN_MULTILINE_ARGUMENT")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure40(cspCustomSettings),
        key(cppEntry("ALIGN_MULTILINE_EXTENDS_LIST")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure41(cspCustomSettings),
        key(cppEntry("ALIGN_MULTILINE_PARAMETER")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure42(cspCustomSettings),
        key(cppEntry("ALIGN_MULTILINE_TYPE_ARGUMENT")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure43(cspCustomSettings),
        key(cppEntry("ALIGN_MULTILINE_TYPE_PARAMETER")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure44(cspCustomSettings),

        key(cppEntry("BLANK_LINES_AROUND_DECLARATIONS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure45(cspCustomSettings),
        key(cppEntry("INDENT_ACCESS_SPECIFIERS_FROM_CLASS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure46(cspCustomSettings),
        key(cppEntry("INDENT_CLASS_MEMBERS_FROM_ACCESS_SPECIFIERS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure47(cspCustomSettings),
        key(cppEntry("LINE_BREAK_AFTER_COLON_IN_MEMBER_INITIALIZER_LISTS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure48(cspCustomSettings),
        key(cppEntry("MEMBER_INITIALIZER_LIST_STYLE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure49(cspCustomSettings),
        key(cppEntry("PLACE_NAMESPACE_DEFINITIONS_ON_SAME_LINE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure50(cspCustomSettings),
        key(cppEntry("SPACE_AFTER_COLON_IN_BITFIELD_DECLARATOR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure51(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_COLON_IN_BITFIELD_DECLARATOR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure52(cspCustomSettings),
        key(cppEntry("SPACE_AFTER_EXTENDS_COLON")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure53(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_EXTENDS_COLON")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure54(cspCustomSettings),
        key(cppEntry("SPACE_AFTER_FOR_COLON")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure55(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_FOR_COLON")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure56(cspCustomSettings),

        key(cppEntry("SPACE_AFTER_PTR_IN_DATA_MEMBER")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure57(cspCustomSettings),
        key(cppEntry("SPACE_AFTER_PTR_IN_DATA_MEMBERS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure58(cspCustomSettings),
        key(cppEntry("SPACE_AFTER_PTR_IN_METHOD")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure59(cspCustomSettings),
        key(cppEntry("SPACE_AFTER_PTR_IN_NESTED_DECLARATOR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure60(cspCustomSettings),
        key(cppEntry("SPACE_AFTER_REF_IN_DATA_MEMBER")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure61(cspCustomSettings),
        key(cppEntry("SPACE_AFTER_REF_IN_DATA_MEMBERS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure62(cspCustomSettings),
        key(cppEntry("SPACE_AFTER_REF_IN_METHOD")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure63(cspCustomSettings),

        key(cppEntry("SPACE_BEFORE_PTR_IN_ABSTRACT_DECL")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure64(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_PTR_IN_DATA_MEMBER")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure65(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_PTR_IN_DATA_MEMBERS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure66(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_PTR_IN_METHOD")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure67(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_REF_IN_ABSTRACT_DECL")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure68(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_REF_IN_DATA_MEMBER")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure69(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_REF_IN_DATA_MEMBERS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure70(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_REF_IN_METHOD")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure71(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_TEMPLATE_ARGS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure72(cspCustomSettings),
        key(cppEntry("SPACE_BEFORE_TEMPLATE_PARAMS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure73(cspCustomSettings),
        key(cppEntry("SPACE_BETWEEN_CLOSING_ANGLE_BRACKETS_IN_TEMPLATE_ARGS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure74(cspCustomSettings),
        key(cppEntry("SPACE_WITHIN_EMPTY_TEMPLATE_PARAMS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure75(cspCustomSettings),
        key(cppEntry("SPACE_WITHIN_TEMPLATE_ARGS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure76(cspCustomSettings),
        key(cppEntry("SPACE_WITHIN_TEMPLATE_PARAMS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure77(cspCustomSettings),
        key(cppEntry("SPACE_WITHIN_DECLARATION_PARENTHESES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure78(cspCustomSettings),
        key(cppEntry("SPACE_WITHIN_EMPTY_BLOCKS")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure79(cspCustomSettings),

        key(cppEntry("WRAP_BEFORE_INVOCATION_LPAR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure80(),

        key(cppEntry("WRAP_AFTER_INVOCATION_LPAR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure81(cspCustomSettings),

        key(cppEntry("WRAP_BEFORE_INVOCATION_RPAR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure82(cspCustomSettings),
        key(cppEntry("WRAP_BEFORE_DECLARATION_LPAR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure83(),

        key(cppEntry("WRAP_AFTER_DECLARATION_LPAR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure84(cspCustomSettings),

        key(cppEntry("WRAP_BEFORE_DECLARATION_RPAR")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure85(cspCustomSettings),
        key(cppEntry("WRAP_ARGUMENTS_STYLE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure86(cspCustomSettings),
        key(cppEntry("WRAP_PARAMETERS_STYLE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure87(cspCustomSettings),
        key(cppEntry("BREAK_TEMPLATE_DECLARATION")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure88(cspCustomSettings),

        key(cppEntry("NAMESPACE_DECLARATION_BRACES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure89(cspCustomSettings),
        key(cppEntry("INVOCABLE_DECLARATION_BRACES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure90(cspCustomSettings, commonSettings),

        key(cppEntry("ANONYMOUS_METHOD_DECLARATION_BRACES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure91(cspCustomSettings, commonSettings),

        key(cppEntry("INITIALIZER_BRACES")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure92(cspCustomSettings),
      ))

      // The indent keys are added only when the common settings have indent options; when they are
      // null, these keys are left out of the pass and are not written.
      commonSettings.getIndentOptions()?.let { indentOptions ->
        options.addAll(listOf(
          key(cppEntry("INDENT_STYLE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure93(indentOptions),
          key(cppEntry("INDENT_SIZE")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure94(indentOptions),
          key(cppEntry("CONTINUOUS_LINE_INDENT")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure95(indentOptions),
          key(cppEntry("TAB_WIDTH")) to RadMigrateCodeStyleActionCompanionPerformMigrationInlinedRadEntryClosure96(indentOptions)
        ))
      }
      // The brace-marked log lines bracket the per-key lines written by the loop, so one migration
      // pass can be picked out in the log.
      log("{migration")
      // Later pairs overwrite earlier ones for the same key. Existing entries with other keys are
      // kept, because the map is not cleared here.
      options.forEach { (key, value) ->
        val predefinedValue = value()
        customSettings.data[key] = predefinedValue
        log("  $key -> $predefinedValue")
      }
      log("}migration")
      // Listeners are told only after all keys have been written.
      fireCodeStyleSettingChanged(project)

    }

    /**
     * Both branches post the event with invokeLater, so callers on any thread never fire it
     * inline. For a real project, the project.disposed condition drops the event if the project
     * closes first.
     */
    private fun fireCodeStyleSettingChanged(project: Project?) {
      if (project != null) {
        ApplicationManager.getApplication().invokeLater(
          {
            // The project-level manager is used, so listeners for that project's code style react.
            CodeStyleSettingsManager.getInstance(project).fireCodeStyleSettingsChanged()
          },
          project.disposed
        )
      } else {
        ApplicationManager.getApplication().invokeLater(
          {
            // With no project, the application-level manager announces the change to the default
            // settings.
            CodeStyleSettingsManager.getInstance().fireCodeStyleSettingsChanged()
          }
        )
      }
    }

    /**
     * Builds a full option path, e.g. "INDENT_SIZE" becomes
     * "CodeStyle/CodeFormatting/CppFormatting/INDENT_SIZE".
     */
    private fun cppEntry(@NonNls optionName : String) : String = "$CPP_OPTION_PREFIX/$optionName"

    /**
     * Maps a boolean to a string: true gives "ALIGN_ALL", false gives "NONE".
     */
    internal fun getTernaryOperatorAlignStyle(option : Boolean) : String =
      if(option) "ALIGN_ALL"
      else "NONE"

    /**
     * Exactly 0 gives "ON_SINGLE_LINE" and 1 gives "LINE_BREAK"; every other value, negative ones
     * included, falls to "DO_NOT_CHANGE".
     */
    internal fun getSimpleEmbeddedStatementStyle(@CidrCodeStyleSettings.NewLineConstant option: Int): String {
      return when(option){
        0 -> "ON_SINGLE_LINE"
        1 -> "LINE_BREAK"
        else -> "DO_NOT_CHANGE"
      }
    }

    /**
     * Only three inputs are recognised: WRAP_AS_NEEDED, WRAP_ALWAYS and the literal 5. Anything
     * else, including other CommonCodeStyleSettings wrap constants, returns an empty string.
     */
    internal fun getConvertedWrapStyle(option: Int): String{
      return when (option) {
        CommonCodeStyleSettings.WRAP_AS_NEEDED -> "WRAP_IF_LONG"
        CommonCodeStyleSettings.WRAP_ALWAYS -> "CHOP_ALWAYS"
        5 -> "CHOP_IF_LONG"
        else -> ""
      }
    }

    /**
     * Uses the same three inputs as getConvertedWrapStyle but yields embedded-statement names. For
     * example WRAP_ALWAYS gives "LINE_BREAK", and unknown values give an empty string.
     */
    internal fun getConvertedWrapToSimpleEmbeddedStatementStyle(option: Int): String{
      return when (option) {
        CommonCodeStyleSettings.WRAP_AS_NEEDED -> "ON_SINGLE_LINE"
        CommonCodeStyleSettings.WRAP_ALWAYS -> "LINE_BREAK"
        5 -> "DO_NOT_CHANGE"
        else -> ""
      }
    }

    /**
     * END_OF_LINE splits on withSpace, giving "END_OF_LINE" by default or "END_OF_LINE_NO_SPACE"
     * when it is false. PICO yields "PICO" only when withCompactOption is true, and an empty
     * string otherwise. The NEXT_LINE variants map one to one, and unknown constants give an empty
     * string.
     */
    internal fun getBraceFormatStyleStyle(
      @CommonCodeStyleSettings.BraceStyleConstant option: Int,
      withSpace: Boolean = true,
      withCompactOption: Boolean = false
    ): String {
      return when (option) {
        CommonCodeStyleSettings.END_OF_LINE -> if (withSpace) "END_OF_LINE" else "END_OF_LINE_NO_SPACE"
        CommonCodeStyleSettings.NEXT_LINE -> "NEXT_LINE"
        CommonCodeStyleSettings.NEXT_LINE_SHIFTED -> "NEXT_LINE_SHIFTED"
        CommonCodeStyleSettings.NEXT_LINE_SHIFTED2 -> "NEXT_LINE_SHIFTED_2"
        CommonCodeStyleSettings.PICO -> if(withCompactOption) "PICO" else ""
        else -> ""
      }
    }

    /**
     * Automatic entry point. It migrates the default settings at most once per application and the
     * project's own settings at most once per project, as recorded by RunOnceUtil.
     */
    @Suppress("UnstableApiUsage")
    fun migrateCodeStyleFromCidrToRad(project: Project) {
      // In unit test mode, neither run-once marker is touched.
      if (ApplicationManager.getApplication().isUnitTestMode) return
      log("Check migration Classic->Nova")

      // Read once, before either block, so both blocks decide on the same value.
      val perProjectSettings = CodeStyle.usesOwnSettings(project)
      // Only the first call across the application runs this block; later projects skip it even if
      // their settings differ.
      RunOnceUtil.runOnceForApp(ID_MIGRATION_ACTION) {
        log("{Migration procedure Classic->Nova for Default CS")
        // A null project makes performMigration use the default settings and skip the project-kind
        // check.
        performMigration(null)
        // A project that shares the default settings must also hear about the change to those
        // settings; a project with its own settings is handled in the next block.
        if (!perProjectSettings) {
          log("  Notify project backend that project-from-default CS were changed")
          fireCodeStyleSettingChanged(project)
        }
        log("}Migration procedure Classic->Nova for Default CS")
      }
      // Runs once for each project. A project that used default settings at that time is marked
      // done without migrating, so switching it to its own settings later does not trigger this
      // block again.
      RunOnceUtil.runOnceForProject(project, ID_MIGRATION_ACTION) {
        log("{Migration procedure Classic->Nova for project CS")
        // Only project-owned settings are migrated here; shared defaults were handled by the
        // application-wide block.
        if (perProjectSettings) {
          performMigration(project)
        }
        else {
          log("  Skip project-from-default CS migration, they need to be actual at this point")
        }
        log("}Migration procedure Classic->Nova for project CS")
      }
    }

    @Suppress("SameParameterValue")
    private fun <T> radEntry(reSharperKey: String, accessor: () -> T): Pair<KeyPathComponents, () -> PredefinedValue> =
      key(reSharperKey) to RadMigrateCodeStyleActionCompanionRadEntryClosure(accessor)


    /**
     * All messages go to this class's logger at info level. Those starting with "{" and "}" open
     * and close a logged block.
     */
    private fun log(message : String){
      Logger.getInstance(RadMigrateCodeStyleAction::class.java).info(message)
    }
  }

}
