package launcher

/** The activity starter is app.host.FragmentHostBase. */
typealias ActivityStarter = app.host.FragmentHostBase
