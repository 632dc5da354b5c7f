package com.g.A.W.cache;

import java.util.function.Consumer;

/** A licence-server request for a licence key, with what to do with the server's response. */
public final class LicenseCallback {
    public LicenseCallback(String licenseKey, Consumer<Object> onResponse) {
    }
}
