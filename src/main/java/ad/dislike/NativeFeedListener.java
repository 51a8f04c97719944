/*
 * Turns a Baidu feed-ad load into results for a BaiduNativeLoader. On failure the SDK's code and
 * message are passed on. On success each non-null response gets its own AdCallbackHolder2, holding
 * the response, the loader, the slot settings, a weakly held context and a SparseArray of ad
 * fields keyed by integer codes. Each holder is stored in the loader's responseHolders map under
 * its response, and the collected bridge functions are reported together in one success call.
 */
package ad.dislike;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.DislikeEvent;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bytedance.msdk.adapter.baidu.BaiduNativeLoader;
import ad.config.AdConfig;
import ad.log.AdLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * 百度广告监听器
 */
public final class NativeFeedListener implements BaiduNativeManager.FeedAdListener {

    public final BaiduNativeLoader loader;
    public final Context context;

    public NativeFeedListener(BaiduNativeLoader baiduNativeLoader, Context context) {
        this.loader = baiduNativeLoader;
        this.context = context;
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    /**
     * @param i        错误码
     * @param s        错误信息
     * @param response 信息流广告
     */
    @Override
    public void onNativeFail(int i, String s, NativeResponse response) {
        this.loader.notifyAdFailed(i, s);
    }

    /**
     * @param list 信息流广告数据列表
     */
    @Override
    public void onNativeLoad(List list) {
        // A null or empty list is reported as a failure with code 80001, and no success call
        // follows.
        if (list == null || list.size() <= 0) {
            this.loader.notifyAdFailed(80001, "返回广告位列表空");
            return;
        }
        ArrayList<Object> arrayList = new ArrayList<>();
        // Null entries are skipped, so the success list can be shorter than the input.
        for (NativeResponse nativeResponse : (List<NativeResponse>) list) {
            if (nativeResponse != null) {
                Function<SparseArray<Object>, Object> getGMBridge = this.loader.getGMBridge();

                XAdNativeResponse nativeResponse2 = (XAdNativeResponse) nativeResponse;
                AdConfig mSlotValueSet = this.loader.mSlotValueSet;

                // The holder is built with the same bridge that is later added to the success
                // list, so list entries line up one-to-one with stored holders.
                AdCallbackHolder2 adCallbackHolder = new AdCallbackHolder2(this.loader, getGMBridge);
                adCallbackHolder.magicStickerDismissed = false;
                adCallbackHolder.eCommerceDismissed = false;
                adCallbackHolder.eCommerceContainerTag = "key_baidu_native_eCommerce_container";
                adCallbackHolder.magicStickerContainerTag = "key_baidu_native_magic_sticker_container";
                adCallbackHolder.nativeLoader = this.loader;
                // The context is held weakly, so the holder does not keep it alive.
                adCallbackHolder.contextRef = new WeakReference<>(this.context);
                adCallbackHolder.nativeResponse = nativeResponse2;
                adCallbackHolder.slotValueSet = mSlotValueSet;
                SparseArray<Object> sparseArray = new SparseArray<>();
                sparseArray.put(8045, nativeResponse2.getTitle());
                sparseArray.put(8046, nativeResponse2.getDesc());
                // Here the size is narrowed to int, while key 8078 below stores the value exactly
                // as getAppSize returns it.
                sparseArray.put(8047, (int) nativeResponse2.getAppSize());
                sparseArray.put(8048, nativeResponse2.getIconUrl());
                sparseArray.put(8049, nativeResponse2.getBrandName());
                sparseArray.put(8050, nativeResponse2.getImageUrl());
                sparseArray.put(8051, nativeResponse2.getMainPicHeight());
                sparseArray.put(8052, nativeResponse2.getMainPicWidth());
                sparseArray.put(8053, nativeResponse2.getMultiPicUrls());
                sparseArray.put(8054, nativeResponse2.getAppPackage());

                // Stores true when the action type is 2, the same value the button-text logic
                // below treats as a download ad.
                sparseArray.put(8055, nativeResponse2.getAdActionType() == 2);
                sparseArray.put(8056, nativeResponse2.getBrandName());
                sparseArray.put(8057, nativeResponse2.getPublisher());

                // The text stays empty when the download status is above 101 and the SDK supplies
                // no button text.
                String buttonText = "";
                sparseArray.put(8079, nativeResponse2.getAppPermissionLink());
                sparseArray.put(8080, nativeResponse2.getAppPrivacyLink());
                // Any Throwable from the link call or the logging leaves key 8551 unset, while
                // every other field is kept.
                try {
                    AdLogger.info("app_function_link : " + nativeResponse2.getAppFunctionLink());
                    sparseArray.put(8551, nativeResponse2.getAppFunctionLink());
                } catch (Throwable ignored) {
                }

                sparseArray.put(8078, nativeResponse2.getAppSize());
                // 根据下载状态选择按钮文案
                XAdNativeResponse xAdNativeResponse = adCallbackHolder.nativeResponse;
                // Worked cases: status -1 with action type 2 gives "立即下载"; status 50 with another
                // type gives "查看详情"; status 101 with type 2 gives "点击安装"; status 120 leaves the
                // text empty. A non-empty getActButtonString overrides every case.
                if (xAdNativeResponse != null) {
                    int downloadStatus = xAdNativeResponse.getDownloadStatus();
                    if (downloadStatus < 0) {
                        if (xAdNativeResponse.getAdActionType() != 2) {
                            buttonText = "去看看";
                        } else {
                            buttonText = "立即下载";
                        }
                    } else if (downloadStatus < 101) {
                        if (xAdNativeResponse.getAdActionType() != 2) {
                            buttonText = "查看详情";
                        } else {
                            buttonText = "立即下载";
                        }
                    } else if (downloadStatus == 101) {
                        if (xAdNativeResponse.getAdActionType() != 2) {
                            buttonText = "去看看";
                        } else {
                            buttonText = "点击安装";
                        }
                    }
                    String actButtonString = xAdNativeResponse.getActButtonString();
                    if (!TextUtils.isEmpty(actButtonString)) {
                        buttonText = actButtonString;
                    }
                }
                sparseArray.put(8061, buttonText);
                List<DislikeEvent> dislikeList = nativeResponse2.getDislikeList();
                // Key 8036 is only written for a non-empty list, so its absence means there are no
                // dislike options.
                if (dislikeList != null && dislikeList.size() > 0) {
                    sparseArray.put(8036, dislikeList);
                }
                // Under client bidding, the ECPM level string is parsed to a double, and an
                // unparseable or null string stores 0 under 8016. Under multi-bidding the raw
                // string goes under 8058. Otherwise no price is stored.
                if (this.loader.isClientBidding()) {
                    double ecpm = 0;
                    try {
                        ecpm = Double.valueOf(nativeResponse2.getECPMLevel());
                    } catch (Exception ignored) {
                    }
                    sparseArray.put(8016, ecpm);
                } else if (this.loader.isMultiBidding()) {
                    sparseArray.put(8058, nativeResponse2.getECPMLevel());
                }
                // The action type is translated by AdBiddingHelper before storage.
                sparseArray.put(8059, AdBiddingHelper.mapStatusCode(nativeResponse2.getAdActionType()));
                sparseArray.put(8033, Boolean.FALSE);
                // Layout choice: exactly three multi-picture URLs gives 4; otherwise a video URL
                // or VIDEO/LIVE material gives 5; anything else gives 3. For example, two picture
                // URLs plus a video URL gives 5.
                int i = 3;
                if (nativeResponse2.getMultiPicUrls() == null || nativeResponse2.getMultiPicUrls().size() != 3) {
                    if (TextUtils.isEmpty(nativeResponse2.getVideoUrl()) && nativeResponse2.getMaterialType() != NativeResponse.MaterialType.VIDEO && nativeResponse2.getMaterialType() != NativeResponse.MaterialType.LIVE) {
                        i = 3;
                    } else {
                        i = 5;
                    }
                } else {
                    i = 4;
                }
                sparseArray.put(8060, i);
                adCallbackHolder.setAdInfo(sparseArray);
                // The holder is stored before the success call, so any lookup by response made
                // during notifyAdSuccess finds it.
                this.loader.responseHolders.put(nativeResponse, adCallbackHolder);
                arrayList.add(getGMBridge);
            }
        }
        // If every entry was null, an empty list is reported as a success rather than a failure.
        this.loader.notifyAdSuccess(arrayList);
    }

    @Override
    public void onLpClosed() {
    }
}
