package com.garralia.dialog;

import com.g.plugin.ui.LicenseContext;
import com.plugin.core.common.AccountSession;
import com.plugin.core.common.License2;

/** The wizard step with links to the product's pages on the shop site (none known here). */
public class LinksStep {
    private static final LinksStep INSTANCE = new LinksStep();

    public static LinksStep getInstance() {
        return INSTANCE;
    }

    /** The address of the licence's shop page, or null when no shop site is known. */
    public String getLink(LicenseContext context, boolean current) {
        License2 license = context == null ? null : context.getKey();
        if (license == null) {
            return null;
        }
        return AccountSession.getInstance().getServices().getUrlBuilder().build(license.getName(), null, null, 0L);
    }

    /** The link to show for the licence (its address). */
    public Object createLink(LicenseContext context, boolean current) {
        return getLink(context, current);
    }
}
