package app.ads.dialog

/** The splash's ad-dialog state is ad.dialog.AdDialogState. */
typealias SplashDialogState = ad.dialog.AdDialogState
