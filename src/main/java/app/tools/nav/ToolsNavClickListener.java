package app.tools.nav;

import android.view.View;

import com.braravik.wnwifi.coxk2.Coxk2ToolsFragment;
import com.braravik.wnwifi.coxk2.activity.Coxk2EvnCxbjqAcctivity;
import com.braravik.wnwifi.coxk2.activity.Coxk2FlashActivity;
import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity;
import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity2;

/**
 * Click handler that opens one of four tool screens. Each instance is bound at construction to a
 * Coxk2ToolsFragment and an index. onClick maps the index to an activity class and passes that
 * class to the fragment's startTargetActivity.
 */
public final class ToolsNavClickListener implements View.OnClickListener{
    public final int activityIndex;
    public final Coxk2ToolsFragment fragment;

    public ToolsNavClickListener(Coxk2ToolsFragment fragment, int i) {
        this.activityIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        Class<? extends android.app.Activity> activityClass;
        // 0 and 1 pick the two protractor camera screens and 2 picks Coxk2EvnCxbjqAcctivity. Any
        // other value, negatives included, falls to Coxk2FlashActivity.
        switch (this.activityIndex)
        {
            case 0:
                activityClass = Coxk2ProtractorCameraActivity.class;
                break;
            case 1:
                activityClass = Coxk2ProtractorCameraActivity2.class;
                break;
            case 2:
                activityClass = Coxk2EvnCxbjqAcctivity.class;
                break;
            default:
                activityClass = Coxk2FlashActivity.class;
                break;
        }

        this.fragment.startTargetActivity(activityClass);
    }
}
