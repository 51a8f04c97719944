package insets

/** A view's initial padding is Material's ViewUtils.RelativePadding. */
typealias InitialPadding = com.google.android.material.internal.ViewUtils.RelativePadding
