package rom

import android.os.Build

/** The device's ROM, identified by the hash of its manufacturer name. */
object DeviceRom {
    @JvmStatic
    val romId: Int = Build.MANUFACTURER.hashCode()
}
