/*
 * Declares UpdateListener; AnimatorValueForwarder calls onUpdate with each animated float value.
 */
package com.mi.globallauncher.view;

interface UpdateListener {
    void onUpdate(float value);
}
