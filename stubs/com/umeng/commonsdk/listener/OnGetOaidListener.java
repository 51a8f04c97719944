// Stand-in for Umeng's OAID callback interface (the Umeng SDK can't be had here).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
