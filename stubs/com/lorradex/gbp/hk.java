// Stand-in for the Pangle native landing-page state holder (obfuscated SDK name com.lorradex.gbp.hk).
package com.lorradex.gbp;

public class hk {
    public boolean flag;
    public int status;

    public void bm(boolean value) {
        flag = value;
    }

    public void bm(int status, boolean value) {
        this.status = status;
        flag = value;
    }
}
