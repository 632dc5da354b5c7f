package com.g.A.W.cache;

/** The signed data of a licence record, checked against the record's signature. */
final class SignedPayload {
    private final LicenseRecord record;
    private final byte[] payload;

    SignedPayload(LicenseRecord record, byte[] payload) {
        this.record = record;
        this.payload = payload;
    }

    LicenseRecord getRecord() {
        return record;
    }

    byte[] getPayload() {
        return payload.clone();
    }
}
