/*
 * Immutable record of one authorization outcome: a Status plus a message, package name, app
 * signature digest and issue and expiry times in milliseconds. Only the package-private
 * constructor creates it, so results come from code in this package. isValid is true for the VALID
 * status alone.
 */
package com.fennonex.beauty.core;

/**
 * Result of an authorization check.
 */
public final class BeautyAuthResult {
    /**
     * Every constant other than VALID counts as a failed check, because isValid compares against
     * VALID only.
     */
    public enum Status {
        VALID,
        MISSING,
        INVALID_FORMAT,
        INVALID_SIGNATURE,
        PACKAGE_MISMATCH,
        SIGNATURE_MISMATCH,
        REVOKED,
        EXPIRED,
        CLOCK_TAMPERED,
        OFFLINE_EXCEEDED
    }

    private final Status status;
    private final String message;
    private final String packageName;
    private final String appSignatureSha256;
    private final long issuedAtMs;
    private final long expireAtMs;

    /**
     * Stores the arguments as given without checks, so the message, package name and digest can be
     * null if a caller passes null.
     */
    BeautyAuthResult(Status status, String message, String packageName, String appSignatureSha256,
                     long issuedAtMs, long expireAtMs) {
        this.status = status;
        this.message = message;
        this.packageName = packageName;
        this.appSignatureSha256 = appSignatureSha256;
        this.issuedAtMs = issuedAtMs;
        this.expireAtMs = expireAtMs;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isValid() {
        return status == Status.VALID;
    }

    public String getMessage() {
        return message;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppSignatureSha256() {
        return appSignatureSha256;
    }

    public long getIssuedAtMs() {
        return issuedAtMs;
    }

    public long getExpireAtMs() {
        return expireAtMs;
    }
}
