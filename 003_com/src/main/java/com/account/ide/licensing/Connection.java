package com.account.ide.licensing;

import com.A.format.messages.LicenseProvider;
import com.A.n.n.proxy.StoreException;
import com.account.license.model.Asset;
import java.util.List;

/** What the licensing code asks of the IDE's side: its licence dialogs, texts and links. */
public interface Connection {
  void showErrorMessage(ProjectContext project);

  void showExceptionDialog(ProjectContext project, StoreException exception);

  List<String> buildDetailLines(ProjectContext project, Asset asset);

  RegistryEntry promptPaidLicense(ProjectContext project, boolean forPlugin, boolean expired);

  boolean askToContinue(ProjectContext project, boolean forPlugin, boolean expired);

  void showPurchaseDialog(ProjectContext project, boolean forPlugin, boolean expired);

  String getPurchaseUrl(ProjectContext project, boolean forPlugin);

  String getProductUrl(ProjectContext project, boolean forPlugin);

  LicenseProvider getHost();

  String getPromptText(ProjectContext project);

  String getLicenseLabel(ProjectContext project);

  String getLinkText(ProjectContext project);

  String formatMessage(ProjectContext project, String text);

  String formatKey(String text);
}
