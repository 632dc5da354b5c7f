package com.intellij.ide.session.host;

/** The mode a host runs a participant in (one constant marks a refresh of the same mode). */
public class HostMode {
}
