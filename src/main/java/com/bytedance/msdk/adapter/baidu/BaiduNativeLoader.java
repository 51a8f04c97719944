package com.bytedance.msdk.adapter.baidu;

import android.content.Context;

import ad.config.AdConfig;
import ad.dislike.AdBiddingHelper;
import ad.dislike.NativeFeedListener;
import ad.mediation.base.MediationAdLoaderBase;
import com.baidu.mobads.sdk.api.BaiduNativeManager;

import java.util.HashMap;
import java.util.Map;

/**
 * GroMore's Baidu native feed (20005): loads feed ads through NativeFeedListener, which hands each
 * one to GroMore as an ad.dislike.AdCallbackHolder2 and keeps it in responseHolders.
 */
public class BaiduNativeLoader extends MediationAdLoaderBase {
    /** Loaded native responses and their holders. */
    public Map responseHolders = new HashMap();

    @Override
    public void realLoader(Context context, AdConfig slotValueSet) {
        new BaiduNativeManager(context, slotValueSet.getTitle())
                .loadFeedAd(AdBiddingHelper.buildRequestParameters(slotValueSet), new NativeFeedListener(this, context));
    }
}
