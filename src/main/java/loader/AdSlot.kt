package loader

/** A full-screen ad slot is ad.loader.FullScreenAdLoader. */
typealias AdSlot = ad.loader.FullScreenAdLoader
