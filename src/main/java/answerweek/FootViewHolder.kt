package answerweek

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The footer row (rv_foot_green) shown while the week's records are loading. */
class FootViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The end row (rv_last) shown once the week's records are loaded. */
class EndViewHolder(view: View) : RecyclerView.ViewHolder(view)
