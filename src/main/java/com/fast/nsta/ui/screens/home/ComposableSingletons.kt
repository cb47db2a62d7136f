/*
 * Holds one shared composable lambda that draws the notifications image at 40 dp with a localized
 * content description, so callers reuse the same lambda instance.
 */
package com.fast.nsta.ui.screens.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fast.nsta.R
import com.fast.nsta.locale.LocaleStrings

internal object ComposableSingletons {
    // Notifications icon shown on the home screen
    internal val notificationsIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.nav1),
            contentDescription = LocaleStrings.get("notifications"),
            modifier = Modifier.size(40.dp)
        )
    }
}
