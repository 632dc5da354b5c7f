package com.A.n.n.proxy;

import com.dalvarel.account.asset.Asset;

/** A licence of the account as the licence list offers it for activation (the asset under the name the list reads it by). */
public class LicenseInfo extends Asset {
}
