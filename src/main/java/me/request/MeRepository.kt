package me.request

import com.tormetix.module4_me.net.MeApi
import com.tormetix.module_core.base.BaseRepository

/**
 * The "me" area's repository: the call pieces in this package reach the backend through [api] and
 * report through dealResp.
 */
class MeRepository(val api: MeApi) : BaseRepository()
