/*
 * Nests region text three levels deep: result, then ad_info, holding province, nation and city
 * Strings.
 */
package com.tormetix.module_core.net

data class IpInfoResp(
    val result: IPresult
) {

    data class IPresult(
        val ad_info: ADInfo
    ) {

        data class ADInfo(
            val province: String,
            val nation: String,
            val city: String
        )
    }
}
