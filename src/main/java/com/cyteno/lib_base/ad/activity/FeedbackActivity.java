/*
 * Feedback screen built on BaseActivity. initView titles the shared header and reads the ad issue
 * passed in the launching Intent. setListeners hands the back icon, the content input and the
 * submit button to feedback listener classes, each told apart by an index. setSubmitting then
 * locks the submit button while a submission is in progress.
 */
package com.cyteno.lib_base.ad.activity;

import feedback.FeedbackSubmitClickListener;
import feedback.FeedbackTextWatcher;

import android.widget.TextView;

import com.cyteno.lib_base.base.BaseActivity;
import com.cyteno.lib_base.databinding.ActivityFeedbackBinding;
import com.cyteno.lib_base.databinding.ViewHeaderBinding;

public final class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    public static final int DEFAULT_TYPE = 0;
    public String adIssue;
    public boolean submitting;

    @Override
    public final void initData() {
    }

    @Override
    public final void initView() {
        ViewHeaderBinding viewHeaderBinding = ((ActivityFeedbackBinding) getBinding()).ilHeader;
        viewHeaderBinding.title.setText("意见反馈");
        // -16777216 is the ARGB int 0xFF000000, which is opaque black; it tints the return icon.
        viewHeaderBinding.imageReturn.setColorFilter(-16777216);
        // adIssue stays null when the Intent carries no extra_ad_issue extra.
        this.adIssue = getIntent().getStringExtra("extra_ad_issue");
    }

    @Override
    public final void observeData() {
    }

    @Override
    public final void setListeners() {
        ((ActivityFeedbackBinding) getBinding()).ilHeader.imageReturn.setOnClickListener(new FeedbackSubmitClickListener(this, 0));
        ((ActivityFeedbackBinding) getBinding()).feedbackContentInput.addTextChangedListener(new FeedbackTextWatcher(this, 0));
        ((ActivityFeedbackBinding) getBinding()).feedbackSubmit.setOnClickListener(new FeedbackSubmitClickListener(this, 1));
    }

    /**
     * When z is true, the submit view is disabled and drawn at 55% opacity; false restores clicks
     * and full opacity. The submitting field mirrors the same state.
     */
    public final void setSubmitting(boolean z) {
        this.submitting = z;
        TextView textView = ((ActivityFeedbackBinding) getBinding()).feedbackSubmit;
        textView.setEnabled(!z);
        textView.setAlpha(z ? 0.55f : 1.0f);
    }
}
