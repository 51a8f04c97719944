package calc

import android.view.View
import app.permission.PermissionUtils
import app.wifi.ui.MultiActionLambda
import com.braravik.wnwifi.coxk2.activity.Coxk2ProtractorCameraActivity2
import permission.PermissionKind

// Protractor screen buttons: 0 closes the screen, any other value starts the camera once permitted.
class AdQueryTask(val activity: Coxk2ProtractorCameraActivity2, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> PermissionUtils.requestPermissions(activity, listOf(PermissionKind.CAMERA), false) { granted, _ ->
                MultiActionLambda(10, activity).invoke(granted)
            }
        }
    }
}
