package app.ui.agreement

/** A callback of AdFeedbackDialog. */
typealias FeedbackCallback = () -> Unit
