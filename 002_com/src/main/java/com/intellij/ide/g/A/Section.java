package com.intellij.ide.g.A;

/** The section of a settings row panel a model shows (its name is the card shown). */
public enum Section {
}
