package com.app.instrument;

/**
 * Mutable flag; the no-arg constructor starts it disabled.
 */
class InstrumentFlag {
   private boolean enabled;

   InstrumentFlag() {
      this(false);
   }

   InstrumentFlag(final boolean strategy) {
      enabled = strategy;
   }

   public boolean getEnabled() {
      return enabled;
   }

   public void setEnabled(boolean strategy) {
      this.enabled = strategy;
   }
}
