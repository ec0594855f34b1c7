package com.tormetix.module_core.base

import android.view.View
import androidx.lifecycle.Observer

/**
 * Observes a RespStateData: a successful response hands its data to getRespDataSuccess; a failed
 * or broken request ends in getRespDataEnd.
 */
open class BaseStateObserver<T>(private val view: View?) : Observer<BaseResp<T>> {

    override fun onChanged(value: BaseResp<T>) {
        when (value.responseState) {
            BaseResp.ResponseState.REQUEST_SUCCESS -> {
                @Suppress("UNCHECKED_CAST")
                getRespDataSuccess(value.data as T)
            }
            BaseResp.ResponseState.REQUEST_FAILED, BaseResp.ResponseState.REQUEST_ERROR -> getRespDataEnd()
            else -> {}
        }
    }

    open fun getRespDataSuccess(it: T) {}

    open fun getRespDataEnd() {}
}
