/*
 * Builds two lookup tables that map ActionType and LicenseType constants, by ordinal, to small
 * case numbers starting at 1. Each entry is set in its own try block, so if a constant is missing
 * at run time the NoSuchFieldError is swallowed, that slot stays 0, and the remaining entries are
 * still filled.
 */
package com.A.format.messages;

class EnumOrdinalMaps {
  static final int[] licenseOrdinals;
  /**
   * Sized by ActionType.values(), so every ordinal has a slot; constants not listed below map to
   * 0.
   */
  static final int[] actionOrdinals = new int[ActionType.values().length];

  static {
     try {
        actionOrdinals[ActionType.EVALUATE.ordinal()] = 1;
     } catch (NoSuchFieldError e) {
     }

     try {
        actionOrdinals[ActionType.KEY_INPUT.ordinal()] = 2;
     } catch (NoSuchFieldError e) {
     }

     try {
        actionOrdinals[ActionType.SERVER_INPUT.ordinal()] = 3;
     } catch (NoSuchFieldError e) {
     }

     try {
        actionOrdinals[ActionType.JETPROFILE_CHOOSE.ordinal()] = 4;
     } catch (NoSuchFieldError e) {
     }

     try {
        actionOrdinals[ActionType.NON_COMMERCIAL_USAGE.ordinal()] = 5;
     } catch (NoSuchFieldError e) {
     }

     // Filled the same way as actionOrdinals, so LicenseType constants not set below also read 0.
     licenseOrdinals = new int[LicenseType.values().length];

     try {
        licenseOrdinals[LicenseType.TRIAL.ordinal()] = 1;
     } catch (NoSuchFieldError e) {
     }

     try {
        licenseOrdinals[LicenseType.FREE_USAGE.ordinal()] = 2;
     } catch (NoSuchFieldError e) {
     }

     try {
        licenseOrdinals[LicenseType.LICENSE.ordinal()] = 3;
     } catch (NoSuchFieldError e) {
     }
  }
}
