/*
 * Declares the Retrofit endpoint for batch activation reports, taking the full URL per call and
 * emitting one parsed ApiResponse through a Single. BatchRequest carries device and app identity;
 * BatchResult reports total, success and fail counts.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import java.util.Map;

/** 批量上报激活信息 */
interface ReportBatchApi {

    @POST
    Single<ApiResponse> reportBatch(
            @Url String url,
            @Body BatchRequest body
    );

    /**
     * Counts are boxed Integers, so any of them may be null when the server omits it.
     */
    final class BatchResult {
        @SerializedName("totalCount")
        Integer totalCount;
        @SerializedName("successCount")
        Integer successCount;
        @SerializedName("failCount")
        Integer failCount;
        @SerializedName("message")
        String message;
    }

    /**
     * Holds both a numeric code and a nullable success flag; code defaults to 0 when absent.
     */
    final class ApiResponse {
        @SerializedName("code")
        int code;
        @SerializedName("success")
        Boolean success;
        @SerializedName("data")
        BatchResult data;
        @SerializedName("message")
        String message;
    }

    /**
     * imeiMd5 and deviceInfo are always set to null by the only constructor.
     */
    final class BatchRequest {
        @SerializedName("appId") private final String appId;
        @SerializedName("oaid") private final String oaid;
        @SerializedName("imeiMd5") private final String imeiMd5;
        @SerializedName("androidId") private final String androidId;
        @SerializedName("channel") private final String channel;
        @SerializedName("productName") private final String productName;
        @SerializedName("bundleName") private final String bundleName;
        @SerializedName("packageName") private final String packageName;
        @SerializedName("osType") private final String osType;
        @SerializedName("activationTime") private final long activationTime;
        @SerializedName("deviceInfo") private final java.util.Map<String, Object> deviceInfo;

        /**
         * bundleName and packageName are adjacent Strings, as are oaid, androidId and channel, so
         * swapping them still compiles; activationTime is stored exactly as passed.
         */
        public BatchRequest(String appId,
                            String oaid, String androidId, String channel,
                             String productName,
                             String bundleName, String packageName, String osType, long activationTime) {
            this.appId = appId;
            this.oaid = oaid;
            this.imeiMd5 = null;
            this.androidId = androidId;
            this.channel = channel;
            this.productName = productName;
            this.bundleName = bundleName;
            this.packageName = packageName;
            this.osType = osType;
            this.activationTime = activationTime;
            this.deviceInfo = null;
        }
    }
}
