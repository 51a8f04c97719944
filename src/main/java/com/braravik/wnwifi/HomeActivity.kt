/*
 * Hosts the app's main screen: it links the bottom navigation bar to the NavController of the
 * fragment_navi NavHostFragment and passes destination changes to a NavDestinationListener built
 * with this activity.
 */
package com.braravik.wnwifi

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import callbacks.NavDestinationListener
import com.braravik.wnwifi.databinding.ActivityHomeBinding
import com.cyteno.lib_base.base.BaseActivity

class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    var navVisible: Boolean = true

    override fun initData() {
    }

    override fun initView() {
        // The cast assumes fragment_navi holds a NavHostFragment; any other fragment type throws
        // here.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.fragment_navi) as NavHostFragment).navController
        binding.bottomNavigation.setupWithNavController(navController)
        // A null tint list lets menu icons keep their own drawable colors instead of the bar's
        // tint.
        binding.bottomNavigation.itemIconTintList = null
        navController.addOnDestinationChangedListener(NavDestinationListener(this))

    }

    override fun observeData() {
    }

    override fun setListeners() {

    }

}
