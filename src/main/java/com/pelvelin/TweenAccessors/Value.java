package com.pelvelin.TweenAccessors;

/**
 * A single float for the tween engine to animate.
 */
public class Value {

    private float val = 1;

    public float getValue() {
        return val;
    }

    public void setValue(float newVal) {
        val = newVal;
    }
}
