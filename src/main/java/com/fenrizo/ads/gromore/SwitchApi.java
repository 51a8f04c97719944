package com.fenrizo.ads.gromore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Ad switch endpoint: posts the request params as a JSON object to the full URL.
 */
public interface SwitchApi {

    @POST
    Single<SwitchResponse> fetchSwitch(@Url String url, @Body LinkedHashMap params);

    final class SwitchResponse {
        public int code;
        public String message;
        public SwitchData data;
    }

    /**
     * JSON names are the field names.
     */
    final class SwitchData {
        /** Ads on; null counts as off. */
        public Boolean enabled;
        /** Its keys are the enabled ad business keys. */
        public Map<String, Object> sourceMap;
        /** Compliance keys; null differs from empty. */
        public List<String> keyList;
        /** Ad mode; "MANUAL" enforces the business keys. */
        public String appId;
        /** Compliance config; only 1 counts as 1. */
        public Integer retryCount;
        /** Mode. */
        public String appMark;
        /** Mode label. */
        public String productName;
        /** Disabled reason. */
        public String extraInfo;
        public Integer ttlSeconds;
        /** Server time in ms. */
        public Long activationTime;
    }
}
