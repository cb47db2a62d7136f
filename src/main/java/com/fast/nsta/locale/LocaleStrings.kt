/*
 * Looks up a display string by key, returning the key itself when unknown.
 */
package com.fast.nsta.locale

object LocaleStrings {
    fun get(key: String) = mapOf("notifications" to "Notifications")[key] ?: key
}
