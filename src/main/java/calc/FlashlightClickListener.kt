package calc

import android.view.View
import app.permission.PermissionUtils
import app.wifi.ui.MultiActionLambda
import com.braravik.wnwifi.coxk2.activity.Coxk2FlashActivity
import permission.PermissionKind

// Flashlight screen keys: 0 closes the screen, 1 turns the torch on once the camera may be used,
// any other value turns it off.
class FlashlightClickListener(val activity: Coxk2FlashActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> PermissionUtils.requestPermissions(activity, listOf(PermissionKind.CAMERA), false) { granted, _ ->
                MultiActionLambda(8, activity).invoke(granted)
            }
            else -> activity.turnOff()
        }
    }
}
