/*
 * Loads app settings from the network and exposes them, with loading and error state, as read-only
 * flows. fetchAppSettings launches a coroutine in viewModelScope that sets loading, clears any old
 * error, calls the API, and then stores either the body or an error message. refresh just repeats
 * this call.
 */
package com.fast.nsta.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fast.nsta.data.api.RetrofitClient
import com.fastnsta.data.models.AppSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HomeViewModel : ViewModel() {
    private val _appSettings = MutableStateFlow<AppSettings?>(null)
    val appSettings: StateFlow<AppSettings?> = _appSettings

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun fetchAppSettings() {
        viewModelScope.launch {
            _isLoading.value = true
            // Clearing the error first means a retry never shows the previous failure while it
            // loads.
            _error.value = null
            try {
                val response = RetrofitClient.instance.fetchAppSettings()
                if (response.isSuccessful) {
                    // A successful response with no body stores null, the same value as before any
                    // load.
                    _appSettings.value = response.body()
                } else {
                    _error.value = "Error fetching settings: ${response.code()}"
                }
            } catch (e: Exception) {
                _error.value = "Exception: ${e.message}"
            } finally {
                // Runs on success, on an HTTP error and on an exception alike, so loading never
                // stays stuck on.
                _isLoading.value = false
            }
        }
    }

    fun refresh() {
        fetchAppSettings()
    }

    fun clearError() {
        _error.value = null
    }
}
