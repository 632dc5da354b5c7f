/*
 * A subclass of O that stores a title, url, path and active flag. Its getMessage returns the title
 * directly. The four other accessors each read a field of this object, found by a reflective
 * lookup on a constant and the given stamp, and rethrow any failure unchecked.
 */
package com.intellij.ide.g.g;

public class F extends O {

  private final String V;
  private final String W;
  private final String B;
  private final boolean g;

  public F(String name, String title, String url, String path, boolean active) {
    super(name);
    V = title;
    W = url;
    B = path;
    this.g = active;
  }

  /** The rejection's message: its title. */
  public String getMessage() {
    return V;
  }

  public String W(byte flags, long stamp) {
    try {
      // Flags fill the top byte and the stamp's low 56 bits the rest of the key, so flags 2 and
      // stamp 3 give 0x0200000000000003.
      return (String) com.jetbrains.codeWithMe.model.i.c(2829463752428703082L, (long) flags << 56 | stamp << 8 >>> 8)
        .get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String g(long stamp) {
    try {
      return (String) com.jetbrains.codeWithMe.model.i.c(-7889483783445030766L, stamp).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public String A(long stamp) {
    try {
      return (String) com.jetbrains.codeWithMe.model.i.c(-6790679618732239400L, stamp).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public boolean A_3(long stamp) {
    try {
      // Unlike the string accessors, this reads a primitive boolean through getBoolean, so no cast
      // is needed.
      return com.jetbrains.codeWithMe.model.i.c(-7310108938548715527L, stamp).getBoolean(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
