package com.jetbrains.auth.cert;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Turns a bean into a one-line string (its XML bean form, Base64) and back. */
public final class Codec {
  private Codec() {
  }

  public static String encode(Object bean, long key) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (XMLEncoder encoder = new XMLEncoder(out, StandardCharsets.UTF_8.name(), true, 0)) {
      encoder.writeObject(bean);
    }
    return Base64.getEncoder().encodeToString(out.toByteArray());
  }

  /** Reads back a bean written by encode; only classes of the given package are accepted. */
  public static Object decode(long key, String s, String packageName) {
    byte[] bytes = Base64.getDecoder().decode(s);
    Object result;
    try (XMLDecoder decoder = new XMLDecoder(new ByteArrayInputStream(bytes), null, null, Codec.class.getClassLoader())) {
      result = decoder.readObject();
    }
    if (result != null && !result.getClass().getPackageName().equals(packageName)) {
      throw new IllegalArgumentException("not a " + packageName + " object: " + result.getClass().getName());
    }
    return result;
  }
}
