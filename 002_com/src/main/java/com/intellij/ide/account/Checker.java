package com.intellij.ide.account;

/** The check a licence of the account service is run through before its kind is read (a trial is told from a paid licence). */
public class Checker {
}
