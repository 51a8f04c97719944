/*
 * Click handler for the feedback screen: type 0 closes the activity, and any other type checks and
 * submits the form. Both fields are trimmed and the contact is checked before the message, so a
 * fully empty form reports only the missing contact. A submission starts only while the activity's
 * submitting flag is clear. FeedbackRunnable's failure path clears that flag again.
 */
package feedback;

import ad.compliance.AdBridge;

import app.ads.core.AesCipher;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import text.StringUtils2;

import com.braravik.wnwifi.R;
import com.cyteno.lib_base.ad.activity.FeedbackActivity;
import com.cyteno.lib_base.databinding.ActivityFeedbackBinding;
import com.fenrizo.ads.gromore.GroMoreSdk;

public final class FeedbackSubmitClickListener implements View.OnClickListener {

    public final FeedbackActivity activity;

    public final int type;

    public FeedbackSubmitClickListener(FeedbackActivity feedbackActivity, int i) {
        this.type = i;
        this.activity = feedbackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        FeedbackActivity feedbackActivity = this.activity;
        switch (i) {
            case 0:
                feedbackActivity.finish();
                return;
            default:
                // Trimming first means input of only spaces counts as empty.
                String content = StringUtils2.trim(((ActivityFeedbackBinding) feedbackActivity.getBinding()).feedbackContentInput.getText().toString()).toString();
                String contact = StringUtils2.trim(((ActivityFeedbackBinding) feedbackActivity.getBinding()).feedbackPhoneInput.getText().toString()).toString();
                if (TextUtils.isEmpty(contact)) {
                    Toast.makeText(feedbackActivity, R.string.feedback_contact_empty, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(content)) {
                    Toast.makeText(feedbackActivity, R.string.feedback_content_empty, Toast.LENGTH_SHORT).show();
                } else if (!feedbackActivity.submitting) {
                    // The flag is set before the SDK call so a second tap during the call is
                    // ignored.
                    feedbackActivity.setSubmitting(true);
                    AesCipher request = new AesCipher();
                    // charset receives the message text and transformation the contact, as the
                    // fields are named.
                    request.charset = content;
                    request.transformation = contact;
                    request.adIssue = feedbackActivity.adIssue;
                    // The SDK is handed a copy of the request
                    AesCipher requestCopy = new AesCipher();
                    requestCopy.charset = request.charset;
                    requestCopy.transformation = request.transformation;
                    requestCopy.adIssue = request.adIssue;
                    // A new bridge is created for each submission and handed to the SDK with the
                    // copied request.
                    AdBridge adBridge = new AdBridge(feedbackActivity);
                    GroMoreSdk.submitFeedback(feedbackActivity, requestCopy, adBridge);
                }
                return;
        }
    }
}
