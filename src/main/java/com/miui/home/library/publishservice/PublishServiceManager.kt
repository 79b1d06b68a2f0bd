package com.miui.home.library.publishservice

// The manager PublishServiceManagerInstanceFactory makes; nothing calls a member of it yet.
class PublishServiceManager
