package com.bytedance.msdk.adapter.baidu;

import android.content.Context;
import android.util.SparseArray;

import adapter.init.InitBridgeAdapter;
import model.InitConfig;

/**
 * GroMore's Baidu init (10000). The app names no Baidu SDK start (the app id travels with each load,
 * key_baidu_appsid), so the init reports success to GroMore at once.
 */
public class BaiduAdapterConfiguration extends InitBridgeAdapter {
    @Override
    public void realInitAdn(Context context, InitConfig config) {
        notifySuccess();
    }

    @Override
    public Object callFunction(int methodId, SparseArray input, Class resultType) {
        return null;
    }
}
