/*
 * Drives code-insight tests for C, C++ and Objective-C sources inside a project owned by a project
 * fixture, by wrapping the platform's CodeInsightTestFixture. Once the project is open it builds
 * the inner fixture with a temp directory rooted in the project directory, then sets project-wide
 * check flags and temporary test code style; beforeProjectClosed undoes these settings. The
 * configureBy* and addFileToProject methods write text into new or existing project files,
 * register them through the adapter and reset PSI and symbol caches. They also record what they
 * created or overwrote, so deleteCreatedFiles can restore the disk. Assertion helpers then run
 * annotators, inspections, completion, find-usages, icon rendering and macro or include resolution
 * against the configured file, and compare printable strings with the expectations.
 */
package com.jetbrains.cidr;

import com.intellij.application.options.CodeStyle;
import com.intellij.codeInsight.CodeInsightActionHandler;
import com.intellij.codeInsight.TargetElementUtil;
import com.intellij.codeInsight.TargetElementUtilBase;
import com.intellij.codeInsight.completion.CodeCompletionHandlerBase;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.daemon.GutterMark;
import com.intellij.codeInsight.daemon.impl.DaemonProgressIndicator;
import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.codeInsight.lookup.LookupElementPresentation;
import com.intellij.codeInsight.lookup.LookupElementRenderer;
import com.intellij.codeInsight.lookup.LookupManager;
import com.intellij.codeInsight.lookup.impl.LookupImpl;
import com.intellij.codeInspection.InspectionEngine;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.IntentionWrapper;
import com.intellij.codeInspection.LocalInspectionEP;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.codeInspection.QuickFix;
import com.intellij.codeInspection.SuppressIntentionAction;
import com.intellij.codeInspection.ex.LocalInspectionToolWrapper;
import com.intellij.codeInspection.incorrectFormatting.IncorrectFormattingInspection;
import com.intellij.codeInspection.longLine.LongLineInspection;
import com.intellij.execution.TestStateStorage;
import com.intellij.execution.lineMarker.RunLineMarkerContributor;
import com.intellij.find.FindManager;
import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.find.findUsages.FindUsagesOptions;
import com.intellij.find.impl.FindManagerImpl;
import com.intellij.grazie.spellcheck.GrazieSpellCheckingInspection;
import com.intellij.icons.AllIcons;
import com.intellij.ide.actions.SearchEverywhereClassifier;
import com.intellij.injected.editor.VirtualFileWindow;
import com.intellij.lang.Language;
import com.intellij.lang.annotation.Annotation;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.navigation.ChooseByNameContributor;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.SelectionModel;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.impl.InconsistentLineSeparatorsInspection;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicatorProvider;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.progress.impl.CoreProgressManager;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.ManagingFS;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import com.intellij.psi.codeStyle.CommonCodeStyleSettings;
import com.intellij.psi.impl.ElementBase;
import com.intellij.psi.impl.PsiManagerEx;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.testFramework.EdtTestUtil;
import com.intellij.testFramework.IndexingTestUtil;
import com.intellij.testFramework.TestDataFile;
import com.intellij.testFramework.fixtures.CodeInsightTestFixture;
import com.intellij.testFramework.fixtures.CodeInsightTestUtil;
import com.intellij.testFramework.fixtures.CompletionAutoPopupTester;
import com.intellij.testFramework.fixtures.IdeaProjectTestFixture;
import com.intellij.testFramework.fixtures.TempDirTestFixture;
import com.intellij.testFramework.fixtures.impl.CodeInsightTestFixtureImpl;
import com.intellij.testFramework.fixtures.impl.TempDirTestFixtureImpl;
import com.intellij.ui.DeferredIcon;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.RetrievableIcon;
import com.intellij.ui.breadcrumbs.BreadcrumbsProvider;
import com.intellij.ui.breadcrumbs.BreadcrumbsUtil;
import com.intellij.ui.components.breadcrumbs.Crumb;
import com.intellij.ui.icons.RowIcon;
import com.intellij.usageView.UsageInfo;
import com.intellij.util.ArrayUtil;
import com.intellij.util.CommonProcessors;
import com.intellij.util.PairProcessor;
import com.intellij.util.ReflectionUtil;
import com.intellij.util.ThrowableRunnable;
import com.intellij.util.concurrency.ThreadingAssertions;
import com.intellij.util.concurrency.annotations.RequiresReadLock;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.cidr.execution.testing.CidrTestListUpdater;
import com.jetbrains.cidr.execution.testing.CidrTestUtil;
import com.jetbrains.cidr.lang.CLanguageKind;
import com.jetbrains.cidr.lang.LanguageUtils;
import com.jetbrains.cidr.lang.OCFileType;
import com.jetbrains.cidr.lang.OCFileTypeHelpers;
import com.jetbrains.cidr.lang.OCLanguageKind;
import com.jetbrains.cidr.lang.OCLanguageStandard;
import com.jetbrains.cidr.lang.OCLanguageUtils;
import com.jetbrains.cidr.lang.actions.newFile.OCNewFileActionBase;
import com.jetbrains.cidr.lang.daemon.OCBasicHighlighter;
import com.jetbrains.cidr.lang.daemon.OCHiddenNonVirtualFunctionAnnotator;
import com.jetbrains.cidr.lang.daemon.OCProblemGroup;
import com.jetbrains.cidr.lang.inspections.CidrInspectionToolProvider;
import com.jetbrains.cidr.lang.inspections.OCChecksSettings;
import com.jetbrains.cidr.lang.preprocessor.OCFileActiveConfigurationCache;
import com.jetbrains.cidr.lang.preprocessor.OCInclusionContext;
import com.jetbrains.cidr.lang.preprocessor.OCResolveRootAndConfigurationCache;
import com.jetbrains.cidr.lang.psi.OCDeclaration;
import com.jetbrains.cidr.lang.psi.OCDeclarator;
import com.jetbrains.cidr.lang.psi.OCElement;
import com.jetbrains.cidr.lang.psi.OCExpression;
import com.jetbrains.cidr.lang.psi.OCFile;
import com.jetbrains.cidr.lang.psi.OCFunctionDeclaration;
import com.jetbrains.cidr.lang.psi.OCIncludeDirective;
import com.jetbrains.cidr.lang.psi.OCLiteralExpression;
import com.jetbrains.cidr.lang.psi.OCMacroCall;
import com.jetbrains.cidr.lang.psi.OCPsiFile;
import com.jetbrains.cidr.lang.psi.OCReferenceElement;
import com.jetbrains.cidr.lang.psi.OCReferenceExpression;
import com.jetbrains.cidr.lang.psi.OCSymbolDeclarator;
import com.jetbrains.cidr.lang.psi.OCTypeElement;
import com.jetbrains.cidr.lang.psi.visitors.OCRecursiveVisitor;
import com.jetbrains.cidr.lang.quickfixes.OCImportSymbolFix;
import com.jetbrains.cidr.lang.refactoring.changeSignature.OCChangeSignatureProcessor;
import com.jetbrains.cidr.lang.settings.OCCodeStyleSettings;
import com.jetbrains.cidr.lang.symbols.OCSymbol;
import com.jetbrains.cidr.lang.symbols.OCSymbolReference;
import com.jetbrains.cidr.lang.symbols.cpp.OCMacroSymbol;
import com.jetbrains.cidr.lang.symbols.objc.OCClassSymbol;
import com.jetbrains.cidr.lang.symbols.symtable.FileSymbolTable;
import com.jetbrains.cidr.lang.symbols.symtable.FileSymbolTablesCache;
import com.jetbrains.cidr.lang.types.OCReferenceType;
import com.jetbrains.cidr.lang.types.OCReferenceTypeBuilder;
import com.jetbrains.cidr.lang.types.OCType;
import com.jetbrains.cidr.lang.types.visitors.OCTypeCloneVisitor;
import com.jetbrains.cidr.lang.util.ClangdCommonUtil;
import com.jetbrains.cidr.lang.util.OCElementFactory;
import com.jetbrains.cidr.lang.util.OCElementUtil;
import com.jetbrains.cidr.lang.workspace.OCResolveConfiguration;
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeatures;
import com.jetbrains.cidr.lang.workspace.compiler.OCCompilerFeaturesHelper;

import icons.CidrLangIcons;
import icons.CidrProjectModelIcons;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.Icon;

import junit.framework.AssertionFailedError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.junit.Assert;

import static com.intellij.openapi.util.text.StringUtil.join;
import static com.intellij.testFramework.UsefulTestCase.assertContainsElements;
import static com.intellij.testFramework.UsefulTestCase.assertEmpty;
import static com.intellij.testFramework.UsefulTestCase.assertEquals;
import static com.intellij.testFramework.UsefulTestCase.assertInstanceOf;
import static com.intellij.testFramework.UsefulTestCase.assertNotEmpty;
import static com.intellij.testFramework.UsefulTestCase.assertNull;
import static com.intellij.testFramework.UsefulTestCase.assertOrderedEquals;
import static com.intellij.testFramework.UsefulTestCase.fail;
import static com.intellij.testFramework.UsefulTestCase.getTestName;
import static com.intellij.util.containers.ContainerUtil.map;
import static com.intellij.util.containers.ContainerUtil.notNullize;
import static com.intellij.util.containers.ContainerUtil.reverse;
import static com.intellij.util.containers.ContainerUtil.sorted;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class CidrCodeInsightFixture implements CidrProjectDependentFixture, CidrCodeInsightFixtureMarker {
  /**
   * Prepended by textForExpression, and substituted for the framework import in files created
   * through the new-file factory installed in afterProjectOpened.
   */
  public static final String FND = "#import \"foundation.h\"\n";
  /**
   * Declares size_t both at global scope and inside namespace std, so test sources can use either
   * spelling without a system header.
   */
  public static final String SIZE_T_DEFINITION = "typedef unsigned int size_t; namespace std { typedef unsigned int size_t; }\n";
  public static final Key<Object> DISABLE_CLANG_ERRORS = Key.create("DISABLE_CLANG_ERRORS");
  public static final Key<Object> ENABLE_CLANG_WARNINGS = Key.create("DISABLE_CLANG_WARNINGS");

  /**
   * setUp registers this object as a dependent of it. The project, its IO directory, file lookups
   * and the customizer that resets symbols all come from it.
   */
  @NotNull protected CidrProjectFixture myProjectFixture;
  /**
   * Adds files to and removes files from the project model; both calls to it in this class run on
   * the EDT inside a write action.
   */
  @NotNull protected CidrCodeInsightFixtureAdapter myProjectAdapter;

  /**
   * Created in afterProjectOpened and torn down in beforeProjectClosed; it is null outside that
   * window, and getFixture asserts against that.
   */
  @Nullable protected CodeInsightTestFixture myFixture;
  /**
   * Created at the end of afterProjectOpened, so typeWithPauses and runWithAutoPopupEnabled work
   * only after the project is open.
   */
  @Nullable private CompletionAutoPopupTester myCompletionAutoPopupTester;
  /**
   * Root of the test data files. When it is non-null, setFixture gives it to the inner fixture as
   * its test data path, and getFullFilePath puts it in front of relative names.
   */
  @Nullable private final String myTestFilesPath;
  /**
   * Extension without the dot, which configureByFile(String) appends to the file name derived from
   * the test name; it can be changed after construction.
   */
  @Nullable private String myTestFilesExtension;
  /**
   * Files created by the configure and add calls; deleteCreatedFiles removes them from the project
   * and deletes them from disk.
   */
  private final Set<VirtualFile> myCreatedFiles = new HashSet<>();
  /**
   * Original text of pre-existing files overwritten by doWriteToExistingFile, keyed by file.
   * putIfAbsent keeps the first snapshot, so several overwrites still restore the very first
   * content.
   */
  private final Map<VirtualFile, String> myUpdatedFiles = new HashMap<>();
  /**
   * Listeners told about every file the fixture prepares: existing files being reconfigured and,
   * through CidrCodeInsightTextFixture, files the inner fixture creates.
   */
  private final List<FileTracker> myFileCreationTrackers = new ArrayList<>();

  /**
   * Creates a fixture with no test data root and no default extension.
   */
  public CidrCodeInsightFixture(@NotNull CidrProjectFixture projectFixture,
                                @NotNull CidrCodeInsightFixtureAdapter projectAdapter) {

    this(projectFixture, projectAdapter, null, null);
  }

  public CidrCodeInsightFixture(@NotNull CidrProjectFixture projectFixture,
                                @NotNull CidrCodeInsightFixtureAdapter projectAdapter,
                                @Nullable String testFilesPath, @Nullable String testFilesExtension) {
    myProjectFixture = projectFixture;
    myProjectAdapter = projectAdapter;
    myTestFilesPath = testFilesPath;
    myTestFilesExtension = testFilesExtension;
  }

  /**
   * Annotators applied by runCheckAndGetAnnotations; each call builds a new array holding new
   * instances.
   */
  public Annotator @NotNull [] getTestAnnotators() {
    final Annotator[] annotators = new Annotator[]{new OCBasicHighlighter(), new OCHiddenNonVirtualFunctionAnnotator()};
    return annotators;
  }

  public void addFileTracker(@NotNull FileTracker tracker) {
    myFileCreationTrackers.add(tracker);
  }

  public void removeFileTracker(@NotNull FileTracker tracker) {
    myFileCreationTrackers.remove(tracker);
  }

  @Nullable
  public String getTestFilesPath() {
    return myTestFilesPath;
  }

  public void setTestFilesExtension(@Nullable String extension) {
    myTestFilesExtension = extension;
  }

  /**
   * Only registers with the project fixture and turns off test-list scheduling; the inner fixture
   * is not built until afterProjectOpened.
   */
  @Override
  public void setUp() throws Exception {
    myProjectFixture.addProjectDependentFixture(this);
    CidrTestListUpdater.setSchedulingDisabledInTests(true);
  }

  @NotNull
  @Override
  public FileSymbolTablesCache.SymbolsProperties.SymbolsKind shouldBuildSymbolTables() {
    return FileSymbolTablesCache.SymbolsProperties.SymbolsKind.ONLY_USED;
  }

  /**
   * Reverses setUp: unregisters, and passes null back to the scheduling switch.
   */
  @Override
  public void tearDown() throws Exception {
    myProjectFixture.removeProjectDependentFixture(this);
    CidrTestListUpdater.setSchedulingDisabledInTests(null);
  }

  /**
   * Builds and starts the inner fixture once the project exists, then sets defaults for the whole
   * test: unused-code and DFA unused or unreachable checks off, change-signature conflict checks
   * on, a file factory that routes new files through configureByText, cleared PSI caches, and
   * temporary test code style. beforeProjectClosed resets each of these user-data keys to null, so
   * any key added here must be cleared there as well.
   */
  @Override
  public void afterProjectOpened() throws Exception {
    // Minimal project fixture view handed to the platform fixture. Its setUp and tearDown are
    // empty because myProjectFixture owns the project's lifecycle.
    IdeaProjectTestFixture ideaProjectTestFixture = new IdeaProjectTestFixture() {
      @Override
      public Project getProject() {
        return myProjectFixture.getProject();
      }

      @Override
      public Module getModule() {
        // Requires the project to have at least one module; an empty module array throws
        // ArrayIndexOutOfBoundsException.
        return ModuleManager.getInstance(getProject()).getModules()[0];
      }

      @Override
      public void setUp() {
      }

      @Override
      public void tearDown() {
      }
    };

    // Temp directory fixture whose root is the project IO directory, so files the inner fixture
    // creates land inside the project tree, where the adapter can add them.
    TempDirTestFixtureImpl dirTestFixture = new TempDirTestFixtureImpl() {
      @Override
      protected Path getTempHome() {
        ManagingFS.getInstance(); // initializes the file system service
        return myProjectFixture.getProjectIODir();
      }

      @Override
      public Path createTempFile(@NotNull String path) throws IOException {
        // Creates the empty file under the project directory rather than under a separate temp
        // root.
        return createEmptyTempFile(getTempHome(), path);
      }
    };

    // setFixture tears down any previous inner fixture before it applies the test data path to
    // this one and sets it up.
    final CidrCodeInsightTextFixture fixture = createTestFixture(ideaProjectTestFixture, dirTestFixture);
    setFixture(fixture);

    final Project project = getProject();

    // Compiler features are reset here and again in beforeProjectClosed, so each project starts
    // from a clean feature state.
    OCCompilerFeatures.resetFeatures(project);
    project.putUserData(OCChecksSettings.UNUSED_CHECKS, OCChecksSettings.UnusedChecksMode.DISABLED);
    project.putUserData(OCChecksSettings.UNUSED_EXPRESSION_CHECKS, OCChecksSettings.UnusedChecksMode.DISABLED);
    project.putUserData(OCChecksSettings.DFA_UNUSED_CHECKS, OCChecksSettings.UnusedChecksMode.DISABLED);
    project.putUserData(OCChecksSettings.DFA_UNREACHABLE_CODE, false);
    project.putUserData(OCChangeSignatureProcessor.CHECK_CONFLICTS, true);
    // Replaces the file-creation hook of new-file actions. The created text has its Foundation
    // import swapped for FND and is then configured as the current test file, so a file an action
    // creates becomes the file open in the fixture's editor.
    project.putUserData(OCNewFileActionBase.FILE_FACTORY, new OCNewFileActionBase.FileFactory() {
      @Override
      public PsiFile createFileFromText(@NotNull String fileName, @Nullable FileType type, @NotNull String text) {
        // Only OC-type files are expected through this factory; any other type fails the test at
        // once.
        assertEquals(OCFileType.INSTANCE, type);
        try {
          text = text.replaceAll("#import <Foundation/Foundation.h>\n", FND);
          return configureByText(text, fileName);
        } catch (Exception e) {
          // The factory method declares no checked exceptions, so any failure while configuring is
          // rethrown unchecked to the calling action.
          throw new RuntimeException(e);
        }
      }
    });

    // drop the caches of already loaded PSI files
    WriteAction.runAndWait(() -> {
      // Files parsed earlier would otherwise keep results computed before the flags above were
      // set; only PsiFileImpl instances are cleared.
      for (PsiFile each : PsiManagerEx.getInstanceEx(project).getFileManager().getAllCachedFiles()) {
        if (each instanceof PsiFileImpl) {
          each.clearCaches();
        }
      }
    });

    // beforeProjectClosed drops these temporary settings. getOCSettings reads from them, so the
    // property change below affects only this test's copy.
    CodeStyle.setTemporarySettings(getProject(), CodeStyle.createTestSettings());
    getOCSettings().INTRODUCE_GENERATE_PROPERTY = true;

    myCompletionAutoPopupTester = new CompletionAutoPopupTester(getFixture());
  }

  /**
   * Factory hook for subclasses; setFixture sets up the returned fixture right after this call.
   */
  @NotNull
  protected CidrCodeInsightTextFixture createTestFixture(@NotNull IdeaProjectTestFixture ideaProjectTestFixture,
                                                         @NotNull TempDirTestFixtureImpl dirTestFixture) {
    return new CidrCodeInsightTextFixture(ideaProjectTestFixture, dirTestFixture);
  }

  /**
   * Notifies every registered tracker, in registration order, that a test is about to use the
   * file.
   */
  private void prepareVirtualFile(@NotNull VirtualFile file) {
    for (FileTracker tracker : myFileCreationTrackers) {
      tracker.onCreated(file);
    }
  }

  /**
   * Swaps the inner fixture: the old one is torn down first, then the new one, if any, gets the
   * test data path and is set up. Passing null only tears down.
   */
  private void setFixture(@Nullable CodeInsightTestFixture fixture) throws Exception {
    if(myFixture != null) {
      myFixture.tearDown();
    }

    myFixture = fixture;
    if(myFixture != null) {
      if(myTestFilesPath != null) {
        myFixture.setTestDataPath(myTestFilesPath);
      }

      myFixture.setUp();
    }
  }

  /**
   * Mirror of afterProjectOpened. deleteCreatedFiles runs first because writing back overwritten
   * text needs myFixture. Then the user-data keys, compiler features and temporary code style are
   * cleared, and finally the inner fixture is torn down.
   */
  @Override
  public void beforeProjectClosed() throws Exception {
    deleteCreatedFiles();

    Project project = getProject();

    project.putUserData(OCChecksSettings.UNUSED_CHECKS, null);
    project.putUserData(OCChecksSettings.UNUSED_EXPRESSION_CHECKS, null);
    project.putUserData(OCChecksSettings.DFA_UNUSED_CHECKS, null);
    project.putUserData(OCChecksSettings.DFA_UNREACHABLE_CODE, null);
    project.putUserData(OCChangeSignatureProcessor.CHECK_CONFLICTS, null);
    project.putUserData(OCNewFileActionBase.FILE_FACTORY, null);
    OCCompilerFeatures.resetFeatures(project);

    CodeStyle.dropTemporarySettings(project);

    setFixture(null);
  }

  /**
   * Restores pre-existing files first, then deletes the created ones, all in one write action;
   * invalid files are skipped. During the write-back, putIfAbsent in doWriteToExistingFile finds
   * each key already present, so the map is not changed while it is iterated. Both collections are
   * cleared at the end, so a second call does nothing.
   */
  public void deleteCreatedFiles() {
    WriteAction.runAndWait(() -> {
      for (Map.Entry<VirtualFile, String> each : myUpdatedFiles.entrySet()) {
        if (!each.getKey().isValid()) {
          continue;
        }
        doWriteToExistingFile(each.getKey(), each.getValue());
      }
      myUpdatedFiles.clear();

      for (VirtualFile each : myCreatedFiles) {
        deleteCreatedFile(each);
      }
      myCreatedFiles.clear();
    });
  }

  /**
   * An injected-file window is replaced by its host file before removal. The file is removed from
   * the project without a symbol reset, its editor is closed, and it is deleted on disk; an IO
   * error is rethrown unchecked.
   */
  private void deleteCreatedFile(@NotNull VirtualFile each) {
    if (!each.isValid()) {
      return;
    }

    if (each instanceof VirtualFileWindow) {
      each = ((VirtualFileWindow)each).getDelegate();
    }

    removeFileFromProject(each, false);
    FileEditorManager.getInstance(getProject()).closeFile(each);
    try {
      each.delete(this);
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Writes the text into a temporary .cmake file in the project base directory and resolves the
   * element at the caret. Primary elements, secondary elements and their usages are collected, in
   * that order, into an insertion-ordered set, so duplicates collapse and the count means distinct
   * elements. Each expected pair gives the element text and a class the element must be an
   * instance of, matched by position. The count is checked against the number of pairs and then
   * against the results.
   */
  public void assertCMakeFindUsages(CharSequence fileText, int expectedUsagesCount, Pair<String, Class<?>>... usages) throws Exception {
    assertEquals(expectedUsagesCount, usages.length);

    File tempCMakeFile = FileUtil.createTempFile(new File(getProject().getBasePath()), "test", ".cmake");
    try {
      // trimMargin lets callers indent the text block; the configured name matches the temp file's
      // name.
      configureByText(CidrTestUtils.trimMargin(fileText.toString()), tempCMakeFile.getName());

      PsiElement resolved = TargetElementUtilBase.findTargetElement(
        myFixture.getEditor(), 3, myFixture.getEditor().getCaretModel().getOffset());
      assertNotNull(resolved);

      FindUsagesHandler handler = ((FindManagerImpl)FindManager.getInstance(getProject())).getFindUsagesManager().getFindUsagesHandler(resolved, false);
      assertNotNull(handler);
      FindUsagesOptions options = handler.getFindUsagesOptions();
      CommonProcessors.CollectProcessor<UsageInfo> processor = new CommonProcessors.CollectProcessor<>();
      LinkedHashSet<PsiElement> results = new LinkedHashSet<>();
      for (PsiElement it : handler.getPrimaryElements()) {
        results.add(it);
        handler.processElementUsages(it, processor, options);
      }
      for (PsiElement it : handler.getSecondaryElements()) {
        results.add(it);
        handler.processElementUsages(it, processor, options);
      }
      for (UsageInfo it : processor.getResults()) {
        results.add(it.getElement());
      }

      assertEquals(expectedUsagesCount, results.size());

      ContainerUtil.zip(results, Arrays.asList(usages)).forEach(it -> {
        PsiElement actualElement = it.first;
        Pair<String, Class<?>> expectedInfo = it.second;
        assertNotNull(actualElement);
        assertEquals(expectedInfo.getFirst(), actualElement.getText());
        assertInstanceOf(actualElement, expectedInfo.getSecond());
      });
    } finally {
      // Deletion of the temp file is asserted even when the checks above failed.
      assertTrue(tempCMakeFile.delete());
    }
  }

  /**
   * Removes each file with a forced reset of caches and symbols.
   */
  public void removeFilesFromProject(PsiFile... files) {
    for (PsiFile file : files) {
      removeFileFromProject(file.getVirtualFile());
    }
  }

  /**
   * Adds the host file found behind any chain of injected windows, on the EDT inside a write
   * action, then resets its caches; forceCachesReset also resets symbols. It then blocks until
   * indexes are ready, so callers can resolve against the new file straight away.
   */
  public void addFileToProject(@NotNull VirtualFile file, boolean forceCachesReset) {
    EdtTestUtil.runInEdtAndWait(() -> {
      ApplicationManager.getApplication().runWriteAction(() -> {
        VirtualFile fileToAdd = file;
        while (fileToAdd instanceof VirtualFileWindow) {
          fileToAdd = ((VirtualFileWindow)fileToAdd).getDelegate();
        }
        myProjectAdapter.addFileToProject(fileToAdd);
        resetFileCaches(fileToAdd, forceCachesReset);
      });
    });
    IndexingTestUtil.waitUntilIndexesAreReady(getProject());
  }

  public void removeFileFromProject(@NotNull VirtualFile file) {
    removeFileFromProject(file, true);
  }

  /**
   * Unlike addFileToProject, it does not unwrap injected windows or wait for indexing.
   */
  public void removeFileFromProject(@NotNull VirtualFile file, boolean forceCachesReset) {
    EdtTestUtil.runInEdtAndWait(() -> {
      ApplicationManager.getApplication().runWriteAction(() -> {
        myProjectAdapter.removeFileFromProject(file);
        resetFileCaches(file, forceCachesReset);
      });
    });
  }

  public CodeStyleSettings getCodeStyleSettings() {
    return CodeStyle.getSettings(getProject());
  }

  /**
   * Common settings of the language that LanguageUtils reports as the config language.
   */
  public CommonCodeStyleSettings getOCCommonSettings() {
    return getCodeStyleSettings().getCommonSettings(LanguageUtils.getInstance().getConfigLanguage());
  }

  public OCCodeStyleSettings getOCSettings() {
    return getCodeStyleSettings().getCustomSettings(OCCodeStyleSettings.class);
  }

  /**
   * Does nothing for an invalid file; for a valid one the PSI file must exist. Clears PSI caches
   * and, when resetSymbols is set, has the project fixture's customizer reset symbols for it.
   */
  public void resetFileCaches(@NotNull VirtualFile file, boolean resetSymbols) {
    if (!file.isValid()) {
      return;
    }
    PsiFile psiFile = PsiManager.getInstance(getProject()).findFile(file);
    assertNotNull(psiFile);
    psiFile.clearCaches();
    if (resetSymbols) {
      myProjectFixture.getCustomizer().resetSymbols(getProject(), psiFile, true);
    }
  }

  /**
   * Fails the test with a clear message when called before afterProjectOpened or after
   * beforeProjectClosed.
   */
  @NotNull
  public CodeInsightTestFixture getFixture() {
    assertNotNull("trying to access non-initialized code fixture", myFixture);
    return myFixture;
  }

  /**
   * A no-op when there is no inner fixture, so it can be called at any point in the lifecycle.
   */
  public void setCaresAboutInjectionIfFixtureIsInitialized(boolean value) {
    if(myFixture != null) {
      myFixture.setCaresAboutInjection(value);
    }
  }

  public Project getProject() {
    return myProjectFixture.getProject();
  }

  public Editor getEditor() {
    return getFixture().getEditor();
  }

  /**
   * Returns the host file's current PSI even when the editor shows an injected fragment. The
   * virtual file is unwrapped through every window and looked up again under a read lock, which
   * also gives a fresh PSI object if the cached one was replaced. Returns null when nothing is
   * configured.
   */
  public PsiFile getFile() {
    PsiFile file = getFixture().getFile();
    if (file == null) return null;

    VirtualFile mayBeInjectedVFile = file.getViewProvider().getVirtualFile();
    while (mayBeInjectedVFile instanceof VirtualFileWindow) {
      mayBeInjectedVFile = ((VirtualFileWindow)mayBeInjectedVFile).getDelegate();
    }
    final VirtualFile hostFile = mayBeInjectedVFile;
    //look up the current PSI of the host file
    return ReadAction.compute(() -> PsiManager.getInstance(getProject()).findFile(hostFile));
  }

  /**
   * Casts the host's PSI for the slow language to OCFile; a root of another type throws
   * ClassCastException.
   */
  public OCFile getOCFile() {
    return (OCFile)getFile(LanguageUtils.getInstance().getSlowLanguage());
  }

  /**
   * Requires a configured file; asks its view provider for the root of the given language and
   * fails if there is none.
   */
  @NotNull
  public PsiFile getFile(@NotNull Language language) {
    PsiFile file = getFile().getViewProvider().getPsi(language);
    assertNotNull(file);
    return file;
  }

  /**
   * Document of the host file, not of an injected fragment.
   */
  public Document getDocument() {
    return getFixture().getDocument(getFile());
  }

  public int getCaretOffset() {
    return getFixture().getCaretOffset();
  }

  /**
   * Falls back to the whole file range when nothing is selected, so callers can treat no selection
   * as the whole file.
   */
  public TextRange getSelection() {
    final SelectionModel sm = getEditor().getSelectionModel();
    return sm.hasSelection() ? new TextRange(sm.getSelectionStart(), sm.getSelectionEnd()) : getFile().getTextRange();
  }

  /**
   * Returns null both when no reference is found and when the reference does not resolve.
   */
  @Nullable
  public PsiElement resolveElementAtCaret(@NotNull PsiFile file) {
    PsiReference reference = findReferenceAtCaret(file);
    return reference != null ? reference.resolve() : null;
  }

  /**
   * Walks up from the leaf at the caret, itself included, to the first element that has a
   * reference; returns null if none is found up to the root.
   */
  @Nullable
  public PsiReference findReferenceAtCaret(@NotNull PsiFile file) {
    PsiElement element = findElementAtCaret(file);
    while (element != null && element.getReference() == null) element = element.getParent();
    return element != null ? element.getReference() : null;
  }

  /**
   * Uses the first occurrence of text in the document of that language's root and returns the
   * nearest ancestor of elementClass above the leaf there; the leaf itself is not considered. For
   * "foo" in "int foo;" the position is 4, so the search starts at the identifier leaf. Returns
   * null when no such ancestor exists.
   */
  @Nullable
  public <T extends PsiElement> T findElementByText(@NotNull String text, @NotNull Language language, @NotNull Class<T> elementClass) {
    PsiFile file = getFile(language);
    Document document = PsiDocumentManager.getInstance(file.getProject()).getDocument(file);
    assertNotNull(document);
    int pos = document.getText().indexOf(text);
    assertTrue(text, pos >= 0);
    return PsiTreeUtil.getParentOfType(file.findElementAt(pos), elementClass);
  }

  /**
   * Fails instead of returning null when no leaf covers the caret offset, for instance when the
   * caret is at the very end of the file.
   */
  @NotNull
  public PsiElement findElementAtCaret(PsiFile file) {
    final PsiElement result = file.findElementAt(getFixture().getCaretOffset());
    assertNotNull("Cannot find element at caret", result);
    return result;
  }

  /**
   * The search is strict, so the leaf itself never counts even when it is of the wanted class.
   */
  @NotNull
  public <T extends PsiElement> T findElementOfClassAtCaret(PsiFile file, Class<T> elementClass) {
    final PsiElement element = findElementAtCaret(file);
    final T result = PsiTreeUtil.getParentOfType(element, elementClass);
    assertNotNull("Cannot find " + elementClass.getSimpleName() + " element at caret", result);
    return result;
  }

  @NotNull
  public OCExpression findExpressionAtCaret(PsiFile file) {
    return findElementOfClassAtCaret(file, OCExpression.class);
  }

  /**
   * Climbs from the leaf at the selection start until an element is an instance of nodeClass and
   * spans exactly the selection. When "a + b" is selected in "x = a + b;", the leaf a and its
   * reference expression are passed over because their ranges end early, and the enclosing
   * expression covering all of it is returned. A PsiFile class returns the file at once, without
   * checking the range.
   */
  @NotNull
  public <T extends PsiElement> T findNodeAtSelection(PsiFile file, Class<T> nodeClass) {
    if (PsiFile.class.isAssignableFrom(nodeClass)) return (T)file;
    final SelectionModel m = getFixture().getEditor().getSelectionModel();
    PsiElement elt = OCLanguageUtils.tryGetOCFile(file).findElementAt(m.getSelectionStart());
    while (elt != null) {
      if (nodeClass.isAssignableFrom(elt.getClass())) {
        final TextRange range = elt.getTextRange();
        if (range.getStartOffset() == m.getSelectionStart() && range.getEndOffset() == m.getSelectionEnd()) {
          return (T)(elt);
        }
      }
      elt = elt.getParent();
    }
    throw new AssertionFailedError("Cannot find " + nodeClass.getName() + " in exact range of selection");
  }

  @NotNull
  public OCExpression findExpressionAtSelection(PsiFile file) {
    return findNodeAtSelection(file, OCExpression.class);
  }

  /**
   * The target comes from the caret using the reference-search flags. Results are formatted as
   * sorted file:line:column lines and compared after both sides are trimmed.
   */
  public void checkFindUsages(String expected, String errorDetails, @Nullable SearchScope scope) {
    final PsiElement targetElement = getFindUsageTargetElement(errorDetails);

    String res = findUsages(targetElement, scope);

    assertEquals("Wrong usages for referenced element: " + errorDetails, expected.trim(), res.trim());
  }

  /**
   * Performs the same comparison, but the handler collects usages directly, in a background task
   * under a read action, so the search runs off the dispatch thread. Primary and secondary
   * elements are merged, and each is processed with the handler's default options. The calling
   * thread blocks on the future; interruption or a failure inside the task fails the test with its
   * message.
   */
  public void checkFindUsagesOnNonDispatchThread(String expected, String errorDetails, @Nullable SearchScope scope) {
    final PsiElement targetElement = getFindUsageTargetElement(errorDetails);
    FindUsagesHandler handler = ((FindManagerImpl)FindManager.getInstance(getProject())).getFindUsagesManager().getFindUsagesHandler(targetElement, false);
    String targetName = targetElement.toString();
    assertNotNull("Cannot find handler for: " + targetName, handler);
    CommonProcessors.CollectProcessor<UsageInfo> processor = new CommonProcessors.CollectProcessor<>();
    PsiElement[] psiElements = ArrayUtil.mergeArrays(handler.getPrimaryElements(), handler.getSecondaryElements());
    Future<?> future = ((CoreProgressManager)ProgressManager.getInstance()).runProcessWithProgressAsynchronously(new Task.Backgroundable(getProject(), "hasNull") {
      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        ApplicationManager.getApplication().runReadAction(() -> {
          FindUsagesOptions options = handler.getFindUsagesOptions(null);
          for (PsiElement psiElement : psiElements) {
            handler.processElementUsages(psiElement, processor, options);
          }
        });
      }
    });
    try {
      future.get();
    }
    catch (InterruptedException | ExecutionException e) {
      fail(e.getMessage());
    }
    Collection<UsageInfo> usageInfos = processor.getResults();
    String res = usageInfosToString(usageInfos);

    assertEquals("Wrong usages for referenced element: " + errorDetails, expected.trim(), res.trim());
  }

  public String findUsages(@NotNull PsiElement targetElement) {
    return findUsages(targetElement, null);
  }

  /**
   * The cast holds because createTestFixture is declared to return a subclass of
   * CodeInsightTestFixtureImpl.
   */
  public String findUsages(@NotNull PsiElement targetElement, @Nullable SearchScope scope) {
    Collection<UsageInfo> usages = ((CodeInsightTestFixtureImpl)getFixture()).findUsages(targetElement, scope);
    return usageInfosToString(usages);
  }

  private PsiElement getFindUsageTargetElement(@NotNull String errorDetails) {
    final PsiElement targetElement = TargetElementUtil.findTargetElement(getEditor(), TargetElementUtil.getInstance().getReferenceSearchFlags());
    assertNotNull(targetElement);
    assertNotNull("Cannot find referenced element: " + errorDetails, targetElement);
    return targetElement;
  }

  /**
   * Each usage becomes name:line:column with both numbers 1-based; the list is sorted as strings
   * and joined with newlines. A usage at offset 25, on the third line of a.cpp which starts at
   * offset 20, prints as a.cpp:3:6. Sorting is lexicographic, so a.cpp:10:1 comes before
   * a.cpp:2:1.
   */
  private String usageInfosToString(@NotNull Collection<UsageInfo> usages) {
    final List<String> results = sorted(map(usages, usage -> {
      final Document document = PsiDocumentManager.getInstance(getProject()).getDocument(usage.getFile());
      final int startOffset = usage.getSegment().getStartOffset();
      final int line = document.getLineNumber(startOffset);
      return usage.getVirtualFile().getName() + ":" + (line + 1) + ":" + (startOffset - document.getLineStartOffset(line) + 1);
    }));

    return join(results, "\n");
  }

  @Nullable
  public OCFile findOCFile(@NotNull String relativePath) {
    return findOCFile(relativePath, myProjectFixture);
  }

  /**
   * Resolves a path relative to the project. A file that is found must be an OCPsiFile, and its OC
   * file is returned; otherwise the result is null.
   */
  @Nullable
  public static OCFile findOCFile(@NotNull String relativePath, @NotNull CidrProjectFixture projectFixture) {
    PsiFile file = projectFixture.findProjectSubPsiFile(relativePath);
    if (file != null) {
      assertInstanceOf(file, OCPsiFile.class);
      return ((OCPsiFile)file).getOCFile();
    }

    return null;
  }

  /**
   * Alias of findOCFile(String).
   */
  @Nullable
  public OCFile findProjectSubOCFile(@NotNull String relativePath) {
    return findOCFile(relativePath);
  }

  @NotNull
  public OCFile getOCFile(@NotNull String relativePath) {
    return getOCFile(relativePath, myProjectFixture);
  }

  /**
   * Like findOCFile, but fails the test when the file is missing.
   */
  @NotNull
  public static OCFile getOCFile(@NotNull String relativePath, @NotNull CidrProjectFixture<?> projectFixture) {
    OCFile result = findOCFile(relativePath, projectFixture);
    assertNotNull("File not found: " + relativePath, result);
    return result;
  }

  /**
   * Alias of getOCFile(String).
   */
  @NotNull
  public OCFile getProjectSubOCFile(@NotNull String relativePath) {
    return getOCFile(relativePath);
  }

  @Nullable
  public PsiFile findFile(@NotNull String relativePath) {
    return myProjectFixture.findProjectSubPsiFile(relativePath);
  }

  @Nullable
  public VirtualFile findVirtualFile(@NotNull String relativePath) {
    return myProjectFixture.findProjectSubFile(relativePath);
  }

  /**
   * Iterates every content file of the project and hands each header or source file, together with
   * its virtual file, to the processor after parsing it and checking that it is an OCFile. If the
   * processor returns false the iteration stops early, and the count check then compares only the
   * files seen so far with expectedCount.
   */
  public void processOCFiles(@NotNull PairProcessor<? super OCFile, ? super VirtualFile> processor, int expectedCount) {
    class CountingIterator implements ContentIterator {
      public int processed = 0;

      @Override
      public boolean processFile(@NotNull VirtualFile file) {
        if (!file.isDirectory() &&
            (OCFileTypeHelpers.isHeaderFile(file.getName()) || OCFileTypeHelpers.isSourceFile(file.getName()))) {
          PsiFile psiFile = PsiManager.getInstance(getProject()).findFile(file);
          assertNotNull(psiFile);

          PsiDocumentManager.getInstance(getProject()).getDocument(psiFile); // parse psiFile

          assertInstanceOf(psiFile, OCFile.class);

          ++processed;

          return processor.process((OCFile)psiFile, file);
        }
        else {
          return true;
        }
      }
    }

    CountingIterator iterator = new CountingIterator();
    ProjectRootManager.getInstance(getProject()).getFileIndex().iterateContent(iterator);

    assertEquals("Wrong number of files processed", expectedCount, iterator.processed);
  }

  @Nullable
  public <T extends OCSymbol> T findSymbol(String name, @Nullable Class<T> clazz) {
    return CidrTestUtil.findSymbol(name, clazz, getProject());
  }

  @NotNull
  public <T extends OCSymbol> List<T> findSymbols(String name, @Nullable Class<T> clazz) {
    return CidrTestUtil.findSymbols(name, clazz, getProject());
  }

  @NotNull
  public List<OCClassSymbol> findClassSymbols(String name, @Nullable String category) {
    return CidrTestUtil.findClassSymbols(name, category, getProject());
  }

  /**
   * Builds the file's symbol table for an empty inclusion context of the given language kind and
   * runs a name query. The processor keeps overwriting and never stops, so the last matching
   * symbol is returned, or null when none matches.
   */
  public OCSymbol lookup(@NotNull PsiFile psiFile, @Nullable String symbolName, @NotNull OCLanguageKind kind) {
    final FileSymbolTable table = FileSymbolTable.forFile(psiFile, OCInclusionContext.empty(kind, psiFile));
    assertNotNull(table);
    final OCSymbol[] answer = {null};
    FileSymbolTable.ProcessingState state = new FileSymbolTable.ProcessingState(OCInclusionContext.empty(kind, psiFile), false);
    table.processSymbols(symbol -> {
      answer[0] = symbol;
      return true;
    }, symbolName, state, null, null, null);
    return answer[0];
  }

  /**
   * Turns a type spelling into a declaration of x: "const int*" becomes "const int* x;", parsed as
   * C++.
   */
  public OCType parseTypeCpp(@NotNull String type) {
    return parseDeclTypeCpp(type + " x;");
  }

  /**
   * Configures the text as a C++ test file, finds the symbol named x and resolves its type in that
   * file. The text must declare x; otherwise lookup returns null and the call throws.
   */
  public OCType parseDeclTypeCpp(@NotNull CharSequence text) {
    OCLanguageKind kind = CLanguageKind.CPP;
    PsiFile psiFile = configureByText(text.toString(), kind);
    OCType type = lookup(psiFile, "x", kind).getType().resolve(psiFile);

    //clone the type, rebuilding reference types from their symbol references
    return OCTypeCloneVisitor.cloneType(type, new OCTypeCloneVisitor(false) {
      @Override
      public OCType visitReferenceType(OCReferenceType type) {
        // Copies protocol and ARC details, const and volatile, function-parameter, kindof and
        // nullability onto a new builder, so the rebuilt type keeps the qualifiers of the resolved
        // one.
        OCSymbolReference reference = type.getReference();
        OCReferenceTypeBuilder resultBuilder = new OCReferenceTypeBuilder(reference);
        resultBuilder.setProtocolSubstitutionARCFromType(type);
        resultBuilder.setConstVolatile(isConstCopy(type), isVolatileCopy(type));
        resultBuilder.setFunctionParameterType(type.isFunctionParameterType());
        resultBuilder.setIsKindof(type.isKindof());
        resultBuilder.setNullability(type.getNullability());
        return resultBuilder.build();
      }
    });
  }

  /**
   * Objective-C counterpart: puts the framework import in front and " x;" after the text, then
   * resolves the type of x without the cloning step the C++ variant performs.
   */
  public OCType parseTypeObjC(@NotNull CharSequence text) {
    OCLanguageKind kind = CLanguageKind.OBJ_C;
    PsiFile psiFile = configureByText("#import <Foundation/Foundation.h>\n" + text + " x;", kind);
    return lookup(psiFile, "x", kind).getType().resolve(psiFile);

  }

  /**
   * Wraps an expression as the single statement of an Objective-C method after FND: "  a+b "
   * becomes "a+b;" inside "-(void) foo".
   */
  @NotNull
  private static String textForExpression(@NotNull String text) {
    return FND + "@implementation -(void) foo {\n    " + text.trim() + ";\n} @end";
  }

  public PsiFile configureByExpressionOCpp(@NotNull String text) {
    return configureByTextOCpp(textForExpression(text));
  }

  public PsiFile configureByExpressionOC(@NotNull String text) {
    return configureByTextOC(textForExpression(text));
  }

  public PsiFile configureByTextC(@NotNull String text) {
    return configureByText(text, CLanguageKind.C);
  }

  public PsiFile configureByTextOCpp(@NotNull String text) {
    return configureByText(text, CLanguageKind.OBJ_CPP);
  }

  public PsiFile configureByTextCpp(@NotNull String text) {
    return configureByText(text, CLanguageKind.CPP);
  }

  public PsiFile configureByTextOC(@NotNull String text) {
    return configureByText(text, CLanguageKind.OBJ_C);
  }

  /**
   * The file name is "test." plus the kind's default source extension, so repeated calls with the
   * same kind reuse one name.
   */
  public PsiFile configureByText(@NotNull String text, @NotNull OCLanguageKind languageKind) {
    PsiFile file = configureByText(text, "test." + languageKind.getDefaultSourceExtension());
    return file;
  }

  public PsiFile configureByTextOC(@NotNull String text, @NotNull String fileName) {
    PsiFile file = configureByText(text, fileName);
    return file;
  }

  /**
   * Always resets symbols for the configured file.
   */
  public <T extends PsiFile> T configureByText(@NotNull String text, @NotNull String fileName) {
    return configureByText(text, fileName, true);
  }

  @NotNull
  public <T extends PsiFile> T configureByText(@NotNull String text, @NotNull String fileName, String directory) {
    return configureByText(text, fileName, directory, true);
  }

  /**
   * Applies the language features and disabled warnings declared in the text to the project first,
   * so they hold before parsing. If a project file with this relative name already exists, its
   * content is replaced and it is reconfigured in place. Otherwise the inner fixture creates it,
   * and postConfigureByFile records it, adds it to the project and adjusts the caret. Returns the
   * host file's PSI, cast unchecked to T.
   */
  public <T extends PsiFile> T configureByText(@NotNull String text, @NotNull String fileName, boolean forceResetCaches) {
    TestAnnotationHolder.findAndSetEnabledLanguageFeatures(text, getProject());
    getProject().putUserData(ClangdCommonUtil.DISABLED_WARNINGS, TestAnnotationHolder.findDisabledClangWarnings(text, getProject()));

    T existing = (T)tryConfigureWithExistingFile(fileName, text, forceResetCaches);
    if (existing != null) {
      return existing;
    }

    final VirtualFile file = getFixture().configureByText(fileName, text).getVirtualFile();
    postConfigureByFile(file, forceResetCaches);

    return (T)getFile();
  }

  /**
   * Throws NullPointerException when no file exists at the path, because the creating branch is
   * not taken here.
   */
  @NotNull
  public <T extends PsiFile> T configureByTextInExistingFile(@NotNull String text, @NotNull String path) {
    T result = (T)Objects.requireNonNull(tryConfigureWithExistingFile(path, text, true));
    return result;
  }

  /**
   * An existing file at directory/fileName is reused as in the other overloads. Otherwise a single
   * write action creates the directory under the project IO dir, writes the file through the VFS,
   * applies the features and warnings declared in the text, and configures the file. It is then
   * recorded and added to the project like any created file.
   */
  @NotNull
  public <T extends PsiFile> T configureByText(@NotNull String text, @NotNull String fileName, @NotNull String directory,
                                               boolean forceResetCaches) {
    final T existing = (T)tryConfigureWithExistingFile(directory + "/" + fileName, text, forceResetCaches);
    if (existing != null) {
      return existing;
    }

    final VirtualFile file;
    try {
      file = WriteAction.computeAndWait(() -> {
        final File dir = new File(myProjectFixture.getProjectIODir() + "/" + directory);
        Assert.assertTrue(FileUtil.createDirectory(dir));

        final VirtualFile vFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(dir).findOrCreateChildData(this,
                                                                                                                      fileName);
        VfsUtil.saveText(vFile, text);

        TestAnnotationHolder.findAndSetEnabledLanguageFeatures(text, getProject());
        getProject().putUserData(ClangdCommonUtil.DISABLED_WARNINGS, TestAnnotationHolder.findDisabledClangWarnings(text, getProject()));

        getFixture().configureFromExistingVirtualFile(vFile);
        return vFile;
      });
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }

    postConfigureByFile(file, forceResetCaches);
    return (T)getFile();
  }

  /**
   * Returns null when no project file has this path, leaving creation to the caller. Otherwise,
   * after the text is written, one write command opens the file in the inner fixture, notifies
   * trackers, moves the caret and resets caches. The file is not added to myCreatedFiles, so
   * deleteCreatedFiles restores its old text instead of deleting it.
   */
  @Nullable
  protected PsiFile tryConfigureWithExistingFile(@NotNull String fileName, @NotNull String text, boolean forceResetCaches) {
    VirtualFile existing = findExistingFileAndSetText(fileName, text);
    if (existing == null) {
      return null;
    }

    PsiFile file = WriteCommandAction.writeCommandAction(getProject()).compute(() -> {
      myFixture.configureFromExistingVirtualFile(existing);
      prepareVirtualFile(existing);

      updateCaretOffset();

      resetFileCaches(existing, forceResetCaches);
      return getFile();
    });

    return file;
  }

  /**
   * Records and adds a newly created file, then applies the same caret adjustment used for reused
   * files.
   */
  private void postConfigureByFile(@NotNull VirtualFile virtualFile, boolean forceResetCaches) {
    updateCreatedFiles(virtualFile, forceResetCaches);
    updateCaretOffset();
  }

  /**
   * Editors made by CidrCodeInsightTextFixture start with the caret at 0. When the configured text
   * selected something that starts later, the caret is moved to the selection start: a selection
   * at offset 12 with the caret at 0 moves the caret to 12. A caret placed elsewhere, or a
   * selection starting at 0, is left alone. Runs on the EDT, waiting when called from another
   * thread.
   */
  private void updateCaretOffset() {
    UIUtil.invokeAndWaitIfNeeded((Runnable)() -> ReadAction.run(() -> {
      final int selectionStart = getEditor().getSelectionModel().getSelectionStart();
      if (selectionStart > 0 && getEditor().getCaretModel().getOffset() == 0) {
        getEditor().getCaretModel().moveToOffset(selectionStart);
      }
    }));
  }

  /**
   * Any recorded file with the same path is first removed from the project, with a symbol reset,
   * so the path is not registered twice with the adapter. A different VirtualFile object for that
   * path stays in the set; the same object is simply not added again.
   */
  private void updateCreatedFiles(@NotNull VirtualFile virtualFile, boolean forceResetCaches) {
    myCreatedFiles.stream()
      .filter(f -> f.getPath().equals(virtualFile.getPath()))
      .forEach(this::removeFileFromProject);
    myCreatedFiles.add(virtualFile);
    addFileToProject(virtualFile, forceResetCaches);
  }

  /**
   * Adds a further file without opening it in the editor. An existing file only gets the new text
   * and a tracker notification; a new one is created by the inner fixture, recorded and added with
   * a symbol reset. The PSI is read under a read lock.
   */
  @NotNull
  public PsiFile addFileToProject(String text, String fileName) {
    VirtualFile file;
    VirtualFile existing = findExistingFileAndSetText(fileName, text);
    if (existing != null) {
      prepareVirtualFile(existing);
      file = existing;
    }
    else {
      file = getFixture().addFileToProject(fileName, text).getVirtualFile();
      updateCreatedFiles(file, true);
    }

    PsiFile psiFile = ReadAction.compute(() -> PsiManager.getInstance(getProject()).findFile(file));
    return psiFile;
  }

  /**
   * Looks the name up relative to the project. If the file is found, its entry in the resolve root
   * and configuration cache is invalidated before a write command overwrites it, so resolution is
   * recomputed for the new text.
   */
  @Nullable
  protected VirtualFile findExistingFileAndSetText(@NotNull String fileName, @NotNull String text) {
    final VirtualFile file = findVirtualFile(fileName);
    if (file == null) {
      return null;
    }

    OCResolveRootAndConfigurationCache.getInstance(getProject()).invalidateFor(file);
    WriteCommandAction.runWriteCommandAction(getProject(), () -> doWriteToExistingFile(file, text));
    return file;
  }

  /**
   * Requires a document for the file. The first call for a file stores its current document text
   * in myUpdatedFiles. Unsaved edits are saved before the inner fixture writes the new text, so
   * the write starts from a document that matches the disk.
   */
  private void doWriteToExistingFile(@NotNull VirtualFile file, @NotNull String text) {
    FileDocumentManager documentManager = FileDocumentManager.getInstance();
    Document document = documentManager.getDocument(file);
    assertNotNull("File must be writeable", document);

    myUpdatedFiles.putIfAbsent(file, document.getText());
    if (documentManager.isDocumentUnsaved(document)) {
      documentManager.saveDocument(document);
    }

    Objects.requireNonNull(myFixture).saveText(file, text);
  }

  /**
   * Loads the file named by getFullFileName from the test name and myTestFilesExtension, then
   * configures it under that name.
   */
  public PsiFile configureByFile(String testName) throws Exception {
    return configureByFile(testName, "." + myTestFilesExtension, null);
  }

  public PsiFile configureByFile(String testName, String fileNameSuffix) throws Exception {
    return configureByFile(testName, fileNameSuffix, null);
  }

  /**
   * A non-null text skips loading; the derived name is then used only for the file created in the
   * project.
   */
  protected PsiFile configureByFile(String testName, String fileNameSuffix, @Nullable String text) throws Exception {
    final String fileName = getFullFileName(testName, fileNameSuffix);
    if (text == null) {
      text = loadFile(fileName);
    }
    PsiFile file = configureByText(text, fileName);
    return file;
  }

  /**
   * Reads a file under the test data root as UTF-8, with line separators converted to \n.
   */
  @NotNull
  public String loadFile(@TestDataFile String name) throws IOException {
    //noinspection ConstantConditions
    return doLoadFile(getFullFilePath(name));
  }

  public String loadFile(String testName, String fileName) throws IOException {
    return loadFile(getFullFileName(testName, fileName));
  }

  /**
   * Returns null when the file does not exist, instead of throwing.
   */
  public String tryLoadFile(@TestDataFile String name) throws IOException {
    String fullPath = getFullFilePath(name);
    return FileUtil.exists(fullPath) ? loadFile(name) : null;
  }

  private static String doLoadFile(String fullPath) throws IOException {
    String text = FileUtil.loadFile(new File(fullPath), StandardCharsets.UTF_8);
    text = StringUtil.convertLineSeparators(text);
    return text;
  }

  @NotNull
  public String getFullFilePath(@NotNull String fileName) {
    return myTestFilesPath + File.separatorChar + fileName;
  }

  /**
   * Derives a file name from a test name: getTestName drops the test prefix and lowercases the
   * first letter, and the result is split on underscores, each part decapitalized and joined with
   * dashes. A suffix that starts with a dot is appended as it is; any other non-empty suffix gets
   * a dash first. For testFoo_Bar and ".cpp" this gives foo-bar.cpp; with "after" it gives
   * foo-bar-after.
   */
  public String getFullFileName(String testName, String fileNameSuffix) {
    String fileName = StringUtil.join(getTestName(testName, true).split("_"), StringUtil::decapitalize, "-");
    if (!fileNameSuffix.isEmpty()) {
      fileName += fileNameSuffix.startsWith(".") ? fileNameSuffix : ("-" + fileNameSuffix);
    }
    return fileName;
  }

  public void checkResult(@NotNull String text) {
    getFixture().checkResult(text);
  }

  public void checkResult(@NotNull String text, boolean stripTrailingSpaces) {
    getFixture().checkResult(text, stripTrailingSpaces);
  }

  public void checkResultWithoutFormatting(String expectedFileText) {
    checkResultWithoutFormatting(expectedFileText, getFile());
  }

  /**
   * Compares the texts with every whitespace character removed, so "int  a;" equals "int a ;", and
   * "int a" also equals "inta".
   */
  public void checkResultWithoutFormatting(String expectedFileText, PsiFile file) {
    assertEquals(removeFormatting(expectedFileText), removeFormatting(file.getText()));
  }

  public static String removeFormatting(String string) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < string.length(); i++) {
      char symbol = string.charAt(i);
      if (!Character.isWhitespace(symbol)) {
        result.append(symbol);
      }
    }
    return result.toString();
  }

  /**
   * Works only after afterProjectOpened has created the popup tester.
   */
  public void typeWithPauses(String text) {
    myCompletionAutoPopupTester.typeWithPauses(text);
  }

  public void runWithAutoPopupEnabled(@NotNull ThrowableRunnable<Throwable> runnable) throws Throwable {
    myCompletionAutoPopupTester.runWithAutoPopupEnabled(runnable);
  }

  /**
   * Asks the contributor for items with this name, which also serves as the pattern, and requires
   * at least one. Fails, listing presentable texts, for items the classifier does not treat as
   * classes when isClass is set, or as symbols otherwise.
   */
  public void assertSearchEverywhereShowsSameItems(String name, boolean isClass, ChooseByNameContributor contributor,
                                                   boolean includeNonProjectItems) {
    List<NavigationItem> items = Arrays.asList(contributor.getItemsByName(name, name, getProject(), includeNonProjectItems));
    assertNotEmpty(items);

    List<String> mismatchingSymbolNames = ContainerUtil.map(
      ContainerUtil.filter(items, it -> (isClass ? !SearchEverywhereClassifier.EP_Manager.isClass(it)
                                                 : !SearchEverywhereClassifier.EP_Manager.isSymbol(it))),
      it -> it.getPresentation().getPresentableText());

    assertEmpty("Non " + (isClass ? "classes" : "symbols") + " were shown", mismatchingSymbolNames);
  }

  /**
   * Wraps each gutter mark at the caret in a GutterInfo, which compares icon and tooltip, and
   * checks them in order.
   */
  public void assertGuttersAtCaret(GutterInfo @NotNull ... expectedGutters) {
    final List<GutterInfo> gutterInfos = ContainerUtil.map(getFixture().findGuttersAtCaret(), mark -> new GutterInfo((GutterMark)mark));
    assertOrderedEquals(gutterInfos, expectedGutters);
  }

  /**
   * Runs the annotators and inspections on the element (and on all its descendants when it is an
   * OC file) with the editor attached, then keeps only the quick fixes that are import-symbol
   * fixes.
   */
  public List<OCImportSymbolFix> findAutoImports(PsiElement element) {
    final PsiFile file = element.getContainingFile();

    final com.jetbrains.cidr.lang.daemon.TestAnnotationHolder testHolder = new com.jetbrains.cidr.lang.daemon.TestAnnotationHolder(this, file);
    try {
      runCheckAndGetAnnotations(file, getEditor(), element, testHolder);
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }

    return ContainerUtil.findAll(testHolder.getQuickFixes(), OCImportSymbolFix.class);
  }

  public void assertAutoImports(PsiFile file) {
    assertAutoImports(file, new AutoImportFix[0]);
  }

  public void assertAutoImports(PsiFile file, AutoImportChoice... expectedChoices) {
    assertAutoImportsAtSelection(file, OCFile.class, expectedChoices);
  }

  public void assertAutoImports(PsiFile file, AutoImportFix... expectedFixes) {
    assertAutoImportsAtSelection(file, OCFile.class, expectedFixes);
  }

  public void assertAutoImportsAtSelection(PsiFile file, Class<? extends PsiElement> elementToCheck) {
    assertAutoImportsAtSelection(file, elementToCheck, new AutoImportFix[0]);
  }

  /**
   * With no choices, the expectation is that there are no import quick fixes at all. Otherwise it
   * is a single quick fix whose titles match anything and whose choices must match in order.
   */
  public void assertAutoImportsAtSelection(PsiFile file, Class<? extends PsiElement> elementToCheck, AutoImportChoice... expectedChoices) {
    final AutoImportFix[] expectedFixes;
    if (expectedChoices.length == 0) {
      expectedFixes = new AutoImportFix[0];
    }
    else {
      expectedFixes = new AutoImportFix[]{new AutoImportFix(AutoImportFix.ANY_TITLE, AutoImportFix.ANY_TITLE, expectedChoices)};
    }
    assertAutoImportsAtSelection(file, elementToCheck, expectedFixes);
  }

  public void assertAutoImportsAtSelection(PsiFile file, Class<? extends PsiElement> elementToCheck, AutoImportFix... expectedFixes) {
    final PsiElement selection = findNodeAtSelection(file, elementToCheck);
    final List<OCImportSymbolFix> fixes = findAutoImports(selection);
    assertAutoImports(file, fixes, expectedFixes);
  }

  /**
   * For each import quick fix, every item is applied to a new copy of the file, so items never see
   * each other's edits. A choice records "title @ location" and the copy's resulting text, and the
   * popup title gets "..." when getText(true) flags it. The ordered comparison uses the lenient
   * equality of AutoImportFix and AutoImportChoice.
   */
  public void assertAutoImports(PsiFile file, List<OCImportSymbolFix> fixes, AutoImportFix... expectedFixes) {
    final List<AutoImportFix> actualFixes = new ArrayList<>();
    for (OCImportSymbolFix eachFix : fixes) {
      final List<AutoImportChoice> choices = new ArrayList<>();
      for (OCImportSymbolFix.AutoImportItem eachItem : eachFix.getAutoImportItems()) {
        final PsiFile copy = (PsiFile)file.copy();
        eachItem.invoke(getProject(), copy);
        final Pair<String, String> titleAndLocation = eachItem.getTitleAndLocation();
        choices.add(new AutoImportChoice(titleAndLocation.first + " @ " + titleAndLocation.second, copy.getText()));
      }
      final Pair<String, Boolean> popupText = eachFix.getText(true);
      actualFixes.add(new AutoImportFix(eachFix.getText(), popupText.first + (popupText.second ? "..." : ""), choices));
    }

    assertOrderedEquals(actualFixes, expectedFixes);
  }

  public void type(String text) {
    getFixture().type(text);
  }

  /**
   * Intentions that start in a write action run inside a write command; the others run in a plain
   * command without taking the write lock.
   */
  public void runActionInCommandAction(IntentionAction action, PsiFile file) {
    if (action.startInWriteAction()) {
      WriteCommandAction.runWriteCommandAction(getProject(), () -> action.invoke(file.getProject(), getEditor(), file));
    }
    else {
      CommandProcessor.getInstance().executeCommand(getProject(), () -> action.invoke(file.getProject(), getEditor(), file), null, null);
    }
  }

  /**
   * Commits all documents after the handler runs, so PSI reflects its document edits when the
   * caller checks the results.
   */
  public void runActionInCommandAction(CodeInsightActionHandler action, PsiFile file) {
    Runnable runnable = () -> {
      action.invoke(file.getProject(), getEditor(), file);
      PsiDocumentManager.getInstance(file.getProject()).commitAllDocuments();
    };

    if (action.startInWriteAction()) {
      WriteCommandAction.runWriteCommandAction(getProject(), runnable);
    }
    else {
      CommandProcessor.getInstance().executeCommand(getProject(), runnable, null, null);
    }
  }

  public void checkAnnotations(String testName) throws Exception {
    checkAnnotations(configureByFile(testName));
  }

  public <T extends PsiFile> void checkAnnotations(@NotNull T file) throws Exception {
    checkAnnotations(file, null, null);
  }

  /**
   * Null messages mean the holder found the test disabled, and this is only printed. Any collected
   * message fails the test with all messages, headed by the extra info for the file when a
   * provider is given.
   */
  public <T extends PsiFile> void checkAnnotations(@NotNull T file,
                                                   @Nullable HighlightSeverity minimalSeverityOrNull,
                                                   @Nullable Function<? super T, String> extraInfoProvider) throws Exception {
    List<String> messages = getAnnotationMessages(file, minimalSeverityOrNull);
    if (messages == null) {
      System.out.println("Disabled");
    }
    else if (!messages.isEmpty()) {
      String message = "\n" + (extraInfoProvider == null ? "" : (extraInfoProvider.apply(file) + "\n")) + StringUtil.join(messages, "\n");
      fail(message);
    }
  }

  /**
   * Runs inside one read action. Turns on unreachable-code DFA for the project; it stays on until
   * beforeProjectClosed clears it. Returns null if the holder marks the test disabled. Annotators
   * run over every node of the file, and inspections run on the whole file only when the holder
   * asks for them. Finally, expected annotations that never appeared are reported.
   */
  public List<String> getAnnotationMessages(@NotNull PsiFile file, @Nullable HighlightSeverity minimalSeverityOrNull) {
    return ReadAction.compute(() -> {
      final List<String> messages = new ArrayList<>();
      file.getProject().putUserData(OCChecksSettings.DFA_UNREACHABLE_CODE, true);
      // fail and assertTrue are overridden so that every mismatch is collected in messages and
      // reported together, instead of stopping at the first.
      TestAnnotationHolder testHolder = new TestAnnotationHolder(minimalSeverityOrNull, file) {
        @Override
        protected void fail(String message) {
          messages.add(message);
        }

        @Override
        protected void assertTrue(String message, boolean condition) {
          if (!condition) messages.add(message);
        }
      };

      if (testHolder.isTestDisabled()) {
        return null;
      }

      final List<PsiElement> nodes = new ArrayList<>();
      OCElementUtil.fillChildrenRecursive(file, nodes);
      runCheckAndGetAnnotations(file, null, nodes, testHolder.isRunInspections() ? file : null, testHolder);
      testHolder.checkAllExpectedAnnotationsFound();
      return messages;
    });
  }

  /**
   * An OC file node contributes all its descendants to the annotator list, and the node itself is
   * added last; the same node is the root for inspections.
   */
  public void runCheckAndGetAnnotations(@NotNull PsiFile file, @Nullable Editor editor, @NotNull PsiElement nodeToCheck, @NotNull TestAnnotationInfoList testHolder)
    throws Exception {
    List<PsiElement> nodes = new ArrayList<>();
    if (nodeToCheck instanceof OCFile) {
      OCElementUtil.fillChildrenRecursive(nodeToCheck, nodes);
    }
    nodes.add(nodeToCheck);
    runCheckAndGetAnnotations(file, editor, nodes, nodeToCheck, testHolder);
  }

  /**
   * Looks up the first provider registered through ServiceLoader on every call; a missing or
   * misconfigured registration gives null and turns external annotations off.
   */
  @Nullable
  static CidrExternalAnnotationsProvider getCidrExternalAnnotationsProvider() {
    try {
      return ServiceLoader.load(CidrExternalAnnotationsProvider.class).findFirst().orElse(null);
    }
    catch (ServiceConfigurationError ignored) {
      return null;
    }
  }

  /**
   * Feeds three sources into one holder. Annotator results come first. Inspection problems follow
   * when nodeForInspections is set, and the problems holder turns them into annotations and quick
   * fixes. Last come annotations from an external provider, if one is registered. The problems
   * holder is built with range checking off, so editor may be null.
   */
  private void runCheckAndGetAnnotations(@NotNull PsiFile file,
                                         @Nullable Editor editor,
                                         @NotNull List<? extends PsiElement> nodesForAnnotator,
                                         @Nullable PsiElement nodeForInspections,
                                         @NotNull TestAnnotationInfoList testHolder) {

    ProblemsHolder problemsHolder = getTestProblemsHolder(false, file, editor, testHolder);

    testHolder.annotationsAdded(runAnnotators(file, nodesForAnnotator, getTestAnnotators()));

    if (nodeForInspections != null) {
      List<ProblemDescriptor> descriptors = runInspections(file, nodeForInspections);
      descriptors.forEach(descriptor -> problemsHolder.registerProblem(descriptor));
    }

    CidrExternalAnnotationsProvider provider = getCidrExternalAnnotationsProvider();
    if (provider != null) {
      provider.addExternalAnnotations(file, editor, nodesForAnnotator, nodeForInspections, testHolder);
    }
  }

  /**
   * Runs every annotator over the same element array and concatenates the results in annotator
   * order.
   */
  @NotNull
  public static List<Annotation> runAnnotators(@NotNull PsiFile file,
                                               @NotNull List<? extends PsiElement> elements,
                                               Annotator @NotNull ... annotators) {
    final List<Annotation> result = new ArrayList<>();
    for (Annotator annotator : annotators) {
      result.addAll(CodeInsightTestUtil.testAnnotator(annotator, elements.toArray(PsiElement.EMPTY_ARRAY)));
    }
    return result;
  }

  /**
   * Inspections that runInspections skips: formatting, spelling, line separators and line length.
   */
  private static boolean isIgnoredInspection(Class<?> clazz) {
    return  IncorrectFormattingInspection.class == clazz
           || GrazieSpellCheckingInspection.class == clazz
           || InconsistentLineSeparatorsInspection.class == clazz
           || LongLineInspection.class == clazz;
  }

  /**
   * Candidates are the standalone inspection classes followed by the implementation class of every
   * registered local inspection extension; a class that fails to load aborts the run. Each
   * candidate that is a LocalInspectionTool and not ignored is instantiated by reflection and run
   * on the fly, so a class in both lists runs twice.
   */
  @NotNull
  public static List<ProblemDescriptor> runInspections(@NotNull PsiFile file, @NotNull PsiElement nodeForInspections) {
    final List<ProblemDescriptor> result = new ArrayList<>();
    List<Class<?>> inspections = List.of(CidrInspectionToolProvider.getStandaloneInspectionClasses());
    List<Class<?>> localInspections = ContainerUtil.map(LocalInspectionEP.LOCAL_INSPECTION.getExtensions(), extension -> {
      try {
        return Class.forName(extension.implementationClass);
      }
      catch (ClassNotFoundException e) {
        throw new RuntimeException(e);
      }
    });
    for (Class<?> clazz : ContainerUtil.concat(inspections, localInspections)) {
      if (!LocalInspectionTool.class.isAssignableFrom(clazz) || isIgnoredInspection(clazz)) {
        continue;
      }
      final LocalInspectionTool tool = (LocalInspectionTool)ReflectionUtil.newInstance(clazz);
      result.addAll(runInspection(file, nodeForInspections, tool, true));
    }
    return result;
  }

  /**
   * Collects the node and every descendant whose class differs from the node's own; a nested
   * element of the root's class is left out, but its children are still visited. The list is
   * reversed, and the single wrapped tool inspects these elements over the whole file range. All
   * of this runs in a read action under a new daemon progress indicator, and every descriptor is
   * returned in one flat list.
   */
  @NotNull
  public static List<ProblemDescriptor> runInspection(@NotNull PsiFile file, @NotNull PsiElement nodeForInspections, @NotNull LocalInspectionTool inspection, boolean isOnTheFly) {
    final Ref<List<ProblemDescriptor>> result = new Ref<>();
    ProgressManager.getInstance().runProcess(() -> ReadAction.run(() -> {
      List<PsiElement> elements = new ArrayList<>();
      nodeForInspections.accept(new OCRecursiveVisitor() {
        @Override
        public void visitElement(@NotNull PsiElement element) {
          if (element == nodeForInspections || !element.getClass().equals(nodeForInspections.getClass())) {
            elements.add(element);
          }
          super.visitElement(element);
        }
      });

      // inner elements first
      Collections.reverse(elements);

      Map<LocalInspectionToolWrapper, List<ProblemDescriptor>> map =
        InspectionEngine.inspectElements(
          Collections.singletonList(new LocalInspectionToolWrapper(inspection)),
          file, file.getTextRange(),
          true,
          isOnTheFly,
          ProgressIndicatorProvider.getGlobalProgressIndicator(),
          elements,
          PairProcessor.alwaysTrue()
        );
      result.set(ContainerUtil.flatten(map.values()));
    }), new DaemonProgressIndicator());
    return result.get();
  }

  /**
   * Turns each registered problem into a WARNING annotation spanning its start element to its end
   * element, plus quick fixes. Wrapped intentions are unwrapped, fixes that are both LocalQuickFix
   * and IntentionAction pass through, OC problem groups add their suppress actions, and other
   * fixes are dropped. With checkRanges, a problem is kept only if its start offset is inside the
   * editor selection, end excluded: for selection 10 to 20, offset 10 is kept and offset 20
   * dropped. In that mode editor must be non-null.
   */
  @NotNull
  public static ProblemsHolder getTestProblemsHolder(boolean checkRanges,
                                                     @NotNull PsiFile file,
                                                     @Nullable Editor editor,
                                                     @NotNull TestAnnotationInfoList testHolder) {
    return new ProblemsHolder(InspectionManager.getInstance(file.getProject()), file, true) {
      @Override
      public void registerProblem(@NotNull ProblemDescriptor problem) {
        int offset = problem.getStartElement().getTextOffset();
        if (!checkRanges || editor.getSelectionModel().getSelectionStart() <= offset &&
                            offset < editor.getSelectionModel().getSelectionEnd()) {
          final TextRange range = new TextRange(problem.getStartElement().getTextRange().getStartOffset(),
                                                problem.getEndElement().getTextRange().getEndOffset());
          testHolder.annotationAdded(HighlightSeverity.WARNING, range, problem.getDescriptionTemplate());
          for (final QuickFix fix : problem.getFixes()) {
            if (fix instanceof IntentionWrapper) {
              testHolder.createQuickFix(range, ((IntentionWrapper)fix).getAction());
            }
            else if (fix instanceof LocalQuickFix && fix instanceof IntentionAction) {
              testHolder.createQuickFix(range, (IntentionAction)fix);
            }
          }
          if (problem.getProblemGroup() instanceof OCProblemGroup) {
            for (SuppressIntentionAction action : ((OCProblemGroup)problem.getProblemGroup()).getSuppressActions(null)) {
              testHolder.createQuickFix(range, action);
            }
          }
        }
      }
    };
  }

  /**
   * Applies docFunction to the file's document inside a command and a write action, then commits
   * it to PSI and saves it as is, so PSI and disk both see the change. The function's return value
   * is ignored.
   */
  public void edit(@NotNull PsiFile file, @NotNull Function<? super Document, Void> docFunction) {
    CommandProcessor.getInstance().executeCommand(file.getProject(), () -> {
      ApplicationManager.getApplication().runWriteAction(() -> {
        final PsiDocumentManager manager = PsiDocumentManager.getInstance(file.getProject());
        final Document document = manager.getDocument(file);
        assertNotNull(document);

        docFunction.apply(document);

        manager.commitDocument(document);
        FileDocumentManager.getInstance().saveDocumentAsIs(document);
      });
    }, "change doc", "");
  }

  public void assertIcons(@NotNull PsiElement rootElement, @Nullable Function<? super PsiElement, ? extends OCSymbol> symbolExtractor, String... expectedIcons) {
    List<String> actual = ReadAction.compute(() -> getIconsAsStrings(rootElement, symbolExtractor));

    assertOrderedEquals(actual, expectedIcons);
  }

  /**
   * Walks the descendants of rootElement, not the root itself, in document order. For each
   * ElementBase it prints the base and full element icons. When a symbol is available, from the
   * extractor or else from the declarator itself, and its icons print differently, " | " and the
   * symbol's icons are appended. An entry equal to the previous one is dropped when the element's
   * parent is a function declaration, so a function and such a child appear once.
   */
  @RequiresReadLock
  @NotNull
  public List<String> getIconsAsStrings(@NotNull PsiElement rootElement, @Nullable Function<? super PsiElement, ? extends OCSymbol> symbolExtractor) {
    ThreadingAssertions.softAssertReadAccess();
    final List<String> actualIcons = new ArrayList<>();
    rootElement.acceptChildren(new PsiRecursiveElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        if (!(element instanceof ElementBase)) {
          super.visitElement(element);
          return;
        }

        OCSymbol symbol = null;
        if (symbolExtractor != null) {
          symbol = symbolExtractor.apply(element);
        }
        if (symbol == null) {
          if (element instanceof OCSymbolDeclarator) {
            symbol = ((OCSymbolDeclarator)element).getSymbol();
          }
        }

        String result = null;
        try {
          // getBaseIcon and getElementIcon are not public, so reflection makes them accessible;
          // any reflection failure aborts the walk.
          Method method = ElementBase.class.getDeclaredMethod("getBaseIcon");
          method.setAccessible(true);
          Icon baseIcon = (Icon)method.invoke(element);

          method = ElementBase.class.getDeclaredMethod("getElementIcon", int.class);
          method.setAccessible(true);
          Icon fullIcon = (Icon)method.invoke(element, 0);

          if (baseIcon != null && fullIcon != null) {
            result = printIcon(baseIcon, fullIcon);
          }
        }
        catch (Exception e) {
          throw new RuntimeException(e);
        }

        if (result != null && symbol != null) {
          Icon baseIcon = symbol.getBaseIcon();
          Icon fullIcon = symbol.computeFullIconNow(element, getProject());
          if (baseIcon != null && fullIcon != null) {
            String symbolIcons = printIcon(baseIcon, fullIcon);
            if (!symbolIcons.equals(result)) {
              result += " | " + symbolIcons;
            }
          }
        }

        if (result != null) {
          boolean sameFunctionElement = element.getParent() instanceof OCFunctionDeclaration &&
                                        !actualIcons.isEmpty() &&
                                        actualIcons.get(actualIcons.size() - 1).equals(result);
          if (!sameFunctionElement) {
            actualIcons.add(result);
          }
        }

        // The element is recorded before its children, giving preorder output.
        super.visitElement(element);
      }
    });
    return actualIcons;
  }

  /**
   * Clears every stored test state first, so the markers are computed without results left from
   * earlier runs.
   */
  public void assertLineMarkerIcons(@NotNull PsiElement rootElement, @NotNull RunLineMarkerContributor lineMarkerProvider, String... expectedIcons) {
    cleanTestsHistory();

    List<String> actual = ReadAction.compute(() -> getLineMarkerIcons(rootElement, lineMarkerProvider));

    assertOrderedEquals(actual, expectedIcons);
  }

  private void cleanTestsHistory() {
    TestStateStorage instance = TestStateStorage.getInstance(getProject());
    instance.getKeys().forEach(key -> { instance.removeState(key); });
  }

  /**
   * Records, in document order, the icon of every descendant for which the contributor returns
   * info; passing the same icon twice makes printIcon print it once.
   */
  @RequiresReadLock
  @NotNull
  public List<String> getLineMarkerIcons(@NotNull PsiElement rootElement, @NotNull RunLineMarkerContributor lineMarkerProvider) {
    ThreadingAssertions.softAssertReadAccess();
    final List<String> actualIcons = new ArrayList<>();
    rootElement.acceptChildren(new PsiRecursiveElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        RunLineMarkerContributor.Info info = lineMarkerProvider.getInfo(element);
        if (info != null) {
          actualIcons.add(printIcon(info.icon, info.icon));
        }

        super.visitElement(element);
      }
    });
    return actualIcons;
  }

  /**
   * Prints both icons and joins them with " - " only when the texts differ; equal texts give a
   * single copy.
   */
  @NotNull
  public static String printIcon(Icon baseIcon, Icon fullIcon) {
    String baseText = printIcon(baseIcon);
    String fullText = printIcon(fullIcon);
    return baseText.equals(fullText) ? baseText : baseText + " - " + fullText;
  }

  public void assertIcon(Icon expected, Icon actual) {
    assertEquals(printIcon(expected), printIcon(actual));
  }

  @NotNull
  public static String printIcon(Icon icon) {
    return printIcon(new StringBuilder(), icon).toString();
  }

  /**
   * First unwraps deferred and retrievable wrappers, again and again, until a concrete icon
   * remains. A layered icon prints as [a,b] and a row icon as <a,b>, recursing into each part;
   * anything else prints through iconToText. The trailing comma is removed only after at least one
   * part, so an empty layer list prints [].
   */
  private static StringBuilder printIcon(StringBuilder builder, Icon icon) {
    while (true) {
      if (icon instanceof DeferredIcon) {
        icon = ((DeferredIcon)icon).evaluate();
        continue;
      }
      if (icon instanceof RetrievableIcon) {
        icon = ((RetrievableIcon)icon).retrieveIcon();
        continue;
      }
      break;
    }

    if (icon instanceof LayeredIcon) {
      builder.append("[");
      for (Icon subicon : ((LayeredIcon)icon).getAllLayers()) {
        printIcon(builder, subicon);
        builder.append(",");
      }
      if (builder.charAt(builder.length() - 1) == ',') {
        builder.deleteCharAt(builder.length() - 1);
      }
      builder.append("]");
    }
    else if (icon instanceof RowIcon) {
      builder.append("<");
      for (int i = 0; i < ((RowIcon)icon).getIconCount(); ++i) {
        printIcon(builder, ((RowIcon)icon).getIcon(i));
        builder.append(",");
      }
      if (builder.charAt(builder.length() - 1) == ',') {
        builder.deleteCharAt(builder.length() - 1);
      }
      builder.append(">");
    }
    else {
      builder.append(iconToText(icon));
    }

    return builder;
  }

  /**
   * Stripped from the start of field names when icons are registered, so a field named
   * CodeAssistantFoo prints as Foo.
   */
  private static final @NlsSafe String ICON_PREFIX = "CodeAssistant";
  /**
   * Maps each known icon object to its printed name. It is filled by the static initializer and
   * addIconsClass and shared by all instances.
   */
  private static final Map<Icon, String> ICON_TO_TEXT = new HashMap<>();

  /**
   * An unknown icon falls back to its toString; null comes back as null, which
   * StringBuilder.append prints as "null".
   */
  private static String iconToText(Icon icon) {
    if (icon == null) return null;
    final String result = ICON_TO_TEXT.get(icon);
    return result == null ? icon.toString() : result;
  }

  static {
    // Later names that clash get qualified names, so this order decides which icons keep short
    // names.
    processIconContainerClass(ICON_TO_TEXT, CidrLangIcons.class);
    processIconContainerClass(ICON_TO_TEXT, CidrProjectModelIcons.class);
    processIconContainerClass(ICON_TO_TEXT, AllIcons.class);
  }

  /**
   * Lets tests register further icon holder classes; their nested classes are included.
   */
  public static void addIconsClass(Class<?> c) {
    processIconContainerClass(ICON_TO_TEXT, c);
  }

  /**
   * Registers every public static non-deprecated Icon field of the class, and of its nested
   * classes recursively. Retrievable icons are unwrapped first, so the key matches what printIcon
   * reaches after unwrapping. The prefix is trimmed from the name; if that name is already taken,
   * the qualified nested name is used instead. An icon object registered twice keeps the last
   * name.
   */
  @SuppressWarnings({"RedundantCast", "unchecked"})
  private static void processIconContainerClass(Map<Icon, String> map, Class clazz) {
    try {
      for (Field field : clazz.getDeclaredFields()) {
        final int modifiers = field.getModifiers();
        if ((modifiers & Modifier.PUBLIC) != 0 &&
            (modifiers & Modifier.STATIC) != 0 &&
            field.getAnnotation(Deprecated.class) == null
          ) {
          Object value = field.get(null);
          if (value instanceof Icon) {
            if (value instanceof RetrievableIcon) {
              value = ((RetrievableIcon)value).retrieveIcon();
            }
            String name = StringUtil.trimStart(field.getName(), ICON_PREFIX);
            if (map.containsValue(name)) {
              name = getFieldFQN(field, name);
            }
            map.put((Icon)value, name);
          }
        }
      }
      for (Class<?> clazzz : clazz.getDeclaredClasses()) {
        processIconContainerClass(map, clazzz);
      }
    }
    catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Builds a dotted name from the chain of declaring classes: name Foo declared in nested class
   * Outer.Inner gives Outer.Inner.Foo.
   */
  @NotNull
  private static String getFieldFQN(@NotNull Field field, @NotNull String fieldName) {
    final List<String> qualifiers = new ArrayList<>();
    qualifiers.add(fieldName);
    Class<?> declClass = field.getDeclaringClass();
    while (declClass != null) {
      qualifiers.add(declClass.getSimpleName());
      declClass = declClass.getDeclaringClass();
    }
    return join(reverse(qualifiers), ".");
  }

  /**
   * Invokes basic completion once and requires exactly the given items.
   */
  public void expectCompletion(String prefix, String... items) {
    expectCompletion(prefix, 1, items);
  }

  public void expectCompletion(String prefix, int time, String... items) {
    doExpectCompletionContains(prefix, time, true, items);
  }

  public void expectCompletionContains(String prefix, int time, String... items) {
    doExpectCompletionContains(prefix, time, false, items);
  }

  /**
   * Actual items are trimmed lookup strings, sorted through CompletionResult, and the expected
   * items go through the same sorting, so argument order does not matter for the exact check. With
   * exactSet, both lists are compared as comma-joined strings; otherwise the actual list must
   * contain every expected item. With no active lookup the actual list is empty.
   */
  private void doExpectCompletionContains(String prefix, int time, boolean exactSet, String... expectedItems) {
    List<String> actualItems = map(notNullize(complete(time).getItems()), String::trim);
    List<LookupElement> expectedLookupElement = new ArrayList<>();
    for (String element : expectedItems) {
      expectedLookupElement.add(LookupElementBuilder.create(element));
    }

    String expectedString = join(new CompletionResult(prefix, expectedLookupElement).getItems(), ", ");
    if (exactSet) {
      String actualString = join(actualItems, ", ");
      assertEquals(expectedString, actualString);
    }
    else {
      assertContainsElements(actualItems, expectedItems);
    }

  }

  /**
   * Passes only when no lookup is active after completion, comparing string forms with a result
   * whose prefix and items are null.
   */
  public void expectEmptyCompletion(int time) {
    CompletionResult result = complete(time);
    assertEquals(new CompletionResult(null, null).toString(), result.toString());
  }

  @NotNull
  public CompletionResult complete() {
    return complete(1);
  }

  public CompletionResult complete(CompletionType type) {
    return complete(type, 1);
  }

  @NotNull
  public CompletionResult complete(int time) {
    return complete(CompletionType.BASIC, time);
  }

  /**
   * Runs completion of the given type with time as its invocation count. With an active lookup,
   * the prefix is the item pattern of its first item. Without one, the result has null prefix and
   * null elements.
   */
  @NotNull
  public CompletionResult complete(@NotNull CompletionType type, int time) {
    new CodeCompletionHandlerBase(type).invokeCompletion(getProject(), getEditor(), time);
    final LookupImpl lookup = (LookupImpl)LookupManager.getActiveLookup(getEditor());
    if (lookup == null) return new CompletionResult(null, null);
    return new CompletionResult(lookup.itemPattern(lookup.getItems().get(0)), lookup.getItems());
  }

  /**
   * Value holder for gutter assertions. Equality uses the icons' equals and the tooltip, and
   * toString adds the icon's identity hash to tell apart icons that print alike.
   */
  public static class GutterInfo {
    @NotNull public final Icon icon;
    @NotNull public final String tooltip;

    public GutterInfo(@NotNull Icon icon, @NotNull String tooltip) {
      this.icon = icon;
      this.tooltip = tooltip;
    }

    public GutterInfo(@NotNull GutterMark mark) {
      this.icon = mark.getIcon();
      this.tooltip = mark.getTooltipText();
    }

    @Override
    public String toString() {
      return "GutterInfo{" +
             "tooltip='" + tooltip + "'" +
             "icon='" + icon + "'@" + System.identityHashCode(icon) +
             '}';
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      GutterInfo info = (GutterInfo)o;

      if (!icon.equals(info.icon)) return false;
      if (!tooltip.equals(info.tooltip)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = icon.hashCode();
      result = 31 * result + tooltip.hashCode();
      return result;
    }
  }

  /**
   * Snapshot of one completion: the lookup's prefix pattern and its elements, both null when no
   * lookup appeared. In that case the item accessors return null rather than an empty list.
   */
  public static class CompletionResult {
    private final String myPrefix;
    private final List<LookupElement> myElements;

    public CompletionResult(String prefix, List<LookupElement> elements) {
      myPrefix = prefix;
      myElements = elements;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      CompletionResult other = (CompletionResult)o;

      // Compares the prefixes and the sorted lookup strings, so two results with the same items in
      // a different order are equal.
      return Objects.equals(myPrefix, other.myPrefix) && Comparing.equal(getItems(), other.getItems());
    }

    @Override
    public int hashCode() {
      int result = myPrefix.hashCode();
      result = 31 * result + getItems().hashCode();
      return result;
    }

    @Override
    public String toString() {
      return "CompletionResult{" +
             "myPrefix='" + myPrefix + '\'' +
             ", myElements=" + getItems() +
             '}';
    }

    /**
     * Lookup strings of all elements, sorted.
     */
    public List<String> getItems() {
      return getItemImpl(LookupElement::getLookupString);
    }

    /**
     * Elements rejected by the filter are dropped; a null filter keeps them all.
     */
    public List<String> getItems(final boolean sorted, final @Nullable Function<? super LookupElement, Boolean> filter) {
      return getItemImpl(element -> {
        if (filter != null && ! filter.apply(element)) {
          return null;
        }
        else {
          return element.getLookupString();
        }
      }, sorted);
    }

    public List<String> getFullRenderedItems() {
      return getFullRenderedItems(true, null);
    }

    /**
     * Renders each element, using its expensive renderer when it has one, into item text, tail
     * text and ":type", skipping absent parts, and wraps struck-out items in tildes. A struck-out
     * foo with tail "(int x)" and type void becomes ~foo(int x):void~.
     */
    public List<String> getFullRenderedItems(final boolean sorted, final @Nullable Function<? super LookupElement, Boolean> filter) {
      return getItemImpl(element -> {
        if (filter != null && ! filter.apply(element)) {
          return null;
        }
        LookupElementPresentation presentation = null;
        final LookupElementRenderer<LookupElement> expensiveRenderer = element.getExpensiveRenderer();
        if (expensiveRenderer != null) {
          presentation = new LookupElementPresentation();
          expensiveRenderer.renderElement(element, presentation);
        } else {
          presentation = LookupElementPresentation.renderElement(element);
        }
        StringBuilder buffer = new StringBuilder();
        if (presentation.isStrikeout()) buffer.append("~");
        if (presentation.getItemText() != null) {
          buffer.append(presentation.getItemText());
        }

        if (presentation.getTailText() != null) {
          buffer.append(presentation.getTailText());
        }

        if (presentation.getTypeText() != null) {
          buffer.append(":");
          buffer.append(presentation.getTypeText());
        }
        if (presentation.isStrikeout()) buffer.append("~");
        return buffer.toString();
      }, sorted);
    }

    /**
     * Renders with the cheap renderer only and sorts by item text.
     */
    public List<LookupElementPresentation> getRenderedElementPresentations() {
      if (myElements == null) return null;
      return myElements.stream().map(element -> LookupElementPresentation.renderElement(element)).sorted(Comparator.comparing(LookupElementPresentation::getItemText)).collect(Collectors.toList());
    }

    @Nullable
    public List<LookupElement> getElements() {
      if (myElements == null) return null;
      return Collections.unmodifiableList(myElements);
    }

    /**
     * Maps elements in lookup order, drops null results, and sorts when asked.
     */
    @Nullable
    private List<String> getItemImpl(Function<LookupElement, @Nullable String> map, boolean sorted) {
      if (myElements == null) return null;
      final List<String> answer = new ArrayList<>();
      for (LookupElement element : myElements) {
        String mapped = map.apply(element);
        if (mapped != null) answer.add(map.apply(element));
      }
      if (sorted) Collections.sort(answer);
      return answer;
    }

    @Nullable
    private List<String> getItemImpl(Function<LookupElement, String> map) {
      return getItemImpl(map, true);
    }
  }

  /**
   * Callback for files a test is about to use, registered through addFileTracker.
   */
  public interface FileTracker {
    void onCreated(@NotNull VirtualFile file);
  }

  /**
   * Inner platform fixture that does not track virtual file pointers, reports each prepared file
   * to this fixture's trackers before its own preparation, and puts the caret of every new editor
   * at offset 0, the state updateCaretOffset checks for.
   */
  protected class CidrCodeInsightTextFixture extends CodeInsightTestFixtureImpl {

    public CidrCodeInsightTextFixture(@NotNull IdeaProjectTestFixture projectFixture, @NotNull TempDirTestFixture tempDirTestFixture) {
      super(projectFixture, tempDirTestFixture);
    }

    @Override
    protected boolean shouldTrackVirtualFilePointers() {
      return false;
    }

    @Override
    protected void prepareVirtualFile(@NotNull VirtualFile file) {
      CidrCodeInsightFixture.this.prepareVirtualFile(file);
      super.prepareVirtualFile(file);
    }

    @NotNull
    @Override
    protected Editor createEditor(@NotNull VirtualFile file) {
      Editor editor = super.createEditor(file);
      editor.getCaretModel().moveToOffset(0);
      return editor;
    }
  }

  /**
   * One name's outcome in assertDefines. It prints as state and name, plus "=value" for macro
   * calls, for example "resolved FOO=1".
   */
  public static class DefineDescription {
    final String name;
    final State state;
    final String value;

    enum State {
      declared,
      resolved,
      not_resolved,
    }

    public DefineDescription(String name, State state, String value) {
      this.name = name;
      this.state = state;
      this.value = value;
    }

    public String toString() {
      return state + " " + name + (value != null ? "=" + value : "");
    }


    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      DefineDescription that = (DefineDescription)o;

      if (state != that.state) return false;
      if (!Objects.equals(name, that.name)) return false;
      if (!Objects.equals(value, that.value)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = name != null ? name.hashCode() : 0;
      result = 31 * result + state.hashCode();
      result = 31 * result + (value != null ? value.hashCode() : 0);
      return result;
    }
  }

  /**
   * Factories used by assertDefines and by tests to describe expected entries; only resolved macro
   * calls carry a value.
   */
  public static DefineDescription resolved(@NotNull String name) {
    return new DefineDescription(name, DefineDescription.State.resolved, null);
  }

  public static DefineDescription resolved(@NotNull String name, @NotNull String value) {
    return new DefineDescription(name, DefineDescription.State.resolved, value);
  }

  public static DefineDescription notResolved(@NotNull String name) {
    return new DefineDescription(name, DefineDescription.State.not_resolved, null);
  }

  public static DefineDescription declared(@NotNull String name) {
    return new DefineDescription(name, DefineDescription.State.declared, null);
  }

  /**
   * On Windows, forward slashes become backslashes, so a/b.h turns into a\b.h; elsewhere the path
   * is returned unchanged.
   */
  @NotNull
  public String convertToOsDependentPath(@NotNull String anyPath) {
    if (SystemInfo.isWindows) {
      return anyPath.replace('/', '\\');
    }
    else {
      return anyPath;
    }
  }

  /**
   * Each row is a macro name followed by the expected printed form of its definition. Builds a
   * source-parsing inclusion context for the file under the configuration, collects every
   * undefined or mismatching macro, and fails once with all problems.
   */
  public static void assertDefines(@NotNull OCResolveConfiguration configuration,
                                   @NotNull OCFile ocFile,
                                   final String @NotNull []@NotNull[] cmdLineDefines) {
    OCInclusionContext context = OCInclusionContext.sourceParsingContext(
      configuration,
      ocFile.getKind(),
      ocFile);
    List<String> problems = new ArrayList<>();
    for (String[] macroName2Value : cmdLineDefines) {
      OCMacroSymbol def = context.getDefinition(macroName2Value[0]);
      if (def == null) {
        problems.add("Undefined macro " + macroName2Value[0]);
      }
      else if (!macroName2Value[1].equals(def.toString())) {
        problems.add("Wrong macro from compiler flag:\nexpected: " + macroName2Value[1] + "\nactual: " + def);
      }
    }
    assertEmpty(problems);
  }

  /**
   * Selects the configuration for the file, then walks it on the EDT under a read lock, recording
   * entries in document order. References inside macro calls become resolved with the replacement
   * text. References in expressions or type elements become resolved or not_resolved, depending on
   * whether they resolve. Declarations outside macro calls become declared by their first
   * declarator, or not_resolved when declarators or type are missing. A declarator named ignore is
   * skipped.
   */
  public void assertDefines(@NotNull OCResolveConfiguration configuration,
                            @NotNull PsiFile file,
                            DefineDescription... expectedDefines) {
    List<DefineDescription> actual = new ArrayList<>();

    final PsiFile finalFile = setFileConfiguration(configuration, file);

    // Waits until the events already queued on the EDT have run before the walk starts.
    ApplicationManager.getApplication().invokeAndWait(() -> {});
    EdtTestUtil.runInEdtAndWait(() ->
      ApplicationManager.getApplication().runReadAction((Runnable)() -> finalFile.accept(new OCRecursiveVisitor() {
        @Override
        public void visitOCElement(OCElement elem) {
          if (elem instanceof OCReferenceElement) {
            if (elem.getParent() instanceof OCMacroCall) {
              actual.add(resolved(((OCReferenceElement)elem).getName(), ((OCMacroCall)elem.getParent()).getReplacementText()));
            }
            else if (elem.getParent() instanceof OCReferenceExpression || elem.getParent() instanceof OCTypeElement) {
              OCReferenceElement reference = (OCReferenceElement)elem;
              actual.add(reference.resolve() != null ? resolved(reference.getName()) : notResolved(reference.getName()));
            }
          }
          else if (OCElementUtil.getElementMacroCall(elem) == null && elem instanceof OCDeclaration) {
            final List<OCDeclarator> declarators = ((OCDeclaration)elem).getDeclarators();
            final OCTypeElement type = ((OCDeclaration)elem).getTypeElement();

            if (declarators.isEmpty()) {
              actual.add(notResolved(type.getText()));
            }
            else {
              if (type.isEmpty()) {
                actual.add(notResolved(declarators.get(0).getText()));
              }
              else {
                String name = declarators.get(0).getName();
                if (!"ignore".equals(name)) {
                  actual.add(declared(name));
                }
              }
            }
          }

          // The walk continues into children, so references nested inside recorded elements are
          // listed as well.
          super.visitOCElement(elem);
        }
      })));

    assertOrderedEquals("Incorrect defines for file " + file.getName() + " in config " + configuration.getDisplayName(), actual, expectedDefines);
  }

  /**
   * Target of one include directive: a file inside the project, compared as a PSI file; a bare
   * file name for a file outside it; or unresolved. Prints as "a.h"->/path/a.h, <b.h>->b.h or
   * "c.h"-><unresolved>.
   */
  public static final class IncludeDescription {
    @NotNull String includeText;
    String includedPath;
    PsiFile includedFile;

    private IncludeDescription(@NotNull String includeText) {
      this.includeText = includeText;
    }

    private IncludeDescription(@NotNull String includeText, @NotNull String includedPath) {
      this.includeText = includeText;
      this.includedPath = includedPath;
    }

    private IncludeDescription(@NotNull String includeText, @NotNull PsiFile includedFile) {
      this.includeText = includeText;
      this.includedFile = includedFile;
    }

    public String toString() {
      String result = includeText + "->";
      if (includedFile != null) {
        result += includedFile.getVirtualFile().getPath();
      }
      else if (includedPath != null) {
        result += includedPath;
      }
      else {
        result += "<unresolved>";
      }
      return result;
    }


    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      IncludeDescription that = (IncludeDescription)o;

      if (!includeText.equals(that.includeText)) return false;
      if (!Objects.equals(includedFile, that.includedFile)) return false;
      if (!Objects.equals(includedPath, that.includedPath)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      int result = includeText.hashCode();
      result = 31 * result + (includedPath != null ? includedPath.hashCode() : 0);
      result = 31 * result + (includedFile != null ? includedFile.hashCode() : 0);
      return result;
    }
  }

  public static IncludeDescription unresolved(@NotNull String includeText) {
    return new IncludeDescription(includeText);
  }

  /**
   * The PsiFile form matches a target inside the project; the string form matches the file name of
   * a target outside it.
   */
  public static IncludeDescription inc(@NotNull String includeText, @NotNull PsiFile includeFile) {
    return new IncludeDescription(includeText, includeFile);
  }

  public static IncludeDescription inc(@NotNull String includeText, @NotNull String includedPath) {
    return new IncludeDescription(includeText, includedPath);
  }

  /**
   * After switching the file to the configuration, lists its include directives in order. Each is
   * rendered as its reference text in its original quotes or angle brackets, and its target is
   * classified by whether it lies under the project directory. The comparison runs on the EDT
   * under a read lock.
   */
  public void assertIncludes(@NotNull OCResolveConfiguration configuration,
                             @NotNull OCFile file,
                             IncludeDescription ... expected) {
    file = setFileConfiguration(configuration, file);

    final OCFile finalFile = file;
    ApplicationManager.getApplication().invokeAndWait(() -> {});
    EdtTestUtil.runInEdtAndWait(() ->
                                  ApplicationManager.getApplication().runReadAction((Runnable)() -> {
                                    final List<IncludeDescription> actual = new ArrayList<>();

                                    for (OCIncludeDirective each : finalFile.findIncludeDirectives()) {
                                      final boolean library = each.isAngleBrackets();
                                      final String pref = library ? "<" : "\"";
                                      final String suf = library ? ">" : "\"";
                                      final String importedText = pref + each.getReferenceText() + suf;

                                      IncludeDescription desc;
                                      final PsiFile importedFile = each.getIncludedFile();
                                      if (importedFile == null) {
                                        desc = new IncludeDescription(importedText);
                                      }
                                      else if (VfsUtilCore.isAncestor(myProjectFixture.getProjectDir(), importedFile.getVirtualFile(), false)) {
                                        desc = new IncludeDescription(importedText, importedFile);
                                      }
                                      else {
                                        desc = new IncludeDescription(importedText, importedFile.getName());
                                      }
                                      actual.add(desc);
                                    }

                                    assertOrderedEquals(
                                      "incorrect imports in configuration " + configuration.getDisplayName() + " for file " + finalFile.getName(),
                                      actual,
                                      expected);
                                  }));
  }

  public void assertLanguageStandard(@NotNull String relativeFile, OCLanguageStandard @NotNull ... expected) {
    final PsiFile psiFile = myProjectFixture.getProjectSubPsiFile(relativeFile);
    assertLanguageStandard(psiFile, expected);
  }

  /**
   * Passes when the file's language standard equals any of the expected values.
   */
  public void assertLanguageStandard(@NotNull PsiFile file, OCLanguageStandard @NotNull ... expected) {
    ApplicationManager.getApplication().runReadAction(() -> {
      final OCLanguageStandard std = OCCompilerFeaturesHelper.getFeatureForFile(file, null, OCCompilerFeatures.LANGUAGE_STANDARD);
      assertTrue("Wrong language standard for " + file.getName() + "\n\texpected: " + Arrays.toString(expected)
                 + "\n\tactual:   " + std, ArrayUtil.contains(std, expected));
    });
  }

  public void assertClangFeature(@NotNull String relativeFile, @NotNull String feature, @Nullable String value) {
    doAssertClangFeatureOrExtension(true, null, relativeFile, feature, value);
  }

  public void assertClangFeature(@NotNull OCResolveConfiguration configuration, @NotNull String relativeFile, @NotNull String feature, @Nullable String value) {
    doAssertClangFeatureOrExtension(true, configuration, relativeFile, feature, value);
  }

  public void assertClangExtension(@NotNull String relativeFile, @NotNull String feature, @Nullable String value) {
    doAssertClangFeatureOrExtension(false, null, relativeFile, feature, value);
  }

  public void assertClangExtension(@NotNull OCResolveConfiguration configuration, @NotNull String relativeFile, @NotNull String feature, @Nullable String value) {
    doAssertClangFeatureOrExtension(false, configuration, relativeFile, feature, value);
  }

  /**
   * Builds __has_feature(name) or __has_extension(name) and parses it as an expression in the
   * context of the file under the configuration; a null configuration is passed through as the
   * selection. A literal result is compared by its unescaped text, anything else by its raw text.
   * A null expected value means the call must stay as written. An empty actual text becomes null
   * and so matches no expected string.
   */
  void doAssertClangFeatureOrExtension(boolean isFeature, @Nullable OCResolveConfiguration configuration, @NotNull String relativeFile, @NotNull String name, @Nullable String value){
    final String kind = isFeature ? "feature" : "extension";
    final String macroCallText = "__has_" + kind + "(" + name + ")";
    PsiFile file = setFileConfiguration(configuration, myProjectFixture.getProjectSubPsiFile(relativeFile));
    final OCExpression expression = WriteAction.computeAndWait(()->OCElementFactory.expressionFromText(macroCallText, file, false));

    ApplicationManager.getApplication().runReadAction(() -> {
      final String expectedValue = value == null ? macroCallText : value;
      final String actualValue = expression instanceof OCLiteralExpression ?
                                 ((OCLiteralExpression)expression).getUnescapedLiteralText() :
                                 expression.getText();
      assertEquals(kind + " " + name + " expected to be " + expectedValue + " in file " + relativeFile, expectedValue,
                   StringUtil.nullize(actualValue));
    });
  }

  /**
   * Configures a new test file of the given kind before typing.
   */
  @NotNull
  public CompletionResult assertAutoPopup(@NotNull String text,
                                          @NotNull String typedText,
                                          @NotNull OCLanguageKind ocLanguageKind,
                                          boolean shouldPopup) {
    configureByText(text, ocLanguageKind);
    return assertAutoPopup(typedText, shouldPopup);
  }

  /**
   * Types with pauses so the auto-popup can appear, checks that a lookup is shown or absent as
   * expected, and returns its snapshot, or an empty result when none is shown.
   */
  @NotNull
  public CompletionResult assertAutoPopup(@NotNull String typedText, boolean shouldPopup) {
    typeWithPauses(typedText);
    LookupImpl lookup = getLookup();
    if (shouldPopup) assertNotNull(lookup);
    else assertNull(lookup);
    if (lookup == null) {
      return new CompletionResult(null, null);
    }
    else {
      final List<LookupElement> items = lookup.getItems();
      return new CompletionResult(lookup.itemPattern(items.get(0)), items);
    }
  }

  @Nullable
  private LookupImpl getLookup() {
    return (LookupImpl)LookupManager.getActiveLookup(getEditor());
  }

  /**
   * Sets the user-selected configuration for the file under a write lock. If that invalidates the
   * PSI, the new PSI for the same virtual file and language is returned, so callers must use the
   * returned file. It then pumps pending EDT events when called off the EDT, waits for indexes,
   * and processes pending symbol-table work in smart mode, so resolve sees the new configuration.
   */
  @NotNull
  public <T extends PsiFile> T setFileConfiguration(OCResolveConfiguration configuration, T file) {
    T result = WriteAction.computeAndWait(() -> {
      OCFileActiveConfigurationCache.setUserSelectedConfiguration(file, configuration);
      if (file.isValid()) {
        return file;
      }
      else {
        FileViewProvider provider = PsiManager.getInstance(getProject()).findViewProvider(file.getVirtualFile());
        return (T)provider.getPsi(file.getLanguage());
      }
    });

    Application application = ApplicationManager.getApplication();
    if (!application.isDispatchThread()) {
      application.invokeAndWait(UIUtil::dispatchAllInvocationEvents);
    }
    IndexingTestUtil.waitUntilIndexesAreReady(getProject());
    DumbService.getInstance(getProject()).runReadActionInSmartMode(() ->
                                                                     FileSymbolTablesCache.getInstance(getProject())
                                                                       .ensurePendingFilesProcessed());
    return result;
  }

  /**
   * Walks from the leaf at the offset upward through the provider's parent relation, keeps the
   * elements the provider accepts, and returns them outermost first. Empty when no leaf is at the
   * offset or the language has no breadcrumbs provider.
   */
  @NotNull
  public List<Crumb> getBreadcrumbsAt(int offset) {
    PsiElement element = getFile().findElementAt(offset);
    if (element == null) {
      return Collections.emptyList();
    }

    Language language = element.getContainingFile().getLanguage();
    BreadcrumbsProvider provider = BreadcrumbsUtil.getInfoProvider(language);
    if (provider == null) {
      return Collections.emptyList();
    }

    List<Crumb> result = new ArrayList<>();
    while (element != null) {
      if (provider.acceptElement(element)) {
        result.add(new Crumb.Impl(provider, element));
      }
      element = provider.getParent(element);
    }

    return ContainerUtil.reverse(result);
  }

  /**
   * One import choice: name is "title @ location", and the result is the file text after applying
   * it. ANY_RESULT matches any text, but the comparison is by reference, so the constant itself
   * must be passed.
   */
  public static class AutoImportChoice {
    public static final String ANY_RESULT = "<any_auto_import_choice>";

    /**
     * The whitespace-free text is computed once, in the constructor, for the comparison in equals.
     */
    @NotNull
    protected final String name, resultWithFormatting, resultWithoutFormatting;

    private final boolean checkWithFormat;

    public AutoImportChoice(@NotNull String name, @NotNull String result) {
      this(name, result, false);
    }

    public AutoImportChoice(@NotNull String name, @NotNull String result, boolean checkWithFormat) {
      this.name = name;
      this.resultWithFormatting = result;
      this.resultWithoutFormatting = removeFormatting(result);
      this.checkWithFormat = checkWithFormat;
    }

    @Override
    public String toString() {
      return name + ":\n" + resultWithFormatting;
    }

    /**
     * Names must match exactly. Unless either side is ANY_RESULT, texts are compared as they are
     * when either side asks for formatting, and with all whitespace removed otherwise.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      AutoImportChoice anImport = (AutoImportChoice)o;

      if (!name.equals(anImport.name)) return false;

      if (resultWithFormatting != ANY_RESULT && anImport.resultWithFormatting != ANY_RESULT) {
        if (checkWithFormat || anImport.checkWithFormat) {
          if (!resultWithFormatting.equals(anImport.resultWithFormatting)) return false;
        }
        else {
          return resultWithoutFormatting.equals(anImport.resultWithoutFormatting);
        }
      }

      return true;
    }

    /**
     * Throws, so instances work in ordered list comparisons but cannot be keys in hash-based
     * collections.
     */
    @Override
    public int hashCode() {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * One import quick fix: its text, the popup title and its choices in order. ANY_TITLE, matched
   * by reference, lets either title match anything.
   */
  public static class AutoImportFix {
    public static final String ANY_TITLE = "<any_auto_import_title>";

    @NotNull
    String fixTitle, popupTitle;

    @NotNull
    List<AutoImportChoice> choices;

    public AutoImportFix(@NotNull String fixTitle, @NotNull String popupTitle, AutoImportChoice @NotNull ... choices) {
      this(fixTitle, popupTitle, Arrays.asList(choices));
    }

    public AutoImportFix(@NotNull String fixTitle, @NotNull String popupTitle, @NotNull List<AutoImportChoice> choices) {
      this.fixTitle = fixTitle;
      this.popupTitle = popupTitle;
      this.choices = choices;
    }

    @Override
    public String toString() {
      return fixTitle + "\n" + popupTitle + ":\n------\n" + StringUtil.join(choices, "\n------\n") + "\n===================";
    }

    /**
     * Titles match when equal or when either side is ANY_TITLE; choices are compared as ordered
     * lists using AutoImportChoice equality.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      AutoImportFix fix = (AutoImportFix)o;

      if (fixTitle != ANY_TITLE && fix.fixTitle != ANY_TITLE) {
        if (!fixTitle.equals(fix.fixTitle)) return false;
      }

      if (popupTitle != ANY_TITLE && fix.popupTitle != ANY_TITLE) {
        if (!popupTitle.equals(fix.popupTitle)) return false;
      }

      if (!choices.equals(fix.choices)) return false;

      return true;
    }

    /**
     * Throws, so instances can be compared in lists but cannot be keys in hash-based collections.
     */
    @Override
    public int hashCode() {
      throw new UnsupportedOperationException();
    }
  }
}
