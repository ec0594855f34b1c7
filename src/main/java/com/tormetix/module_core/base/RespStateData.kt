package com.tormetix.module_core.base

import androidx.lifecycle.MutableLiveData

/**
 * The holder a request's states (start, success, failed, error) are posted to.
 */
class RespStateData<T> : MutableLiveData<BaseResp<T>>()
