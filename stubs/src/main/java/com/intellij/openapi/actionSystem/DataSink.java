// Stand-in for the host's API: where a UI data provider puts its data.
package com.intellij.openapi.actionSystem;

public interface DataSink {
  <T> void set(DataKey<T> key, T data);
}
