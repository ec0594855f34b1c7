/*
 * Plain response model holding a single url string from the network layer.
 */
package com.tormetix.huanke.net

data class OssResp(val url: String)
