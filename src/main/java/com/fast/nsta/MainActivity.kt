/*
 * Sets up the home screen: a Compose notifications icon, an item list whose row click toasts the
 * item title, and a loading indicator. It starts collecting the view model's settings, loading and
 * error flows on the lifecycle scope before asking it to fetch settings. The image animation runs
 * only between onResume and onPause.
 */
package com.fast.nsta

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fast.nsta.ui.screens.home.*
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home)
        findViewById<ComposeView>(R.id.notifications).setContent(ComposableSingletons.notificationsIcon)
        val adapter = MainItemAdapter(emptyList()) { toast(it.title) }
        findViewById<RecyclerView>(R.id.items).let { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter }
        with(ViewModelProvider(this)[HomeViewModel::class.java]) {
            // Missing settings or missing items reach the adapter as an empty list.
            lifecycleScope.launch { appSettings.collect { adapter.updateItems(it?.items.orEmpty()) } }
            lifecycleScope.launch { isLoading.collect { findViewById<View>(R.id.loading).visibility = if (it) View.VISIBLE else View.GONE } }
            // Each error is toasted and then cleared in the view model.
            lifecycleScope.launch { error.collect { it?.let { toast(it); clearError() } } }
            fetchAppSettings()
        }
    }

    override fun onResume() {
        super.onResume()
        HomeScreenAnimationHelper.startAnimation(window.decorView)
    }

    override fun onPause() {
        super.onPause()
        HomeScreenAnimationHelper.stopAnimation()
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
