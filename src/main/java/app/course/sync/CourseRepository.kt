package app.course.sync

import com.tormetix.module1_coursecenter.net.CourseApi
import com.tormetix.module_core.base.BaseRepository

/**
 * The course centre's calls go through GroupTrialFetch and NewLessonInfoFetch, which read api.
 */
class CourseRepository(val api: CourseApi) : BaseRepository()
