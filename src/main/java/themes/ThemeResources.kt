package themes

/** Theme resources are read through Material's MaterialResources. */
typealias ThemeResources = com.google.android.material.resources.MaterialResources
