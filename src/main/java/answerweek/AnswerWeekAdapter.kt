/*
 * Shows weekly answer statistics in a RecyclerView, with one trailing row after the items that is
 * either a loading footer or an end marker. Lists are submitted through the differ, which diffs
 * them off the main thread and notifies this adapter. getItemViewType maps the last position to
 * the trailing row and every other position to a normal row. onCreateViewHolder inflates the
 * matching layout and caches the statistic views, and onBindViewHolder fills them from each
 * AnswerWeekItem.Answer.
 */
package answerweek

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.listeners.InfoActivityDispatchListener
import coil.load
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module3_selfimprove.R
import com.tormetix.module3_selfimprove.net.AnswerWeekItem
import com.tormetix.module_core.utils.Extension.setDeClickListener
import com.google.android.material.imageview.ShapeableImageView

class AnswerWeekAdapter (val listener: AnswerWeekListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * The differ is typed as Any, but binding casts every non-trailing entry to
     * AnswerWeekItem.Answer, so a list holding any other type fails with ClassCastException.
     */
    val differ: AsyncListDiffer<Any> = AsyncListDiffer(this,AnswerDiffCallback())
    val footerViewType = 1
    val endViewType = 2
    /**
     * True selects the end layout for the trailing row and false selects the footer; assigning it
     * does not notify the adapter, so the row changes only when it is next bound.
     */
    var showEnd = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Zero is the normal row; any type other than 0 or footerViewType, meaning endViewType,
        // reaches the last branch.
        return if (viewType == 0){
            val view =  LayoutInflater.from(parent.context).inflate(R.layout.answer_week,parent,false)
            AnswerWeekViewHolder(view).apply {
                // Tracking is attached once per holder here rather than on each bind, because
                // holders are recycled.
                TrackInstrument.trackViewOnClick(AnswerWeekViewHolder::class.java, view)
                tvCount = view.findViewById<TextView>(R.id.tvCount)
                tvCorrectCount = view.findViewById<TextView>(R.id.tvCorrectCount)
                tvCorrectPercentage = view.findViewById<TextView>(R.id.tvCorrectPercentage)
                tvBossName = view.findViewById<TextView>(R.id.tvBossName)
                tvBossName1 = view.findViewById<TextView>(R.id.tvBossName1)
                imgProfile = view.findViewById<ShapeableImageView>(R.id.imgProfile)
            }
        }else if (viewType == footerViewType){
            val view = LayoutInflater.from(parent.context).inflate(com.tormetix.module_core.R.layout.rv_foot_green,parent,false)
            FootViewHolder(view).apply {
                TrackInstrument.trackViewOnClick(FootViewHolder::class.java, view)
            }
        } else{
            val viewEnd = LayoutInflater.from(parent.context).inflate(com.tormetix.module_core.R.layout.rv_last,parent,false)
            EndViewHolder(viewEnd).apply {
                TrackInstrument.trackViewOnClick(EndViewHolder::class.java, viewEnd)
            }
        }
    }

    override fun getItemCount(): Int {
        // The trailing row is counted on top of the items, so three items give four positions with
        // the trailing row at 3, and an empty list gives only the trailing row at position 0.
        return if (differ.currentList.isEmpty()){
            1
        }else{
            differ.currentList.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 检查当前位置是否是列表的末尾位置并且是否有更多数据
        if (position == itemCount - 1) {
            if (showEnd) {
                return endViewType
            }
            return footerViewType
        }

        // 默认情况下返回普通项目类型
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only normal rows are bound; footer and end rows keep their inflated layout unchanged.
        when (getItemViewType(position)) {
            0 -> {
                // 这里是绑定普通项目的逻辑
                val currentItem = differ.currentList[position] as AnswerWeekItem.Answer
                (holder as AnswerWeekViewHolder).apply {
                    tvBossName.text = currentItem.practicelibName
                    tvBossName1.text = currentItem.practicelibName
                    // load the image into the item's image view
                    imgProfile.load(currentItem.practicelibImage)
                    val count = "已做: "+ currentItem.count + "题"
                    tvCount.text = count
                    val correctCount = "答对: "+ currentItem.correctCount + "题"
                    tvCorrectCount.text = correctCount
                    // With correctPercentage 75 this reads "正确率: 75%"; the value is shown as
                    // given, without rounding.
                    val accuracy = "正确率: "+ currentItem.correctPercentage + "%"
                    tvCorrectPercentage.text = accuracy
                }
                // Tapping a normal item opens the report of its practice.
                holder.itemView.setDeClickListener { InfoActivityDispatchListener(holder, 4, this).invoke(it) }
            }
        }
    }
}
