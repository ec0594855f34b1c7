package ui.order

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.tormetix.module4_me.net.OrderResp

/**
 * Orders are the same item when their ids match, and unchanged when all their fields match.
 */
class OrderDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as? OrderResp.Order)?.id == (newItem as? OrderResp.Order)?.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
