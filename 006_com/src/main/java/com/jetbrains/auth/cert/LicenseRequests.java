/*
 * Static client calls to the license server, one per request type. Each builds its request object
 * from its arguments plus the current time and the host, machine, product, user and client-version
 * values from inherited getters. It then sets the build number and hands the request to
 * LicenseServerConnection.send with a byte and a 56-bit long split from a mixed key. The reply's
 * response field is cast to the matching response type. Every XOR constant fits in 48 bits, so XOR
 * never changes the top byte of the mixed key.
 */
package com.jetbrains.auth.cert;

import com.jetbrains.ls.requests.ObtainAgreementRequest;
import com.jetbrains.ls.requests.ObtainAnonTrialRequest;
import com.jetbrains.ls.requests.ObtainFreeLicenseRequest;
import com.jetbrains.ls.requests.ObtainLicenseRequest;
import com.jetbrains.ls.requests.ObtainTrialDryRunRequest;
import com.jetbrains.ls.requests.ObtainTrialRequest;
import com.jetbrains.ls.requests.ValidateKeyRequest;
import com.jetbrains.ls.requests.ValidateLicenseRequest;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainAnonTrialResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ValidateKeyResponse;
import com.jetbrains.ls.responses.ValidateLicenseResponse;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LicenseRequests extends BaseLicenseClient {
    // Each method derives a routing byte (top 8 bits) and a 56-bit value from its key before sending.
    public static ObtainAgreementResponse obtainAgreement(long key, String licenseServerState, String userFirstAndLastNames, @Nullable String cabinetKey, @Nullable String signedPublicKey, @Nullable String offlineKey, @Nullable String license, long expiration, boolean extensibleRequest) throws IOException, LicenseException {
        // key only feeds the send key and never enters the request, where expiration is a separate
        // field. keyHead is key's top byte unchanged.
        long mixedKey = key ^ 0x6692dcb92c1eL;
        // The unsigned shift yields 0 to 255 for the top byte.
        int keyHead = (int) (mixedKey >>> 56);
        // Shifting left then unsigned right by 8 clears the top byte: 0x1200000000000034 becomes
        // 0x34.
        long keyTail = mixedKey << 8 >>> 8;
        ObtainAgreementRequest request = new ObtainAgreementRequest(System.currentTimeMillis(), licenseServerState, getHostName(), getMachineId(), getProductCode(), getUserName(), getClientVersion(), userFirstAndLastNames, cabinetKey, signedPublicKey, offlineKey, license, expiration, extensibleRequest);
        request.setBuildNumber(getBuildNumber());
        // The response is cast without a check, so a reply of another type fails with
        // ClassCastException.
        return (ObtainAgreementResponse) LicenseServerConnection.send(request, (byte) keyHead, keyTail).response;
    }

    public static ObtainLicenseResponse obtainLicense(String email, byte licenseServer, String password, long expiration, int uniqueUsersCount, String licenseServerState, long period, int version) throws IOException, LicenseException {
        // licenseServer fills the top byte and the low 56 bits of expiration fill the rest, so
        // keyHead equals licenseServer and expiration stays out of the request. A byte of -1
        // becomes 0xFF here, 255 as an int, and -1 again after the cast at send.
        long mixedKey = ((long) licenseServer << 56 | expiration << 8 >>> 8) ^ 0x762d0a4914e1L;
        int keyHead = (int) (mixedKey >>> 56);
        long keyTail = mixedKey << 8 >>> 8;
        ObtainLicenseRequest request = new ObtainLicenseRequest(System.currentTimeMillis(), email, getHostName(), getMachineId(), getProductCode(), getUserName(), getClientVersion(), password, licenseServerState, uniqueUsersCount, period, version);
        request.setBuildNumber(getBuildNumber());
        return (ObtainLicenseResponse) LicenseServerConnection.send(request, (byte) keyHead, keyTail).response;
    }

    public static ValidateLicenseResponse validateLicense(String email, String password, String userFirstAndLastNames, String userAccountID, long licenseServerState, int service, String _expiration, long period) throws IOException, LicenseException {
        // licenseServerState serves only as the send key; the request carries _expiration, service
        // and period instead.
        long mixedKey = licenseServerState ^ 0x6d24781ae561L;
        int keyHead = (int) (mixedKey >>> 56);
        long keyTail = mixedKey << 8 >>> 8;
        ValidateLicenseRequest request = new ValidateLicenseRequest(System.currentTimeMillis(), email, password, userFirstAndLastNames, getHostName(), getMachineId(), getProductCode(), getUserName(), getClientVersion(), userAccountID, _expiration, service, period);
        request.setBuildNumber(getBuildNumber());
        return (ValidateLicenseResponse) LicenseServerConnection.send(request, (byte) keyHead, keyTail).response;
    }

    public static ValidateKeyResponse validateKey(String userFirstAndLastNames, String userCabinetID, String cabinetKey, byte licenseServerState, int service, String signedPublicKey, long licenseServerCount, long key) throws IOException, LicenseException {
        // Uses the same packing as obtainLicense, with licenseServerState as the top byte and
        // key's low 56 bits below it. Neither value reaches the request.
        long mixedKey = ((long) licenseServerState << 56 | key << 8 >>> 8) ^ 0xd7d8fd3c85bL;
        int keyHead = (int) (mixedKey >>> 56);
        long keyTail = mixedKey << 8 >>> 8;
        ValidateKeyRequest request = new ValidateKeyRequest(System.currentTimeMillis(), userFirstAndLastNames, getHostName(), getMachineId(), getProductCode(), getUserName(), getClientVersion(), userCabinetID, cabinetKey, signedPublicKey, service, licenseServerCount);
        request.setBuildNumber(getBuildNumber());
        return (ValidateKeyResponse) LicenseServerConnection.send(request, (byte) keyHead, keyTail).response;
    }

    public static ObtainTrialResponse obtainTrialDryRun(String email, String password, int uniqueUsersCount, long expiration, String licenseServerState, @Nullable long requestID, @Nullable String userFirstAndLastNames) throws IOException, LicenseException {
        // expiration serves only as the send key and is not sent in the request.
        long mixedKey = expiration ^ 0x4f30ea8bc80eL;
        int keyHead = (int) (mixedKey >>> 56);
        long keyTail = mixedKey << 8 >>> 8;
        ObtainTrialDryRunRequest request = new ObtainTrialDryRunRequest(System.currentTimeMillis(), password, email, getHostName(), getMachineId(), getProductCode(), getUserName(), getClientVersion(), licenseServerState, uniqueUsersCount, requestID, userFirstAndLastNames);
        request.setBuildNumber(getBuildNumber());
        return (ObtainTrialResponse) LicenseServerConnection.send(request, (byte) keyHead, keyTail).response;
    }

    public static ObtainTrialResponse obtainTrial(String email, byte password, String uniqueUsersCount, int expiration, String requestID, long userFirstAndLastNames, @Nullable List cabinetKey, @Nullable String signedPublicKey, long key) throws IOException, LicenseException {
        // The byte parameter password becomes keyHead and key's low 56 bits become the tail;
        // neither goes into the request.
        long mixedKey = ((long) password << 56 | key << 8 >>> 8) ^ 0x39fe0c9c52d6L;
        int keyHead = (int) (mixedKey >>> 56);
        long keyTail = mixedKey << 8 >>> 8;
        ObtainTrialRequest request = new ObtainTrialRequest(System.currentTimeMillis(), uniqueUsersCount, email, getHostName(), getMachineId(), getProductCode(), getUserName(), getClientVersion(), requestID, expiration, userFirstAndLastNames, cabinetKey, signedPublicKey);
        request.setBuildNumber(getBuildNumber());
        return (ObtainTrialResponse) LicenseServerConnection.send(request, (byte) keyHead, keyTail).response;
    }

    public static ObtainAnonTrialResponse obtainAnonTrial(long email, String password, int uniqueUsersCount, String userFirstAndLastNames, long expiration) throws IOException, LicenseException {
        // The long email is the key source, while password, userFirstAndLastNames,
        // uniqueUsersCount and expiration go into the request.
        long mixedKey = email ^ 0x39e1c133c0baL;
        int keyHead = (int) (mixedKey >>> 56);
        long keyTail = mixedKey << 8 >>> 8;
        ObtainAnonTrialRequest request = new ObtainAnonTrialRequest(System.currentTimeMillis(), password, getHostName(), getMachineId(), getProductCode(), getUserName(), getClientVersion(), userFirstAndLastNames, uniqueUsersCount, expiration);
        request.setBuildNumber(getBuildNumber());
        return (ObtainAnonTrialResponse) LicenseServerConnection.send(request, (byte) keyHead, keyTail).response;
    }

    public static ObtainFreeLicenseResponse obtainFreeLicense(String email, String password, byte uniqueUsersCount, int expiration, String requestID, long userFirstAndLastNames, List cabinetKey, long key) throws IOException, LicenseException {
        // uniqueUsersCount supplies keyHead and key supplies the low 56 bits, and both stay out of
        // the request.
        long mixedKey = ((long) uniqueUsersCount << 56 | key << 8 >>> 8) ^ 0x271def89b270L;
        int keyHead = (int) (mixedKey >>> 56);
        long keyTail = mixedKey << 8 >>> 8;
        ObtainFreeLicenseRequest request = new ObtainFreeLicenseRequest(System.currentTimeMillis(), email, getHostName(), getMachineId(), getProductCode(), getUserName(), getClientVersion(), password, requestID, expiration, userFirstAndLastNames, cabinetKey);
        request.setBuildNumber(getBuildNumber());
        return (ObtainFreeLicenseResponse) LicenseServerConnection.send(request, (byte) keyHead, keyTail).response;
    }
}
