package com.garralia.plugin.core.model;

import com.garralia.plugin.core.License;

/** A source of licences that grants a trial to a logged-in account. */
public interface WorkspaceSource {
    void setRequest(LicenseRequest request);

    License getLicense();
}
