package com.miui.home.library.publishservice

// Creates the lazily initialized PublishServiceManager instance
internal object PublishServiceManagerInstanceFactory : () -> PublishServiceManager {
    /**
     * Each call constructs a new manager; keeping a single instance is left to the caller.
     */
    override fun invoke(): PublishServiceManager = PublishServiceManager()
}
