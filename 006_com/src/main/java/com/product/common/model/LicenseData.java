package com.product.common.model;

/** The data of a licence the wizard loaded. */
public interface LicenseData {
}
