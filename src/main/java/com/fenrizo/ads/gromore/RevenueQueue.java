/*
 * Store of pending revenue requests that RevenueReporter snapshots, updates and prunes as uploads
 * succeed or fail.
 */
package com.fenrizo.ads.gromore;

import java.util.ArrayList;

public interface RevenueQueue {
    ArrayList snapshot();
    void addPending(RequestIdGenerator request);
    void markSucceeded(RequestIdGenerator request);
    void updateRetryCount(RequestIdGenerator request, int retryCount);
    void remove(RequestIdGenerator request);
}
