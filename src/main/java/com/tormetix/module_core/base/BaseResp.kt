package com.tormetix.module_core.base

/**
 * The backend's envelope: code 0 is success, message explains a failure, data is the payload.
 * responseState is set on the app side by BaseRepository.dealResp.
 */
class BaseResp<T> {
    var code: Int = 0
    var message: String = ""
    var data: T? = null
    var responseState: ResponseState? = null

    enum class ResponseState {
        REQUEST_START,
        REQUEST_SUCCESS,
        REQUEST_FAILED,
        REQUEST_ERROR
    }
}
