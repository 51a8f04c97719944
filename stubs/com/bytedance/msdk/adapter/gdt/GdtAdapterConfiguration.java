// Stand-in for GroMore's adapter init class com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration (on the app's
// InitBridgeAdapter base). Its own init is GroMore's adapter code, not here.
package com.bytedance.msdk.adapter.gdt;

import android.content.Context;
import android.util.SparseArray;

import adapter.init.InitBridgeAdapter;
import model.InitConfig;

public class GdtAdapterConfiguration extends InitBridgeAdapter {
    @Override
    public void realInitAdn(Context context, InitConfig config) {
    }

    @Override
    public Object callFunction(int methodId, SparseArray input, Class resultType) {
        return null;
    }
}
