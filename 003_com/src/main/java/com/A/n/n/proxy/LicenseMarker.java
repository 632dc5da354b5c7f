package com.A.n.n.proxy;

/** The query for the licence value itself, unverified. */
public class LicenseMarker {
}
