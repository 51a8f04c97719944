package callbacks

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.braravik.wnwifi.HomeActivity

/** Shows or hides HomeActivity's bottom navigation on each destination change, as navVisible says. */
class NavDestinationListener(val activity: HomeActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        activity.binding.bottomNavigation.visibility = if (activity.navVisible) View.VISIBLE else View.GONE
    }
}
