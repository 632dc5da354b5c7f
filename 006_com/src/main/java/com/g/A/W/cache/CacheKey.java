package com.g.A.W.cache;

import com.app.plugin.licensing.model.LicenseType;
import com.g.plugin.ui.Credentials;

import java.util.List;

/** A request for the account's licences: of a user, optionally for a kind of licence for some products. */
public final class CacheKey {
    private final Credentials user;
    private final LicenseType type;
    private final List<String> products;

    public CacheKey(Credentials user, LicenseType type, List<String> products) {
        this.user = user;
        this.type = type;
        this.products = products;
    }

    public CacheKey(Credentials user) {
        this(user, null, List.of());
    }

    public Credentials getUser() {
        return user;
    }

    public LicenseType getType() {
        return type;
    }

    public List<String> getProducts() {
        return products;
    }
}
