package app.status;

/**
 * Soft checks: report whether every value is present, never throw.
 */
public final class Assertions {
   private Assertions() {
   }

   public static boolean check(final String[] values) {
      for (String value : values)
         if (value == null)
            return false;
      return true;
   }
}
