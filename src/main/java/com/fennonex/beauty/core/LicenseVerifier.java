/*
 * Decides whether the beauty features may run by pairing a native token check with local guards
 * against clock rollback, over-long offline use and rollback to older tokens. activate and
 * checkLicense verify a token, cache it in SharedPreferences, and raise three floors: highest
 * trusted time, last server sync, and lowest acceptable issue time. These floors are sealed with
 * an AndroidKeyStore HMAC and reloaded by loadPersistedState before each decision. A daemon thread
 * fetches a fresh token and accepts it only from a signed response that echoes its nonce, then
 * re-evaluates it with the server time. isAuthorized is the per-use gate that also schedules
 * debounced refreshes, with currentResult shared under resultLock and floor updates serialized on
 * clockLock.
 */
package com.fennonex.beauty.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.fennonex.render.GPUPixel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the constructor is private, so all state here is process-wide and
 * shared by every caller.
 */
final class LicenseVerifier {
    /**
     * First line of the text that a revokeSig must sign, so a signature made for a normal license
     * response cannot be replayed as a revoke confirmation.
     */
    static final String REVOKE_PAYLOAD_PREFIX = "fennonex-revoke-v1";
    /**
     * One preferences file holds both the cached token and the sealed floor state.
     */
    private static final String PREFS_NAME = "fennonex_sdk_auth";
    private static final String KEY_LICENSE = "cached_license";
    /**
     * Persisted copy of clockFloorMs.
     */
    private static final String KEY_MAX_SEEN_MS = "max_seen_ms";
    /**
     * Persisted copy of lastSyncMs, used for the offline limit.
     */
    private static final String KEY_LAST_SYNC_MS = "last_sync_wall_ms";
    /**
     * Persisted copy of revokedBeforeMs; absent when that floor is 0.
     */
    private static final String KEY_MAX_ISSUED_MS = "max_issued_at_ms";
    /**
     * Base64 HMAC over the three values above, as built by computeHmac.
     */
    private static final String KEY_STATE_MAC = "state_mac";
    /**
     * Alias of the AndroidKeyStore HMAC key that seals and checks the state.
     */
    private static final String KEY_ALIAS = "fennonex_sdk_auth_hmac_v1";
    // 在线刷新去抖：窗口内最多真正发起一次网络请求
    private static final long REFRESH_DEBOUNCE_MS = 15000L;
    // 容忍的时钟回退幅度
    private static final long CLOCK_TOLERANCE_MS = 60_000L;
    private static final long CHECK_INTERVAL_MS = 60_000L;
    // 上次联网校验后允许离线继续使用的最长时间。
    private static final long OFFLINE_LIMIT_MS = 6L * 60L * 60L * 1000L;
    /**
     * Cap of 65536 bytes on a refresh response body, enforced by readLimited.
     */
    private static final int MAX_RESPONSE_BYTES = 64 * 1024;
    /**
     * Verdicts of hashHexCheck; loadPersistedState caches the snapshot on CODE_VALID, drops stored
     * state on CODE_MISSING_KEY, and locks out on CODE_MISMATCH.
     */
    private static final int CODE_VALID = 0;
    private static final int CODE_MISSING_KEY = 1;
    private static final int CODE_MISMATCH = 2; // HMAC 不匹配：不自动恢复
    /**
     * On CODE_ERROR, loadPersistedState neither locks nor caches a snapshot and still merges the
     * stored values into memory.
     */
    private static final int CODE_ERROR = 3;
    // 锁定哨兵值：远超真实时间，使回拨检测必然触发；不会被持久化。
    private static final long FAR_FUTURE_MS = 4611686018427387903L;
    // 时间值达到该上限即视为锁定状态：不持久化，仅服务端核时可重建。
    private static final long CLOCK_LIMIT_MS = 2305843009213693951L;
    // 进程内可信时间下限。
    private static volatile long clockFloorMs = 0L;
    // 上次与服务端核时的系统墙钟，持久化以界定离线宽限。
    private static volatile long lastSyncMs = 0L;
    /**
     * Set by activate, or lazily by checkLicense; while null, no refresh runs and the offline
     * limit is not enforced.
     */
    private static volatile String endpoint;
    /**
     * Shared by activate and isAuthorized so background refreshes start at most once per
     * REFRESH_DEBOUNCE_MS.
     */
    private static volatile long lastRefreshAttemptMs = 0L;

    /**
     * apply() writes asynchronously, so a later read in the same process sees the new value, but
     * the disk write may lag.
     */
    private static void saveLicense(Context context, String token) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_LICENSE, token)
                .apply();
    }

    /**
     * Used only by activate to compare the passed token with the cached one; a null or malformed
     * token yields 0, which isStoredStateNewer treats as oldest.
     */
    private static long parseExpireAt(String token) {
        return readPayloadLong(token, "expireAt");
    }

    private static long parseIssuedAt(String token) {
        return readPayloadLong(token, "issuedAt");
    }

    /** 读取令牌载荷段中的长整型字段；格式无效时返回 0。 */
    private static long readPayloadLong(String token, String key) {
        // A null or blank token skips parsing and yields 0.
        if (token != null && !token.trim().isEmpty()) {
            try {
                // A token has the form payload.signature; only the first segment is decoded here,
                // and the signature is left to the native verifier.
                String[] segments = token.trim().split("\\.");
                // Any other segment count, such as a three-part token, is treated as malformed and
                // yields 0.
                if (segments.length != 2) {
                    return 0L;
                }
                byte[] payloadBytes = Base64.decode(
                        segments[0], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                // optLong returns 0 when the key is missing or cannot be read as a number, so
                // callers cannot tell an absent field from an explicit 0.
                return new JSONObject(new String(payloadBytes, StandardCharsets.UTF_8)).optLong(key, 0L);
            } catch (IllegalArgumentException | JSONException ignored) {
                return 0L;
            }
        }
        return 0L;
    }

    /** 读取响应体，超过 {@link #MAX_RESPONSE_BYTES} 时抛出异常。 */
    private static String readLimited(InputStream stream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int total = 0;
        while (true) {
            int read = stream.read(buffer);
            if (read == -1) {
                return new String(output.toByteArray(), StandardCharsets.UTF_8);
            }
            // The running total is checked before the bytes are kept, so at most 65536 bytes are
            // buffered. A body of exactly 65536 bytes is returned, while one byte more makes the
            // total 65537 and throws.
            total += read;
            if (total > MAX_RESPONSE_BYTES) {
                break;
            }
            output.write(buffer, 0, read);
        }
        // Surfacing overflow as IOException makes runRefresh treat it like a network failure and
        // keep the current grant.
        throw new IOException("License response exceeds limit");
    }

    // 单调上提签发时间下限并持久化。
    private static void raiseIssuedFloor(Context context, long issuedAtMs) {
        // The volatile read outside the lock skips locking for the common case; the check is
        // repeated under clockLock because another thread may have raised the floor in between.
        if (issuedAtMs <= revokedBeforeMs) {
            return;
        }
        synchronized (clockLock) {
            if (issuedAtMs <= revokedBeforeMs) {
                return;
            }
            revokedBeforeMs = issuedAtMs;
            // All three floors are re-signed together, because the MAC covers them as a set.
            persistState(context, clockFloorMs, lastSyncMs, revokedBeforeMs);
        }
    }

    // 服务端核时成功：上提时间下限与签发下限，并把当前墙钟记为上次同步时间。
    private static void recordServerSync(Context context, long serverNowMs, long issuedAtMs) {
        // Local time is read before taking the lock, so a wait on clockLock cannot push lastSyncMs
        // later than this sync.
        long now = System.currentTimeMillis();
        synchronized (clockLock) {
            if (serverNowMs > clockFloorMs) {
                clockFloorMs = serverNowMs;
            }
            // The floor becomes the later of server time and device time, so a device clock
            // running ahead of the server also becomes the baseline for later rollback checks.
            if (now > clockFloorMs) {
                clockFloorMs = now;
            }
            if (issuedAtMs > revokedBeforeMs) {
                revokedBeforeMs = issuedAtMs;
            }
            // lastSyncMs stores device wall time rather than server time, because the offline
            // check later subtracts it from System.currentTimeMillis().
            lastSyncMs = now;
            persistState(context, clockFloorMs, lastSyncMs, revokedBeforeMs);
        }
    }

    // 本地状态处于锁定哨兵值时，以服务端可信时间重建并持久化密封状态。
    private static void commitTrustedTime(Context context, long serverNowMs, long issuedAtMs) {
        // A missing server time means there is nothing trusted to rebuild from.
        if (serverNowMs <= 0L) {
            return;
        }
        synchronized (clockLock) {
            // Only a locked-out state, where a floor is at or above CLOCK_LIMIT_MS, is rebuilt
            // here; otherwise recordServerSync handles the normal monotonic update.
            if (clockFloorMs < CLOCK_LIMIT_MS && revokedBeforeMs < CLOCK_LIMIT_MS) {
                return;
            }
            long now = System.currentTimeMillis();
            // Unlike the other updates, this overwrites the sentinel values instead of raising
            // them, which is the only way out of a lockout.
            clockFloorMs = Math.max(serverNowMs, now);
            lastSyncMs = now;
            // Clamped at 0 so a negative issuedAt cannot become the floor.
            revokedBeforeMs = Math.max(issuedAtMs, 0L);
            // Cleared before persisting, so that if signing fails no stale snapshot lets
            // loadPersistedState take its fast path.
            cachedState = null;
            persistState(context, clockFloorMs, lastSyncMs, revokedBeforeMs);
        }
    }

    /**
     * 后台静默拉取刷新；激活时本地授权无效或已有刷新在进行时不发起。
     * 成功则自动存盘并更新内存结果。
     */
    static void refreshLicenseAsync(Context context, String refreshEndpoint, FennonexBeautySdk.AuthCallback callback) {
        // hasLocalGrant is set only by activate, so nothing refreshes before an activation that
        // found a VALID or EXPIRED token.
        if (context == null || !hasLocalGrant) {
            return;
        }
        String resolvedEndpoint = resolveEndpoint(refreshEndpoint);
        if (resolvedEndpoint == null) {
            return;
        }
        // The application context is captured so the worker thread does not retain the caller's
        // context.
        Context appContext = context.getApplicationContext();
        // Only one refresh can be in flight; runRefresh clears the flag in its finally block, so a
        // failed fetch does not block later ones.
        if (!refreshing.compareAndSet(false, true)) {
            return;
        }

        Thread worker = new Thread(() -> runRefresh(appContext, resolvedEndpoint, callback),
                "FennonexLicenseRefresh");
        // A daemon thread does not keep the process alive while a fetch is pending.
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * 解析实际使用的刷新端点：调用方显式提供优先，否则使用原生内置值。
     * 内置值为空时本次无法刷新。
     */
    private static String resolveEndpoint(String requested) {
        // A caller-supplied endpoint wins after trimming; blank strings fall through to the native
        // value.
        if (requested != null && !requested.trim().isEmpty()) {
            return requested.trim();
        }
        String builtin = GPUPixel.nativeAuthGetEndpoint();
        return builtin != null && !builtin.trim().isEmpty() ? builtin.trim() : null;
    }


    /**
     * 吊销确认的待签名载荷。前缀 {@link #REVOKE_PAYLOAD_PREFIX} 将吊销确认与普通下发响应的签名载荷区分开。
     */
    static String buildRevokePayload(String pkg, String sha256Fingerprint, long serverTime, String nonce) {
        // Five newline-joined lines, e.g. pkg "a.b", fingerprint "AB12", serverTime 5000 and nonce
        // "0f1e" give prefix, "a.b", "AB12", "5000", "0f1e"; isRevokeConfirmed rebuilds this from
        // the echoed fields before the native signature check.
        return REVOKE_PAYLOAD_PREFIX + '\n' + pkg + '\n' + sha256Fingerprint + '\n' + serverTime + '\n' + nonce;
    }

    /**
     * Maps each status to its user-facing message; any status not listed falls back to the generic
     * unauthorized text.
     */
    private static String describeStatus(BeautyAuthResult.Status status) {
        switch (status) {
            case VALID:
                return "授权有效";
            case MISSING:
                return "缺少授权码";
            case INVALID_FORMAT:
                return "授权码格式无效";
            case INVALID_SIGNATURE:
                return "授权签名校验失败";
            case PACKAGE_MISMATCH:
                return "授权包名不匹配";
            case SIGNATURE_MISMATCH:
                return "应用签名指纹不匹配";
            case REVOKED:
                return "证书已被后台移除或吊销，美颜已停用";
            case EXPIRED:
                return "美颜授权已到期，请续期";
            case CLOCK_TAMPERED:
                return "检测到系统时间异常回拨，美颜已停用";
            case OFFLINE_EXCEEDED:
                return "离线时间过长，请联网校准授权";
            default:
                return "未授权";
        }
    }

    static BeautyAuthResult checkLicense(Context context, String licenseToken) {
        // If activate never set an endpoint, the built-in one is resolved here so refresh and
        // offline checks can apply; a null result is retried on the next call.
        if (LicenseVerifier.endpoint == null) {
            LicenseVerifier.endpoint = resolveEndpoint(null);
        }
        // Server time 0 selects the local-clock path of evaluateLicense.
        return evaluateLicense(context, licenseToken, 0L);
    }

    /**
     * 完整评估一次授权。
     *
     * @param serverNowMs 服务端下发的可信当前时间；本地调用传 0 表示使用系统墙钟。
     * @return 评估后的授权结果。
     */
    private static BeautyAuthResult evaluateLicense(Context context, String licenseToken, long serverNowMs) {
        if (context == null) {
            throw new IllegalArgumentException("Context is required");
        }
        Context appContext = context.getApplicationContext();

        // Floors are reloaded and checked against their MAC first, so every check below uses
        // sealed values or the lockout sentinel.
        loadPersistedState(appContext);
        BeautyAuthResult cachedResult;
        synchronized (resultLock) {
            // The previous result is captured before verifyToken so a valid earlier token can
            // still guard against rollback below.
            cachedResult = currentResult;
        }
        String cachedLicense = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_LICENSE, null);

        BeautyAuthResult result = verifyToken(appContext, licenseToken, serverNowMs);
        // 服务端核时：若本地处于锁定状态，先以可信时间重建密封状态。
        if (result.isValid() && serverNowMs > 0L) {
            // Run before the rollback check, because in lockout revokedBeforeMs is the sentinel
            // and would otherwise reject even a server-delivered token.
            commitTrustedTime(appContext, serverNowMs, result.getIssuedAtMs());
        }
        // 旧版授权回滚拦截：签发时间早于下限（持久化下限或当前有效结果的签发时间）的证书，
        // 即使签名可验，也拒绝。
        long effectiveFloor = revokedBeforeMs;
        if (cachedResult != null && cachedResult.isValid() && cachedResult.getIssuedAtMs() > effectiveFloor) {
            // The effective floor is the higher of the persisted floor and the current valid
            // token's issue time. With a floor of 100 and a current token issued at 200, a new
            // token issued at 150 is rejected.
            effectiveFloor = cachedResult.getIssuedAtMs();
        }
        if (result.isValid() && effectiveFloor > 0L && result.getIssuedAtMs() < effectiveFloor) {
            String normalizedToken = licenseToken == null ? "" : licenseToken.trim();
            // True only when a different non-blank token is cached, which may still be the one
            // that should stay active.
            boolean otherCachedLicense = cachedLicense != null
                    && !cachedLicense.trim().isEmpty()
                    && !cachedLicense.trim().equals(normalizedToken);
            if (otherCachedLicense) {
                // 缓存中另有令牌且仍有效时保留它，否则停用原生授权。
                if (!verifyToken(appContext, cachedLicense, serverNowMs).isValid()) {
                    GPUPixel.nativeAuthVerify(appContext, "", 0L, 1796021259779L);
                }
            } else {
                GPUPixel.nativeAuthVerify(appContext, "", 0L, 1796021259779L);
            }
            result = new BeautyAuthResult(
                    BeautyAuthResult.Status.REVOKED,
                    "检测到旧版授权回滚，已拒绝更新",
                    result.getPackageName(),
                    result.getAppSignatureSha256(),
                    result.getIssuedAtMs(),
                    result.getExpireAtMs());
            // A rejected older token never overwrites a currently valid result; it is recorded
            // only when nothing valid was held.
            synchronized (resultLock) {
                if (cachedResult == null || !cachedResult.isValid()) {
                    currentResult = result;
                }
            }
            return result;
        }

        // A server-supplied time is trusted as now; otherwise the device clock is used.
        long now = serverNowMs > 0L ? serverNowMs : System.currentTimeMillis();
        // Rollback is checked only on the local path. With a floor of 1,000,000 and the 60,000 ms
        // tolerance, any now below 940,000 counts as tampering.
        if (result.isValid() && serverNowMs <= 0L
                && clockFloorMs > 0L
                && now < clockFloorMs - CLOCK_TOLERANCE_MS) {
            // 回拨远超容差：停用原生授权并置 CLOCK_TAMPERED。
            GPUPixel.nativeAuthVerify(appContext, "", 0L, 1796021259779L);
            result = new BeautyAuthResult(
                    BeautyAuthResult.Status.CLOCK_TAMPERED,
                    describeStatus(BeautyAuthResult.Status.CLOCK_TAMPERED),
                    result.getPackageName(),
                    result.getAppSignatureSha256(),
                    result.getIssuedAtMs(),
                    result.getExpireAtMs());
        } else if (result.isValid()) {
            if (serverNowMs > 0L) {
                // 服务端下发的可信时间：记录同步时间并上提时间下限与签发下限
                serverVerified = true;
                recordServerSync(appContext, serverNowMs, result.getIssuedAtMs());
            } else {
                // 本地调用：只单调上提时间下限，不动上次同步时间
                raiseClockFloor(appContext, now);
            }
        }

        synchronized (resultLock) {
            // On the local path a tampered result also replaces any earlier valid one.
            currentResult = result;
        }

        if (result.isValid()) {
            // Only valid results reach here, and the token is cached trimmed so later equality
            // checks against trimmed tokens match.
            String normalized = licenseToken.trim();
            saveLicense(appContext, normalized);
            // 本地校验路径：把证书签发时间作为单调下限持久化。
            if (serverNowMs <= 0L && result.getIssuedAtMs() > 0L) {
                raiseIssuedFloor(appContext, result.getIssuedAtMs());
            }
        }
        return result;
    }

    // 内存中的时间下限、上次同步时间与签发下限只单调上提。
    private static void raiseClockFloors(long newClockFloor, long newLastSync, long newRevokeFloor) {
        if (newClockFloor > clockFloorMs) {
            clockFloorMs = newClockFloor;
        }
        if (newLastSync > lastSyncMs) {
            lastSyncMs = newLastSync;
        }
        if (newRevokeFloor > revokedBeforeMs) {
            revokedBeforeMs = newRevokeFloor;
        }
    }

    static BeautyAuthResult activate(Context context,
                                     String licenseToken,
                                     String refreshEndpoint,
                                     FennonexBeautySdk.AuthCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("Context is required");
        }
        Context appContext = context.getApplicationContext();
        // Each activation replaces the endpoint, and null disables refresh and the offline limit.
        endpoint = resolveEndpoint(refreshEndpoint);
        // Kept for the refreshes that isAuthorized starts later, which have no callback of their
        // own.
        pendingCallback = callback;

        loadPersistedState(appContext);
        BeautyAuthResult result = verifyToken(appContext, licenseToken, 0L);
        BeautyAuthResult.Status initializedStatus = result.getStatus();
        // EXPIRED still counts as a grant, so a background refresh can fetch a renewed token.
        hasLocalGrant = initializedStatus == BeautyAuthResult.Status.VALID
                || initializedStatus == BeautyAuthResult.Status.EXPIRED;

        if (!hasLocalGrant) {
            // Without a grant, the cached token is dropped and the caller hears the result at
            // once, since no refresh will follow.
            clearLicense(appContext);
            synchronized (resultLock) {
                currentResult = result;
            }
            if (callback != null) {
                dispatchResult(callback, result);
            }
            return result;
        }

        String candidateToken = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_LICENSE, null);
        long passedIssuedAt = parseIssuedAt(licenseToken);
        long passedExpireAt = parseExpireAt(licenseToken);
        long cachedIssuedAt = parseIssuedAt(candidateToken);
        long cachedExpireAt = parseExpireAt(candidateToken);
        // The cached token wins only when newer. Cached issued 200 beats passed 100; with both
        // issued at 200, cached expiry 900 beats 800; otherwise the passed token is used.
        if (candidateToken == null || !isStoredStateNewer(
                cachedIssuedAt, cachedExpireAt, passedIssuedAt, passedExpireAt)) {
            candidateToken = licenseToken;
        }
        if (!candidateToken.equals(licenseToken)) {
            // Re-verifying leaves the cached token as the one the native verifier last saw.
            result = verifyToken(appContext, candidateToken, 0L);
        }
        // The cached token is dropped for the passed one when it fails, except when it is merely
        // EXPIRED and issued strictly later. Cached EXPIRED issued at 300 against passed 200
        // stays; issued at 200 against passed 200 falls back.
        if (!result.isValid()
                && !candidateToken.equals(licenseToken)
                && (result.getStatus() != BeautyAuthResult.Status.EXPIRED || cachedIssuedAt <= passedIssuedAt)) {
            result = verifyToken(appContext, licenseToken, 0L);
            candidateToken = licenseToken;
        }

        // 旧版撤销拦截：签发时间早于持久化下限的证书一律拒绝。
        if (result.isValid() && revokedBeforeMs > 0L && result.getIssuedAtMs() < revokedBeforeMs) {
            GPUPixel.nativeAuthVerify(appContext, "", 0L, 1796021259779L);
            result = new BeautyAuthResult(
                    BeautyAuthResult.Status.REVOKED,
                    "检测到旧版授权回滚，已拒绝激活",
                    result.getPackageName(),
                    result.getAppSignatureSha256(),
                    result.getIssuedAtMs(),
                    result.getExpireAtMs());
        }
        // Only a valid token is cached, and its issue time becomes the new floor so older tokens
        // cannot be activated later.
        if (result.isValid() && candidateToken != null) {
            saveLicense(appContext, candidateToken.trim());
            if (result.getIssuedAtMs() > 0L) {
                raiseIssuedFloor(appContext, result.getIssuedAtMs());
            }
        }
        long checkNow = System.currentTimeMillis();
        // 回拨远超容差 → 停用原生授权并置 CLOCK_TAMPERED。
        if (result.isValid() && clockFloorMs > 0L && checkNow < clockFloorMs - CLOCK_TOLERANCE_MS) {
            GPUPixel.nativeAuthVerify(appContext, "", 0L, 1796021259779L);
            result = new BeautyAuthResult(
                    BeautyAuthResult.Status.CLOCK_TAMPERED,
                    describeStatus(BeautyAuthResult.Status.CLOCK_TAMPERED),
                    result.getPackageName(),
                    result.getAppSignatureSha256(),
                    result.getIssuedAtMs(),
                    result.getExpireAtMs());
        } else if (result.isValid()
                && endpoint != null
                && !serverVerified
                && lastSyncMs > 0L
                && checkNow - lastSyncMs > OFFLINE_LIMIT_MS) {
            // 本会话尚未服务端核时且离线超过宽限 → 停用并提示联网校准。
            GPUPixel.nativeAuthVerify(appContext, "", 0L, 1796021259779L);
            result = new BeautyAuthResult(
                    BeautyAuthResult.Status.OFFLINE_EXCEEDED,
                    describeStatus(BeautyAuthResult.Status.OFFLINE_EXCEEDED),
                    result.getPackageName(),
                    result.getAppSignatureSha256(),
                    result.getIssuedAtMs(),
                    result.getExpireAtMs());
        } else if (result.isValid()) {
            // 仅单调上提可信时间下限，不动上次同步时间。
            raiseClockFloor(appContext, checkNow);
        }

        synchronized (resultLock) {
            currentResult = result;
        }

        // 有端点时后台刷新，回调由刷新结果触发；否则直接回调本地结果。
        if (endpoint != null) {
            // Stamping the attempt lets isAuthorized's debounce count from activation.
            lastRefreshAttemptMs = System.currentTimeMillis();
            // With an endpoint, the callback fires only from runRefresh, which calls it on a
            // confirmed revoke or a newly delivered token; a failed or rejected fetch produces no
            // callback.
            refreshLicenseAsync(appContext, endpoint, callback);
        } else if (callback != null) {
            dispatchResult(callback, result);
        }
        return result;
    }

    private static BeautyAuthResult verifyToken(Context context, String token, long serverNowMs) {
        String normalized = token == null ? "" : token.trim();
        // The native verdict alone sets the status; the payload parse below fills only the
        // descriptive fields.
        int nativeCode = GPUPixel.nativeAuthVerify(context, normalized, serverNowMs,
                1796021259779L);
        BeautyAuthResult.Status status = statusFromCode(nativeCode);
        // Defaults are the running app's package and SHA-1, used when the token has no payload or
        // cannot be parsed.
        String pkg = context.getPackageName();
        String fingerprint = getSha1Fingerprint(context);
        long issuedAtMs = 0L;
        long expireAtMs = 0L;
        try {
            String[] segments = normalized.split("\\.");
            if (segments.length == 2) {
                byte[] payloadBytes = Base64.decode(
                        segments[0], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                JSONObject payload = new JSONObject(new String(payloadBytes, StandardCharsets.UTF_8));
                pkg = payload.optString("pkg", pkg);
                String sha1 = payload.optString("sha1", "");
                String sig = payload.optString("sig", "");
                // The token's sha1 field is preferred over sig; when both are empty, the app's own
                // SHA-1 is kept.
                if (!sha1.isEmpty()) {
                    fingerprint = sha1;
                } else if (!sig.isEmpty()) {
                    fingerprint = sig;
                }
                issuedAtMs = payload.optLong("issuedAt", 0L);
                expireAtMs = payload.optLong("expireAt", 0L);
            }
        } catch (IllegalArgumentException | JSONException ignored) {
        }
        return new BeautyAuthResult(
                status,
                describeStatus(status),
                pkg,
                fingerprint,
                issuedAtMs,
                expireAtMs);
    }

    /** 校验本地密封状态。结果：0=已校验，1=密钥缺失，2=HMAC 不匹配，3=可重试错误。 */
    private static int hashHexCheck(long maxSeenMs, long lastSyncMs, long maxIssuedAtMs, String stateMac) {
        try {
            // The key is only looked up here, never created, so a lost key is reported as
            // CODE_MISSING_KEY rather than silently replaced by a new one that would fail every
            // MAC.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                return CODE_MISSING_KEY;
            }
            KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
            if (!(entry instanceof KeyStore.SecretKeyEntry)) {
                return CODE_MISSING_KEY;
            }
            SecretKey secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            if (secretKey == null) {
                return CODE_MISSING_KEY;
            }
            // The MAC is recomputed from the same material that signState used when writing, so
            // any edited value changes the result.
            String expected = computeHmac(secretKey, maxSeenMs, lastSyncMs, maxIssuedAtMs);
            if (expected == null) {
                return CODE_ERROR; // 瞬时错误，不触发锁定
            }
            byte[] expectedBytes = expected.getBytes(StandardCharsets.UTF_8);
            // The caller passes a non-null stateMac; the Base64 strings are compared as bytes.
            byte[] actualBytes = stateMac.getBytes(StandardCharsets.UTF_8);
            // MessageDigest.isEqual 为常量时间比较
            return MessageDigest.isEqual(actualBytes, expectedBytes) ? CODE_VALID : CODE_MISMATCH;
        } catch (Exception ignored) {
            return CODE_ERROR;
        }
    }

    /** 探测 AndroidKeyStore 的 HMAC 密钥是否存在（不创建）。0=存在，1=不存在，3=可重试错误。 */
    private static int hasStateKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                return 1;
            }
            KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
            if (!(entry instanceof KeyStore.SecretKeyEntry)
                    || ((KeyStore.SecretKeyEntry) entry).getSecretKey() == null) {
                return 1;
            }
            return 0;
        } catch (Exception ignored) {
            return 3;
        }
    }

    /** 清掉本地缓存的授权令牌。 */
    private static void clearLicense(Context context) {
        // Only the token is removed; the sealed floors stay, so rollback protection outlives a
        // cleared token.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_LICENSE)
                .apply();
    }

    /** 用 AndroidKeyStore HMAC 密钥对本地状态签名。 */
    private static String signState(long maxSeenMs, long lastSyncMs, long maxIssuedAtMs) {
        try {
            // Unlike hashHexCheck, this creates the key on first use, so the first write also
            // brings the key into being.
            SecretKey secretKey = getOrCreateStateKey();
            if (secretKey == null) {
                return null;
            }
            return computeHmac(secretKey, maxSeenMs, lastSyncMs, maxIssuedAtMs);
        } catch (Exception ignored) {
            // Null tells persistState to skip the write entirely rather than store an unsigned
            // state.
            return null;
        }
    }

    /** 计算 state MAC；签发下限为 0 时不进入签名材料。 */
    private static String computeHmac(SecretKey key, long maxSeenMs, long lastSyncMs, long maxIssuedAtMs) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            // With floors 5000 and 4000 and an issue floor 0, the material is "5000:4000"; with an
            // issue floor 3000 it is "5000:4000:3000". This matches persistState, which removes
            // the stored issue floor when it is 0, so a reload reads 0 and rebuilds the same
            // material.
            String material = maxIssuedAtMs > 0L
                    ? maxSeenMs + ":" + lastSyncMs + ":" + maxIssuedAtMs
                    : maxSeenMs + ":" + lastSyncMs;
            byte[] result = mac.doFinal(material.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Produces uppercase hex without separators, for example a byte 0x0A becomes "0A";
     * matchesFingerprint strips colons and uppercases claimed values to compare in the same form.
     */
    private static String hashHex(byte[] input, String algorithm) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(algorithm);
        byte[] result = digest.digest(input);
        StringBuilder stringBuilder = new StringBuilder(result.length * 2);
        for (byte b : result) {
            stringBuilder.append(String.format(Locale.US, "%02X", b & 0xFF));
        }
        return stringBuilder.toString();
    }

    /**
     * 向授权端点发起一次 GET。
     * 成功时返回带 {@code license} 与服务端时间的结果；端点经签名确认本应用已被后台
     * 移除/吊销时返回 {@code revoked} 为真的结果；其余失败返回空结果。
     */
    private static FetchResult fetchLicense(Context context, String baseUrl) throws IOException {
        String pkg = context.getPackageName();
        String sha1 = getSha1Fingerprint(context);
        String sha256 = getSha256Fingerprint(context);
        // A fresh nonce per request must come back in the signed response, so an answer recorded
        // from an earlier request is refused.
        String nonce = randomNonce();
        // The parameters are joined with & when the endpoint already has a query string.
        String url = baseUrl
                + (baseUrl.contains("?") ? "&" : "?")
                + "pkg=" + URLEncoder.encode(pkg, "UTF-8")
                + "&sha1=" + URLEncoder.encode(sha1, "UTF-8")
                + "&sig=" + URLEncoder.encode(sha256, "UTF-8")
                + "&nonce=" + URLEncoder.encode(nonce, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        // Redirects are not followed, so a 3xx lands in the non-200 failure branch.
        connection.setInstanceFollowRedirects(false);
        try {
            int responseCode = connection.getResponseCode();
            // 404/403 表示端点拒绝本应用（未登记／已吊销）
            boolean endpointRejected = responseCode == 404 || responseCode == 403;
            // 其他非 200 响应一律按失败处理。
            if (responseCode != 200 && !endpointRejected) {
                return new FetchResult(null, false, 0L);
            }
            // 403 and 404 bodies come from the error stream, which can be null; that case counts
            // as a plain failure.
            InputStream stream = endpointRejected ? connection.getErrorStream() : connection.getInputStream();
            if (stream == null) {
                return new FetchResult(null, false, 0L);
            }
            String body = readLimited(stream).trim();
            // 非 JSON 响应不作为授权或吊销结论处理。
            if (!body.startsWith("{")) {
                return new FetchResult(null, false, 0L);
            }
            try {
                JSONObject object = new JSONObject(body);
                // Either flag routes to the revoke check, but isRevokeConfirmed demands revoked
                // itself, so removed alone never confirms a revoke.
                boolean revoked = object.optBoolean("revoked", false)
                        || object.optBoolean("removed", false);
                // 拒绝或吊销响应都须通过签名校验才确认吊销。
                if (endpointRejected || revoked) {
                    return new FetchResult(null, isRevokeConfirmed(
                            object, pkg, sha1, sha256, nonce), 0L);
                }
                String echoedNonce = object.optString("nonce", "");
                long serverTimeMs = object.optLong("serverTime", 0L);
                String echoedPkg = object.optString("pkg", "");
                String echoedSha1 = object.optString("sha1", "");
                String license = object.optString("license", "");
                String responseSig = object.optString("responseSig", "");
                // Every echoed field must match this request and the app: same nonce, a positive
                // server time, non-empty license and signature, same package, and a fingerprint
                // equal to either local digest.
                if (!nonce.equals(echoedNonce)
                        || serverTimeMs <= 0L
                        || license.isEmpty()
                        || responseSig.isEmpty()
                        || !pkg.equals(echoedPkg)
                        || !matchesFingerprint(echoedSha1, sha1, sha256)) {
                    return new FetchResult(null, false, 0L);
                }
                // The signed text is package, fingerprint, server time, nonce and license joined
                // by newlines, so changing any one of them invalidates responseSig.
                String payload = echoedPkg + '\n' + echoedSha1 + '\n'
                        + serverTimeMs + '\n' + echoedNonce + '\n' + license;
                if (!GPUPixel.nativeAuthVerifyResponse(payload, responseSig)) {
                    return new FetchResult(null, false, 0L);
                }
                return new FetchResult(license, false, serverTimeMs);
            } catch (JSONException ignored) {
                return new FetchResult(null, false, 0L);
            }
        } finally {
            // Runs on every exit path, including an IOException from readLimited.
            connection.disconnect();
        }
    }

    // 吊销响应须标记 revoked、回显本次 nonce、带有效 serverTime、包名与指纹和本应用一致，
    // 且 revokeSig 通过原生签名校验，才确认吊销。
    private static boolean isRevokeConfirmed(JSONObject object,
                                             String expectedPkg,
                                             String expectedSha1,
                                             String expectedSha256,
                                             String expectedNonce) {
        // Absent fields default to empty or 0 and then fail the checks below.
        String echoedPkg = object.optString("pkg", "");
        String echoedSha1 = object.optString("sha1", "");
        String echoedNonce = object.optString("nonce", "");
        long serverTimeMs = object.optLong("serverTime", 0L);
        String revokeSig = object.optString("revokeSig", "");
        if (!object.optBoolean("revoked", false)
                || !expectedNonce.equals(echoedNonce)
                || serverTimeMs <= 0L
                || revokeSig.isEmpty()
                || !expectedPkg.equals(echoedPkg)
                || !matchesFingerprint(echoedSha1, expectedSha1, expectedSha256)) {
            return false;
        }
        String payload = buildRevokePayload(echoedPkg, echoedSha1, serverTimeMs, echoedNonce);
        return GPUPixel.nativeAuthVerifyResponse(payload, revokeSig);
    }

    private static void notifyCallback(FennonexBeautySdk.AuthCallback callback, BeautyAuthResult result) {
        callback.onAuthResult(result);
    }

    /**
     * Runs on the worker thread; floor and result updates take the same locks as the callers on
     * other threads.
     */
    private static void runRefresh(Context appContext, String endpoint, FennonexBeautySdk.AuthCallback callback) {
        try {
            FetchResult fetched = fetchLicense(appContext, endpoint);
            if (fetched.revoked) {
                long staleCacheFloor;
                synchronized (resultLock) {
                    // The current token's issue time is read before the cache is cleared, so it
                    // can still become the floor.
                    staleCacheFloor = currentResult != null ? currentResult.getIssuedAtMs() : 0L;
                }
                // 服务端确认本应用已被后台移除/吊销：清除本地缓存令牌并停用原生授权。
                clearLicense(appContext);
                GPUPixel.nativeAuthSetRevoked();
                if (staleCacheFloor > 0L) {
                    // Raising the floor to that issue time makes every token issued earlier fail
                    // later rollback checks.
                    raiseIssuedFloor(appContext, Math.max(revokedBeforeMs, staleCacheFloor));
                }
                BeautyAuthResult revokedResult = new BeautyAuthResult(
                        BeautyAuthResult.Status.REVOKED,
                        "证书已被后台移除或吊销，美颜已停用",
                        appContext.getPackageName(),
                        getSha1Fingerprint(appContext),
                        0L,
                        0L);
                synchronized (resultLock) {
                    currentResult = revokedResult;
                }
                if (callback != null) {
                    dispatchResult(callback, revokedResult);
                }
            } else if (fetched.license != null && !fetched.license.isEmpty()
                    && fetched.serverTime > 0L) {
                // 先把服务端可信时间交给原生，再用下发的令牌重新评估。
                GPUPixel.nativeAuthMarkSynced(fetched.serverTime);
                BeautyAuthResult result = evaluateLicense(appContext, fetched.license, fetched.serverTime);
                if (callback != null) {
                    // Callbacks are dispatched to the main thread, whatever the status of the
                    // re-evaluated token.
                    dispatchResult(callback, result);
                }
            }
        } catch (IOException ignored) {
            // 网络不可用：静默降级，保留当前授权。
        } finally {
            // Cleared in finally so the next refreshLicenseAsync can start even after a failure.
            refreshing.set(false);
        }
    }

    private static void loadPersistedState(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long maxSeenMs = prefs.getLong(KEY_MAX_SEEN_MS, 0L);
        long snapshotLastSync = prefs.getLong(KEY_LAST_SYNC_MS, 0L);
        long snapshotRevokeFloor = prefs.getLong(KEY_MAX_ISSUED_MS, 0L);
        String stateMac = prefs.getString(KEY_STATE_MAC, null);
        // Volatile snapshot, compared without locking on the fast path.
        SealedState snapshotState = cachedState;

        // 无锁快速路径：持久化值与已校验快照一致
        if (stateMac != null && snapshotState != null
                && snapshotState.matches(maxSeenMs, snapshotLastSync, snapshotRevokeFloor, stateMac)) {
            raiseClockFloors(maxSeenMs, snapshotLastSync, snapshotRevokeFloor);
            return;
        }

        // With no MAC yet and a known fresh install, the stored values are merged without
        // verification.
        if (stateMac == null && freshInstall) {
            raiseClockFloors(maxSeenMs, snapshotLastSync, snapshotRevokeFloor);
            return;
        }
        // 在锁内重新读取并校验，避免并发覆盖已校验快照。
        synchronized (clockLock) {
            // Everything is re-read under the lock, because persistState may have rewritten the
            // preferences since the unlocked read.
            maxSeenMs = prefs.getLong(KEY_MAX_SEEN_MS, 0L);
            snapshotLastSync = prefs.getLong(KEY_LAST_SYNC_MS, 0L);
            snapshotRevokeFloor = prefs.getLong(KEY_MAX_ISSUED_MS, 0L);
            stateMac = prefs.getString(KEY_STATE_MAC, null);
            snapshotState = cachedState;

            if (stateMac != null) {
                if (snapshotState == null
                        || !snapshotState.matches(maxSeenMs, snapshotLastSync, snapshotRevokeFloor, stateMac)) {
                    int verdict = hashHexCheck(
                            maxSeenMs, snapshotLastSync, snapshotRevokeFloor, stateMac);
                    if (verdict == CODE_VALID) {
                        cachedState = new SealedState(
                                maxSeenMs, snapshotLastSync, snapshotRevokeFloor, stateMac);
                        freshInstall = false;
                    } else if (verdict == CODE_MISSING_KEY) {
                        // A lost key cannot verify anything, so the stored floors are deleted
                        // instead of locking out, and nothing is merged into memory.
                        cachedState = null;
                        freshInstall = false;
                        prefs.edit()
                                .remove(KEY_MAX_SEEN_MS)
                                .remove(KEY_LAST_SYNC_MS)
                                .remove(KEY_MAX_ISSUED_MS)
                                .remove(KEY_STATE_MAC)
                                .apply();
                        return;
                    } else if (verdict == CODE_MISMATCH) {
                        // A MAC that does not match means the stored values were edited; lockout
                        // values live only in memory, and only commitTrustedTime clears them.
                        forceLockout();
                        return;
                    }
                }
            } else if (maxSeenMs == 0L
                    && snapshotLastSync == 0L
                    && snapshotRevokeFloor == 0L) {
                freshInstall = true;
            } else {
                // 有状态值却无 MAC，而密钥仍在：视为篡改
                if (hasStateKey() == 0) {
                    forceLockout();
                    return;
                }
                freshInstall = true;
            }
            // CODE_VALID and CODE_ERROR both reach this merge.
            raiseClockFloors(maxSeenMs, snapshotLastSync, snapshotRevokeFloor);
        }
    }

    private static void forceLockout() {
        // Every local rollback check trips, and with lastSyncMs 1 the offline limit is exceeded
        // whenever an endpoint is set.
        clockFloorMs = FAR_FUTURE_MS;
        lastSyncMs = 1L;
        // The sentinel issue floor rejects every token in evaluateLicense and activate until a
        // server-timed evaluation rebuilds the state.
        revokedBeforeMs = FAR_FUTURE_MS;
    }

    /**
     * Translates native result codes; any unknown code maps to INVALID_SIGNATURE, so it can never
     * read as VALID.
     */
    private static BeautyAuthResult.Status statusFromCode(int code) {
        switch (code) {
            case 0:
                return BeautyAuthResult.Status.VALID;
            case 1:
                return BeautyAuthResult.Status.MISSING;
            case 2:
                return BeautyAuthResult.Status.INVALID_FORMAT;
            case 3:
                return BeautyAuthResult.Status.INVALID_SIGNATURE;
            case 4:
                return BeautyAuthResult.Status.PACKAGE_MISMATCH;
            case 5:
                return BeautyAuthResult.Status.SIGNATURE_MISMATCH;
            case 6:
                return BeautyAuthResult.Status.REVOKED;
            case 7:
                return BeautyAuthResult.Status.EXPIRED;
            case 8:
                return BeautyAuthResult.Status.CLOCK_TAMPERED;
            case 9:
                return BeautyAuthResult.Status.OFFLINE_EXCEEDED;
            default:
                return BeautyAuthResult.Status.INVALID_SIGNATURE;
        }
    }

    private static boolean matchesFingerprint(String claimed,
                                              String expectedSha1,
                                              String expectedSha256) {
        if (claimed == null || claimed.isEmpty()) {
            return false;
        }
        // Colons and case are normalised, so "ab:cd" becomes "ABCD"; an empty expected digest
        // never matches.
        String normalized = claimed.replace(":", "").trim()
                .toUpperCase(java.util.Locale.US);
        return (!expectedSha1.isEmpty()
                && normalized.equals(expectedSha1.toUpperCase(java.util.Locale.US)))
                || (!expectedSha256.isEmpty()
                && normalized.equals(expectedSha256.toUpperCase(java.util.Locale.US)));
    }

    private static String randomNonce() {
        // Eight bytes from SecureRandom become 16 lowercase hex characters.
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder(16);
        for (byte value : bytes) {
            builder.append(String.format(Locale.US, "%02x", value & 0xff));
        }
        return builder.toString();
    }

    static String getSha1Fingerprint(Context context) {
        List<String> fingerprints = getSignatureDigests(context.getApplicationContext(), "SHA-1");
        // Only the first digest is used; an empty list, including a failed lookup, yields "".
        return fingerprints.isEmpty() ? "" : fingerprints.get(0);
    }

    static String getSha256Fingerprint(Context context) {
        List<String> fingerprints = getSignatureDigests(context.getApplicationContext(), "SHA-256");
        return fingerprints.isEmpty() ? "" : fingerprints.get(0);
    }

    private static List<String> getSignatureDigests(Context context, String algorithm) {
        List<String> fingerprints = new ArrayList<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // From API 28 signingInfo replaces the deprecated signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo != null) {
                    // With several signers, all current signers are hashed; otherwise the rotation
                    // history is used, whose first entry is the original signing certificate.
                    Signature[] signatures = signingInfo.hasMultipleSigners()
                            ? signingInfo.getApkContentsSigners()
                            : signingInfo.getSigningCertificateHistory();
                    if (signatures != null) {
                        for (Signature signature : signatures) {
                            fingerprints.add(hashHex(signature.toByteArray(), algorithm));
                        }
                    }
                }
            } else {
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES);
                if (packageInfo.signatures != null) {
                    for (Signature signature : packageInfo.signatures) {
                        fingerprints.add(hashHex(signature.toByteArray(), algorithm));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }
        return fingerprints;
    }

    /** 返回最后一次授权结果的快照。 */
    static BeautyAuthResult getCurrentResult() {
        // Starts as a MISSING placeholder, so it is never null.
        synchronized (resultLock) {
            return currentResult;
        }
    }

    /** 获取 AndroidKeyStore 中用于 state HMAC 的密钥，不存在时创建。 */
    private static SecretKey getOrCreateStateKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (keyStore.containsAlias(KEY_ALIAS)) {
            KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
            if (entry instanceof KeyStore.SecretKeyEntry) {
                return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            }
        }
        // Runs when the alias is absent or holds no secret key; the new key allows both signing
        // and verifying.
        KeyGenerator generator = KeyGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_HMAC_SHA256, "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(
                KEY_ALIAS, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY).build());
        return generator.generateKey();
    }

    /**
     * 美颜授权门控入口：由原生检查授权状态，并在本会话未服务端核时做回拨与离线检查；
     * 有端点时按去抖间隔触发一次后台刷新。
     */
    static boolean isAuthorized(Context context) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        // The sealed floors are reloaded on every gate call, so a lockout from edited storage
        // takes effect at once.
        loadPersistedState(appContext);
        boolean hasEndpoint = endpoint != null;
        // The native check receives whether an endpoint exists and the offline limit, and its code
        // alone decides the first verdict.
        BeautyAuthResult.Status status = statusFromCode(
                GPUPixel.nativeAuthCheck(hasEndpoint, OFFLINE_LIMIT_MS, 1796021259779L));
        boolean authorized = status == BeautyAuthResult.Status.VALID;
        // After a server sync in this process, the local rollback and offline checks are skipped.
        if (authorized && !serverVerified) {
            // 本会话尚未服务端核时：检查时钟回拨与离线宽限。
            long now = System.currentTimeMillis();
            // Same rule as evaluateLicense: with a floor of 1,000,000, any now below 940,000
            // blocks use.
            if (clockFloorMs > 0L && now < clockFloorMs - CLOCK_TOLERANCE_MS) {
                authorized = false;
                status = BeautyAuthResult.Status.CLOCK_TAMPERED;
                GPUPixel.nativeAuthVerify(appContext, "", 0L, 1796021259779L);
            } else if (hasEndpoint && lastSyncMs > 0L && now - lastSyncMs > OFFLINE_LIMIT_MS) {
                authorized = false;
                status = BeautyAuthResult.Status.OFFLINE_EXCEEDED;
                GPUPixel.nativeAuthVerify(appContext, "", 0L, 1796021259779L);
            } else {
                // 仅单调上提可信时间下限，供下次回拨检测；不动上次同步时间。
                long sanitizedNow = now;
                // A clean pass feeds the current time into the floor, subject to raiseClockFloor's
                // tolerance.
                raiseClockFloor(appContext, sanitizedNow);
            }
        }

        synchronized (resultLock) {
            // A new result is built only when the status changes, so repeated denials do not churn
            // currentResult.
            if (!authorized && currentResult.getStatus() != status) {
                // 把停用原因写入当前结果。
                currentResult = new BeautyAuthResult(
                        status,
                        describeStatus(status),
                        currentResult.getPackageName(),
                        currentResult.getAppSignatureSha256(),
                        currentResult.getIssuedAtMs(),
                        currentResult.getExpireAtMs());
            }
        }

        // 有端点时按去抖间隔后台刷新；检测到时钟回拨时不刷新。
        if (hasEndpoint && status != BeautyAuthResult.Status.CLOCK_TAMPERED) {
            long now = System.currentTimeMillis();
            // A 15,000 ms debounce: with the last attempt at 10,000 and now at 20,000, no refresh
            // starts; at 25,000 one does. The stamp moves even when refreshLicenseAsync then
            // returns early.
            if (now - lastRefreshAttemptMs >= REFRESH_DEBOUNCE_MS) {
                lastRefreshAttemptMs = now;
                refreshLicenseAsync(appContext, endpoint, pendingCallback);
            }
        }
        return authorized;
    }

    private static boolean isStoredStateNewer(long cachedIssuedAt,
                                              long cachedExpireAt,
                                              long proposedIssuedAt,
                                              long proposedExpireAt) {
        // 两个签发时间都有效且不同时按签发时间比较，否则按到期时间比较。
        if (cachedIssuedAt > 0L
                && proposedIssuedAt > 0L
                && cachedIssuedAt == proposedIssuedAt) {
            // Equal issue times fall back to the later expiry, so with both issued at 200, expiry
            // 900 beats 800.
            return cachedExpireAt > proposedExpireAt;
        }
        // Different positive issue times decide on their own, regardless of expiry.
        if (cachedIssuedAt > 0L && proposedIssuedAt > 0L) {
            return cachedIssuedAt > proposedIssuedAt;
        }
        // When either issue time is 0, expiry decides, and equal expiries count as not newer.
        return cachedExpireAt > proposedExpireAt;
    }

    // 仅单调上提“可信时间下限”，不动上次同步时间。
    private static void raiseClockFloor(Context context, long now) {
        // The floor moves only when now exceeds it by more than the tolerance, which avoids a
        // KeyStore sign and write on every call. With a floor of 1,000,000, a now of 1,050,000
        // changes nothing, while 1,070,000 becomes the new floor.
        if (now <= clockFloorMs + CLOCK_TOLERANCE_MS) {
            return;
        }
        synchronized (clockLock) {
            if (now <= clockFloorMs + CLOCK_TOLERANCE_MS) {
                return;
            }
            clockFloorMs = now;
            persistState(context, clockFloorMs, lastSyncMs, revokedBeforeMs);
        }
    }

    // 签名并持久化本地状态；处于锁定哨兵值或签名失败时不写入。
    private static void persistState(Context context, long maxSeenMs, long lastSync, long maxIssuedAtMs) {
        // Values at or above CLOCK_LIMIT_MS, the lockout sentinel, are never written, so a lockout
        // does not survive in storage.
        if (maxSeenMs < CLOCK_LIMIT_MS && maxIssuedAtMs < CLOCK_LIMIT_MS) {
            String stateMac = signState(maxSeenMs, lastSync, maxIssuedAtMs);
            if (stateMac == null) {
                return;
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putLong(KEY_MAX_SEEN_MS, maxSeenMs)
                    .putLong(KEY_LAST_SYNC_MS, lastSync)
                    .putString(KEY_STATE_MAC, stateMac);
            // A zero issue floor is removed rather than stored, matching computeHmac's two-field
            // material.
            if (maxIssuedAtMs > 0L) {
                editor.putLong(KEY_MAX_ISSUED_MS, maxIssuedAtMs);
            } else {
                editor.remove(KEY_MAX_ISSUED_MS);
            }
            editor.apply();
            // The snapshot is updated along with the async write, so the next loadPersistedState
            // takes the fast path.
            cachedState = new SealedState(maxSeenMs, lastSync, maxIssuedAtMs, stateMac);
            freshInstall = false;
        }
    }

    /**
     * Three outcomes: a license with a positive serverTime, a confirmed revoke, or neither, which
     * means failure.
     */
    private static final class FetchResult {
        final String license;
        final boolean revoked;
        final long serverTime;
        FetchResult(String license, boolean revoked, long serverTime) {
            this.license = license;
            this.revoked = revoked;
            this.serverTime = serverTime;
        }
    }

    private LicenseVerifier() {
    }

    private static void dispatchResult(FennonexBeautySdk.AuthCallback callback, BeautyAuthResult result) {
        // Callbacks always run on the main thread, inline when already there and posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onAuthResult(result);
        } else {
            mainHandler.post(() -> notifyCallback(callback, result));
        }
    }

    /**
     * Guards currentResult.
     */
    private static final Object resultLock = new Object();
    /**
     * Serializes floor changes and their persistence with the locked part of loadPersistedState.
     */
    private static final Object clockLock = new Object();
    /**
     * True while a refresh thread is running.
     */
    private static final AtomicBoolean refreshing = new AtomicBoolean(false);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Source of request nonces.
     */
    private static final SecureRandom random = new SecureRandom();
    /**
     * Callback from the last activate, reused for refreshes started by isAuthorized.
     */
    private static volatile FennonexBeautySdk.AuthCallback pendingCallback;
    /** 最后一次授权结果的进程内快照。 */
    private static BeautyAuthResult currentResult =
            new BeautyAuthResult(BeautyAuthResult.Status.MISSING, "SDK 未初始化鉴权", "", "", 0L, 0L);

    /**
     * 已通过 HMAC 校验的持久化状态快照。
     */
    private static final class SealedState {
        final long maxSeenMs;
        final long lastSyncMs;
        final long maxIssuedAtMs;
        final String stateMac;

        SealedState(long maxSeenMs, long lastSyncMs, long maxIssuedAtMs, String stateMac) {
            this.maxSeenMs = maxSeenMs;
            this.lastSyncMs = lastSyncMs;
            this.maxIssuedAtMs = maxIssuedAtMs;
            this.stateMac = stateMac;
        }

        /**
         * An exact match on all four stored values, used to skip a KeyStore round trip when
         * nothing has changed on disk.
         */
        boolean matches(long maxSeenMs, long lastSyncMs, long maxIssuedAtMs, String stateMac) {
            return this.maxSeenMs == maxSeenMs
                    && this.lastSyncMs == lastSyncMs
                    && this.maxIssuedAtMs == maxIssuedAtMs
                    && this.stateMac.equals(stateMac);
        }
    }

    // 已校验或刚写入的密封状态快照。
    private static volatile SealedState cachedState;
    // 尚无持久化密封状态时为真，可跳过校验
    private static volatile boolean freshInstall = false;

    // 签发时间下限：早于此的证书视为旧版回滚。
    private static volatile long revokedBeforeMs = 0L;
    // 当前会话是否已与服务端核时（决定离线宽限是否生效）
    private static volatile boolean serverVerified = false;
    // 激活时本地授权是否有效（VALID 或 EXPIRED），为真才允许联网刷新。
    private static volatile boolean hasLocalGrant = false;

}
