// Stand-in for the Tencent GDT SDK class com.qq.e.ads.LiteAbstractAD.
package com.qq.e.ads;

public abstract class LiteAbstractAD {
    protected boolean destroyed;

    public boolean isValid() {
        return !destroyed;
    }
}
