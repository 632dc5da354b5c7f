package com.A.n.n.eap;

/** Whether the user is logged in to the account that holds the licence. */
public enum LicenseState { LOGGED_IN, LOGGED_OUT }
