package com.garralia.plugin.core.model;

import com.garralia.plugin.core.License;

/** A source of licences that grants a trial without an account, on its default request. */
public interface ProjectSource {
    LicenseRequest getDefaultRequest();

    void setRequest(LicenseRequest request);

    License getLicense();
}
