// Stand-in for the absent IDE host: a message bus topic naming its listener interface.
package com.intellij.util.messages;

public final class Topic<L> {
  private final String displayName;
  private final Class<L> listenerClass;

  public Topic(String displayName, Class<L> listenerClass) {
    this.displayName = displayName;
    this.listenerClass = listenerClass;
  }

  public Topic(Class<L> listenerClass) { this(listenerClass.getSimpleName(), listenerClass); }

  public Topic(Class<L> listenerClass, BroadcastDirection direction) { this(listenerClass); }

  public enum BroadcastDirection { TO_CHILDREN, TO_DIRECT_CHILDREN, NONE, TO_PARENT }

  /** Marks a topic published on the application's bus. */
  @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
  public @interface AppLevel {}

  /** Marks a topic published on a project's bus. */
  @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
  public @interface ProjectLevel {}

  public static <L> Topic<L> create(String displayName, Class<L> listenerClass) { return new Topic<>(displayName, listenerClass); }

  public String getDisplayName() { return displayName; }

  public Class<L> getListenerClass() { return listenerClass; }
}
