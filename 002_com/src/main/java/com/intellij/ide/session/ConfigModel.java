package com.intellij.ide.session;

/** The model of a licence list panel: its licences, the selected one and its details (read and told by key). */
public class ConfigModel {
}
