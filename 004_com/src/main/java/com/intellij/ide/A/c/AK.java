package com.intellij.ide.A.c;

import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

/** The licence check of a session whose product the backend already licenses: it keeps what the check is given. */
public class AK extends AB {
  private final com.intellij.ide.A.v product;
  private final List<?> products;
  private final String name;
  private final Collection<?> plugins;
  private final String licenseServerUrl;
  private final Future<Project> project;
  private final BiConsumer<Project, Boolean> onLicenseChecked;
  private final BiConsumer<Project, LicensingFacade> onLicensingFacadeChanged;
  private final File configDir;

  public AK(com.intellij.ide.A.v product, long key, List<?> products, String name, Collection<?> plugins,
            String licenseServerUrl, Future<Project> project, BiConsumer<Project, Boolean> onLicenseChecked,
            BiConsumer<Project, LicensingFacade> onLicensingFacadeChanged,
            File configDir) {
    this.product = product;
    this.products = products;
    this.name = name;
    this.plugins = plugins;
    this.licenseServerUrl = licenseServerUrl;
    this.project = project;
    this.onLicenseChecked = onLicenseChecked;
    this.onLicensingFacadeChanged = onLicensingFacadeChanged;
    this.configDir = configDir;
  }
}
