package me.request

import com.tormetix.module4_me.net.OrderResp
import com.tormetix.module_core.base.BaseViewModel
import com.tormetix.module_core.base.RespStateData
import com.tormetix.module_core.net.CheckVersionResp
import com.tormetix.module_core.net.OssResp
import com.tormetix.module_core.net.OssSignResp
import com.tormetix.module_core.net.UserInfoResp

/**
 * View model of the "me" screens. Each flow in this package is launched through launch() and posts
 * its result to one of these holders.
 */
class MeViewModel(val repository: MeRepository) : BaseViewModel() {
    val userInfoState = RespStateData<UserInfoResp>()
    val orderState = RespStateData<OrderResp>()
    val checkVersionState = RespStateData<CheckVersionResp>()
    val ossSignState = RespStateData<OssSignResp>()
    val ossUploadState = RespStateData<OssResp>()
    val feedbackState = RespStateData<Any>()
    val cancelCodeState = RespStateData<Any>()
    val cancelCodeRetryState = RespStateData<Any>()
    val checkCodeState = RespStateData<Any>()
}
