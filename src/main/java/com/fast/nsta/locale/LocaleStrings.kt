package com.fast.nsta.locale

import java.util.Locale

object LocaleStrings {
    private val texts = mapOf("en" to mapOf("notifications" to "Notifications"))

    fun get(key: String) = texts[Locale.getDefault().language]?.get(key) ?: texts.getValue("en")[key] ?: key
}
