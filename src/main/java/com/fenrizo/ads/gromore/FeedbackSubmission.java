package com.fenrizo.ads.gromore;

/**
 * Pairs a feedback body with a token. The constructor takes the token first, then the body.
 */
public final class FeedbackSubmission {

    public final FeedbackApi.FeedbackBody body;
    public final String token;

    public FeedbackSubmission(String str, FeedbackApi.FeedbackBody feedbackBody) {
        this.body = feedbackBody;
        this.token = str;
    }
}
