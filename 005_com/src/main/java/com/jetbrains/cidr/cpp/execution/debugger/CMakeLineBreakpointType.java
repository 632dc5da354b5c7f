/*
 * Provides the debugger line-breakpoint type for CMake scripts and decides which lines may hold
 * one. canPutAt first rejects the line when CMake debugging is off, the line is negative, the
 * file's language is not CMake, no document exists or the line is empty. Only then does it walk
 * the PSI elements on that line. Each breakpoint gets a freshly built, empty properties object.
 */
package com.jetbrains.cidr.cpp.execution.debugger;

import com.intellij.lang.LanguageUtil;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.CommonProcessors;
import com.intellij.xdebugger.XDebuggerUtil;
import com.intellij.xdebugger.breakpoints.XLineBreakpointType;
import com.jetbrains.cidr.cpp.CMakeBundle;
import com.jetbrains.cmake.CMakeLanguage;
import com.jetbrains.cmake.psi.CMakeElementTypes;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CMakeLineBreakpointType extends XLineBreakpointType<CMakeLineBreakpointProperties> {
  @NonNls private static final String ID = "CMakeLineBreakpoint";

  private CMakeLineBreakpointType() {
    super(ID, CMakeBundle.message("cmake.dbg.breakpoint.title"));
  }

  @Nullable
  @Override
  public CMakeLineBreakpointProperties createBreakpointProperties(@NotNull VirtualFile file, int line) {
    return new CMakeLineBreakpointProperties();
  }

  @Override
  public boolean canPutAt(@NotNull VirtualFile file, int line, @NotNull Project project) {
    if (!CMakeDebugProcess.isEnabled()) return false;

    if (line < 0 || LanguageUtil.getLanguageForPsi(project, file) != CMakeLanguage.INSTANCE) {
      return false;
    }
    Document document = FileDocumentManager.getInstance().getDocument(file);
    // Equal start and end offsets mean the line has no characters, so the PSI scan is skipped.
    if (document == null || document.getLineEndOffset(line) == document.getLineStartOffset(line)) {
      return false;
    }

    // Breakpoints are allowed only on lines holding something other than whitespace or comments
    CommonProcessors.FindFirstProcessor<PsiElement> processor = new CommonProcessors.FindFirstProcessor<PsiElement>() {

      @Override
      protected boolean accept(PsiElement element) {
        IElementType elementType = element.getNode().getElementType();
        return !CMakeElementTypes.WHITE_SPACES.contains(elementType) && !CMakeElementTypes.COMMENTS.contains(elementType);
      }
    };


    // iterateLine feeds the line's elements to the processor, which stops at the first accepted
    // one; isFound is true only if some element was neither whitespace nor a comment.
    XDebuggerUtil.getInstance().iterateLine(project, document, line, processor);
    return processor.isFound();
  }
}
