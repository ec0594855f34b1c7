/*
 * Plain stand-in for the Spine runtime's AnimationState (see android/SpineView): it keeps the
 * animation set on each track; nothing is played.
 */
package com.esotericsoftware.spine;

import java.util.HashMap;
import java.util.Map;

public class AnimationState {
    private final Map<Integer, String> tracks = new HashMap<>();
    private final Map<Integer, Boolean> loops = new HashMap<>();

    public void setAnimation(int trackIndex, String animationName, boolean loop) {
        tracks.put(trackIndex, animationName);
        loops.put(trackIndex, loop);
    }

    /** The animation name set on a track, or null. */
    public String getAnimation(int trackIndex) {
        return tracks.get(trackIndex);
    }

    public boolean isLooping(int trackIndex) {
        return Boolean.TRUE.equals(loops.get(trackIndex));
    }
}
