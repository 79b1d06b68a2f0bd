// Stand-in for the MAML engine's animated value holder (vendor engine, served by no registry): the
// current value of an animated property and its velocity.
package com.miui.maml.folme;

public class ValueTracker {
    private double mValue;
    private double mVelocity;

    public ValueTracker(double value) {
        mValue = value;
    }

    public double getValue() {
        return mValue;
    }

    public void setValue(double value) {
        mValue = value;
    }

    public void setVelocity(double velocity) {
        mVelocity = velocity;
    }
}
