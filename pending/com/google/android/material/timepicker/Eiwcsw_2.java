/*
 * Stores the TimePickerView passed at construction in a final field; its one method takes no
 * arguments and returns nothing.
 */
package com.google.android.material.timepicker;

public final class Eiwcsw_2 {
    public final TimePickerView fjWJDmy;

    public Eiwcsw_2(TimePickerView timePickerView) {
        this.fjWJDmy = timePickerView;
    }

    public final void fjWJDmy() {
        // Only reads TimePickerView's static state.
        int value = TimePickerView.sFxInA;
    }
}
