// Stand-in for the Tencent GDT SDK interface com.qq.e.ads.dfa.GDTAppDialogClickListener.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
