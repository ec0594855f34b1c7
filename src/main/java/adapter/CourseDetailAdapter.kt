package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.tormetix.module2_cytalia.R
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension
import studycourse.CourseItemClickListener

/**
 * The course list of the course detail screen: one row per course plus a trailing row that reads
 * "loading" while pages remain and "no more" once showEnd is set.
 */
class CourseDetailAdapter(val listener: CourseItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val footType = 1
    private val items = ArrayList<LessonMixResp.Lesson>()

    /** True while a next page is on its way, so scrolling asks for one page at a time. */
    var loading = false

    /** True once every course is in the list; the trailing row then reads "no more". */
    var showEnd = false
        set(value) {
            field = value
            notifyItemChanged(itemCount - 1)
        }

    class CourseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_course_cover)
        val title: TextView = view.findViewById(R.id.tv_title)
        val desc: TextView = view.findViewById(R.id.tv_desc)
    }

    class FootViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_course_foot)
    }

    /** Shows list in place of the rows shown so far; the activity keeps the list it pages into. */
    fun submit(list: List<Any>) {
        items.clear()
        list.forEach { if (it is LessonMixResp.Lesson) items.add(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == items.size) footType else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == footType) {
            return FootViewHolder(inflater.inflate(R.layout.item_study_course_foot, parent, false))
        }
        return CourseViewHolder(inflater.inflate(R.layout.item_study_course, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FootViewHolder) {
            holder.text.setText(if (showEnd) R.string.study_course_no_more else R.string.study_course_loading)
            return
        }
        holder as CourseViewHolder
        val item = items[position]
        holder.title.text = CommonUtil.getName(item.name)
        holder.desc.text = item.desc
        holder.cover.load(item.image)
        Extension.setDeClickListener(holder.itemView) {
            listener.onItemClick(item)
        }
    }
}
