package com.bytedance.msdk.adapter.baidu;

import android.content.Context;

import ad.config.AdConfig;
import ad.dislike.AdBiddingHelper;
import ad.dislike.BannerFeedListener;
import ad.dislike.ExpressAdLoadListener;
import ad.mediation.base.MediationAdLoaderBase;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import util.ValueReader;

import java.util.function.Function;

/**
 * GroMore's Baidu banner (20001): an express slot (8033) loads a smart-optimised ad through
 * ExpressAdLoadListener, any other slot one feed ad through BannerFeedListener, which hands it to
 * GroMore as an ad.dislike.AdCallbackHolder over gmBridge.
 */
public class BaiduBannerLoader extends MediationAdLoaderBase {
    /** The GroMore bridge of the loaded feed banner. */
    public Function gmBridge;
    /** The context of the load, in which the feed banner's view is made. */
    public Context context;

    @Override
    public void realLoader(Context context, AdConfig slotValueSet) {
        this.context = context;
        BaiduNativeManager manager = new BaiduNativeManager(context, slotValueSet.getTitle());
        if (slotValueSet.hasValues() && (Boolean) ValueReader.read(slotValueSet.objectFields.get(8033), Boolean.class, false)) {
            manager.loadExpressAd(AdBiddingHelper.buildRequestParameters(slotValueSet), new ExpressAdLoadListener(this));
        } else {
            gmBridge = getGMBridge();
            manager.loadFeedAd(AdBiddingHelper.buildRequestParameters(slotValueSet), new BannerFeedListener(this, context));
        }
    }
}
