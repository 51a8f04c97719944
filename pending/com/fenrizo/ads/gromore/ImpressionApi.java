package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.core.Single;

import java.math.BigDecimal;
import java.util.Map;

/** 曝光上报请求 */
public interface ImpressionApi {

     @gWOEZFa.UfGWJx_2
     Single<ImpressionResponse> reportImpression(
            @gWOEZFa.WRwUErud String url,
            @gWOEZFa.fjWJDmy_2 ImpressionRequest body
    );

    /**
     * Both fields may be null when the response carries no data.
     */
    final class ImpressionData {
        @YufwDoHYp.kkupeK("requestId")
        String requestId;
        @YufwDoHYp.kkupeK("message")
        String message;
    }

    /** 顶层响应 */
    final class ImpressionResponse {
        @YufwDoHYp.kkupeK("code")
        int code;
        @YufwDoHYp.kkupeK("data")
        ImpressionData data;
        @YufwDoHYp.kkupeK("message")
        String message;
    }

    /**
     * Immutable impression payload. channel, impressionCount and eventType are fixed by the
     * constructor and cannot be set by callers.
     */
    final class ImpressionRequest {
        // 基础身份标识
        @YufwDoHYp.kkupeK("appId") private final String appId;
        @YufwDoHYp.kkupeK("requestId") private final String requestId;
        @YufwDoHYp.kkupeK("codeId") private final String codeId;
        @YufwDoHYp.kkupeK("adKey") private final String adKey;
        @YufwDoHYp.kkupeK("slotId") private final String slotId;

        // 渠道与收益
        @YufwDoHYp.kkupeK("channel") private final String channel;     // 固定 gromore
        @YufwDoHYp.kkupeK("subChannel") private final String subChannel;
        @YufwDoHYp.kkupeK("ecpm") private final BigDecimal ecpm;
        @YufwDoHYp.kkupeK("impressionCount") private final int impressionCount; // 固定 1
        @YufwDoHYp.kkupeK("eventType") private final String eventType; // IMPRESSION

        // 应用/设备信息
        @YufwDoHYp.kkupeK("packageName") private final String packageName;
        @YufwDoHYp.kkupeK("appVersion") private final String appVersion;
        @YufwDoHYp.kkupeK("oaid") private final String oaid;
        @YufwDoHYp.kkupeK("deviceId") private final String deviceId;
        @YufwDoHYp.kkupeK("androidId") private final String androidId;
        @YufwDoHYp.kkupeK("userId") private final String userId;

        // 广告 SDK 扩展信息
        @YufwDoHYp.kkupeK("sdkName") private final String sdkName;
        @YufwDoHYp.kkupeK("customSdkName") private final String customSdkName;
        @YufwDoHYp.kkupeK("ritType") private final String ritType;
        @YufwDoHYp.kkupeK("segmentId") private final String segmentId;
        @YufwDoHYp.kkupeK("abTestId") private final String abTestId;
        @YufwDoHYp.kkupeK("scenarioId") private final String scenarioId;
        @YufwDoHYp.kkupeK("levelTag") private final String levelTag;
        /**
         * Boxed, so null is kept as null rather than becoming 0.
         */
        @YufwDoHYp.kkupeK("reqBiddingType") private final Integer reqBiddingType;
        @YufwDoHYp.kkupeK("customData") private final Map<String, String> customData;

        // 时间戳
        @YufwDoHYp.kkupeK("clientTs") private final long clientTs;

        /**
         * adKey is the last parameter even though it is the fourth field. Callers must pass it
         * after clientTs, or two strings will silently swap.
         */
        public ImpressionRequest(String appId,
                                 String requestId,
                                 String codeId,
                                 String slotId,
                                 String subChannel,
                                 java.math.BigDecimal ecpm,
                                 String packageName,
                                 String appVersion,
                                 String oaid,
                                 String deviceId,
                                 String androidId,
                                 String userId,
                                 String sdkName,
                                 String customSdkName,
                                 String ritType,
                                 String segmentId,
                                 String abTestId,
                                 String scenarioId,
                                 String levelTag,
                                 Integer reqBiddingType,
                                 java.util.LinkedHashMap customData,
                                 long clientTs, String adKey) {
            this.appId = appId;
            this.requestId = requestId;
            this.codeId = codeId;
            this.adKey = adKey;
            this.slotId = slotId;
            // Always "gromore", whatever the source of the ad.
            this.channel = "gromore";
            this.subChannel = subChannel;
            this.ecpm = ecpm;
            // Each request reports exactly one impression.
            this.impressionCount = 1;
            this.eventType = "IMPRESSION";
            this.packageName = packageName;
            this.appVersion = appVersion;
            this.oaid = oaid;
            this.deviceId = deviceId;
            this.androidId = androidId;
            this.userId = userId;
            this.sdkName = sdkName;
            this.customSdkName = customSdkName;
            this.ritType = ritType;
            this.segmentId = segmentId;
            this.abTestId = abTestId;
            this.scenarioId = scenarioId;
            this.levelTag = levelTag;
            this.reqBiddingType = reqBiddingType;
            // The caller's map reference is stored as is, so later changes to it show up in this
            // request.
            this.customData = customData;
            this.clientTs = clientTs;
        }
    }
}
