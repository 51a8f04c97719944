// Stand-in for GroMore's adapter init class com.bytedance.msdk.adapter.baidu.BaiduAdapterConfiguration (on the app's
// InitBridgeAdapter base). Its own init is GroMore's adapter code, not here.
package com.bytedance.msdk.adapter.baidu;

import android.content.Context;
import android.util.SparseArray;

import adapter.init.InitBridgeAdapter;
import model.InitConfig;

public class BaiduAdapterConfiguration extends InitBridgeAdapter {
    @Override
    public void realInitAdn(Context context, InitConfig config) {
    }

    @Override
    public Object callFunction(int methodId, SparseArray input, Class resultType) {
        return null;
    }
}
