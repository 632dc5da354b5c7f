package com.dalvarel.plugin.ide;

/** The licensee a licence list is shown for (the dialog's {@code LicenseContext} gives its title). */
public interface ProjectContext {
}
