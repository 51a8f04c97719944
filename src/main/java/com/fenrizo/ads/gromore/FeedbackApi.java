/*
 * Retrofit interface that posts user feedback to a URL supplied by the caller, with Gson-mapped
 * request and response bodies. submitFeedback returns an RxJava Single, so the request runs only
 * when the Single is subscribed. The body's fields are sent under the JSON names set by their
 * SerializedName annotations.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.annotations.SerializedName;

import io.reactivex.rxjava3.core.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface FeedbackApi {

    @POST
    Single<ApiResponse> submitFeedback(@Url String url, @Body FeedbackBody feedbackBody);

    final class FeedbackBody {

        @SerializedName("packageName")
        private final String packageName;
        @SerializedName("channel")
        private final String channel;
        @SerializedName("feedbackContent")
        private final String feedbackContent;
        @SerializedName("oaid")
        private final String oaid;
        @SerializedName("contact")
        private final String contact;
        @SerializedName("adIssue")
        private final String adIssue;

        public FeedbackBody(String packageName, String channel, String feedbackContent, String oaid, String contact, String adIssue) {
            this.packageName = packageName;
            this.channel = channel;
            this.feedbackContent = feedbackContent;
            this.oaid = oaid;
            this.contact = contact;
            this.adIssue = adIssue;
        }
    }

    /**
     * Response envelope. code is a primitive, so a missing code field reads as 0, while a missing
     * timestamp stays null.
     */
    final class ApiResponse {

        @SerializedName("message")
        String message;
        @SerializedName("timestamp")
        Long timestamp;
        @SerializedName("code")
        int code;
        @SerializedName("data")
        Object data;
    }
}
