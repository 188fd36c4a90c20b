package com.cloud.lts.datainit

/**
 * An initialisation step that runs on the SDK's message thread.
 */
abstract class BaseInitTask : Runnable {

    abstract fun init()

    override fun run() {
        init()
    }
}
