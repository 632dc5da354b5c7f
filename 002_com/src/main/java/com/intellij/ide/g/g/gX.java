package com.intellij.ide.g.g;

/**
 * The shared instance that {@link D#A} holds; it carries no state.
 */
final class gX {
}
