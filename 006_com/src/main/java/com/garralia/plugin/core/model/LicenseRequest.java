package com.garralia.plugin.core.model;

import com.garralia.plugin.core.ui.ICredentials;

import java.util.List;

/** A request for a licence of a kind, with the user's credentials and the products it is for. */
public final class LicenseRequest {
    private final ICredentials credentials;
    private final LicenseType type;
    private final List<String> products;

    public LicenseRequest(ICredentials credentials, LicenseType type, List<String> products) {
        this.credentials = credentials;
        this.type = type;
        this.products = products;
    }

    public ICredentials getCredentials() {
        return credentials;
    }

    public LicenseType getType() {
        return type;
    }

    public List<String> getProducts() {
        return products;
    }
}
