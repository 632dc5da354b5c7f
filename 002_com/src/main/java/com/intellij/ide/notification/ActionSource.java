package com.intellij.ide.notification;

/**
 * One action of a parsed notification; the helper turns each into a notification action.
 */
interface ActionSource {
}
