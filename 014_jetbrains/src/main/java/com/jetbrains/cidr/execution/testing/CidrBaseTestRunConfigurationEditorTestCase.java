/*
 * Abstract test base for the editor of test run configurations, with the editor, factory, producer
 * and target lookup supplied by a delegate and the target and build configuration names supplied
 * by the subclass. setUpFixtures creates a completion fixture whose text field is the editor's
 * suite field. afterProjectOpened builds the editor before starting that fixture, and
 * beforeProjectClosed stops the fixture before disposing the editor. The tests check suite-name
 * validity and listing, that suite edits are not out-of-block changes, and how new configurations
 * take their target, build configuration and defaults from a template, a producer or the selected
 * configuration.
 */
package com.jetbrains.cidr.execution.testing;

import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.impl.RunManagerImpl;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.progress.Cancellation;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.ui.TextFieldWithAutoCompletion;
import com.intellij.util.Consumer;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.cidr.CidrCodeInsightFixture;
import com.jetbrains.cidr.CidrProjectFixture;
import com.jetbrains.cidr.CidrTestDataFixture;
import com.jetbrains.cidr.execution.BuildTargetAndConfigurationData;
import com.jetbrains.cidr.execution.CidrBuildConfiguration;
import com.jetbrains.cidr.execution.CidrBuildTarget;
import com.jetbrains.cidr.execution.CidrContextConfigurationProducerFixture;
import com.jetbrains.cidr.execution.CidrExecutionFixture;
import com.jetbrains.cidr.execution.CidrRunConfiguration;
import com.jetbrains.cidr.execution.CidrTestFixtureDelegate;
import com.jetbrains.cidr.execution.CidrTextFieldWithAutoCompletionFixture;
import com.jetbrains.cidr.execution.debugger.CidrDebuggingFixture;
import com.jetbrains.cidr.lang.symbols.symtable.FileSymbolTablesCache;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * CONFIGURATION must be both a run configuration over BC/TARGET and a test run configuration, so
 * the casts to CidrTestRunConfiguration below always succeed, and DELEGATE must both build
 * fixtures and expose the producer class and target lookup.
 */
public abstract class CidrBaseTestRunConfigurationEditorTestCase
    <BC extends CidrBuildConfiguration,
        TARGET extends CidrBuildTarget<BC>,
        CONFIGURATION extends CidrRunConfiguration<BC, TARGET> & CidrTestRunConfiguration,
        PROJECT_FIXTURE extends CidrProjectFixture,
        EXECUTION_FIXTURE extends CidrExecutionFixture<PROJECT_FIXTURE>,
        DEBUGGING_FIXTURE extends CidrDebuggingFixture<EXECUTION_FIXTURE>,
        CODE_INSIGHT_FIXTURE extends CidrCodeInsightFixture,
        PRODUCER extends CidrTestRunConfigurationProducer<BC, TARGET, CONFIGURATION, ?>,
        DELEGATE extends CidrTestFixtureDelegate<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CODE_INSIGHT_FIXTURE> &
            CidrContextConfigurationProducerFixture<TARGET, PRODUCER>>
    extends CidrBaseTestCase<PROJECT_FIXTURE, EXECUTION_FIXTURE, DEBUGGING_FIXTURE, CODE_INSIGHT_FIXTURE, DELEGATE> {
  /**
   * Target names any new configuration may get when the template names no target or an absent one.
   */
  private final String[] myValidTargets;
  private final String[] myValidConfigurations;
  /**
   * A target with tests and one with crashing tests; setupTarget is called with each to show the
   * chosen target replaces the inherited one.
   */
  private final String myTargetTests;
  private final String myTargetCrashingTests;
  /**
   * Build configuration names: release is put on the template and debug later on the selected
   * configuration, so the result shows which source won.
   */
  private final String myConfigDebug;
  private final String myConfigRelease;
  /**
   * Holds a single entry because assertDefaults compares maps by toString, and with one entry that
   * string has only one possible order.
   */
  private final static Map<String, String> TEST_ENVS = Map.of("TESTVAR", "TESTVAL");
  private static final String TEST_PROGRAM_PARAMETERS = "-test_test_test";
  private static final String DEFAULT_SUITE = "DefaultSuite";
  /**
   * Created in setUpFixtures; its lifecycle calls are forwarded from afterProjectOpened and
   * beforeProjectClosed.
   */
  protected CidrTextFieldWithAutoCompletionFixture myCompletionFixture;
  /**
   * Non-null only between afterProjectOpened and beforeProjectClosed.
   */
  protected CidrTestRunConfigurationEditor myConfigurationEditor;

  protected CidrBaseTestRunConfigurationEditorTestCase(final String @NotNull [] targets,
                                                       final String @NotNull [] valid_configurations,
                                                       @NotNull String target_tests,
                                                       @NotNull String target_crashing_tests,
                                                       @NotNull String config_debug,
                                                       @NotNull String config_release,
                                                       @NotNull DELEGATE delegate) {
    super(delegate);

    // The arrays are stored as given, not copied.
    myValidTargets = targets;
    myValidConfigurations = valid_configurations;
    myTargetTests = target_tests;
    myTargetCrashingTests = target_crashing_tests;
    myConfigDebug = config_debug;
    myConfigRelease = config_release;
  }

  @Override
  public void afterProjectOpened() {
    myConfigurationEditor = createEditor();
    // Registering with the test root disposable disposes the editor even if beforeProjectClosed is
    // never reached.
    Disposer.register(getTestRootDisposable(), myConfigurationEditor);
    // Builds the editor's UI under a write action; the completion fixture starts afterwards
    // because it reads the suite field from this editor.
    WriteAction.computeAndWait(() -> myConfigurationEditor.getComponent());
    myCompletionFixture.afterProjectOpened();
  }

  @Override
  public void beforeProjectClosed() {
    // The fixture is stopped first since its text field belongs to the editor disposed on the next
    // line.
    myCompletionFixture.beforeProjectClosed();
    Disposer.dispose(myConfigurationEditor);
    myConfigurationEditor = null;
  }

  @NotNull
  @Override
  protected CidrTestDataFixture createTestDataFixture() {
    return new CidrTestDataFixture(CidrTestDataFixture.getCLionTestData().toFile());
  }

  @Override
  protected boolean runInDispatchThread() {
    // Test methods whose names end in "_Async" run off the dispatch thread; for example
    // "testSuites_Async" gives false.
    return !getName().endsWith("_Async");
  }

  @Override
  protected void setUpFixtures() throws Exception {
    super.setUpFixtures();
    // The field is fetched only when the fixture asks for it, which must happen after
    // afterProjectOpened has created the editor.
    myCompletionFixture = new CidrTextFieldWithAutoCompletionFixture(CompletionType.SMART) {
      @Override
      protected TextFieldWithAutoCompletion createTextFieldWithCompletion() {
        return myConfigurationEditor.getSuiteField();
      }
    };
  }

  /**
   * Editing the suite field and committing its document must not count as an out-of-block
   * modification of symbol tables.
   */
  public void testNotIncreasingOutOfCodeModificationTracker() {
    Document document = myConfigurationEditor.getSuiteField().getDocument();
    PsiDocumentManager psiDocumentManager = PsiDocumentManager.getInstance(myProjectFixture.getProject());
    Consumer<String> updateDocument = (s) -> {
      WriteAction.runAndWait(() -> {
        document.setText(s);
        psiDocumentManager.commitDocument(document);
      });
    };

    ModificationTracker oobTracker = FileSymbolTablesCache.getInstance(getProject()).getOutOfBlockModificationTracker();
    // The first edit absorbs any change from the initial state, so only the switch from "1" to "2"
    // is measured.
    updateDocument.consume("1");
    long previousCount = oobTracker.getModificationCount();
    updateDocument.consume("2");
    assertEquals(previousCount, oobTracker.getModificationCount());
  }

  /**
   * Sets the suite name, then requires the collected tests to equal methods in exactly that order;
   * collection runs in a non-cancelable section so it cannot be cut short by cancellation.
   */
  protected void assertTestList(String name, String... methods) {
    myConfigurationEditor.getSuiteField().setText(name);
    Set<String> suites = Cancellation.computeInNonCancelableSection(() -> myConfigurationEditor.myTestScopeEditor.collectSuiteTests());
    assertOrderedEquals(suites, methods);
  }

  protected void assertValid(String name) {
    assertValid(name, true);
  }


  protected void assertInvalid(String name) {
    assertValid(name, false);
  }

  /**
   * Checks the editor's verdict on name against the expected flag used by assertValid and
   * assertInvalid.
   */
  private void assertValid(String name, boolean valid) {
    myConfigurationEditor.getSuiteField().setText(name);
    assertEquals(valid, myConfigurationEditor.myTestScopeEditor.isValidSuiteName());
  }

  /**
   * Applying an untouched editor to a fresh configuration must leave both target and build
   * configuration name null.
   */
  public void testEmptyTargetSetup() throws Exception {
    final RunManager runManager = RunManager.getInstance(getProject());
    final RunnerAndConfigurationSettings empty = runManager.createConfiguration("empty", getTestRunConfigurationTypeFactory());
    try {
      final CONFIGURATION emptyConfiguration = (CONFIGURATION)empty.getConfiguration();
      myConfigurationEditor.applyTo(emptyConfiguration);

      final BuildTargetAndConfigurationData data = emptyConfiguration.getTargetAndConfigurationData();
      assertNull(data.target);
      assertNull(data.configurationName);
    }
    finally {
      // Cleanup runs whether or not the assertions pass.
      runManager.removeConfiguration(empty);
    }
  }

  /**
   * Wraps one name as the acceptable-names array that checkSettingsWithDefaults expects.
   */
  @Contract(pure = true)
  public static String @NotNull [] fromItem(@NotNull String item) {
    return new String[]{item};
  }

  /**
   * Three phases: a template without a target allows any valid pair, a template with a valid pair
   * must pass exactly that pair on, and a template naming absent ones falls back to any valid
   * pair.
   */
  public void testTargetInheritanceWhenCreatingInEditor() {
    final ConfigurationFactory factory = getTestRunConfigurationTypeFactory();
    final CONFIGURATION template = setupTemplateConfigurationWithDefaults(factory);

    assertNewConfigurationFromTemplateWithDefaults(factory, myValidTargets, myValidConfigurations, "fromEmpty");

    for (String target : myValidTargets) {
      for (String config : myValidConfigurations) {
        // Each valid target and configuration pair is set on the shared template, so every new
        // configuration should carry that pair.
        template.setTargetAndConfigurationData(new BuildTargetAndConfigurationData(getProject().getName(), target, config));
        assertNewConfigurationFromTemplateWithDefaults(factory, fromItem(target), fromItem(config), "inherited");
      }
    }

    // Names that do not exist in the project must not be copied; the new configuration gets one of
    // the valid ones.
    template.setTargetAndConfigurationData(new BuildTargetAndConfigurationData(getProject().getName(), "AbsentTarget", "AbsentConfiguration"));
    assertNewConfigurationFromTemplateWithDefaults(factory, myValidTargets, myValidConfigurations, "error");
  }

  public void testTargetInheritanceInContextWithoutSelectedConfiguration() {
    final RunManagerImpl runManager = RunManagerImpl.getInstanceImpl(getProject());
    // With no selected configuration, only the template and the producer decide the result.
    runManager.setSelectedConfiguration(null);
    CidrTestRunConfigurationProducer<BC, TARGET, CONFIGURATION, ?> producer = getTestRunConfigurationProducer();

    final ConfigurationFactory factory = getTestRunConfigurationTypeFactory();
    final CONFIGURATION template = setupTemplateConfigurationWithDefaults(factory);

    for (String config : myValidConfigurations) {
      template.setTargetAndConfigurationData(new BuildTargetAndConfigurationData(getProject().getName(), myTargetTests, config));

      final CONFIGURATION fromTemplateGood = assertNewConfigurationFromTemplateWithDefaults(factory, fromItem(myTargetTests), fromItem(config), "inherited");
      // setupTarget must apply the given target while keeping the template's build configuration
      // and defaults.
      producer.setupTarget(fromTemplateGood, ContainerUtil.createMaybeSingletonList(getTestTargetByName(myTargetTests)));
      checkSettingsWithDefaults(fromItem(myTargetTests), fromItem(config), fromTemplateGood);

      // A second configuration from the same template, pointed at the crashing-tests target, shows
      // the target given to setupTarget replaces the inherited one.
      final CONFIGURATION fromTemplateBad = assertNewConfigurationFromTemplateWithDefaults(factory, fromItem(myTargetTests), fromItem(config), "inherited");
      producer.setupTarget(fromTemplateBad, ContainerUtil.createMaybeSingletonList(getTestTargetByName(myTargetCrashingTests)));
      checkSettingsWithDefaults(fromItem(myTargetCrashingTests), fromItem(config), fromTemplateBad);
    }
  }

  public void testTargetInheritanceInContextWithSelectedConfiguration() {
    final RunManagerImpl runManager = RunManagerImpl.getInstanceImpl(getProject());
    final RunnerAndConfigurationSettings selected =
      runManager.createConfiguration("selected", getTestRunConfigurationTypeFactory());
    // The configuration is added so it can be selected; it is removed again in the finally block.
    runManager.addConfiguration(selected);
    try {
      runManager.setSelectedConfiguration(selected);

      final ConfigurationFactory factory = getTestRunConfigurationTypeFactory();
      final CONFIGURATION template = setupTemplateConfigurationWithDefaults(factory);
      template.setTargetAndConfigurationData(new BuildTargetAndConfigurationData(getProject().getName(), myTargetTests, myConfigRelease));
      final CidrTestRunConfigurationProducer<BC, TARGET, CONFIGURATION, ?> producer = getTestRunConfigurationProducer();

      // Inheritance from template
      final CONFIGURATION fromTemplateGood = assertNewConfigurationFromTemplateWithDefaults(factory, fromItem(myTargetTests), fromItem(myConfigRelease), "inherited");

      //noinspection unchecked
      final CONFIGURATION selectedConfiguration = (CONFIGURATION)selected.getConfiguration();
      // The selected configuration starts with the same pair as the template, so the first checks
      // expect release whichever source is used.
      selectedConfiguration.setTargetAndConfigurationData(new BuildTargetAndConfigurationData(getProject().getName(), myTargetTests, myConfigRelease));

      producer.setupTarget(fromTemplateGood, ContainerUtil.createMaybeSingletonList(getTestTargetByName(myTargetTests)));
      checkSettingsWithDefaults(fromItem(myTargetTests), fromItem(myConfigRelease), fromTemplateGood);
      producer.setupTarget(fromTemplateGood, ContainerUtil.createMaybeSingletonList(getTestTargetByName(myTargetCrashingTests)));
      checkSettingsWithDefaults(fromItem(myTargetCrashingTests), fromItem(myConfigRelease), fromTemplateGood);

      // Inheritance from context
      selectedConfiguration.setTargetAndConfigurationData(new BuildTargetAndConfigurationData(getProject().getName(), myTargetTests, myConfigDebug));
      producer.setupTarget(fromTemplateGood, ContainerUtil.createMaybeSingletonList(getTestTargetByName(myTargetTests)));
      checkSettingsWithDefaults(fromItem(myTargetTests), fromItem(myConfigDebug), fromTemplateGood);
      producer.setupTarget(fromTemplateGood, ContainerUtil.createMaybeSingletonList(getTestTargetByName(myTargetCrashingTests)));
      checkSettingsWithDefaults(fromItem(myTargetCrashingTests), fromItem(myConfigDebug), fromTemplateGood);
    }
    finally {
      runManager.removeConfiguration(selected);
    }
  }

  //-------------- SETTINGS TESTS ----------------//

  protected CONFIGURATION setupTemplateConfigurationWithDefaults(final ConfigurationFactory factory) {
    // The template is the one RunManager keeps for this factory, so settings made here are seen by
    // configurations created later from the same factory.
    final CONFIGURATION template = (CONFIGURATION)RunManager.getInstance(getProject()).getConfigurationTemplate(factory)
      .getConfiguration();
    // Set up like a newly created configuration before the defaults below are applied to it.
    template.onNewConfigurationCreated();

    // Template set up
    template.setEnvs(TEST_ENVS);
    template.setProgramParameters(TEST_PROGRAM_PARAMETERS);
    // The home path is what assertDefaults expects as the working directory.
    template.setWorkingDirectory(getHomePath());
    ((CidrTestRunConfiguration)template).getTestData().setTestMode(CidrTestRunConfigurationData.Mode.SUITE_TEST);
    ((CidrTestRunConfiguration)template).getTestData().setTestSuite(DEFAULT_SUITE);
    return template;
  }

  protected void assertDefaults(CONFIGURATION configuration) {
    // Maps are compared by their string form.
    assertEquals(TEST_ENVS.toString(), configuration.getEnvs().toString());
    assertEquals(TEST_PROGRAM_PARAMETERS, configuration.getProgramParameters());

    assertNotNull(configuration.getWorkingDirectory());
    // Separators are normalised on both sides, so "C:\x\y" and "C:/x/y" count as equal.
    assertEquals(getHomePath().replace('\\', '/'), configuration.getWorkingDirectory().replace('\\', '/'));

    assertEquals(CidrTestRunConfigurationData.Mode.SUITE_TEST, ((CidrTestRunConfiguration)configuration).getTestData().getTestMode());
    assertEquals(DEFAULT_SUITE, ((CidrTestRunConfiguration)configuration).getTestData().getTestSuite());
  }

  @NotNull
  public CONFIGURATION assertNewConfigurationFromTemplateWithDefaults(@NotNull ConfigurationFactory factory,
                                                         final String @NotNull [] acceptableTargetNames,
                                                         final String @NotNull [] acceptableConfigurationTypes, @NotNull String configName) {
    // The new configuration is built from the factory's template but is not added to the run
    // manager.
    final RunnerAndConfigurationSettings configuration = RunManager.getInstance(getProject()).createConfiguration(configName, factory);
    //noinspection unchecked
    final CONFIGURATION runConfiguration = (CONFIGURATION)configuration.getConfiguration();
    // Target and build configuration are read only after this call, which is the step
    // checkSettingsWithDefaults tests.
    runConfiguration.onNewConfigurationCreated();

    checkSettingsWithDefaults(acceptableTargetNames, acceptableConfigurationTypes, runConfiguration);
    return runConfiguration;
  }

  public void checkSettingsWithDefaults(final String @NotNull [] acceptableTargetNames,
                                        final String @NotNull [] acceptableConfigurationTypes,
                                        CONFIGURATION runConfiguration) {
    // Fails if either the data or its target is missing, then requires the target name to be in
    // the acceptable list.
    final BuildTargetAndConfigurationData targetAndConfigurationData = runConfiguration.getTargetAndConfigurationData();
    assertNotNull(targetAndConfigurationData);
    assertNotNull(targetAndConfigurationData.target);
    assertOneOf(targetAndConfigurationData.target.targetName, acceptableTargetNames);
    // The build configuration name is checked only when the delegate says configurations are set
    // up; otherwise any value passes.
    if (myDelegate.shouldSetupConfiguration())
      assertOneOf(targetAndConfigurationData.configurationName, acceptableConfigurationTypes);
    // Also requires the envs, parameters, working directory, test mode and suite set by
    // setupTemplateConfigurationWithDefaults.
    assertDefaults(runConfiguration);
  }

  //----------------- Getters and Creators ---------------------//

  @NotNull
  protected CidrTestRunConfigurationEditor createEditor() {
    return myDelegate.createEditor(getProject());
  }

  @NotNull
  public ConfigurationFactory getTestRunConfigurationTypeFactory() {
    return myDelegate.getContextConfigurationTypeFactory();
  }

  @NotNull
  public CidrTestRunConfigurationProducer<BC, TARGET, CONFIGURATION, ?> getTestRunConfigurationProducer() {
    // Returns the producer instance registered for the class the delegate names.
    return RunConfigurationProducer.getInstance(myDelegate.getContextConfigurationProducerClass());
  }

  @NotNull
  public TARGET getTestTargetByName(@NotNull String targetName) {
    return myDelegate.getTestTargetByName(getProject(), targetName);
  }
}
