/*
 * Wraps a single integer share invite id in a data class.
 */
package com.tormetix.module_core.net

data class ShareInvite(
    val shareInviteId: Int,
)
