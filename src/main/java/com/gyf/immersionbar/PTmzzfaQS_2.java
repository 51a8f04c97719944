/*
 * Holds flags, an int, a View and a HashMap. clone makes a shallow copy through Object.clone, so
 * the copy shares the same View and HashMap objects.
 */
package com.gyf.immersionbar;

import android.view.View;

import java.util.HashMap;

public final class PTmzzfaQS_2 implements Cloneable {
    public HashMap DLucnL;
    public boolean Eiwcsw;
    public boolean HybZcZa;
    public boolean SEBMZpnd;
    public boolean gHcybagc;
    public boolean ixaYkR;
    public boolean oEPlkJmxL;
    public View pfKtNK;
    public boolean sFxInA;
    public int usVkSpP;

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ignore) {
            return null;
        }
    }
}
