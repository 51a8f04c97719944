package permission

import android.Manifest

/** The runtime permissions the app asks for, each with its manifest name. */
enum class PermissionKind(val permission: String) {
    LOCATION_FINE(Manifest.permission.ACCESS_FINE_LOCATION),
    LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION),
    NEARBY_WIFI_DEVICES(Manifest.permission.NEARBY_WIFI_DEVICES),
    CAMERA(Manifest.permission.CAMERA)
}
