/*
 * Base for tests that hand a built-up roots description to the project's roots synchronizer and
 * then compare the module and library roots that result against expected files. A test makes a
 * TestRoots and calls its adders, each of which records both what to request (as java.io files or
 * header roots inside a RootsInfo) and which VirtualFiles should show up afterwards. check then
 * runs update, which passes the RootsInfo to the mock workspace through
 * updateRootsWithInfoBlocking, followed by checkWithoutUpdate. That second step reads content,
 * source and exclude roots from the mock fixture and library roots from the module's order entries
 * and the workspace model.
 */
package com.jetbrains.cidr.project.workspace;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.LibraryOrderEntry;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderEntry;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.impl.libraries.LibraryEx;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.platform.workspace.storage.url.VirtualFileUrl;
import com.intellij.testFramework.UsefulTestCase;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.workspaceModel.ide.VirtualFileUrlManagerUtil;
import com.jetbrains.cidr.lang.fixtures.OCCodeInsightTestCase;
import com.jetbrains.cidr.lang.fixtures.OCMockProjectFixture;
import com.jetbrains.cidr.lang.workspace.headerRoots.HeadersSearchRoot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class OCRootsSynchronizerTestCase extends OCCodeInsightTestCase {
  public OCRootsSynchronizerTestCase() {
  }

  protected boolean shouldRunInWriteAction() {
    return true;
  }

  public void assertScope(int mask, VirtualFile... files) {
    this.myProjectFixture.assertScope(mask, files);
  }

  /**
   * Returns the project-level instance, not a new object, so the finally block in update sees it
   * equal to getInstance and never disposes it.
   */
  @NotNull
  protected static OCRootsSynchronizer createSynchronizer(@NotNull Project project) {
    OCRootsSynchronizer synchronizer = OCRootsSynchronizer.getInstance(project);

    return synchronizer;
  }

  /**
   * Inner, not static, so it can reach the enclosing test's project and fixture; one instance
   * pairs a single synchronizer request with its expected outcome.
   */
  public class TestRoots {
    private OCRootsSynchronizer mySynchronizer;
    /**
     * Accumulates the request; the expected lists hold VirtualFiles that are turned into full
     * paths only when checking.
     */
    protected OCRootsSynchronizer.RootsInfo info;
    protected List<VirtualFile> expectedContentRoots;
    protected List<VirtualFile> expectedSourceFolders;
    protected List<VirtualFile> expectedExcludeFolders;
    /**
     * Compared against both the SOURCES and the CLASSES URLs of library entries, so every expected
     * library root must appear in both.
     */
    protected List<VirtualFile> expectedLibraryRoots;
    protected List<VirtualFile> expectedLibraryExcludeFolders;

    /**
     * Leaves mySynchronizer null, so update falls back to the project instance, and turns on
     * registering system header roots under content roots as libraries.
     */
    protected TestRoots() {
      info = new OCRootsSynchronizer.RootsInfo();
      expectedContentRoots = new ArrayList<>();
      expectedSourceFolders = new ArrayList<>();
      expectedExcludeFolders = new ArrayList<>();
      expectedLibraryRoots = new ArrayList<>();
      expectedLibraryExcludeFolders = new ArrayList<>();
      info.registerSystemHeaderRootUnderContentRootAsLibraries = true;
    }

    /**
     * Unlike the no-argument constructor, this leaves
     * registerSystemHeaderRootUnderContentRootAsLibraries at the RootsInfo default; passing null
     * still makes update use the project instance.
     */
    protected TestRoots(@Nullable OCRootsSynchronizer synchronizer) {
      info = new OCRootsSynchronizer.RootsInfo();
      expectedContentRoots = new ArrayList<>();
      expectedSourceFolders = new ArrayList<>();
      expectedExcludeFolders = new ArrayList<>();
      expectedLibraryRoots = new ArrayList<>();
      expectedLibraryExcludeFolders = new ArrayList<>();
      this.mySynchronizer = synchronizer;
    }

    /**
     * The same files are both requested and expected, e.g. contentRoots(a, b) asks for a and b and
     * expects exactly a and b as content roots.
     */
    protected void contentRoots(VirtualFile... roots) {
      this.contentRoots(Arrays.asList(roots), Arrays.asList(roots));
    }

    /**
     * The two-collection form lets a test request one set and expect a different one when the
     * outcome differs from the request; requested files are converted to java.io.File.
     */
    protected void contentRoots(Collection<VirtualFile> requested, Collection<VirtualFile> expected) {
      this.info.contentRoots.addAll(VfsUtilCore.virtualToIoFiles(requested));
      this.expectedContentRoots.addAll(expected);
    }

    protected void sourceFiles(VirtualFile... files) {
      this.sourceFiles(Arrays.asList(files), Arrays.asList(files));
    }

    /**
     * Source files, generated source files and explicit source folders go to separate RootsInfo
     * fields but share expectedSourceFolders, because the check only sees module source roots.
     */
    protected void sourceFiles(Collection<VirtualFile> requested, Collection<VirtualFile> expected) {
      this.info.sourceFiles.addAll(VfsUtilCore.virtualToIoFiles(requested));
      this.expectedSourceFolders.addAll(expected);
    }

    protected void generatedSourceFiles(VirtualFile... files) {
      this.generatedSourceFiles(Arrays.asList(files), Arrays.asList(files));
    }

    protected void generatedSourceFiles(Collection<VirtualFile> requested, Collection<VirtualFile> expected) {
      this.info.generatedSourceFiles.addAll(VfsUtilCore.virtualToIoFiles(requested));
      this.expectedSourceFolders.addAll(expected);
    }

    protected void explicitSourceFolders(VirtualFile... folders) {
      this.explicitSourceFolders(Arrays.asList(folders), Arrays.asList(folders));
    }

    protected void explicitSourceFolders(Collection<VirtualFile> requested, Collection<VirtualFile> expected) {
      this.info.explicitSourceFolders.addAll(VfsUtilCore.virtualToIoFiles(requested));
      this.expectedSourceFolders.addAll(expected);
    }

    protected void excludeFolders(VirtualFile... files) {
      this.excludeFolders(Arrays.asList(files), Arrays.asList(files));
    }

    protected void excludeFolders(Collection<VirtualFile> requested, Collection<VirtualFile> expected) {
      this.info.explicitExcludeFolders.addAll(VfsUtilCore.virtualToIoFiles(requested));
      this.expectedExcludeFolders.addAll(expected);
    }

    protected void explicitLibraryRoots(VirtualFile... roots) {
      this.explicitLibraryRoots(Arrays.asList(roots), Arrays.asList(roots));
    }

    protected void explicitLibraryRoots(Collection<VirtualFile> requested, Collection<VirtualFile> expected) {
      // Delegates with an empty exclusion set, so no library excludes are expected from these
      // roots.
      this.explicitLibraryRoots(requested, expected, Collections.emptySet());
    }

    protected void explicitLibraryRoots(Collection<VirtualFile> requested, Collection<VirtualFile> expectedRoots, Collection<VirtualFile> excluded) {
      this.info.explicitLibraryRoots.addAll(VfsUtilCore.virtualToIoFiles(requested));
      this.expectedLibraryRoots.addAll(expectedRoots);
      this.expectedLibraryExcludeFolders.addAll(excluded);
    }

    protected void headerRoots(List<? extends HeadersSearchRoot> requested, Collection<VirtualFile> expected) {
      this.headerRoots(requested, expected, Collections.emptySet());
    }

    /**
     * Header roots are added to the request unchanged, with no file conversion, and their expected
     * results are checked as library roots.
     */
    protected void headerRoots(List<? extends HeadersSearchRoot> requested, Collection<VirtualFile> expected, Collection<VirtualFile> excluded) {
      this.info.headersSearchRoots.addAll(requested);
      this.expectedLibraryRoots.addAll(expected);
      this.expectedLibraryExcludeFolders.addAll(excluded);
    }

    /**
     * Order matters: the roots are applied first, then read back.
     */
    public void check() {
      this.update();
      this.checkWithoutUpdate();
    }

    public void update() {
      // An explicitly supplied synchronizer wins; otherwise the project's shared instance is used.
      OCRootsSynchronizer synchronizer = this.mySynchronizer != null ? this.mySynchronizer : OCRootsSynchronizerTestCase.createSynchronizer(OCRootsSynchronizerTestCase.this.getProject());

      try {
        // Casts the fixture to OCMockProjectFixture, so subclasses must use that fixture type or
        // this throws ClassCastException.
        synchronizer.updateRootsWithInfoBlocking(((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).getMockWorkspace(), this.info);
      }
      finally {
        // A synchronizer created here is owned by this call, unless it is the shared project service
        if (this.mySynchronizer == null && synchronizer != OCRootsSynchronizer.getInstance(OCRootsSynchronizerTestCase.this.getProject())) {
          Disposer.dispose(synchronizer);
        }

      }

    }

    /**
     * Usable on its own to verify state left by an earlier update or other operation without
     * applying the roots again.
     */
    public void checkWithoutUpdate() {
      ModuleRootManager moduleRootManager = ModuleRootManager.getInstance(((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).getModule());

      // Expected VirtualFiles are turned into full paths by the fixture before being compared with
      // the module's actual root paths.
      UsefulTestCase.assertSameElements("Unexpected content roots: ", ((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).getContentRootPaths(), ((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).collectFullFilesPaths(this.expectedContentRoots));
      UsefulTestCase.assertSameElements("Unexpected source folders: ", ((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).getSourceRootPaths(), ((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).collectFullFilesPaths(this.expectedSourceFolders));
      UsefulTestCase.assertSameElements("Unexpected exclude folders: ", ((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).getExcludeRootPaths(), ((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).collectFullFilesPaths(this.expectedExcludeFolders));

      List<String> sources = new ArrayList<>();
      List<String> classes = new ArrayList<>();
      List<String> excludes = new ArrayList<>();

      // Roots from every library entry are merged into one list each, so expectations do not say
      // which library a root belongs to.
      for (OrderEntry each : moduleRootManager.getOrderEntries()) {
        if (each instanceof LibraryOrderEntry) {
          Collections.addAll(sources, ((LibraryOrderEntry)each).getRootUrls(OrderRootType.SOURCES));
          Collections.addAll(classes, ((LibraryOrderEntry)each).getRootUrls(OrderRootType.CLASSES));
          Library library = ((LibraryOrderEntry)each).getLibrary();
          // Excluded root URLs are only reachable through LibraryEx, so other Library
          // implementations add nothing here.
          if (library instanceof LibraryEx) {
            Collections.addAll(excludes, ((LibraryEx)library).getExcludedRootUrls());
          }
        }
      }

      // Exclusions the workspace model records for libraries are added to the same list as
      // canonical paths, next to the per-library excluded URLs.
      for(VirtualFileUrl url : OCWorkspaceModelRootsBuilder.excludedLibraryUrls(OCRootsSynchronizerTestCase.this.getProject())) {
        excludes.add(FileUtil.toCanonicalPath(VirtualFileUrlManagerUtil.toPath(url).toString()));
      }

      // Both sides pass through sorted, which makes every string a canonical path first, so actual
      // URLs and expected full paths are compared in the same form.
      UsefulTestCase.assertSameElements("Unexpected library sources: ", sorted(sources), sorted(((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).collectFullFilesPaths(this.expectedLibraryRoots)));
      UsefulTestCase.assertSameElements("Unexpected library classes: ", sorted(classes), sorted(((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).collectFullFilesPaths(this.expectedLibraryRoots)));
      UsefulTestCase.assertSameElements("Unexpected library excludes: ", sorted(excludes), sorted(((OCMockProjectFixture)OCRootsSynchronizerTestCase.this.myProjectFixture).collectFullFilesPaths(this.expectedLibraryExcludeFolders)));
    }

    @NotNull
    private static List<String> sorted(List<String> actualLibrarySources) {
      // Returns an unmodifiable list in natural string order.
      return toPaths(actualLibrarySources).stream().sorted().toList();
    }

    private static List<String> toPaths(List<String> urls) {
      return ContainerUtil.map(urls, (url) -> {
        return FileUtil.toCanonicalPath(VfsUtilCore.urlToPath(url));
      });
    }
  }
}
