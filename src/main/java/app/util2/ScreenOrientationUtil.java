/*
 * Reads and resets an activity's screen orientation. isReverseOrientation gets the display's
 * rotation, through Activity.getDisplay on API 30 and up and through the window manager's default
 * display below that. restoreOrientation looks up the value saved under the activity's hash code.
 * If that value exists and is not -1, it sets the requested orientation to -1, which Android
 * treats as unspecified.
 */
package app.util2;

import android.app.Activity;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.HashMap;

public abstract class ScreenOrientationUtil {
    public static final HashMap savedOrientations = new HashMap();

    // Rotations 2 and 3 are the 180 and 270 degree ones
    public static boolean isReverseOrientation(Activity activity) {
        Display display;
        if (Build.VERSION.SDK_INT >= 30) {
            display = activity.getDisplay();
        } else {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                display = windowManager.getDefaultDisplay();
            } else {
                display = null;
            }
        }
        // With no display available, the activity counts as not reversed.
        if (display != null) {
            int rotation = display.getRotation();
            if (rotation != 2 && rotation != 3) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static synchronized void restoreOrientation(Activity activity) {
        // An activity that already requests -1 is left untouched.
        if (activity.getRequestedOrientation() == -1) {
            return;
        }
        // The lookup key is the activity's hashCode, so an entry saved for one activity instance
        // is not found for another instance.
        Integer key = Integer.valueOf(activity.hashCode());
        HashMap map = savedOrientations;
        Integer saved = (Integer) map.get(key);
        if (saved == null) {
            return;
        }
        int savedOrientation = saved.intValue();
        if (savedOrientation == -1) {
            return;
        }
        activity.setRequestedOrientation(-1);
    }
}
