/*
 * Holds a recommendation list response shaped like the JSON sample: an id, a total and the entries
 * themselves.
 */
package com.tormetix.module3_selfimprove.net

//推荐列表
//{
//    "id": 0,
//    "total": 0,
//    "list": [
//    {
//        "id": 0,
//        "name": "",
//        "desc": "",
//        "image": "",
//        "type": 0,
//        "note": "",
//        "value": "",
//        "createdAt": ""
//    }
//  ]
//}
data class RecommendInfoItem(
    val id: Int,
    val total: Int,
    val list: List<RecommendInfo>
) {
    /**
     * One recommendation. Its type is an Int code, and the value, note and createdAt fields stay
     * raw strings, so any parsing is left to callers.
     */
    data class RecommendInfo(val id: Int,
                             val name: String,
                             val desc: String,
                             val image: String,
                             val type: Int,
                             val note: String,
                             val value: String,
                             val createdAt: String)
}
