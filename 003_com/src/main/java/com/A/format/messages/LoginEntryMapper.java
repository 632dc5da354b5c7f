package com.A.format.messages;

import com.A.n.n.n.render.LicenseEntry;

import java.util.function.Function;

/** Maps a licence entry to the label it shows. */
final class LoginEntryMapper implements Function<LicenseEntry, Object> {
  @Override
  public Object apply(LicenseEntry entry) { return entry.getLabel(); }
}
