/*
 * Builds and maintains a MaterialButton's background as a RippleDrawable whose first layer is an
 * InsetDrawable around a two-layer LayerDrawable (surface, then background) and whose mask is a
 * further MaterialShapeDrawable. createBackground assembles that tree from the public fields and
 * installs it on the button. getInnerDrawable and getShapeDrawable reach back into it, while
 * updateFill and setShapeAppearance copy changed field values onto the layers already built. Those
 * readers return null until createBackground has run, so earlier field changes take effect only
 * when the tree is built. setInsets stores new vertical insets, rebuilds unless isBackgroundSet is
 * true, and shifts the button's padding by the change.
 */
package app.button;

import app.shape.MaterialShapeDrawable;
import app.shape.ShapeAppearanceModel;
import app.shape.ShapeDrawable;
import app.shape.ShapeDrawableState;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import app.ui.colors.StateColors;
import app.ui.theme.ThemeColors;

import com.google.android.material.button.MaterialButton;
import com.braravik.wnwifi.R;

public final class ButtonHelper {
    /**
     * When true, the surface layer's stroke color is the theme's colorSurface; otherwise it is
     * color 0.
     */
    public boolean checkedFillEnabled;
    public int cornerRadius;
    /**
     * Despite its name, this is applied as the stroke color of the background layer, both at build
     * time and in updateFill.
     */
    public ColorStateList fillColor;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    /**
     * When true, setInsets keeps the current background instead of rebuilding it.
     */
    public boolean isBackgroundSet;
    public final MaterialButton materialButton;
    public boolean pendingFlag;
    public boolean flagDefault;
    public MaterialShapeDrawable rippleMask;
    public RippleDrawable rippleDrawable;
    public ColorStateList rippleColor;
    public ShapeAppearanceModel shapeAppearance;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    /**
     * Given to the background layer as its elevation when the background is built.
     */
    public int stateAlpha;
    public boolean hasInset;
    public int strokeWidth;

    /**
     * Only stores its arguments and sets the initial flags; no drawable exists until
     * createBackground runs.
     */
    public ButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.checkedFillEnabled = false;
        this.isBackgroundSet = false;
        this.pendingFlag = false;
        this.flagDefault = true;
        this.materialButton = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Pushes strokeWidth, fillColor and the surface color onto the existing layers, and does
     * nothing when no background has been built.
     */
    public final void updateFill() {
        int surfaceColor = 0;
        MaterialShapeDrawable background = getInnerDrawable(false);
        MaterialShapeDrawable surface = getInnerDrawable(true);
        if (background != null) {
            // The width is written straight into the drawable's state, so invalidateSelf is needed
            // to get it redrawn.
            background.drawableState.strokeWidth = this.strokeWidth;
            background.invalidateSelf();
            ColorStateList colorStateList = this.fillColor;
            ShapeDrawableState backgroundState = background.drawableState;
            // Compared by reference: only a different ColorStateList object triggers
            // onStateChange, which re-resolves the color for the drawable's current state.
            if (backgroundState.strokeColor != colorStateList) {
                backgroundState.strokeColor = colorStateList;
                background.onStateChange(background.getState());
            }
            ColorStateList colorStateList2;
            if (surface != null) {
                if (this.checkedFillEnabled) {
                    surfaceColor = ThemeColors.resolveColor(this.materialButton, R.attr.colorSurface);
                }
                surface.drawableState.strokeWidth = this.strokeWidth;
                surface.invalidateSelf();
                colorStateList2 = ColorStateList.valueOf(surfaceColor);
                ShapeDrawableState surfaceState = surface.drawableState;
                if (surfaceState.strokeColor != colorStateList2) {
                    surfaceState.strokeColor = colorStateList2;
                    surface.onStateChange(surface.getState());
                }
            }
        }
    }

    // Layer 0 of the ripple insets a pair of drawables: the surface (0) and the background (1)
    public final MaterialShapeDrawable getInnerDrawable(boolean flag) {
        if (this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // The casts rely on the exact layer layout from createBackground; any other drawable in
        // layer 0 throws ClassCastException.
        LayerDrawable layerDrawable = (LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable();
        return (MaterialShapeDrawable) layerDrawable.getDrawable(!flag ? 1 : 0);
    }

    /**
     * Returns layer 2 when the ripple has more than two layers, layer 1 when it has exactly two,
     * and null when it has fewer or no ripple exists.
     */
    public final ShapeDrawable getShapeDrawable() {
        if (this.rippleDrawable == null || this.rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (this.rippleDrawable.getNumberOfLayers() > 2) {
            return (ShapeDrawable) this.rippleDrawable.getDrawable(2);
        }
        return (ShapeDrawable) this.rippleDrawable.getDrawable(1);
    }

    /**
     * The model is stored first so a later createBackground uses it; the null checks let this run
     * before any background exists.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (getInnerDrawable(false) != null) {
            getInnerDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getInnerDrawable(true) != null) {
            getInnerDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getShapeDrawable() != null) {
            getShapeDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Tint, stroke, colors, insets and ripple color are read once here, so later field changes
     * reach the layers only through updateFill, setShapeAppearance or another call to this method.
     */
    public final void createBackground() {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.materialButton;
        drawable.initializeElevationOverlay(materialButton.getContext());
        DrawableCompat.setTintList(drawable, this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(drawable, mode);
        }
        drawable.drawableState.strokeWidth = this.strokeWidth;
        drawable.invalidateSelf();
        ColorStateList colorStateList = this.fillColor;
        ShapeDrawableState backgroundState = drawable.drawableState;
        if (backgroundState.strokeColor != colorStateList) {
            backgroundState.strokeColor = colorStateList;
            drawable.onStateChange(drawable.getState());
        }
        // This surface layer is drawn beneath the background because LayerDrawable paints its
        // array in index order.
        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        surfaceDrawable.setTint(0);
        int surfaceColor = this.checkedFillEnabled ? ThemeColors.resolveColor(materialButton, R.attr.colorSurface) : 0;
        surfaceDrawable.drawableState.strokeWidth = this.strokeWidth;
        surfaceDrawable.invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(surfaceColor);
        ShapeDrawableState surfaceState = surfaceDrawable.drawableState;
        if (surfaceState.strokeColor != valueOf) {
            surfaceState.strokeColor = valueOf;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        this.rippleMask = maskDrawable;
        DrawableCompat.setTint(maskDrawable, -1);
        // The insets shrink only the visible layers; the mask is passed to RippleDrawable
        // separately, outside the InsetDrawable.
        RippleDrawable ripple = new RippleDrawable(StateColors.checkDefaultColor(this.rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceDrawable, drawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom), this.rippleMask);
        this.rippleDrawable = ripple;
        materialButton.setInternalBackground(ripple);
        // Runs after rippleDrawable is assigned, since getInnerDrawable reads that field; the
        // background layer then takes stateAlpha as elevation and the button's current drawable
        // state.
        MaterialShapeDrawable innerDrawable = getInnerDrawable(false);
        if (innerDrawable != null) {
            innerDrawable.setElevation(this.stateAlpha);
            innerDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Example: paddingTop 10, old insetTop 4 and new insetTop 6 give paddingTop (10 + 6) - 4 = 12,
     * so padding moves by the inset change; the bottom works the same way.
     */
    public final void setInsets(int newInsetTop, int newInsetBottom) {
        View materialButton = this.materialButton;
        int paddingStart = ViewCompat.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        // Old insets are read before the fields are overwritten, since the padding shift needs the
        // difference.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.isBackgroundSet) {
            createBackground();
        }
        ViewCompat.setPaddingRelative(materialButton, paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }
}
