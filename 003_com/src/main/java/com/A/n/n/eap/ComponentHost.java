package com.A.n.n.eap;

import com.A.format.messages.LabelText;
import com.A.n.n.proxy.ProductKind;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.product.plugin.licensing.eap.LicenseHost;
import java.util.concurrent.Executor;
import javax.swing.SwingUtilities;

/**
 * The component a licence dialog's work belongs to (named, of a kind): runs its background requests and shows their
 * answers. Nobody is logged in to an account here.
 */
public class ComponentHost implements LicenseHost {
  private final String name;
  private final ProductKind kind;

  public ComponentHost(String name, ProductKind kind) {
    this.name = name;
    this.kind = kind;
  }

  public ProductKind getKind() { return kind; }

  @Override
  public LabelText getText() { return new LabelText(name); }

  @Override
  public LicenseState getState() { return LicenseState.LOGGED_OUT; }

  /** Runs the requests (off the UI thread). */
  public Executor getBackgroundExecutor() { return AppExecutorUtil.getAppExecutorService(); }

  /** Delivers the answers (on the UI thread). */
  public Executor getUiExecutor() { return SwingUtilities::invokeLater; }
}
