package com.A.n.n.n.render;

import com.product.plugin.licensing.Component2;

/** What a trial request got: the licence component it came from and the licence it granted. */
final class SessionHandle {
  final Component2 cache;
  final Object info;

  SessionHandle(Component2 cache, Object info) {
    this.cache = cache;
    this.info = info;
  }
}
