package insets

/** The insets-to-padding listener is Material's ViewUtils.OnApplyWindowInsetsListener. */
typealias InsetsPaddingListener = com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
