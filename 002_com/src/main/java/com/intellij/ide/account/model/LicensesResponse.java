package com.intellij.ide.account.model;

/** The account service answer to a licence list request: the licensed assets it holds. */
public class LicensesResponse {
}
