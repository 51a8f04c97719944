/*
 * Each time it is invoked, returns the default view model factory of the activity that hosts the
 * fragment.
 */
package app.wifi.ui

import androidx.lifecycle.ViewModelProvider
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity's default view model factory.
 */
class ViewModelFactoryGetter(
    val fragment: Coxk1HomeFragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // works only while it is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
