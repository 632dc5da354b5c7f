package com.intellij.ide.remote;

import com.intellij.ide.dialog.BannerMode;
import com.intellij.ide.remote2.ClientSession;

/** The common state of a remote experiment: application, model, dialog state, session and banner mode. */
abstract class ExperimentBase {
  final Object appInfo;
  final Object model;
  final Object context;
  final ClientSession session;
  final BannerMode bannerMode;

  ExperimentBase(Object appInfo, Object model, long key, Object context, ClientSession session, BannerMode bannerMode) {
    this.appInfo = appInfo;
    this.model = model;
    this.context = context;
    this.session = session;
    this.bannerMode = bannerMode;
  }
}
