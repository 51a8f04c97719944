package shape

/** The shape model is Material's ShapeAppearanceModel. */
typealias ShapeModel = com.google.android.material.shape.ShapeAppearanceModel
