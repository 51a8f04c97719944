package com.bytedance.msdk.adapter.gdt;

import android.content.Context;
import android.util.SparseArray;

import ad.gdt.callback.Starter;
import adapter.init.InitBridgeAdapter;
import model.InitConfig;

/**
 * GroMore's GDT adapter init (GngFunction 10000): starts the GDT SDK through Starter, whose
 * listener reports the start time here; the outcome goes on to GroMore as init success or failure.
 */
public class GdtAdapterConfiguration extends InitBridgeAdapter {
    @Override
    public void realInitAdn(Context context, InitConfig config) {
        new Starter().start(context, this, config);
    }

    @Override
    public void notifyInitTime(int status, long startTime, long endTime) {
        super.notifyInitTime(status, startTime, endTime);
        if (status == 1) {
            notifySuccess();
        } else {
            notifyFail("GDT SDK start failed");
        }
    }

    @Override
    public Object callFunction(int methodId, SparseArray input, Class resultType) {
        return null;
    }
}
