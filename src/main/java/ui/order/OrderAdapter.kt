/*
 * Shows a list of orders in a RecyclerView. AsyncListDiffer holds the current orders, and
 * getItemViewType makes every position except the last an order row of type 0. The trailing row is
 * either a footer or a last-page row, chosen by lastPageLoaded. onCreateViewHolder inflates one of
 * three layouts by type and looks up an order row's views once, storing them on the holder.
 * onBindViewHolder then only fills in text, image, status color and the click handler. Only order
 * rows are bound; the trailing row's layout is shown as inflated.
 */
package ui.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.me.MeOrderActivityHolder
import com.tordenix.rum.android.sdk.track.TrackInstrument
import com.tormetix.module4_me.R
import com.tormetix.module4_me.net.OrderResp
import com.tormetix.module_core.R as ResourceIds
import com.tormetix.module_core.utils.Extension.setDeClickListener
import app.listeners.InfoActivityDispatchListener
import coil.load

/**
 * Lists orders plus one extra row at the end. A click on an order row opens its detail dialog
 * (InfoActivityDispatchListener kind 6), which reads the order from listener's activity.
 */
class OrderAdapter(val listener: MeOrderActivityHolder) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the trailing-row view types. Order rows use 0, so both values must stay distinct
     * from 0 and from each other.
     */
    private val footerType = 1
    private val lastType = 2

    /**
     * Read on every getItemViewType call for the trailing row; when true, it switches that row
     * from the footer layout to the last-page layout.
     */
    var lastPageLoaded = false

    /**
     * Holds the orders shown. currentList is the latest list it has applied, and it dispatches the
     * computed diffs to this adapter.
     */
    val differ = AsyncListDiffer(this, OrderDiffCallback())

    /**
     * Both branches give size + 1: with no orders there is just the trailing row, and five orders
     * give six rows.
     */
    override fun getItemCount(): Int {
        return if (differ.currentList.isEmpty())
            1
        else
            differ.currentList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last row is always a footer
        if (position == itemCount - 1) {
            // With 3 orders, position 3 is lastType while lastPageLoaded is true and footerType
            // otherwise.
            if (lastPageLoaded) {
                return lastType
            }
            return footerType
        }

        // Every other position maps to the order at the same index in currentList.
        return 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val type = getItemViewType(position)
        // Trailing rows have no data to bind, so their inflated layout is used as is.
        if (type == 0) {
            val order = differ.currentList[position] as OrderResp.Order

            holder as OrderViewHolder

            holder.seriesNameView.text = order.seriesName
            holder.imageView.load(order.seriesImage)

            holder.orderCodeView.text = order.orderCode
            // Shows the payment time once it is set, and otherwise falls back to the creation
            // time.
            holder.timeView.text = if (order.paymentTime == null) {
                order.createdAt
            } else {
                order.paymentTime
            }

            // Every code also sets the text color, so a recycled row keeps none from its last order.
            val status = when (order.status) {
                0 -> {
                    holder.statusView.setTextColor(holder.statusView.resources.getColor(ResourceIds.color.theme_color_red, null))

                    "待支付"
                }
                1 -> {
                    holder.statusView.setTextColor(holder.statusView.resources.getColor(ResourceIds.color.theme_color_green, null))

                    "已付款"
                }
                2 -> {
                    holder.statusView.setTextColor(holder.statusView.resources.getColor(ResourceIds.color.black_9, null))

                    "已关闭"
                }
                3 -> {
                    holder.statusView.setTextColor(holder.statusView.resources.getColor(ResourceIds.color.black_9, null))

                    "已退款"
                }
                else -> {
                    holder.statusView.setTextColor(holder.statusView.resources.getColor(ResourceIds.color.black_9, null))

                    "未知"
                }
            }
            holder.statusView.text = status
            // Puts the yuan sign in front of paymentPrice as it stands; no number formatting is
            // applied here.
            holder.priceView.text = "¥${order.paymentPrice}"

            holder.itemView.setDeClickListener {
                InfoActivityDispatchListener(holder, 6, this)(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val v = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_order,
                    parent, false
                )

            val holder = OrderViewHolder(v)
            // Passes the holder class and the new view to TrackInstrument's click tracking.
            TrackInstrument.trackViewOnClick(OrderViewHolder::class.java, v)

            // The views are looked up once per created holder, so each bind reuses them.
            holder.seriesNameView = v.findViewById(R.id.includeSeriesNameMe)
            holder.imageView = v.findViewById(R.id.seriesImage)
            holder.orderCodeView = v.findViewById(R.id.orderCode)
            holder.timeView = v.findViewById(R.id.deviceSettingPaymentTime)
            holder.statusView = v.findViewById(R.id.featureState)
            holder.priceView = v.findViewById(R.id.paymentPrice)

            return holder
        } else if (viewType == footerType) {
            val v = LayoutInflater.from(parent.context)
                .inflate(
                    ResourceIds.layout.rv_foot,
                    parent, false
                )

            val holder = FootViewHolder(v)
            TrackInstrument.trackViewOnClick(FootViewHolder::class.java, v)
            return holder
        } else {
            // Any other type, which in practice is lastType, gets the last-page layout.
            val v = LayoutInflater.from(parent.context)
                .inflate(
                    ResourceIds.layout.rv_last,
                    parent, false
                )

            val holder = LastViewHolder(v)
            TrackInstrument.trackViewOnClick(LastViewHolder::class.java, v)
            return holder
        }
    }
}
