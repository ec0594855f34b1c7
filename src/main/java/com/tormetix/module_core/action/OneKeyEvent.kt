package com.tormetix.module_core.action

/** Implemented by the host that can start the one-key login. */
interface OneKeyEvent {
    fun oneKeyEvent()
}
