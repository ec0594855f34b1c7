/*
 * Shows lessons from an AsyncListDiffer as rows with cover, name, lock state and study progress,
 * then one last row whose layout depends on showFooter. Every position but the last is type 0. The
 * last is footType or endType, and onCreateViewHolder builds a PlaceholderViewHolder or
 * FooterViewHolder from that. onBindViewHolder fills lesson rows only, choosing between the open
 * layout with progress and the locked overlay. The companion applyLessonState turns a numeric
 * state into label text, background and colour, and taps go to the LessonItemListener given to the
 * constructor.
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
import com.tormetix.module_core.ResourceIds
import com.tormetix.module_core.net.LessonMixResp
import com.tormetix.module_core.utils.CommonUtil
import com.tormetix.module_core.utils.Extension
import cytalia.LessonItemListener

class LessonListAdapter(val listener: LessonItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two values only choose the last row's layout; lesson rows use type 0, which differs
     * from both.
     */
    val footType = 1
    val endType = 2
    /**
     * Read whenever the last row's type is requested: false gives the rv_foot placeholder, true
     * the rv_last footer.
     */
    var showFooter = false
    val differ = AsyncListDiffer(this, LessonDiffCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rv_cytalia_lesson, parent, false)
            val itemViewHolder = LessonViewHolder(itemView)
            TrackInstrument.trackViewOnClick(LessonViewHolder::class.java, itemView)
            itemViewHolder.apply {
                titleText = itemView.findViewById(R.id.txt_title)
                coverImage = itemView.findViewById(R.id.img_lesson_cover)
                container = itemView.findViewById(R.id.layout_locked)
                lockIcon = itemView.findViewById(R.id.img_lock)
                playIcon = itemView.findViewById(R.id.img_play)
                studyStateText = itemView.findViewById(R.id.txt_tag1)
                progressBar = itemView.findViewById(R.id.progress_bar)
                percentText = itemView.findViewById(R.id.txt_percent)
                badgeImage = itemView.findViewById(R.id.img_badge)
            }
            return itemViewHolder
        } else if (viewType == footType) {
            val itemView = LayoutInflater.from(parent.context).inflate(ResourceIds.layout.rv_foot, parent, false)
            val placeholderViewHolder = PlaceholderViewHolder(itemView)
            TrackInstrument.trackViewOnClick(PlaceholderViewHolder::class.java, itemView)
            return placeholderViewHolder
        }
        val itemView = LayoutInflater.from(parent.context).inflate(ResourceIds.layout.rv_last, parent, false)
        val footerViewHolder = FooterViewHolder(itemView)
        TrackInstrument.trackViewOnClick(FooterViewHolder::class.java, itemView)
        return footerViewHolder
    }

    /**
     * Example: with 5 lessons itemCount is 6, positions 0–4 are lessons and position 5 is footType
     * or endType. An empty list gives only that last row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return if (showFooter) endType else footType
        }
        return 0
    }

    override fun getItemCount(): Int {
        if (differ.currentList.isEmpty()) return 1
        return differ.currentList.size + 1
    }

    companion object {
        @JvmStatic
        fun applyLessonState(view: TextView, state: Int) {
            when(state){
                0->{
                    view.text = "未学习"
                    view.setBackgroundResource(R.drawable.img_studystate1_1)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.study_state1_1, null))
                }
                1->{
                    view.text = "已完成"
                    view.setBackgroundResource(R.drawable.img_studystate3_1)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.study_state3_1, null))
                }
                2->{
                    view.text = "学习中"
                    view.setBackgroundResource(R.drawable.img_studystate2_1)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.study_state2_1, null))
                }
                3->{
                    view.text = "待解锁"
                    view.setBackgroundResource(R.drawable.img_studystate4_1)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.study_state4_1, null))
                }
                4->{
                    view.text = "未购买"
                    view.setBackgroundResource(0)
                    view.setTextColor(view.resources.getColor(ResourceIds.color.study_state5_1, null))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val item = differ.currentList[position]
            (holder as LessonViewHolder).apply {
                val lessonName = CommonUtil.getName(item.name)
                titleText.text = lessonName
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
                val isLock = item.isLock
                // An isLock of 0 hides the overlay, shows progress, percent and badge, and labels
                // the row from isStudy. Any other value shows the overlay and hides those three.
                if (isLock == 0){
                    container.visibility = View.GONE
                    progressBar.visibility = View.VISIBLE
                    percentText.visibility =View.VISIBLE
                    badgeImage.visibility = View.VISIBLE
                    applyLessonState(studyStateText,item.isStudy)
                } else {
                    container.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    percentText.visibility =View.GONE
                    badgeImage.visibility = View.GONE
                    val isBuy = item.lessonIsBuy
                    // A lessonIsBuy of 0 shows the play icon with state 4; any other value shows
                    // the lock icon with state 3. Both icons are set every time, so a recycled row
                    // shows exactly one.
                    if (isBuy == 0){
                        playIcon.visibility = View.VISIBLE
                        lockIcon.visibility = View.GONE
                        applyLessonState(studyStateText,4)
                    }else{
                        playIcon.visibility = View.GONE
                        lockIcon.visibility = View.VISIBLE
                        applyLessonState(studyStateText,3)
                    }
                }
                // Set in both branches, even while hidden. For example, a studyPercent of 45 gives
                // progress 45 and the text "45%".
                progressBar.progress = item.studyPercent
                percentText.text = "${item.studyPercent}%"
                with(Extension) {
                    itemView.setDeClickListener {
                        // On a tap the listener receives the holder and the item read from
                        // currentList at the position this row was bound with.
                        listener.onLessonClicked(holder, differ.currentList[position])
                    }
                }
            }
        }
    }
}
