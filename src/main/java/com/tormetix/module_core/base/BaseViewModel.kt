/*
 * Gives subclasses a launch helper that runs a suspend block in viewModelScope and logs any
 * Exception it throws instead of passing it to the scope.
 */
package com.tormetix.module_core.base

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    private fun onError(e: Exception) {
        Log.d("onError", "onError: $e")
    }

    fun launch(block: suspend () -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
