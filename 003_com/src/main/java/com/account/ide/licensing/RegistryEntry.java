package com.account.ide.licensing;

/** What the user chose when asked for a paid licence. */
public enum RegistryEntry { EnterPaidLicense }
