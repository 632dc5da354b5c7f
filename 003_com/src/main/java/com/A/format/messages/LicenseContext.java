package com.A.format.messages;

import com.dalvarel.account.asset.Asset;
import com.dalvarel.plugin.ide.ProjectContext;

/** The texts a licence list shows for a licensee and each of its licence assets (null: the row is left out). */
public interface LicenseContext {
  String getTitle(ProjectContext licensee);

  String getIconPath(long key, Asset asset);

  String getTypeText(char keyHigh, int keyMid, Asset asset, int keyLow);

  String getVersionText(Asset asset, long key);

  String getLicenseIdText(Asset asset, long key);

  String getDetailsText(Asset asset);

  String getLinkHtml(long key, Asset asset, ProjectContext licensee);
}
