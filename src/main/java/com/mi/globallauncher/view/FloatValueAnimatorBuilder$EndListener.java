/*
 * Declares EndListener, a single callback onEnd taking no arguments.
 */
package com.mi.globallauncher.view;

interface EndListener {
    void onEnd();
}
