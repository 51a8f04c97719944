/*
 * Hands a Coxk1HomeFragment its activity's ViewModelStore for id 0 and the activity's default
 * CreationExtras for any other id, so view models can be scoped to the activity; requireActivity
 * throws when detached.
 */
package app.wifi.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.braravik.wnwifi.coxk1.Coxk1HomeFragment

class RequireActivityStoreProvider(val fragment: Coxk1HomeFragment, val actionId: Int) : () -> Any? {
    override fun invoke(): Any? = when (actionId) {
        0 -> {
            val viewModelStore: ViewModelStore = fragment.requireActivity().viewModelStore
            viewModelStore
        }
        else -> {
            val creationExtras: CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
            creationExtras
        }
    }
}
