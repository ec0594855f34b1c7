package answerweek

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.tormetix.module3_selfimprove.net.AnswerWeekItem

/** Rows are the same practice when their practicelibId and version match; contents by equality. */
class AnswerDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is AnswerWeekItem.Answer && newItem is AnswerWeekItem.Answer) {
            return oldItem.practicelibId == newItem.practicelibId && oldItem.version == newItem.version
        }
        return oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
