/*
 * Records swipes and long presses on an activity's window as gesture actions sent to the action
 * pipeline. attach wraps the window's callback in a TouchCallback, which shows each touch event to
 * a GestureDetector and then passes it on unchanged; detach puts the wrapped callback back. The
 * screen name in each action is the activity's simple class name.
 */
package com.tordenix.rum.android.sdk.gesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

import com.tordenix.rum.capture.action.CaptureActionPipeline;

import java.util.HashMap;
import java.util.Map;

/**
 * Swipes and long presses on an activity's window, recorded as gesture actions. Taps are left to
 * the click hooks. The window callback is wrapped on attach and restored on detach.
 */
public class GestureTracker {
    private final CaptureActionPipeline pipeline;

    public GestureTracker(CaptureActionPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void attach(Activity activity) {
        Window window = activity.getWindow();
        Window.Callback callback = window == null ? null : window.getCallback();
        // Attaching twice does nothing, so wrappers never stack on the same window.
        if (callback == null || callback instanceof TouchCallback) {
            return;
        }
        window.setCallback(new TouchCallback(callback, activity));
    }

    public void detach(Activity activity) {
        Window window = activity.getWindow();
        Window.Callback callback = window == null ? null : window.getCallback();
        if (callback instanceof TouchCallback) {
            // Restores only when our wrapper is the current callback; if something wrapped it
            // later, the chain is left as it is.
            window.setCallback(((TouchCallback) callback).wrapped);
        }
    }

    private final class TouchCallback extends WindowCallbackWrapper {
        final Window.Callback wrapped;
        final GestureDetector detector;

        TouchCallback(Window.Callback wrapped, Activity activity) {
            super(wrapped);
            this.wrapped = wrapped;
            // The name is fixed when the wrapper is made, so every action carries the activity it
            // was attached to.
            final String screen = activity.getClass().getSimpleName();
            detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // The detector can report a fling without its start event; such a fling is not
                    // recorded.
                    if (e1 == null || e2 == null) {
                        return false;
                    }
                    float dx = e2.getX() - e1.getX();
                    float dy = e2.getY() - e1.getY();
                    // The larger axis decides: dx = -120 and dy = 30 give "left"; when |dx| equals
                    // |dy| the vertical side wins.
                    String direction = Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? "right" : "left") : (dy > 0 ? "down" : "up");
                    Map<String, Object> attributes = new HashMap<>();
                    attributes.put("action.direction", direction);
                    pipeline.recordGestureAction(screen + " swipe " + direction, "swipe", attributes);
                    // The detector's result is not used by dispatchTouchEvent, so the touch
                    // reaches the wrapped callback either way.
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    pipeline.recordGestureAction(screen + " long press", "long_press", null);
                }
            });
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            try {
                // The detector sees every event before the window does, and the event is then
                // passed on even if the detector throws.
                detector.onTouchEvent(event);
            } catch (RuntimeException ignored) {
                // gesture tracking must never break touch handling
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
