package com.app.ide.core.proxy;

import static org.junit.jupiter.api.Assertions.*;

import com.A.format.messages.AppCallback;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import org.junit.jupiter.api.Test;

class FutureCallbackTaskTest {
  private final List<String> told = new ArrayList<>();
  private final AppCallback callback = new AppCallback() {
    @Override
    public void onInit(Application application) { told.add("init"); }

    @Override
    public void onFailure() { told.add("failure"); }
  };

  @Test
  void readyApplicationIsPassedOn() {
    new FutureCallbackTask(CompletableFuture.completedFuture(ApplicationManager.getApplication()), callback).run();
    assertEquals(List.of("init"), told);
  }

  @Test
  void failedOrEmptyFutureIsAFailure() {
    new FutureCallbackTask(CompletableFuture.failedFuture(new IllegalStateException("disposed")), callback).run();
    new FutureCallbackTask(CompletableFuture.completedFuture(null), callback).run();
    assertEquals(List.of("failure", "failure"), told);
  }
}
