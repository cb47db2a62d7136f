/*
 * Holds one home-list row's text and the icon string the adapter loads.
 */
package com.fast.nsta.ui.screens.home

data class MainItem(
    val id: String,
    val title: String,
    val description: String,
    val iconRes: String,
    val uid: String,
    val sr: String
)
