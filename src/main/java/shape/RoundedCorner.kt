package shape

/** The rounded corner is Material's RoundedCornerTreatment. */
typealias RoundedCorner = com.google.android.material.shape.RoundedCornerTreatment
