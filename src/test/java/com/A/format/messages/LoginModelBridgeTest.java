package com.A.format.messages;

import static org.junit.jupiter.api.Assertions.*;

import com.plugin.license.format.messages.render.LoginAwareModel;
import org.junit.jupiter.api.Test;

class LoginModelBridgeTest {
  @Test
  void actionsReachTheModelAndUnknownReflectiveCallsFail() {
    LoginAwareModel model = new LoginAwareModel();
    LoginModelBridge bridge = new LoginModelBridge(model);
    bridge.onAction(0x587244787a8eL ^ 5, null);
    assertEquals(java.util.List.of(5L), model.getActions());
    assertEquals(LoginAwareModel.DIALOG, bridge.addLoginListenerById(x -> {}, 1L).getName());
    // the users are read through a method looked up by id; none is registered here
    assertThrows(NoSuchMethodException.class, () -> bridge.getUsers(1L));
  }
}
