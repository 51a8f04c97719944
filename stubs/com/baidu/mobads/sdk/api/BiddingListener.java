// Stand-in for the Baidu ad SDK interface com.baidu.mobads.sdk.api.BiddingListener.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

public interface BiddingListener {
    void onBiddingResult(boolean result, String message, HashMap<String, Object> extra);
}
