package com.google.android.material.timepicker;

import android.view.View;

/**
 * Click listener tied to the one TimePickerView passed in, held in usVkSpP.
 */
public final class DLucnL_2 implements View.OnClickListener {
    public final TimePickerView usVkSpP;

    public DLucnL_2(TimePickerView timePickerView) {
        this.usVkSpP = timePickerView;
    }

    @Override
    public final void onClick(View view) {
        // Only reads TimePickerView's static state; the click triggers no further work here.
        int value = TimePickerView.sFxInA;
    }
}
