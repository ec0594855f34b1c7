/*
 * Plain stand-in for the Spine Android runtime's SpineController (see SpineView): it keeps the
 * drawable it is given and calls the initialisation callback once.
 */
package com.esotericsoftware.spine.android;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

public class SpineController {
    private final SpineControllerCallback onInitialized;
    private AndroidSkeletonDrawable drawable;
    private boolean playing = true;

    public SpineController(SpineControllerCallback onInitialized) {
        this.onInitialized = onInitialized;
    }

    protected void init(AndroidSkeletonDrawable drawable) {
        this.drawable = drawable;
        if (onInitialized != null) {
            onInitialized.execute(this);
        }
    }

    public boolean isInitialized() {
        return drawable != null;
    }

    public AndroidSkeletonDrawable getDrawable() {
        if (drawable == null) {
            throw new RuntimeException("Controller is not initialized yet.");
        }
        return drawable;
    }

    public Skeleton getSkeleton() {
        return getDrawable().getSkeleton();
    }

    public AnimationState getAnimationState() {
        return getDrawable().getAnimationState();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }
}
