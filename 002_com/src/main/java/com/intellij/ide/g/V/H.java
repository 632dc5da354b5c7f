package com.intellij.ide.g.V;

/** The host a licensing model lives in (its factory): the model registers its listeners with it. */
public interface H {
}
