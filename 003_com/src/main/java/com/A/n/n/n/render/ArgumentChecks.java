package com.A.n.n.n.render;

/** The level of a banner message in a licensing dialog: an activated (error) one is shown wider than a deactivated (info) one. */
public enum ArgumentChecks {
  ACTIVATED,
  DEACTIVATED
}
