/*
 * Plain stand-in for the Spine Android runtime's SpineControllerCallback (see SpineView).
 */
package com.esotericsoftware.spine.android;

public interface SpineControllerCallback {
    void execute(SpineController controller);
}
