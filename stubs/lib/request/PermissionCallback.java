// Small replacement for the runtime-permissions library the app copied in (under renamed packages),
// which is not served. Only the members the app calls (PermissionHelper) are here.
package request;

import java.util.List;
import model.PermissionItem;

/** Result of a {@link PermissionRequest}, called once on the main thread. */
public interface PermissionCallback {
    void onResult(List<PermissionItem> grantedList, List<PermissionItem> deniedList);
}
