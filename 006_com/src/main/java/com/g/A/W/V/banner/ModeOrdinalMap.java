/*
 * Sets up a lookup table that maps each ViewContext constant's ordinal to a small case number:
 * WIZARD to 1, DIALOG to 2 and every other constant to 0.
 */
package com.g.A.W.V.banner;

import com.g.plugin.ui.ViewContext;

class ModeOrdinalMap {
	/* synthetic */ static final int[] BANNER_MODE_ORDINALS = new int[ViewContext.values().length];
	static {
		// Each assignment has its own try, so a constant missing from ViewContext at run time
		// leaves only its own slot at 0.
		try {
			ModeOrdinalMap.BANNER_MODE_ORDINALS[ViewContext.WIZARD.ordinal()] = 1;
		} catch (NoSuchFieldError exception) {
		}
		try {
			ModeOrdinalMap.BANNER_MODE_ORDINALS[ViewContext.DIALOG.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
			// empty catch block
		}
	}
}
