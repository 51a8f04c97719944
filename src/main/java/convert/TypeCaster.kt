package convert

/** Casts of bridge values are args.ArgumentReader's. */
typealias TypeCaster = args.ArgumentReader
