/*
 * Pairs a feedback body with a token string; both are stored as given, with no checks.
 */
package com.fenrizo.ads.gromore;

public final class FeedbackSubmission {

    public final FeedbackApi.FeedbackBody body;
    public final String token;

    public FeedbackSubmission(String token, FeedbackApi.FeedbackBody body) {
        this.body = body;
        this.token = token;
    }
}
