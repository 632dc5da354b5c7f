package com.A.n.n.proxy;

/** A query for the licence's state field. */
public class LicenseState {
}
