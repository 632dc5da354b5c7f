// Stand-in for the host's API: told when the project's symbol tables are dropped.
package com.jetbrains.cidr.lang.symbols.symtable;

import com.intellij.util.messages.Topic;

public interface OCFileSymbolTableListener {
  Topic<OCFileSymbolTableListener> TOPIC = new Topic<>(OCFileSymbolTableListener.class);

  default void onAllSymbolTablesDropped() {}
}
