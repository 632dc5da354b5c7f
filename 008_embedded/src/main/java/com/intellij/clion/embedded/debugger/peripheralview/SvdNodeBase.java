package com.intellij.clion.embedded.debugger.peripheralview;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class SvdNodeBase<T extends SvdNode<?>> implements SvdNode<T> {
  private final String myId;
  private final String myName;
  private final String myDescription;
  private final List<T> myChildren = new ArrayList<>();

  protected SvdNodeBase(@NotNull String id, @NotNull String name, @NotNull String description) {
    myId = id;
    myName = name;
    myDescription = description;
  }

  @Override
  @NotNull
  public String getId() {
    return myId;
  }

  @Override
  @NotNull
  public String getName() {
    return myName;
  }

  @Override
  @NotNull
  public String getDescription() {
    return myDescription;
  }

  @Override
  @NotNull
  public List<T> getChildren() {
    return myChildren;
  }

  public void setChildren(@NotNull List<? extends T> children) {
    myChildren.clear();
    myChildren.addAll(children);
  }

  @Override
  public String toString() {
    return myName;
  }
}
