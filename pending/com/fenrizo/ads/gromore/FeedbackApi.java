package com.fenrizo.ads.gromore;

import io.reactivex.rxjava3.core.Single;

/**
 * Posts the body as JSON to a URL chosen by the caller.
 */
interface FeedbackApi {

    @HttpMapping.PostRequest
    Single<ApiResponse> submitFeedback(@HttpMapping.RequestUrl String str, @HttpMapping.JsonPayload FeedbackBody feedbackBody);

    /**
     * Wire names come from the annotation keys, not the field names. Renaming a field leaves the
     * JSON unchanged.
     */
    final class FeedbackBody {

        @JsonMapping.Key("packageName")
        private final String packageName;
        @JsonMapping.Key("channel")
        private final String channel;
        @JsonMapping.Key("feedbackContent")
        private final String feedbackContent;
        @JsonMapping.Key("oaid")
        private final String oaid;
        @JsonMapping.Key("contact")
        private final String contact;
        @JsonMapping.Key("adIssue")
        private final String adIssue;

        /**
         * The first two parameters are the package name, then the channel.
         */
        public FeedbackBody(String str, String str2, String feedbackContent, String oaid, String contact, String adIssue) {
            this.packageName = str;
            this.channel = str2;
            this.feedbackContent = feedbackContent;
            this.oaid = oaid;
            this.contact = contact;
            this.adIssue = adIssue;
        }
    }

    /**
     * timestamp is boxed, so it can be null. code is a primitive int and cannot be.
     */
    final class ApiResponse {

        @JsonMapping.Key("message")
        String message;
        @JsonMapping.Key("timestamp")
        Long timestamp;
        @JsonMapping.Key("code")
        int code;
        @JsonMapping.Key("data")
        Object data;
    }
}
