package com.plugin.core.common;

/** The services of the account session: the builder of account-site URLs. */
public class Services {
    /** Builds the URL of a licence's page on the account site. No account site is known here, so there is none (null). */
    public static class UrlBuilder {
        public String build(String productCode, String licenseId, String page, long key) {
            return null;
        }
    }

    private final UrlBuilder urlBuilder = new UrlBuilder();

    public UrlBuilder getUrlBuilder() {
        return urlBuilder;
    }
}
