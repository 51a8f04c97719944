/*
 * Declares the Retrofit endpoint for reporting one ad impression together with its JSON request
 * and response shapes, mapped through Gson SerializedName keys. The caller supplies the full URL
 * on each call and gets a Single that emits the parsed ImpressionResponse once. ImpressionRequest
 * is immutable, and its constructor fixes channel, impressionCount and eventType so every report
 * carries the same constants.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.math.BigDecimal;
import java.util.Map;

/** 曝光上报请求 */
public interface ImpressionApi {

     @POST
     Single<ImpressionResponse> reportImpression(
            @Url String url,
            @Body ImpressionRequest body
    );

    /**
     * Payload of the response's data field, echoing a request id and a message.
     */
    final class ImpressionData {
        @SerializedName("requestId")
        String requestId;
        @SerializedName("message")
        String message;
    }

    /** 顶层响应 */
    final class ImpressionResponse {
        /**
         * A primitive int, so a response without code parses as 0 rather than null.
         */
        @SerializedName("code")
        int code;
        @SerializedName("data")
        ImpressionData data;
        @SerializedName("message")
        String message;
    }

    /**
     * Every field is final and private; only Gson reflection reads them when the body is
     * serialized.
     */
    final class ImpressionRequest {
        // 基础身份标识
        @SerializedName("appId") private final String appId;
        @SerializedName("requestId") private final String requestId;
        @SerializedName("codeId") private final String codeId;
        @SerializedName("adKey") private final String adKey;
        @SerializedName("slotId") private final String slotId;

        // 渠道与收益
        @SerializedName("channel") private final String channel;     // 固定 gromore
        @SerializedName("subChannel") private final String subChannel;
        /**
         * BigDecimal keeps the eCPM value as an exact decimal in the JSON rather than a rounded
         * double.
         */
        @SerializedName("ecpm") private final BigDecimal ecpm;
        @SerializedName("impressionCount") private final int impressionCount; // 固定 1
        @SerializedName("eventType") private final String eventType; // IMPRESSION

        // 应用/设备信息
        @SerializedName("packageName") private final String packageName;
        @SerializedName("appVersion") private final String appVersion;
        @SerializedName("oaid") private final String oaid;
        @SerializedName("deviceId") private final String deviceId;
        @SerializedName("androidId") private final String androidId;
        @SerializedName("userId") private final String userId;

        // 广告 SDK 扩展信息
        @SerializedName("sdkName") private final String sdkName;
        @SerializedName("customSdkName") private final String customSdkName;
        @SerializedName("ritType") private final String ritType;
        @SerializedName("segmentId") private final String segmentId;
        @SerializedName("abTestId") private final String abTestId;
        @SerializedName("scenarioId") private final String scenarioId;
        @SerializedName("levelTag") private final String levelTag;
        /**
         * Boxed so a missing bidding type can stay null instead of defaulting to 0.
         */
        @SerializedName("reqBiddingType") private final Integer reqBiddingType;
        /**
         * Declared as a Map, but the constructor accepts a raw LinkedHashMap, so entries keep
         * their insertion order.
         */
        @SerializedName("customData") private final Map<String, String> customData;

        // 时间戳
        @SerializedName("clientTs") private final long clientTs;

        /**
         * Parameter order differs from field order: slotId comes fourth and adKey last, and most
         * parameters are Strings, so a swapped argument compiles silently.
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
            // channel, impressionCount and eventType are constants here, not constructor
            // arguments.
            this.channel = "gromore";
            this.subChannel = subChannel;
            this.ecpm = ecpm;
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
            this.customData = customData;
            this.clientTs = clientTs;
        }
    }
}
