package studycourse

import android.util.Log
import androidx.lifecycle.Observer
import com.tormetix.module2_cytalia.ui.StudyCourseActivity

/**
 * A request broke without an answer (the toast already came from the repository): closes the
 * loading dialog and lets the list ask again.
 */
class CourseErrorObserver(private val activity: StudyCourseActivity) : Observer<String> {
    override fun onChanged(value: String) {
        Log.d(activity.TAG, "request error: $value")
        activity.dismissLoadingDialog()
        activity.courseDetailRvAdapter.loading = false
    }
}
