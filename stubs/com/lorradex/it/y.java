// Stand-in for the Pangle download-dialog callback interface (obfuscated SDK name com.lorradex.it.y):
// bm() = positive button, bm(String) = negative button with the reason.
package com.lorradex.it;

public interface y {
    void bm();

    void bm(String message);
}
