package appstate

/**
 * What AppForegroundObserver runs for one listener: [action] when the app comes back to the
 * foreground; [backgroundHandler] is kept for the background side.
 */
class AppStateListener(foreground: () -> Any?, sdkInit: () -> Any?) {
    @JvmField
    val action: () -> Any? = foreground

    @JvmField
    val backgroundHandler: () -> Any? = sdkInit
}
