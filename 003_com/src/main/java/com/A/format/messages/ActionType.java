package com.A.format.messages;

/** The ways a user can take on a licence in the licence dialog. */
public enum ActionType { EVALUATE, KEY_INPUT, SERVER_INPUT, JETPROFILE_CHOOSE, NON_COMMERCIAL_USAGE }
