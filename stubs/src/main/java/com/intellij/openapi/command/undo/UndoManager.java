// Stand-in for the absent IDE host: the undo manager of a project or the application.
package com.intellij.openapi.command.undo;

public interface UndoManager {
}
