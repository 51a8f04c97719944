/*
 * Reports a failed feedback submission to the user. The bridge form reads the host activity from
 * the bridge and posts a type-0 copy with the same message and code to the UI thread. It logs any
 * failure there instead of rethrowing it. The type-0 run clears the activity's submitting flag and
 * shows a toast.
 */
package feedback;

import ad.compliance.AdBridge;

import android.widget.Toast;

import text.StringUtils2;

import com.braravik.wnwifi.R;
import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.fenrizo.ads.gromore.AdLog;

/**
 * Type 0 shows a failure toast, and any other type moves onto the UI thread and reruns as type 0.
 */
public final class FeedbackRunnable implements Runnable {

    public final int type;

    public final Object target;

    public final Object payload;

    public final int code;

    /**
     * Always builds the type-0 form, so target is the activity and payload a String.
     */
    public FeedbackRunnable(FeedbackActivity feedbackActivity, String str, int i) {
        this.type = 0;
        this.target = feedbackActivity;
        this.payload = str;
        this.code = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.target;
                // Clearing the flag lets the submit listener accept another tap.
                feedbackActivity.setSubmitting(false);
                // A blank message falls back to the numeric code; e.g. payload "  " with code 500
                // fills the toast text with "500".
                String message = StringUtils2.isBlank((String) this.payload) ? null : (String) this.payload;
                String string = feedbackActivity.getString(R.string.feedback_submit_failed, new Object[]{message != null ? message : String.valueOf(this.code)});
                Toast.makeText(feedbackActivity, string, Toast.LENGTH_SHORT).show();
                return;
            default:
                AdBridge adBridge = (AdBridge) this.target;
                String str = (String) this.payload;
                int i2 = this.code;
                try {
                    FeedbackActivity activity = (FeedbackActivity) adBridge.host;
                    activity.runOnUiThread(new FeedbackRunnable(activity, str, i2));
                    return;
                } catch (Throwable th) {
                    AdLog.warnWithError("GroMoreFeedback", "Feedback failure listener failed.", th);
                    return;
                }
        }
    }

    /**
     * General form; for a non-zero type target must be an AdBridge and payload a String or null.
     */
    public FeedbackRunnable(Object target, int code, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.code = code;
        this.payload = payload;
    }
}
