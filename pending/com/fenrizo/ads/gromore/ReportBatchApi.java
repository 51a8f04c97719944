package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.core.Single;

import java.util.Map;

/** 批量上报激活信息 */
interface ReportBatchApi {

    @gWOEZFa.UfGWJx_2
    Single<ApiResponse> reportBatch(
            @gWOEZFa.WRwUErud String url,
            @gWOEZFa.fjWJDmy_2 BatchRequest body
    );

    /**
     * Counts are boxed, so any of them may be null and must be checked before unboxing.
     */
    final class BatchResult {
        @YufwDoHYp.kkupeK("totalCount")
        Integer totalCount;
        @YufwDoHYp.kkupeK("successCount")
        Integer successCount;
        @YufwDoHYp.kkupeK("failCount")
        Integer failCount;
        @YufwDoHYp.kkupeK("message")
        String message;
    }

    /**
     * Unlike the impression response, this one carries a separate success flag in addition to
     * code.
     */
    final class ApiResponse {
        @YufwDoHYp.kkupeK("code")
        int code;
        @YufwDoHYp.kkupeK("success")
        Boolean success;
        @YufwDoHYp.kkupeK("data")
        BatchResult data;
        @YufwDoHYp.kkupeK("message")
        String message;
    }

    /**
     * Immutable payload. The only constructor always leaves imeiMd5 and deviceInfo null.
     */
    final class BatchRequest {
        @YufwDoHYp.kkupeK("appId") private final String appId;
        @YufwDoHYp.kkupeK("oaid") private final String oaid;
        @YufwDoHYp.kkupeK("imeiMd5") private final String imeiMd5;
        @YufwDoHYp.kkupeK("androidId") private final String androidId;
        @YufwDoHYp.kkupeK("channel") private final String channel;
        @YufwDoHYp.kkupeK("productName") private final String productName;
        @YufwDoHYp.kkupeK("bundleName") private final String bundleName;
        @YufwDoHYp.kkupeK("packageName") private final String packageName;
        @YufwDoHYp.kkupeK("osType") private final String osType;
        /**
         * Primitive long, so activationTime is always present and defaults to 0 only if the caller
         * passes 0.
         */
        @YufwDoHYp.kkupeK("activationTime") private final long activationTime;
        @YufwDoHYp.kkupeK("deviceInfo") private final java.util.Map<String, Object> deviceInfo;

        public BatchRequest(String appId,
                            String oaid, String androidId, String channel,
                             String productName,
                             String bundleName, String packageName, String osType, long activationTime) {
            this.appId = appId;
            this.oaid = oaid;
            // imeiMd5 has no constructor parameter and is always null.
            this.imeiMd5 = null;
            this.androidId = androidId;
            this.channel = channel;
            this.productName = productName;
            this.bundleName = bundleName;
            this.packageName = packageName;
            this.osType = osType;
            this.activationTime = activationTime;
            // deviceInfo has no constructor parameter and is always null.
            this.deviceInfo = null;
        }
    }
}
