package ad.gdt.callback

/** The GDT native-ad loader is ad.gdt.callback.EntryListToken. */
typealias NativeAdLoader2 = ad.gdt.callback.EntryListToken
