package com.intellij.ide.notification;

/** The source a licensing context gets its licences from (one constant stands for none). */
public class RemoteHandler {
}
