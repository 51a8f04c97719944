/*
 * Accessibility delegate that describes a button in a toggle group as a collection item: it finds
 * the button's position among the group's children and reports it along with the button's UfGWJx
 * value.
 */
package app.button;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final MaterialButtonToggleGroup group;

    public ToggleGroupAccessibilityDelegate(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this.group = materialButtonToggleGroup;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // Stays -1 when the view is not found among the group's children.
        int index = -1;
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        int ignored = MaterialButtonToggleGroup.mQoiDY;
        MaterialButtonToggleGroup materialButtonToggleGroup = this.group;
        // Row index of the button among the group's counted buttons, -1 if it is not a child
        if (view instanceof MaterialButton) {
            int counted = 0;
            for (int child = 0; child < materialButtonToggleGroup.getChildCount(); child++) {
                if (materialButtonToggleGroup.getChildAt(child) == view) {
                    index = counted;
                    break;
                } else {
                    if ((materialButtonToggleGroup.getChildAt(child) instanceof MaterialButton) && materialButtonToggleGroup.kkupeK(child)) {
                        counted++;
                    }
                }
            }
        }
        // index fills the column slot of obtain, with row 0, spans of 1, not a heading, and UfGWJx
        // as the selected flag.
        accessibilityNodeInfoCompat.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, index, 1, false, ((MaterialButton) view).UfGWJx));
    }
}
