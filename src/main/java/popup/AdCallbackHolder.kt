package popup

/** The centred popup base (one class: dialog.AdCallbackHolder). */
typealias AdCallbackHolder = dialog.AdCallbackHolder
