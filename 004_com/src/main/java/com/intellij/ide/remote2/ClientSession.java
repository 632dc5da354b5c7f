package com.intellij.ide.remote2;

import com.intellij.ide.dialog.Account;
import com.jetbrains.crypto.Setting;

import java.util.concurrent.CompletableFuture;

/** The client's session with the remote backend: opening, watching, its handler, listeners and queued messages. */
public interface ClientSession {
  CompletableFuture executeNormally(long id);

  void attach(Setting setting, long id);

  void openAsync(boolean suppressLogs, String entryName, long id);

  void executeWatcher(long id);

  HelpResult resolveState(int keyHigh, byte keyMiddle, int keyLow);

  Account getHandler(long id);

  void subscribe(Callback callback, long id);

  void unsubscribe(long id, Callback callback);

  void enqueue(int keyHigh, byte keyMiddle, Message message, int keyLow);

  void removeMessage(long id, Message message);
}
