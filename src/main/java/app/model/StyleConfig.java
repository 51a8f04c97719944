/*
 * Holds a label, flags and a size; defaultFlags is set to 65536 at class load on every SDK level.
 */
package app.model;

import android.os.Build;

public final class StyleConfig
{
    public String label;
    public int extraFlags;
    public int sizeValue;
    public static int defaultFlags;

    static {
        if (Build.VERSION.SDK_INT >= 31)
        {
            defaultFlags = 65536;
        } else
        {
            defaultFlags = 65536;
        }
    }
}
