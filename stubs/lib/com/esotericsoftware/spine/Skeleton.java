/*
 * Plain stand-in for the Spine runtime's Skeleton (see android/SpineView): it keeps its scale.
 */
package com.esotericsoftware.spine;

public class Skeleton {
    private float scaleX = 1f;
    private float scaleY = 1f;

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
}
