package com.tormetix.module_core.net

/**
 * url	链接地址	String	可以分享的地址
title	标题	String	标题
description	描述	String	描述
name	平台名称	String
type	分享页面类型	int
 */
data class WebLinkShare(val url: String,
                        val title: String,
                        val description: String,
                        val name: String,
                        val type: Int)
