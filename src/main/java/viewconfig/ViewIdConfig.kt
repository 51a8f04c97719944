package viewconfig

/** View ids of a native ad layout, as GroMore's bridge reports them. */
class ViewIdConfig {
    @JvmField
    var mediaViewId: Int = 0

    @JvmField
    var ctaViewId: Int = 0

    /** app.ads.util2's names for the two ids. */
    var primary: Int
        get() = ctaViewId
        set(value) { ctaViewId = value }

    var secondary: Int
        get() = mediaViewId
        set(value) { mediaViewId = value }

    /** app.ads.util's names for them. */
    var firstId: Int
        get() = mediaViewId
        set(value) { mediaViewId = value }

    var secondId: Int
        get() = ctaViewId
        set(value) { ctaViewId = value }
}
