/*
 * Holds direct references to the views of the calculator layout so callers need not look each one
 * up. Either inflate overload inflates R.layout.coxk2_activity_calculator and hands the top view
 * to bind. bind finds all twenty-seven required child views by ID in a fixed order and passes
 * them, with the root, to the constructor. The first ID that cannot be found stops the search and
 * becomes a NullPointerException naming that ID, so bind only returns a binding when every view
 * was found. All fields are final and set once, and the binding keeps no other state.
 */
package com.braravik.wnwifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braravik.wnwifi.R;

/**
 * Implements ViewBinding so getRoot returns the layout's top view. Instances come from bind or its
 * inflate wrappers, or from the public constructor, which performs no lookups of its own.
 */
public final class Coxk2ActivityCalculatorBinding implements ViewBinding {
    /**
     * The LinearLayout that bind received; bind casts its argument to this type, so a layout whose
     * top element is not a LinearLayout fails there with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnAdd;

    /**
     * Backspace is held as an ImageView while the other keys are TextViews. bind looks it up with
     * that type, so the view at R.id.btnBackspace must be an ImageView or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final ImageView btnBackspace;

    @NonNull
    public final TextView btnClear;

    @NonNull
    public final TextView btnDecimal;

    @NonNull
    public final TextView btnDivide;

    @NonNull
    public final TextView btnEight;

    @NonNull
    public final TextView btnFive;

    @NonNull
    public final TextView btnFour;

    @NonNull
    public final TextView btnMemoryAdd;

    @NonNull
    public final TextView btnMemoryClear;

    @NonNull
    public final TextView btnMemoryRecall;

    @NonNull
    public final TextView btnMemorySubtract;

    @NonNull
    public final TextView btnMultiply;

    @NonNull
    public final TextView btnNine;

    @NonNull
    public final TextView btnOne;

    @NonNull
    public final TextView btnPercent;

    @NonNull
    public final TextView btnRepeatSeven;

    @NonNull
    public final TextView btnSeven;

    @NonNull
    public final TextView btnSix;

    @NonNull
    public final TextView btnSubtract;

    @NonNull
    public final TextView btnThree;

    @NonNull
    public final TextView btnToggleSign;

    @NonNull
    public final TextView btnTwo;

    @NonNull
    public final TextView btnZero;

    @NonNull
    public final TextView formulaTextView;

    /**
     * Bound from the resource ID iv_back, the only ID in this binding that uses underscores
     * instead of the field's own camel-case name.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView resultTextView;

    public Coxk2ActivityCalculatorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
            @NonNull ImageView btnBackspace, @NonNull TextView btnClear, @NonNull TextView btnDecimal,
            @NonNull TextView btnDivide, @NonNull TextView btnEight, @NonNull TextView btnFive,
            @NonNull TextView btnFour, @NonNull TextView btnMemoryAdd, @NonNull TextView btnMemoryClear,
            @NonNull TextView btnMemoryRecall, @NonNull TextView btnMemorySubtract, @NonNull TextView btnMultiply,
            @NonNull TextView btnNine, @NonNull TextView btnOne, @NonNull TextView btnPercent,
            @NonNull TextView btnRepeatSeven, @NonNull TextView btnSeven, @NonNull TextView btnSix,
            @NonNull TextView btnSubtract, @NonNull TextView btnThree, @NonNull TextView btnToggleSign,
            @NonNull TextView btnTwo, @NonNull TextView btnZero, @NonNull TextView formulaTextView,
            @NonNull ImageView ivBack, @NonNull TextView resultTextView) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnBackspace = btnBackspace;
        this.btnClear = btnClear;
        this.btnDecimal = btnDecimal;
        this.btnDivide = btnDivide;
        this.btnEight = btnEight;
        this.btnFive = btnFive;
        this.btnFour = btnFour;
        this.btnMemoryAdd = btnMemoryAdd;
        this.btnMemoryClear = btnMemoryClear;
        this.btnMemoryRecall = btnMemoryRecall;
        this.btnMemorySubtract = btnMemorySubtract;
        this.btnMultiply = btnMultiply;
        this.btnNine = btnNine;
        this.btnOne = btnOne;
        this.btnPercent = btnPercent;
        this.btnRepeatSeven = btnRepeatSeven;
        this.btnSeven = btnSeven;
        this.btnSix = btnSix;
        this.btnSubtract = btnSubtract;
        this.btnThree = btnThree;
        this.btnToggleSign = btnToggleSign;
        this.btnTwo = btnTwo;
        this.btnZero = btnZero;
        this.formulaTextView = formulaTextView;
        this.ivBack = ivBack;
        this.resultTextView = resultTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout parameters
     * from a container; the caller has to add getRoot to a window or view itself.
     */
    @NonNull
    public static Coxk2ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
     * false.
     */
    @NonNull
    public static Coxk2ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot set to false lets LayoutInflater build the root's
        // layout parameters from the parent without adding it. bind then receives the layout's own
        // top view, not the parent that inflate would return when attaching.
        View root = inflater.inflate(R.layout.coxk2_activity_calculator, parent, false);
        // Attaching is a separate addView call. With attachToParent true and a null parent, this
        // line throws NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Coxk2ActivityCalculatorBinding bind(@NonNull View rootView) {
        // Holds the ID most recently tried, which is the missing one whenever the block is left by
        // break.
        int id;
        // Leaving this labelled block early skips the return and falls through to the error path.
        // Running off its end cannot happen, because the block ends in a return.
        missingId: {
            // Each step sets id before the lookup so that a null result can be reported by name.
            // ViewBindings.findChildViewById searches rootView's descendants, and the result is
            // cast to the declared local type on assignment.
            id = R.id.btnAdd;
            TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btnBackspace;
            ImageView btnBackspace = ViewBindings.findChildViewById(rootView, id);
            if (btnBackspace == null) {
                break missingId;
            }

            id = R.id.btnClear;
            TextView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btnDecimal;
            TextView btnDecimal = ViewBindings.findChildViewById(rootView, id);
            if (btnDecimal == null) {
                break missingId;
            }

            id = R.id.btnDivide;
            TextView btnDivide = ViewBindings.findChildViewById(rootView, id);
            if (btnDivide == null) {
                break missingId;
            }

            id = R.id.btnEight;
            TextView btnEight = ViewBindings.findChildViewById(rootView, id);
            if (btnEight == null) {
                break missingId;
            }

            id = R.id.btnFive;
            TextView btnFive = ViewBindings.findChildViewById(rootView, id);
            if (btnFive == null) {
                break missingId;
            }

            id = R.id.btnFour;
            TextView btnFour = ViewBindings.findChildViewById(rootView, id);
            if (btnFour == null) {
                break missingId;
            }

            id = R.id.btnMemoryAdd;
            TextView btnMemoryAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnMemoryAdd == null) {
                break missingId;
            }

            id = R.id.btnMemoryClear;
            TextView btnMemoryClear = ViewBindings.findChildViewById(rootView, id);
            if (btnMemoryClear == null) {
                break missingId;
            }

            id = R.id.btnMemoryRecall;
            TextView btnMemoryRecall = ViewBindings.findChildViewById(rootView, id);
            if (btnMemoryRecall == null) {
                break missingId;
            }

            id = R.id.btnMemorySubtract;
            TextView btnMemorySubtract = ViewBindings.findChildViewById(rootView, id);
            if (btnMemorySubtract == null) {
                break missingId;
            }

            id = R.id.btnMultiply;
            TextView btnMultiply = ViewBindings.findChildViewById(rootView, id);
            if (btnMultiply == null) {
                break missingId;
            }

            id = R.id.btnNine;
            TextView btnNine = ViewBindings.findChildViewById(rootView, id);
            if (btnNine == null) {
                break missingId;
            }

            id = R.id.btnOne;
            TextView btnOne = ViewBindings.findChildViewById(rootView, id);
            if (btnOne == null) {
                break missingId;
            }

            id = R.id.btnPercent;
            TextView btnPercent = ViewBindings.findChildViewById(rootView, id);
            if (btnPercent == null) {
                break missingId;
            }

            id = R.id.btnRepeatSeven;
            TextView btnRepeatSeven = ViewBindings.findChildViewById(rootView, id);
            if (btnRepeatSeven == null) {
                break missingId;
            }

            id = R.id.btnSeven;
            TextView btnSeven = ViewBindings.findChildViewById(rootView, id);
            if (btnSeven == null) {
                break missingId;
            }

            id = R.id.btnSix;
            TextView btnSix = ViewBindings.findChildViewById(rootView, id);
            if (btnSix == null) {
                break missingId;
            }

            id = R.id.btnSubtract;
            TextView btnSubtract = ViewBindings.findChildViewById(rootView, id);
            if (btnSubtract == null) {
                break missingId;
            }

            id = R.id.btnThree;
            TextView btnThree = ViewBindings.findChildViewById(rootView, id);
            if (btnThree == null) {
                break missingId;
            }

            id = R.id.btnToggleSign;
            TextView btnToggleSign = ViewBindings.findChildViewById(rootView, id);
            if (btnToggleSign == null) {
                break missingId;
            }

            id = R.id.btnTwo;
            TextView btnTwo = ViewBindings.findChildViewById(rootView, id);
            if (btnTwo == null) {
                break missingId;
            }

            id = R.id.btnZero;
            TextView btnZero = ViewBindings.findChildViewById(rootView, id);
            if (btnZero == null) {
                break missingId;
            }

            id = R.id.formulaTextView;
            TextView formulaTextView = ViewBindings.findChildViewById(rootView, id);
            if (formulaTextView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.resultTextView;
            TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
            if (resultTextView == null) {
                break missingId;
            }

            // Reached only when all twenty-seven lookups succeeded. The arguments must follow the
            // constructor's parameter order, which is alphabetical by field name after rootView;
            // since most are TextViews, a swap would still compile but bind the wrong views.
            return new Coxk2ActivityCalculatorBinding((LinearLayout) rootView, btnAdd, btnBackspace, btnClear,
                    btnDecimal, btnDivide, btnEight, btnFive, btnFour, btnMemoryAdd, btnMemoryClear, btnMemoryRecall,
                    btnMemorySubtract, btnMultiply, btnNine, btnOne, btnPercent, btnRepeatSeven, btnSeven, btnSix,
                    btnSubtract, btnThree, btnToggleSign, btnTwo, btnZero, formulaTextView, ivBack, resultTextView);
        }
        // Turns the numeric ID into its full resource name of the form package:id/entry. For
        // example, if btnAdd and btnBackspace are found but btnClear is not, id still holds
        // R.id.btnClear and the message ends in :id/btnClear.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly filled binding.
        // Later IDs are not checked, so only the first missing one is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
