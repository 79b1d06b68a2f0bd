/*
 * Closeable single-thread abstraction exposing both an Executor and a Handler; close is redeclared
 * without the checked IOException.
 */
package com.xiaomi.dist.utils;

import android.os.Handler;

import java.io.Closeable;
import java.util.concurrent.Executor;

public interface MasterThread extends Closeable {
    Executor asExecutor();

    Handler asHandler();

    @Override
    void close();
}
