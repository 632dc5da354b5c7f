/*
 * Single-method callback that receives a DialogModel together with a long event value.
 */
package com.A.format.messages;

public interface EventHandler {
  void handleEvent(DialogModel model, long event);
}
