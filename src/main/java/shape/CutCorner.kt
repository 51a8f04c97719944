package shape

/** The cut corner is Material's CutCornerTreatment. */
typealias CutCorner = com.google.android.material.shape.CutCornerTreatment
