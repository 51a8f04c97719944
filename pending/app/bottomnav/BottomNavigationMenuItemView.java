/*
 * Bottom-navigation variant of AdQueryTask that only overrides two resource hooks, returning the
 * bottom-navigation item layout and its default margin. Its constructor passes the context
 * straight on.
 */
package app.bottomnav;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;

import com.braravik.wnwifi.R;

import navigation.AdQueryTask;

public final class BottomNavigationMenuItemView extends AdQueryTask {
    public BottomNavigationMenuItemView(Context context)
    {
        super(context);
    }

    @LayoutRes
    @Override
    public int getItemLayoutResId()
    {
        return R.layout.design_bottom_navigation_item;
    }

    @DimenRes
    @Override
    public int getItemDefaultMarginResId()
    {
        return R.dimen.design_bottom_navigation_margin;
    }
}
