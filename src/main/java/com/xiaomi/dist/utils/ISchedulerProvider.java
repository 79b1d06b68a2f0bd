/*
 * Generic provider interface whose provide method returns a value of type T.
 */
package com.xiaomi.dist.utils;

interface ISchedulerProvider<T> {
    T provide();
}
