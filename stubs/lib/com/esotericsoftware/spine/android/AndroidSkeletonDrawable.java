/*
 * Plain stand-in for the Spine Android runtime's AndroidSkeletonDrawable (see SpineView): it holds
 * a skeleton and an animation state and draws nothing.
 */
package com.esotericsoftware.spine.android;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

public class AndroidSkeletonDrawable {
    private final String atlasFileName;
    private final String skeletonFileName;
    private final Skeleton skeleton = new Skeleton();
    private final AnimationState animationState = new AnimationState();

    public AndroidSkeletonDrawable(String atlasFileName, String skeletonFileName) {
        this.atlasFileName = atlasFileName;
        this.skeletonFileName = skeletonFileName;
    }

    public Skeleton getSkeleton() {
        return skeleton;
    }

    public AnimationState getAnimationState() {
        return animationState;
    }

    public String getAtlasFileName() {
        return atlasFileName;
    }

    public String getSkeletonFileName() {
        return skeletonFileName;
    }
}
