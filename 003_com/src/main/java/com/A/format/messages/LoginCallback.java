/*
 * On application init, clears the consent client's session, shows a consent dialog, flushes the
 * event logger and then reads the client's label. That label goes to an optional success consumer.
 * A finally block restores the earlier label when the new one has no title, and it runs even if a
 * step throws. onFailure only runs the optional failure callback.
 */
package com.A.format.messages;

import com.A.n.n.eap.EapConsentDialogs;
import com.A.n.n.eap.LoginContext;
import com.A.n.n.events.EventLogger;
import com.A.n.n.events.LicenseProvider;
import com.A.n.n.proxy.ConsentClient;
import com.A.n.n.proxy.ServiceLocator;
import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

class LoginCallback implements AppCallback {
  final Consumer onSuccess;
  final Runnable onFailure;
  
  LoginCallback(Consumer onSuccess, Runnable onFailure) {
     this.onSuccess = onSuccess;
     this.onFailure = onFailure;
  }

  @Override
  public void onInit(Application application) {
     long key = 97236540317208L;
     long dialogKey = key ^ 0x284e4c6da455L;
     EventLogger eventLogger = LicenseProvider.getEventLogger();
     ConsentClient consentClient = ServiceLocator.getConsentClient();
     // Captured before clearSession so it can be restored in the finally block.
     LabelText previousLabel = consentClient.getLabel();

     // Starts as EMPTY so the finally block has a value to test even when clearSession, the dialog
     // or flush throws.
     LabelText currentLabel = LabelText.EMPTY;
     try {
        consentClient.clearSession();
        EapConsentDialogs.showVersionedDialog(dialogKey, consentClient, LoginContext.SimpleLoginContext);
        eventLogger.flush();
        currentLabel = consentClient.getLabel();
        // Either callback may be null, in which case nothing is notified.
        if (this.onSuccess != null) {
           this.onSuccess.accept(currentLabel);
        }
     } finally {
        // Put the previous label back when the new one has no title
        if (currentLabel.getTitle() == null && previousLabel.getTitle() != null) {
           consentClient.restoreLabel(previousLabel);
        }
     }
  }

  @Override
  public void onFailure() {
     this.runOnFailure();
  }

  private void runOnFailure() {
     if (this.onFailure != null) {
        this.onFailure.run();
     }
  }
}
