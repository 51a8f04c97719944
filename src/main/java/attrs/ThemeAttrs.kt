package attrs

/** Theme attributes are resolved by Material's MaterialAttributes. */
typealias ThemeAttrs = com.google.android.material.resources.MaterialAttributes
