package cytalia.navigation

import cytalia.CytaLiaFragment

/**
 * What CourseListAdapter's card clicks (CourseCardClickListener) navigate from: the study centre
 * fragment that holds the list items, the view model and the trial page.
 */
class CourseCardNavigator(@JvmField val host: CytaLiaFragment)
