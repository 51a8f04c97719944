// Stand-in for the Pangle landing-page redirect callback interface (obfuscated SDK name
// com.lorradex.te.bm): bm(View) with the clicked view, bm(int) with a status.
package com.lorradex.te;

import android.view.View;

public interface bm {
    void bm(View v);

    void bm(int i);
}
