package com.garralia.plugin.core;

/** The product's licensing services: the product's id and the URLs of the account and shop pages. */
public final class Services {
    /** The product as the shop knows it. */
    public static final class Product {
        private final int id;

        Product(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /** The shop's purchase links. No shop is known here, so there is none (null). */
    public static final class PurchaseLinks {
        public String getPurchaseUrl(String email, String productId, String accessToken, long key) {
            return null;
        }
    }

    /** The URLs of the licensing pages. No account site is known here, so there are none (null). */
    public static final class Urls {
        private final PurchaseLinks purchaseLinks = new PurchaseLinks();

        public String getTrialUrl(License license, boolean internal) {
            return null;
        }

        public PurchaseLinks getPurchaseLinks() {
            return purchaseLinks;
        }
    }

    private static final Services INSTANCE = new Services();
    private final Urls urls = new Urls();
    private final Product product = new Product(0);

    public static Services getInstance() {
        return INSTANCE;
    }

    public Urls getUrls() {
        return urls;
    }

    public Product getProduct() {
        return product;
    }
}
