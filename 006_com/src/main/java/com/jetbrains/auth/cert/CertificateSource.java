package com.jetbrains.auth.cert;

/** Signed data of an account token together with who signed it. */
public final class CertificateSource<T> {
    private final byte[] data;
    private final T signer;

    public CertificateSource(byte[] data, T signer) {
        this.data = data;
        this.signer = signer;
    }

    public byte[] getData() {
        return data;
    }

    public T getSigner() {
        return signer;
    }
}
