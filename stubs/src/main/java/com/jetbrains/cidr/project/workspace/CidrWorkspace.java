// Stand-in for the absent IDE host: a build-system workspace of a project (CMake, Makefile, …); a project opened as a
// plain folder has none.
package com.jetbrains.cidr.project.workspace;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CidrWorkspace implements Disposable {
  public static final Key<List<CidrWorkspace>> INITIALIZED = Key.create("CidrWorkspace.INITIALIZED");

  protected final Project myProject;
  protected java.io.File myContentRoot;
  private OCRootsSynchronizer.RootsInfo rootsInfo;

  protected CidrWorkspace() { this(null); }

  protected CidrWorkspace(Project project) { this.myProject = project; }

  public Project getProject() { return myProject; }

  @Override
  public void dispose() {}

  /** The key its resolve configurations are kept under in the C/C++ workspace. */
  public String getClientKey() { return getClass().getSimpleName(); }

  public void initializeAndStart() {}

  /** Whether its state (CidrWorkspaceManager) passed initialization. */
  public boolean isInitialized() { return CidrWorkspaceManager.getInstance(myProject).getState(this).getPassedInitializationState(); }

  public void unload(boolean disposing) { CidrWorkspaceManager.getInstance(myProject).updateState(this, CidrWorkspaceState.NotInitialized); }

  protected java.io.File beforeUpdateContentRoots(java.io.File contentRoot) { return contentRoot; }

  protected boolean shouldEnableRootConfiguration() { return true; }

  protected OCRootsSynchronizer.RootsInfo collectRootsInfo(java.io.File contentRoot) {
    return createRootsInfo(List.of(), contentRoot == null ? List.of() : List.of(contentRoot), List.of(), List.of());
  }

  protected OCRootsSynchronizer.RootsInfo createRootsInfo(List<com.jetbrains.cidr.lang.workspace.OCResolveConfiguration> configurations,
                                                          List<java.io.File> contentRoots, List<java.io.File> sourceRoots,
                                                          List<java.io.File> generatedRoots) {
    return new OCRootsSynchronizer.RootsInfo(configurations, contentRoots, sourceRoots, generatedRoots);
  }

  /** Recomputes the roots for the content root (changed first by beforeUpdateContentRoots). */
  public void updateContentRootsBlocking() {
    myContentRoot = beforeUpdateContentRoots(myContentRoot);
    rootsInfo = collectRootsInfo(myContentRoot);
  }

  /** Sets the content root and recomputes the roots. */
  public void changeContentRootBlocking(com.intellij.openapi.vfs.VirtualFile root) {
    myContentRoot = root.toNioPath().toFile();
    updateContentRootsBlocking();
  }

  /** The roots the last update computed. */
  public OCRootsSynchronizer.RootsInfo getRootsInfo() { return rootsInfo; }

  /** The workspaces set on the project as initialized, and those whose state (CidrWorkspaceManager) passed initialization. */
  public static List<CidrWorkspace> getInitializedWorkspaces(Project project) {
    List<CidrWorkspace> workspaces = project.getUserData(INITIALIZED);
    List<CidrWorkspace> result = new ArrayList<>(workspaces == null ? List.of() : workspaces);
    for (Map.Entry<CidrWorkspace, CidrWorkspaceState> e : CidrWorkspaceManager.getInstance(project).getWorkspaces().entrySet()) {
      if (e.getValue().getPassedInitializationState() && !result.contains(e.getKey())) result.add(e.getKey());
    }
    return result;
  }
}
