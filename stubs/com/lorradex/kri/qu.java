// Stand-in for the Pangle activity starter (obfuscated SDK name com.lorradex.kri.qu).
package com.lorradex.kri;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class qu {
    private qu() {
    }

    public static void bm(Context context, Intent intent, Bundle options) {
        context.startActivity(intent);
    }
}
