package com.app.format.messages.events;

/** The kinds of licensing event. */
public enum EventType { LicenseDialog }
