// Small replacement for the runtime-permissions library the app copied in (under renamed packages),
// which is not served. Only the members the app calls (PermissionHelper) are here.
package request;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import model.PermissionItem;

/**
 * Asks for the items in {@link #getPermissions()}: those already granted are reported at once; the
 * missing ones are asked through a headless fragment added to the activity.
 */
public final class PermissionRequest {
    private final Activity activity;
    private final ArrayList<PermissionItem> permissions = new ArrayList<>();

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    /** The items to ask for; callers add to it before {@link #request}. */
    public ArrayList<PermissionItem> getPermissions() {
        return permissions;
    }

    public void request(PermissionCallback callback) {
        List<PermissionItem> granted = new ArrayList<>();
        List<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : permissions) {
            (isGranted(activity, item) ? granted : missing).add(item);
        }
        if (missing.isEmpty()) {
            callback.onResult(granted, new ArrayList<>());
            return;
        }
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            callback.onResult(granted, missing);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fm.isDestroyed()) {
            callback.onResult(granted, missing);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.granted = granted;
        fragment.missing = missing;
        fragment.callback = callback;
        fm.beginTransaction().add(fragment, RequestFragment.TAG).commitAllowingStateLoss();
    }

    /** True when a denied item is still not granted and the system will no longer show its dialog. */
    public static boolean isPermanentlyDenied(Activity activity, List<PermissionItem> deniedList) {
        for (PermissionItem item : deniedList) {
            String name = item.effectiveName();
            if (name != null && !isGranted(activity, item)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                return true;
            }
        }
        return false;
    }

    static boolean isGranted(Activity activity, PermissionItem item) {
        String name = item.effectiveName();
        return name == null
                || ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }

    /** Headless fragment that runs one system permission request and removes itself. */
    public static final class RequestFragment extends Fragment {
        static final String TAG = "request.PermissionRequest";

        List<PermissionItem> granted;
        List<PermissionItem> missing;
        PermissionCallback callback;

        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

        public RequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Re-created by the system after the request that added it is gone: nothing to report.
                remove();
                return;
            }
            if (savedInstanceState != null) {
                return;
            }
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (PermissionItem item : missing) {
                names.add(item.effectiveName());
            }
            launcher.launch(names.toArray(new String[0]));
        }

        private void onPermissionsResult(Map<String, Boolean> result) {
            PermissionCallback cb = callback;
            if (cb == null) {
                remove();
                return;
            }
            callback = null;
            List<PermissionItem> denied = new ArrayList<>();
            for (PermissionItem item : missing) {
                boolean ok = Boolean.TRUE.equals(result.get(item.effectiveName()))
                        || isGranted(requireActivity(), item);
                (ok ? granted : denied).add(item);
            }
            cb.onResult(granted, denied);
            remove();
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
