package com.A.n.n.n.render;

import com.A.format.messages.DialogModel;
import com.account.client.plugins.ProjectContext;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Makes the dialogs of licensing actions, each running its UI work on the given executor. */
public class ActionCache {
  private final Executor uiExecutor;

  public ActionCache(Executor uiExecutor) { this.uiExecutor = uiExecutor; }

  /** The dialog for one product (or, with none, for the model alone). */
  public DialogFactory create(DialogModel model, long key, ProjectContext product) {
    List<Object> chain = new ArrayList<>();
    if (product != null) chain.add(product);
    return new DialogFactory(model, chain, uiExecutor);
  }

  /** The dialog for a chain of objects (product, then the model's context). */
  public DialogListener createForChain(DialogModel model, long key, List<Object> chain) {
    return new DialogFactory(model, chain, uiExecutor);
  }
}
