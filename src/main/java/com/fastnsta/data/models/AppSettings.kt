/*
 * Settings payload holding the home screen's list items.
 */
package com.fastnsta.data.models

import com.fast.nsta.ui.screens.home.MainItem

data class AppSettings(val items: List<MainItem>)
