package feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;

import com.braravik.wnwifi.R;
import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.cyteno.lib_base.databinding.ActivityFeedbackBinding;

/**
 * Type 0 drives the feedback character counter. The target must be a FeedbackActivity.
 */
public final class FeedbackTextWatcher implements TextWatcher {

    public final KeyEvent.Callback target;

    public final int type;

    public FeedbackTextWatcher(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No type does anything before a change.
        switch (this.type) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                ((ActivityFeedbackBinding) feedbackActivity.getBinding()).feedbackCount.setText(feedbackActivity.getString(R.string.feedback_count_format, new Object[]{Integer.valueOf(charSequence != null ? charSequence.length() : 0)}));
                return;
            default:
                return;
        }
    }
}
