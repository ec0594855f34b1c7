package answerweek

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView

/** One answer record of the week (layout answer_week); the adapter sets the views after inflating. */
class AnswerWeekViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var tvCount: TextView
    lateinit var tvCorrectCount: TextView
    lateinit var tvCorrectPercentage: TextView
    lateinit var tvBossName: TextView
    lateinit var tvBossName1: TextView
    lateinit var imgProfile: ShapeableImageView
}
