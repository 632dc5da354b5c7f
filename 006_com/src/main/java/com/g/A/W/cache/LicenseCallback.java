package com.g.A.W.cache;

import java.util.function.Consumer;

/** A licence-server request for a licence key, with what to do with the server's response. */
public final class LicenseCallback {
    private final String licenseKey;
    private final Consumer<Object> onResponse;

    public LicenseCallback(String licenseKey, Consumer<Object> onResponse) {
        this.licenseKey = licenseKey;
        this.onResponse = onResponse;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void respond(Object response) {
        onResponse.accept(response);
    }
}
