package com.intellij.ide.g;

/** A product or paid plugin the licensing models are kept for (003 holds the same as com.account.client.plugins.ProjectContext). */
public class w {
}
