package app.status;

/**
 * Access flags of a visited member.
 */
public final class AccessFlags {
   public final int value;

   public AccessFlags(final int value) {
      this.value = value;
   }
}
