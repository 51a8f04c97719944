/*
 * Listens for pre-draw callbacks on a ClockFaceView and computes an offset: half the face's
 * height, minus the hand view's DLucnL, minus the face's UfGWJx. A changed offset is stored on
 * both the face and its hand, and the hand is redrawn.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class PTmzzfaQS_2 implements ViewTreeObserver.OnPreDrawListener {
    public final ClockFaceView usVkSpP;

    public PTmzzfaQS_2(ClockFaceView clockFaceView) {
        this.usVkSpP = clockFaceView;
    }

    @Override
    public final boolean onPreDraw() {
        ClockFaceView clockFaceView = this.usVkSpP;
        // Returning true lets the frame draw, and the listener stays registered until a pre-draw
        // arrives while the face is shown.
        if (!clockFaceView.isShown()) {
            return true;
        }

        // Removed first, so the adjustment runs once. Example: height 400, DLucnL 150, UfGWJx 20
        // gives 200 - 150 - 20 = 30.
        clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
        int verticalNudge = (clockFaceView.getHeight() / 2) - clockFaceView.DLucnL.DLucnL
                - clockFaceView.UfGWJx;

        if (verticalNudge != clockFaceView.sFxInA) {
            clockFaceView.sFxInA = verticalNudge;
            clockFaceView.fjWJDmy();
            ClockHandView clockHandView = clockFaceView.DLucnL;
            int i = clockFaceView.sFxInA;
            clockHandView.UfGWJx = i;
            clockHandView.invalidate();
        }
        return true;
    }
}
