package com.account.license.asset;

/** A licence asset of the account. */
public class Asset {
}
