/*
 * Shows a mixed list of section titles and three kinds of course cards, read from an
 * AsyncListDiffer, followed by one extra end row. getItemViewType takes each row's kind from the
 * item's itemType, except at the last position, which always gets type 4. onCreateViewHolder
 * inflates the matching layout and looks up the holder's child views. onBindViewHolder then copies
 * title, subtitle, two tags and the cover image into them. The companion helpers style the subject
 * and study-state tags from their text, and taps go to CourseCardClickListener or, for some
 * titles, SectionExpandListener, each given this adapter.
 */
package app.cytalia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.imageloader.ImageLoaderSingleton
import coil.request.ImageRequest
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module2_cytalia.net.CustomCytaLiaListItem
import com.tormetix.module_core.ResourceIds
import com.tormetix.module_core.utils.Extension
import cytalia.navigation.CourseCardNavigator

class CourseListAdapter(@JvmField val navigator: CourseCardNavigator) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val cachedItems = ArrayList<Any>()

    var currentPosition = 0

    /**
     * The differ diffs each newly submitted list off the main thread with CourseDiffCallback and
     * then dispatches the changes to this adapter. Counting, typing and binding all read
     * differ.currentList, so rows change only through the differ.
     */
    val differ = AsyncListDiffer(this, CourseDiffCallback())

    /**
     * Types 0 to 3 map to TitleHolder, SeriesCardHolder, GradeCardHolder and CourseCardHolder,
     * each built from its own layout. Child views are found once here, so binding only sets
     * values. Any other type, including the end row's 4, gets a BasicCardViewHolder on rv_last
     * with no fields filled.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.rv_cytalia_title, parent, false)
            val itemViewHolder = TitleHolder(itemView)
            TrackInstrument.trackViewOnClick(TitleHolder::class.java, itemView)
            itemViewHolder.apply {
                titleText = itemView.findViewById(R.id.txt_title)
                expandIcon = itemView.findViewById(R.id.img_expand)
            }
            return itemViewHolder
        } else if (viewType == 1) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.rv_cytalia_course, parent, false)
            val itemViewHolder = SeriesCardHolder(itemView)
            TrackInstrument.trackViewOnClick(SeriesCardHolder::class.java, itemView)
            itemViewHolder.apply {
                titleText = itemView.findViewById(R.id.txt_title)
                subtitleText = itemView.findViewById(R.id.txt_subtitle)
                subjectText = itemView.findViewById(R.id.txt_tag1)
                studyStateText = itemView.findViewById(R.id.txt_tag2)
                coverImage = itemView.findViewById(R.id.img_cover)
                // Only this holder keeps the container view, whose background binding swaps by
                // subject tag.
                container = itemView.findViewById(R.id.layout_container)
            }
            return itemViewHolder
        } else if (viewType == 2) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.rv_cytalia_special, parent, false)
            val itemViewHolder = GradeCardHolder(itemView)
            TrackInstrument.trackViewOnClick(GradeCardHolder::class.java, itemView)
            itemViewHolder.apply {
                titleText = itemView.findViewById(R.id.txt_title)
                subtitleText = itemView.findViewById(R.id.txt_subtitle)
                subjectText = itemView.findViewById(R.id.txt_tag1)
                studyStateText = itemView.findViewById(R.id.txt_tag2)
                coverImage = itemView.findViewById(R.id.img_cover)
            }
            return itemViewHolder
        } else if (viewType == 3) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.rv_cytalia_course2, parent, false)
            val itemViewHolder = CourseCardHolder(itemView)
            TrackInstrument.trackViewOnClick(CourseCardHolder::class.java, itemView)
            itemViewHolder.apply {
                titleText = itemView.findViewById(R.id.txt_title)
                subtitleText = itemView.findViewById(R.id.txt_subtitle)
                subjectText = itemView.findViewById(R.id.txt_tag1)
                studyStateText = itemView.findViewById(R.id.txt_tag2)
                // Only this card has statusText, which binding shows or hides by buy status.
                statusText = itemView.findViewById(R.id.txt_status)
                coverImage = itemView.findViewById(R.id.img_cover)
            }
            return itemViewHolder
        }
        val itemView = LayoutInflater.from(parent.context).inflate(ResourceIds.layout.rv_last, parent, false)
        val lastViewHolder = BasicCardViewHolder(itemView)
        TrackInstrument.trackViewOnClick(BasicCardViewHolder::class.java, itemView)
        return lastViewHolder
    }

    /**
     * The last position never indexes currentList, so it can't run past the list. Example: with 3
     * items itemCount is 4, positions 0–2 return each item's itemType and position 3 returns 4.
     * With an empty list the only position, 0, returns 4.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) return 4
        return differ.currentList[position].itemType
    }

    override fun getItemCount(): Int {
        // Always one more than the list size, so an empty list still shows the end row on its own.
        if (differ.currentList.isEmpty()) return 1
        return differ.currentList.size + 1
    }

    companion object {
        @JvmStatic
        fun applyTagStyle(view: TextView, tag: String) {
            when(tag){
                "英语"-> {
                    view.setBackgroundResource(R.drawable.img_english2)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.theme_purple, null))
                }
                "数学"-> {
                    view.setBackgroundResource(R.drawable.img_math2)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.theme_blue, null))
                }
            }
        }

        @JvmStatic
        fun applyStudyStateStyle(view: TextView, state: String) {
            when(state){
                "已完成", "已结束" ->{
                    view.setBackgroundResource(R.drawable.img_studystate3_1)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.study_state3_1, null))
                }
                "学习中", "已开始" ->{
                    view.setBackgroundResource(R.drawable.img_studystate2_1)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.study_state2_1, null))
                }
                "未学习", "未开始" ->{
                    view.setBackgroundResource(R.drawable.img_studystate1_1)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.study_state1_1, null))
                }
            }
        }
    }

    /**
     * Each branch calls getItemViewType again and casts the holder, relying on it having been
     * created for the same type at this position. Card items must carry at least two tags: tags[0]
     * is the subject and tags[1] the study state, and fewer throws IndexOutOfBoundsException. The
     * end row matches no branch and stays as inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            val item = differ.currentList[position]
            (holder as SeriesCardHolder).apply {
                titleText.text = item.title
                subtitleText.text = item.subTitle
                subjectText.text = item.tags[0]
                studyStateText.text = item.tags[1]
                // 加载封面图片
                val imageUrl = item.image
                coverImage.apply {
                    // Coil queues the request and returns at once; the decoded image is set into
                    // coverImage later.
                    ImageLoaderSingleton.getImageLoader(context).enqueue(
                        ImageRequest.Builder(context).apply {
                            data(imageUrl)
                            target(coverImage)
                        }.build()
                    )
                }
                val isEnglish = item.tags[0] == "英语"
                // English and Math get their own container background; other subjects get the
                // layout's plain one, whatever a recycled row showed before.
                if (isEnglish){
                    container.setBackgroundResource(R.drawable.img_bg_english)
                }else if (item.tags[0] == "数学"){
                    container.setBackgroundResource(R.drawable.img_bg_math)
                }else{
                    container.setBackgroundResource(R.drawable.shape_corner_12dp_white)
                }
                applyTagStyle(subjectText,item.tags[0])
                // The state tag is styled from the same text it shows, so label and colour stay in
                // step.
                applyStudyStateStyle(studyStateText,item.tags[1] )
                with(Extension) {
                    // This card passes 0, while grade cards pass 1 and course cards 2, so the
                    // listener gets a distinct value per card kind.
                    itemView.setDeClickListener {
                        // The item is looked up again when clicked, at the row's adapter position
                        // at that time.
                        CourseCardClickListener(holder, this@CourseListAdapter, 0).invoke(it)
                    }
                }
            }
        } else if (getItemViewType(position) == 2) {
            val item = differ.currentList[position]
            (holder as GradeCardHolder).apply {
                titleText.text = item.title
                subtitleText.text = item.subTitle
                subjectText.text = item.tags[0]
                studyStateText.text = item.tags[1]
                // 加载封面图片
                val imageUrl = item.image
                coverImage.apply {
                    ImageLoaderSingleton.getImageLoader(context).enqueue(
                        ImageRequest.Builder(context).apply {
                            data(imageUrl)
                            target(coverImage)
                        }.build()
                    )
                }
                applyTagStyle(subjectText,item.tags[0])
                applyStudyStateStyle(studyStateText,item.tags[1] )
                with(Extension) {
                    itemView.setDeClickListener {
                        CourseCardClickListener(holder, this@CourseListAdapter, 1).invoke(it)
                    }
                }
            }
        } else if (getItemViewType(position) == 3) {
            val item = differ.currentList[position]
            (holder as CourseCardHolder).apply {
                titleText.text = item.title
                subtitleText.text = item.subTitle
                subjectText.text = item.tags[0]
                studyStateText.text = item.tags[1]
                // 加载封面图片
                val imageUrl = item.image
                coverImage.apply {
                    ImageLoaderSingleton.getImageLoader(context).enqueue(
                        ImageRequest.Builder(context).apply {
                            data(imageUrl)
                            target(coverImage)
                        }.build()
                    )
                }
                applyTagStyle(subjectText,item.tags[0])
                applyStudyStateStyle(studyStateText,item.tags[1] )
                // INVISIBLE rather than GONE keeps the label's space in the layout, so cards line
                // up either way. Any extra_buyStatus other than 1 hides it.
                if (item.extra_buyStatus==1) statusText.visibility = View.VISIBLE else statusText.visibility = View.INVISIBLE
                with(Extension) {
                    itemView.setDeClickListener {
                        CourseCardClickListener(holder, this@CourseListAdapter, 2).invoke(it)
                    }
                }
            }
        } else if (getItemViewType(position) == 0) {
            val item = differ.currentList[position]
            (holder as TitleHolder).apply {
                titleText.text = item.title
                val title = item.title
                // Only titles containing this literal get the expand control. The null check
                // covers a missing title, which also leaves titleText empty.
                if (title!=null && title.contains("已购买正课")){
                    // The listener gets the title item and the position just after it; for
                    // example, a title at position 4 passes 5.
                    val listener = SectionExpandListener(
                        this@CourseListAdapter,
                        item,
                        position + 1
                    )
                    expandIcon.visibility = View.VISIBLE
                    with(Extension) {
                        expandIcon.setDeClickListener { listener.invoke(it) }
                    }
                }else{
                    // A recycled holder that showed the icon for an earlier title loses it here,
                    // and a GONE view takes no taps.
                    expandIcon.visibility = View.GONE
                }
            }
        }
    }
}
