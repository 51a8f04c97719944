/*
 * Wraps a context in the theme named by materialThemeOverlay, then layers the view's own theme
 * attribute on top of it. The caller passes the attrs and default style it uses for styling and
 * gets back either the original context or a new ContextThemeWrapper.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.braravik.wnwifi.R;

public abstract class ThemeOverlayWrapper{
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // 读取 overlay 主题
        TypedArray overlayArray = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayThemeId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();

        boolean sameTheme = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeId;

        // Without an overlay, or when the context already wraps that exact theme, the original
        // context is returned, so repeated calls add no wrappers.
        if (overlayThemeId == 0 || sameTheme) {
            return context;
        }

        // 应用 overlay 主题
        ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, overlayThemeId);

        // 处理用户自定义主题
        TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int userThemeId = themeArray.getResourceId(0, 0);
        int fallbackThemeId = themeArray.getResourceId(1, 0);
        themeArray.recycle();

        // android:theme takes priority over the app theme attribute, and applyStyle with force
        // true lets it override values the overlay set.
        int usedTheme = userThemeId != 0 ? userThemeId : fallbackThemeId;
        if (usedTheme != 0) {
            wrappedContext.getTheme().applyStyle(usedTheme, true);
        }

        return wrappedContext;
    }
}
