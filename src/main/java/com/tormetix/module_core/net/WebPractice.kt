/*
 * Pairs a name with a list of integer knowledgeIds, which may be empty.
 */
package com.tormetix.module_core.net

data class WebPractice(val knowledgeIds: List<Int>, val name: String)
