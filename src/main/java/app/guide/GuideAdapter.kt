/*
 * Shows each drawable resource id in images as one page, building a plain ImageView per holder in
 * code, with no layout file.
 */
package app.guide

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** The onboarding guide's pages: one full-size image each. */
class GuideAdapter(private val images: List<Int>) : RecyclerView.Adapter<GuideAdapter.PageHolder>() {
    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            /**
             * FIT_CENTER scales the whole image to fit without cropping and centres it.
             */
            scaleType = ImageView.ScaleType.FIT_CENTER
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.setImageResource(images[position])
    }

    /**
     * The page count equals the list size, so an empty list gives no pages.
     */
    override fun getItemCount(): Int = images.size
}
