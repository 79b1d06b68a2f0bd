/*
 * Callback contract through which error details arrive as a map of named values.
 */
package com.mi.encrypt.okhttp;

import java.util.Map;

public interface ExceptionReporter {

    void callbackException(Map<String,Object> errors);
}
