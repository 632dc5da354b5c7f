package com.A.format.messages;

import static org.junit.jupiter.api.Assertions.*;

import com.A.n.n.eap.LoginContext;
import com.A.n.n.proxy.ConsentClient;
import com.A.n.n.proxy.ServiceLocator;
import com.intellij.openapi.application.ApplicationManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class LoginCallbackTest {
  @Test
  void unansweredConsentLeavesNobodyLoggedInAndRestoresPreviousSession() {
    ConsentClient client = ServiceLocator.getConsentClient();
    client.restoreLabel(new LabelText("alice"));
    List<Object> reported = new ArrayList<>();
    new LoginCallback(reported::add, null).onInit(ApplicationManager.getApplication());
    assertEquals(List.of(LabelText.EMPTY), reported);
    assertEquals("alice", client.getLabel().getTitle());
    assertEquals(Boolean.FALSE, client.getConsent(LoginContext.SimpleLoginContext));
  }

  @Test
  void failureRunsTheFailureCallback() {
    int[] failures = {0};
    new LoginCallback(null, () -> failures[0]++).onFailure();
    new LoginCallback(null, null).onFailure();
    assertEquals(1, failures[0]);
  }
}
