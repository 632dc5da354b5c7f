// Stand-in for the host's API: text attributes (colours, font style) of shown text.
package com.intellij.openapi.editor.markup;

public class TextAttributes {
}
