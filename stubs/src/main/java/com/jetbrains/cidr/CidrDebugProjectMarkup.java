// Stand-in for the host's API: the files and (0-based) lines of the test data's "debug project" that debugging tests
// set breakpoints on and expect stops at. Read from the opened project: FILE_X is its file named x (any extension),
// LINE_X the line whose text holds the marker LINE_X (e.g. in a comment); unmarked ones stay null / -1.
package com.jetbrains.cidr;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class CidrDebugProjectMarkup {
  public VirtualFile FILE_ASM, FILE_ASM_MASM, FILE_CLASS1, FILE_MAIN, FILE_OC, FILE_SHARED, FILE_UNUSED;
  public int LINE_AFTER_CODE,
    LINE_AFTER_NESTED_CALLS,
    LINE_ASM_MASM_PRINT_HELLO_AFTER_PROLOGUE,
    LINE_ASM_PRINT_HELLO_AFTER_PROLOGUE,
    LINE_BEFORE_MAIN_CODE,
    LINE_BREAKPOINT_WITH_STRING_CONDITION,
    LINE_CLASS1_SET_VALUE,
    LINE_CPP_EXCEPTION_CAUGHT,
    LINE_CPP_EXCEPTION_THROWN,
    LINE_CPP_EXCEPTION_UNCAUGHT,
    LINE_DOUBLE_SOURCELESS_CALL_1,
    LINE_DOUBLE_SOURCELESS_CALL_2,
    LINE_DOUBLE_SOURCELESS_CALL_3,
    LINE_EMPTY,
    LINE_EXCEPTION_IN_LOOP_START,
    LINE_EXCEPTION_IN_LOOP_THROW,
    LINE_FRAMES,
    LINE_FRAME_VARS_ORDER,
    LINE_FUNC_BEGINNING,
    LINE_GET_STRUCT_POINTER,
    LINE_HELLO_FROM_SOURCELESS,
    LINE_MAIN_BEGINNING,
    LINE_MAIN_ENDING,
    LINE_MAIN_FORK_CHILD,
    LINE_MAIN_FORK_PARENT,
    LINE_MAIN_FUNC_CALL,
    LINE_MAIN_INPUT_LOOP,
    LINE_MAIN_INSIDE_FOR_LOOP,
    LINE_MAIN_INSIDE_LOOP,
    LINE_MAIN_PRE_FUNC_CALL,
    LINE_MAIN_SOURCELESS_CALL,
    LINE_MAIN_STEP_FILTERS,
    LINE_NESTED_CALL1,
    LINE_NESTED_CALL2,
    LINE_NESTED_CALL3,
    LINE_NESTED_CALLS,
    LINE_NS_EXCEPTION_CAUGHT,
    LINE_NS_EXCEPTION_THROWN,
    LINE_NS_EXCEPTION_UNCAUGHT,
    LINE_SHARED_MAIN_BEGINNING,
    LINE_SIGNAL,
    LINE_SIGNAL_CALL,
    LINE_VALUES_BEGIN;

  public CidrDebugProjectMarkup(Project project) {
    java.nio.file.Path root = project == null || project.getBasePath() == null ? null : java.nio.file.Path.of(project.getBasePath());
    java.util.Map<String, java.nio.file.Path> files = new java.util.HashMap<>();
    java.util.Map<String, Integer> lines = new java.util.HashMap<>();
    if (root != null) {
      try (java.util.stream.Stream<java.nio.file.Path> walk = java.nio.file.Files.walk(root.toRealPath())) {
        for (java.nio.file.Path file : (Iterable<java.nio.file.Path>)walk.filter(java.nio.file.Files::isRegularFile)::iterator) {
          if (file.toString().contains(java.io.File.separator + "cmake-build-")) continue;
          String name = file.getFileName().toString();
          files.putIfAbsent(name.contains(".") ? name.substring(0, name.indexOf('.')).toUpperCase() : name.toUpperCase(), file);
          java.util.List<String> text;
          try {
            text = java.nio.file.Files.readAllLines(file);
          }
          catch (java.io.IOException | java.io.UncheckedIOException e) {
            continue;
          }
          for (int i = 0; i < text.size(); i++) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\bLINE_[A-Z0-9_]+\\b").matcher(text.get(i));
            while (m.find()) lines.putIfAbsent(m.group(), i);
          }
        }
      }
      catch (java.io.IOException e) {
        throw new java.io.UncheckedIOException(e);
      }
    }
    for (java.lang.reflect.Field field : CidrDebugProjectMarkup.class.getFields()) {
      try {
        if (field.getName().startsWith("FILE_")) {
          java.nio.file.Path file = files.get(field.getName().substring("FILE_".length()));
          field.set(this, file == null ? null : com.intellij.openapi.vfs.LocalFileSystem.getInstance().findFileByNioFile(file));
        }
        else {
          field.setInt(this, lines.getOrDefault(field.getName(), -1));
        }
      }
      catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
