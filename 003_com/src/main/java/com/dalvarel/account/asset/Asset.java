package com.dalvarel.account.asset;

/** A licence asset of the account that a licence list shows (the dialog's {@code LicenseContext} gives its texts). */
public class Asset {
}
