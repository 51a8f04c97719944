package ad.gdt.callback

/** The GDT ad-show runnable is ad.gdt.callback.DispatchRunnable. */
typealias AdShowRunnable = ad.gdt.callback.DispatchRunnable
