/*
 * Fills a content holder's image grid at a later time. run() passes the big and thumbnail url
 * lists, the constant 9 and the holder's click callback to coverContent.
 */
package app.news.viewholder

class ImageLoadRunnable(
    val holder: NewsContentViewHolder,
    private val imageUrls: List<String>,
    private val thumbUrls: List<String>,
) : Runnable {
    override fun run() {
        holder.binding.coverContent.setImages(imageUrls, thumbUrls, 9, holder.onClickLister)
    }
}
