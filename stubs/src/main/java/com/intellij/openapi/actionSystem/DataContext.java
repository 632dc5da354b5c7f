// Stand-in for the absent IDE host: a context that answers data keys.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  DataContext EMPTY_CONTEXT = new DataContext() {
    @Override
    public Object getData(String dataId) { return null; }
  };

  Object getData(String dataId);

  @SuppressWarnings("unchecked")
  default <T> T getData(DataKey<T> key) { return (T)getData(key.getName()); }
}
