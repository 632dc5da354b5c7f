package com.app.instrument;

/**
 * Mutable flag; the no-arg constructor starts it disabled.
 */
class InstrumentFlag {
   private boolean enabled;

   InstrumentFlag() {
      this(false);
   }

   InstrumentFlag(final boolean enabled) {
      this.enabled = enabled;
   }

   public boolean getEnabled() {
      return enabled;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }
}
