/*
 * Registers Toolbar and switch inspector properties with an android.view.inspector.PropertyMapper,
 * one property per static helper. Each helper maps one named property with the type-specific call
 * (int, object, boolean or resource id) and returns the integer property id the mapper assigns. A
 * caller keeps that id to report the value later through a PropertyReader. All helpers take the
 * attribute id from the caller except two, which use fixed ids written into the code.
 */
package androidx.appcompat.widget;

import android.view.inspector.PropertyMapper;

public abstract class ToolbarSwitchPropertyMappers {
    /**
     * Returns whatever id the mapper hands back; the caller must keep it paired with this property
     * for the later read step.
     */
    public static int BawanVH(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("titleMarginEnd", intId);
    }

    public static int DLucnL(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("titleMarginTop", intId);
    }

    /**
     * Object-typed properties such as drawables and tints use mapObject, so the later read must
     * supply an object value, not an int.
     */
    public static int Eiwcsw(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("track", intId);
    }

    /**
     * The four direction-specific content insets (left, right, start, end) are each mapped
     * separately, with their own ids.
     */
    public static int HybZcZa(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("contentInsetRight", intId);
    }

    public static int JUTXmn(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("trackTint", intId);
    }

    public static int LXZvih(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("switchPadding", intId);
    }

    public static int PTmzzfaQS(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("thumbTintMode", intId);
    }

    /**
     * Boolean properties must be read back with a boolean value, or the inspector reports a type
     * mismatch.
     */
    public static int PUFgwH(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapBoolean("splitTrack", intId);
    }

    public static int QNfOcDz(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("navigationIcon", intId);
    }

    /**
     * Mapped as a resource id rather than an int, so the inspector can show it as a resource
     * reference.
     */
    public static int QVUzluIak(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapResourceId("popupTheme", intId);
    }

    public static int SEBMZpnd(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("contentInsetStart", intId);
    }

    public static int UfGWJx(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("logo", intId);
    }

    public static int WRwUErud(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapBoolean("showText", intId);
    }

    public static int aveAkrOs(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("logoDescription", intId);
    }

    /**
     * Unlike most helpers here, this one takes no attribute id; the id is a fixed constant in the
     * code.
     */
    public static int fjWJDmy(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("textOn", 16843044);
    }

    public static int gHcybagc(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("contentInsetEnd", intId);
    }

    public static int ixaYkR(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("contentInsetEndWithActions", intId);
    }

    /**
     * Mapped as a plain int, so the later read must supply the minimum width as an int.
     */
    public static int kTAHas(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("switchMinWidth", intId);
    }

    public static int kvFBpwqd(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("collapseContentDescription", intId);
    }

    public static int mQoiDY(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("contentInsetStartWithNavigation", intId);
    }

    public static int oEPlkJmxL(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("contentInsetLeft", intId);
    }

    /**
     * The track tint mode is mapped as an object, the same way as thumbTintMode.
     */
    public static int oeTiqGB(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("trackTintMode", intId);
    }

    public static int pfKtNK(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("collapseIcon", intId);
    }

    public static int rjwNwaOkF(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("menu", intId);
    }

    /**
     * Another helper with a fixed attribute id instead of one passed by the caller.
     */
    public static int sFxInA(PropertyMapper propertyMapper) {
        return propertyMapper.mapObject("thumb", 16843074);
    }

    public static int vxcWes(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("subtitle", intId);
    }

    /**
     * The start and end title margins, like the top margin, are mapped as plain ints.
     */
    public static int zAsGom(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapInt("titleMarginStart", intId);
    }

    /**
     * Mapped as an object, so a later read must pass the content description as an object value.
     */
    public static int zVgZmged(PropertyMapper propertyMapper, int intId) {
        return propertyMapper.mapObject("navigationContentDescription", intId);
    }
}
