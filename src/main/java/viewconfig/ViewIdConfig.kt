package viewconfig

/** View ids of a native ad layout, as GroMore's bridge reports them. */
class ViewIdConfig {
    @JvmField
    var mediaViewId: Int = 0

    @JvmField
    var ctaViewId: Int = 0
}
