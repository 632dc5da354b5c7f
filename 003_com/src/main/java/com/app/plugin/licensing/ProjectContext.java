package com.app.plugin.licensing;

/** The licensee under the name the licence list panel reads it by. */
public interface ProjectContext extends com.dalvarel.plugin.ide.ProjectContext {
}
