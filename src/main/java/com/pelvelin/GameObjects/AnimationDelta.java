package com.pelvelin.GameObjects;

/**
 * A clock the world starts and the renderer advances: each time(step) adds step, and the
 * animation switches itself off once the time reaches its end.
 */
public class AnimationDelta {

    private float fin;
    private float tiempo;
    private boolean animationOn = false;

    public AnimationDelta(float fin) {
        this.fin = fin;
    }

    public void start() {
        tiempo = 0;
        animationOn = true;
    }

    public boolean isAnimationOn() {
        return animationOn;
    }

    /**
     * Returns the time so far, at most the end.
     */
    public float time(float step) {
        tiempo = Math.min(tiempo + step, fin);
        if (tiempo == fin) {
            animationOn = false;
        }
        return tiempo;
    }
}
