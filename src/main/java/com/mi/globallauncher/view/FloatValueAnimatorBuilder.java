package com.mi.globallauncher.view;

/**
 * The builder of a float animator whose values AnimatorValueForwarder hands to an UpdateListener.
 */
class FloatValueAnimatorBuilder {
}
