// Stand-in for the Baidu ad SDK type com.baidu.mobads.sdk.api.ExpressResponse (only the members the
// app calls or implements).
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface ExpressResponse {
    void render();

    View getExpressAdView();

    void setInteractionListener(ExpressInteractionListener listener);

    void setAdDislikeListener(ExpressDislikeListener listener);

    interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }
}
