package ui.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One order row of OrderAdapter. The views are set right after creation in onCreateViewHolder.
 */
class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var seriesNameView: TextView
    lateinit var imageView: ImageView
    lateinit var orderCodeView: TextView
    lateinit var timeView: TextView
    lateinit var statusView: TextView
    lateinit var priceView: TextView
}

/** The trailing row while more pages may come (rv_foot). */
class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** The trailing row once the last page is in (rv_last). */
class LastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
