package permission

import android.content.Context
import android.content.Intent

/** A permission the app may ask for, as the settings-page helpers see it. */
interface Permission {
    val permissionName: String

    /** AppUtils' name for permissionName. */
    val name: String get() = permissionName

    val maxSdkVersion: Int
    val alternatives: List<Permission>?

    /** 2 means the permission is granted only from a settings page. */
    fun getStatus(context: Context): Int

    fun buildIntents(context: Context, isSpecialAuth: Boolean): List<Intent>

    fun isGranted(context: Context, recheck: Boolean): Boolean
}
