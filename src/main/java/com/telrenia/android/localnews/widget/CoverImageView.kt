/*
 * Lays out up to nine cover images as a grid with rounded outer corners inside a horizontal
 * LinearLayout, sized from the view's own measured width and height. setCovers picks the image
 * count and computes the horizontal and vertical gap totals and the container height. It then
 * builds one full-size image, or hands each column's URLs to addLeftColumn, addCenterColumn and
 * addRightColumn. Those helpers read the shared coverHeight, gapPx and onItemClick fields, so
 * setCovers must set them before any helper runs. Images load through Glide, directly for a single
 * cover and through lookup in the column helpers, with an optional thumbnail request shown until
 * the full image arrives.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import app.util.dpToPx
import app.util.setThrottledClickListener
import kotlin.math.min
import app.news.list.NewsFeedTrackEvent
import app.comment2.CornerTransform

/**
 * Orientation is left at LinearLayout's default, horizontal, so the columns added by the helpers
 * sit side by side from left to right.
 */
class CoverImageView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    /**
     * Callback from the latest setCovers call, kept in a field so the column helpers can attach it
     * to each cell they create; when it is null no click listeners are set.
     */
    private var onItemClick: ((View, Any, NewsFeedTrackEvent) -> Unit)? = null
    /**
     * Gap between neighbouring cells. Each cell or column takes half of it as a margin on the
     * facing side, so two facing halves add up to one full gap.
     */
    private val gapPx = dpToPx(4).toFloat()
    /**
     * Height this view gave itself on the last setCovers call; every column and single cell is
     * sized from it.
     */
    private var coverHeight = 0
    /**
     * Measured height before any third row was added, so grids of seven or more images grow from
     * the original height instead of growing again on every call.
     */
    private var baseHeight = 0

    /**
     * Rebuilds the grid from scratch on each call. With four images the left column holds indices
     * 0 and 2 and the right holds 1 and 3; three images put 0 alone on the left and 1 and 2 on the
     * right; with three columns, column c holds c, c+3 and c+6 as far as they exist. A column gets
     * thumbnails only when thumbUrlList reaches that column's highest index, otherwise it loads
     * without them.
     */
    fun setCovers(
        list: List<String>,
        thumbUrlList: List<String> = listOf(),
        maxNum: Int = 9,
        onItemClick: ((View, Any, NewsFeedTrackEvent) -> Unit)? = null
    ) {
        // Saved before the early return, so the helpers always see the callback from the latest
        // call.
        this.onItemClick = onItemClick
        //没有封面或尚未测量出尺寸时隐藏
        if (list.isEmpty() || height == 0 || width == 0) {
            // Before the first layout pass width and height are 0, so a call made then only hides
            // the view; children from an earlier call are hidden but not removed here.
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Children from the previous call are discarded so repeated calls do not stack grids.
        removeAllViews()
        // If height still equals the coverHeight set last time, it is either the unchanged base or
        // the enlarged height from an earlier seven-to-nine grid, so baseHeight is kept. E.g.
        // measured 300 with seven images and gapPx 8 gives coverHeight 442; the next call sees 442
        // == coverHeight and keeps base 300.
        if (height != coverHeight || baseHeight == 0) {
            baseHeight = height
        }
        // A count above nine, or a maxNum of zero or less, reaches the empty else branch of the
        // when below, leaving the view visible with no children.
        val imageNum = min(list.size, maxNum)
        //横向间隔
        var widthGaps = if (imageNum > 1) gapPx + 0f else 0f
        // One gap between two columns (two to four images), two gaps between three columns (five
        // to nine); a single image spans the full width with none.
        if (imageNum > 4) {
            widthGaps += gapPx
        }
        //纵向间隔
        var gaps = if (imageNum > 2) 0f + gapPx else 0f
        // Vertical gaps follow the row count: none for one row (one or two images), one between
        // two rows (three to six), two between three rows (seven to nine).
        if (imageNum > 6) {
            gaps += gapPx
            // Seven or more images add a third row as tall as each of the two rows that fit in
            // baseHeight. With baseHeight 300 and gapPx 8, gaps is 16, singleHeight is (300 - 16)
            // / 2 = 142 and the container becomes 442.
            val singleHeight = ((baseHeight - gaps) / 2).toInt()
            layoutParams.height = baseHeight + singleHeight
        } else {
            layoutParams.height = baseHeight
        }
        // Read by every column helper below, so it must be assigned before any of them run.
        coverHeight = layoutParams.height
        when (imageNum) {
            1 -> {//一张
                // A single image fills the whole width and height and gets all four corners
                // rounded.
                val cover = ShapeableImageView(context)
                cover.layoutParams = LayoutParams(width, coverHeight)
                cover.shapeAppearanceModel =
                    cover.shapeAppearanceModel.toBuilder().setAllCornerSizes(dpToPx(4).toFloat())
                        .build()
                // Listener attached only when a callback was supplied.
                onItemClick?.let {
                    cover.setThrottledClickListener(DirectClick0B(it, cover))
                }

                // The same CornerTransform drawable serves as both placeholder and error image.
                val transform = CornerTransform(cover.context)
                addView(cover)
                // Same loading steps as lookup, written inline: a thumbnail request is chained
                // only when a thumbnail list is given.
                if (thumbUrlList.isNotEmpty()) {
                    Glide.with(NewsApplication.getApplication()).load(list[0])
                        .thumbnail(
                            Glide.with(NewsApplication.getApplication())
                                .load(thumbUrlList[0])
                                .centerCrop()
                        )
                        .placeholder(transform)
                        .error(transform)
                        .centerCrop()
                        .into(cover)
                } else {
                    Glide.with(NewsApplication.getApplication()).load(list[0])
                        .placeholder(transform)
                        .error(transform)
                        .centerCrop()
                        .into(cover)
                }
            }
            2 -> {//两张
                // Two columns share the width left after one gap; width 1000 and gapPx 8 give
                // (1000 - 8) / 2 = 496 per column.
                val coverWidth = ((width - widthGaps) / 2).toInt()
                // Columns receive a URL-to-index map in insertion order. Because the keys are
                // URLs, equal URLs inside one column collapse into one entry, and that column then
                // builds fewer cells.
                val coverImages = linkedMapOf(list[0] to 0)
                addLeftColumn(gaps, coverWidth, coverImages,
                    if (thumbUrlList.isNotEmpty()) listOf(
                        thumbUrlList[0]
                    ) else listOf(),
                    false)
                val coverImages1 = linkedMapOf(list[1] to 1)
                // maxImages defaults to 1 and gaps is 0 here, so the single right image gets the
                // full container height.
                addRightColumn(gaps, coverWidth, coverImages1,
                    if (thumbUrlList.size > 1) listOf(
                        thumbUrlList[1]
                    ) else listOf())
            }
            3 -> {//三张
                // The left column holds index 0 at full height; the right column stacks 1 and 2,
                // each (coverHeight - gapPx) / 2 tall.
                val coverWidth = ((width - widthGaps) / 2).toInt()

                val coverImages = linkedMapOf(list[0] to 0)
                addLeftColumn(gaps, coverWidth, coverImages,
                    if (thumbUrlList.isNotEmpty()) listOf(
                        thumbUrlList[0]
                    ) else listOf(),
                    false)

                val coverImages1 = linkedMapOf<String, Int>()
                coverImages1[list[1]] = 1
                coverImages1[list[2]] = 2
                addRightColumn(gaps, coverWidth, coverImages1,
                    if (thumbUrlList.size > 2) listOf(
                        thumbUrlList[1], thumbUrlList[2]
                    ) else listOf())
            }
            4 -> {//四张
                // A two-by-two grid: row one is 0 and 1, row two is 2 and 3.
                val coverWidth = ((width - widthGaps) / 2).toInt()
                val coverImages = linkedMapOf<String, Int>()
                coverImages[list[0]] = 0
                coverImages[list[2]] = 2
                addLeftColumn(gaps, coverWidth, coverImages,
                    if (thumbUrlList.size > 2) listOf(
                        thumbUrlList[0], thumbUrlList[2]
                    ) else listOf(),
                    false)

                val coverImages1 = linkedMapOf<String, Int>()
                coverImages1[list[1]] = 1
                coverImages1[list[3]] = 3
                addRightColumn(gaps, coverWidth, coverImages1,
                    if (thumbUrlList.size > 3) listOf(
                        thumbUrlList[1], thumbUrlList[3]
                    ) else listOf())
            }
            5 -> {//五张
                // Three columns leave two gaps; width 1000 and gapPx 8 give (1000 - 16) / 3 = 328
                // per column.
                val coverWidth = ((width - widthGaps) / 3).toInt()

                val coverImages = linkedMapOf<String, Int>()
                coverImages[list[0]] = 0
                coverImages[list[3]] = 3
                addLeftColumn(gaps, coverWidth, coverImages,
                    if (thumbUrlList.size > 3) listOf(
                        thumbUrlList[0], thumbUrlList[3]
                    ) else listOf(),
                    false)

                val coverImages1 = linkedMapOf<String, Int>()
                coverImages1[list[1]] = 1
                coverImages1[list[4]] = 4
                // The right column holds only index 2 in the top row, so index 4 at the bottom of
                // this column is the grid's bottom-right cell, and rounded gives it that corner.
                addCenterColumn(gaps, coverWidth, coverImages1,
                    if (thumbUrlList.size > 4) listOf(
                        thumbUrlList[1], thumbUrlList[4]
                    ) else listOf(), rounded = true)

                val coverImages2 = linkedMapOf(list[2] to 2)
                // maxImages 2 sizes the lone right image to one row, (coverHeight - gapPx) / 2, so
                // it fills only the top row.
                addRightColumn(gaps, coverWidth, coverImages2,
                    if (thumbUrlList.size > 2) listOf(
                        thumbUrlList[2]
                    ) else listOf(), 2)
            }
            6 -> {//六张
                val coverWidth = ((width - widthGaps) / 3).toInt()

                val coverImages = linkedMapOf<String, Int>()
                coverImages[list[0]] = 0
                coverImages[list[3]] = 3
                addLeftColumn(gaps, coverWidth, coverImages,
                    if (thumbUrlList.size > 3) listOf(
                        thumbUrlList[0], thumbUrlList[3]
                    ) else listOf(),
                    false)

                val coverImages1 = linkedMapOf<String, Int>()
                coverImages1[list[1]] = 1
                coverImages1[list[4]] = 4
                // A full three-by-two grid with no special sizing or corners.
                addCenterColumn(gaps, coverWidth, coverImages1,
                    if (thumbUrlList.size > 4) listOf(
                        thumbUrlList[1], thumbUrlList[4]
                    ) else listOf())

                val coverImages2 = linkedMapOf<String, Int>()
                coverImages2[list[2]] = 2
                coverImages2[list[5]] = 5
                addRightColumn(gaps, coverWidth, coverImages2,
                    if (thumbUrlList.size > 5) listOf(
                        thumbUrlList[2], thumbUrlList[5]
                    ) else listOf())
            }
            7 -> {//七张
                val coverWidth = ((width - widthGaps) / 3).toInt()

                val coverImages = linkedMapOf<String, Int>()
                coverImages[list[0]] = 0
                coverImages[list[3]] = 3
                coverImages[list[6]] = 6
                // Index 6 is alone in the third row, so the left column is asked to round both
                // bottom corners of its last cell.
                addLeftColumn(gaps, coverWidth, coverImages,
                    if (thumbUrlList.size > 6) listOf(
                        thumbUrlList[0], thumbUrlList[3], thumbUrlList[6]
                    ) else listOf(), true)

                val coverImages1 = linkedMapOf<String, Int>()
                coverImages1[list[1]] = 1
                coverImages1[list[4]] = 4
                // The center and right columns hold two images each, but maxImages 3 keeps their
                // cells at one-third height so they line up with the left column's first two rows.
                addCenterColumn(gaps, coverWidth, coverImages1,
                    if (thumbUrlList.size > 4) listOf(
                        thumbUrlList[1], thumbUrlList[4]
                    ) else listOf(),
                    3)

                val coverImages2 = linkedMapOf<String, Int>()
                coverImages2[list[2]] = 2
                coverImages2[list[5]] = 5
                addRightColumn(gaps, coverWidth, coverImages2,
                    if (thumbUrlList.size > 5) listOf(
                        thumbUrlList[2], thumbUrlList[5]
                    ) else listOf(),
                    3)
            }
            8 -> {//八张
                // Index 7 ends the third row, so the center column's bottom cell is given the
                // bottom-right corner.
                val coverWidth = ((width - widthGaps) / 3).toInt()

                val coverImages = linkedMapOf<String, Int>()
                coverImages[list[0]] = 0
                coverImages[list[3]] = 3
                coverImages[list[6]] = 6
                addLeftColumn(gaps, coverWidth, coverImages,
                    if (thumbUrlList.size > 6) listOf(
                        thumbUrlList[0], thumbUrlList[3], thumbUrlList[6]
                    ) else listOf(), false)

                val coverImages1 = linkedMapOf<String, Int>()
                coverImages1[list[1]] = 1
                coverImages1[list[4]] = 4
                coverImages1[list[7]] = 7
                addCenterColumn(gaps, coverWidth, coverImages1,
                    if (thumbUrlList.size > 7) listOf(
                        thumbUrlList[1], thumbUrlList[4], thumbUrlList[7]
                    ) else listOf(), rounded = true)

                val coverImages2 = linkedMapOf<String, Int>()
                coverImages2[list[2]] = 2
                coverImages2[list[5]] = 5
                // maxImages 3 gives the right column's two images one-third heights, leaving its
                // third row empty.
                addRightColumn(gaps, coverWidth, coverImages2,
                    if (thumbUrlList.size > 5) listOf(
                        thumbUrlList[2], thumbUrlList[5]
                    ) else listOf(),
                    3)
            }
            9 -> {//九张
                // A full three-by-three grid with no special sizing or corners.
                val coverWidth = ((width - widthGaps) / 3).toInt()

                val coverImages = linkedMapOf<String, Int>()
                coverImages[list[0]] = 0
                coverImages[list[3]] = 3
                coverImages[list[6]] = 6
                addLeftColumn(gaps, coverWidth, coverImages,
                    if (thumbUrlList.size > 6) listOf(
                        thumbUrlList[0], thumbUrlList[3], thumbUrlList[6]
                    ) else listOf(), false)

                val coverImages1 = linkedMapOf<String, Int>()
                coverImages1[list[1]] = 1
                coverImages1[list[4]] = 4
                coverImages1[list[7]] = 7
                addCenterColumn(gaps, coverWidth, coverImages1,
                    if (thumbUrlList.size > 7) listOf(
                        thumbUrlList[1], thumbUrlList[4], thumbUrlList[7]
                    ) else listOf())

                val coverImages2 = linkedMapOf<String, Int>()
                coverImages2[list[2]] = 2
                coverImages2[list[5]] = 5
                coverImages2[list[8]] = 8
                addRightColumn(gaps, coverWidth, coverImages2,
                    if (thumbUrlList.size > 8) listOf(
                        thumbUrlList[2], thumbUrlList[5], thumbUrlList[8]
                    ) else listOf())
            }
            else -> {
            }
        }
    }

    /**
     * Builds the leftmost column from an insertion-ordered map whose keys are image URLs;
     * positions in the key list line up with superCovers. One entry gives a single full-height
     * cell with both left corners rounded. Two or three entries give a vertical stack whose cells
     * split coverHeight minus gaps equally. rounded only affects the stack's bottom cell, adding a
     * bottom-right corner when that cell ends the grid's last row.
     */
    fun addLeftColumn(
        gaps: Float,
        coverWidth: Int,
        list: LinkedHashMap<String, Int>,
        superCovers: List<String>,
        rounded: Boolean
    ) {
        if (list.size == 0) return
        // Key order is insertion order, so position 0 is the first URL the caller added; lookup
        // picks each cell's URL and thumbnail by this position.
        val covers = list.keys.toMutableList()

        if (list.size == 1) {
            val cover1 = ShapeableImageView(context)
            // Full container height, with a half-gap right margin that faces the next column.
            cover1.layoutParams = LayoutParams(coverWidth, coverHeight)
            if (cover1.layoutParams is LayoutParams) {
                (cover1.layoutParams as LayoutParams).setMargins(0, 0, (gapPx / 2).toInt(), 0)
            }
            cover1.shapeAppearanceModel = cover1.shapeAppearanceModel
                .toBuilder().setTopLeftCornerSize(dpToPx(4).toFloat())
                .setBottomLeftCornerSize(dpToPx(4).toFloat())
                .build()
            onItemClick?.let { callback ->
                cover1.setThrottledClickListener(DirectClick0(callback, cover1))
            }
            val transform = CornerTransform(cover1.context)
            addView(cover1)
            lookup(covers, superCovers, 0, transform, cover1)

        } else {
            val colLayout = LinearLayout(context)
            colLayout.orientation = VERTICAL
            colLayout.layoutParams = LayoutParams(coverWidth, coverHeight)
            if (colLayout.layoutParams is LayoutParams) {
                (colLayout.layoutParams as LayoutParams).setMargins(0, 0, (gapPx / 2).toInt(), 0)
            }

            // Each stacked cell gets an equal share of the height left after the vertical gaps;
            // coverHeight 442, gaps 16 and three cells give (442 - 16) / 3 = 142.
            val colInnerHeight = ((coverHeight - gaps) / list.size).toInt()
            //左上
            val cover1 = ShapeableImageView(context)
            cover1.layoutParams =
                LayoutParams(coverWidth, colInnerHeight)
            if (cover1.layoutParams is LayoutParams) {
                (cover1.layoutParams as LayoutParams).setMargins(
                    0,
                    0,
                    0,
                    (gapPx / 2).toInt()
                )
            }
            cover1.shapeAppearanceModel = cover1.shapeAppearanceModel
                .toBuilder().setTopLeftCornerSize(dpToPx(4).toFloat())
                .build()
            // Each cell gets a click handler class specific to its position in the column,
            // attached only when a callback exists.
            onItemClick?.let { callback ->
                cover1.setThrottledClickListener(LookupIndex0Click(list, covers, callback, cover1))
            }
            colLayout.addView(cover1)

            //左中
            var coverImage1: ShapeableImageView? = null
            // A middle cell exists only for three entries; its half-gap margins above and below
            // pair with its neighbours' half-gap margins to form full gaps.
            if (list.size == 3) {
                coverImage1 = ShapeableImageView(context)
                coverImage1.layoutParams =
                    LayoutParams(
                        coverWidth,
                        colInnerHeight
                    )
                if (coverImage1.layoutParams is LayoutParams) {
                    (coverImage1.layoutParams as LayoutParams).setMargins(
                        0,
                        (gapPx / 2).toInt(),
                        0,
                        (gapPx / 2).toInt()
                    )
                }
                onItemClick?.let { callback ->
                    coverImage1.setThrottledClickListener(
                        LookupIndex1Click(list, covers, callback, coverImage1)
                    )
                }
                colLayout.addView(coverImage1)
            }

            //左下
            val coverImage2 = ShapeableImageView(context)
            coverImage2.layoutParams = LayoutParams(
                coverWidth,
                colInnerHeight
            )
            if (coverImage2.layoutParams is LayoutParams) {
                (coverImage2.layoutParams as LayoutParams).setMargins(
                    0,
                    (gapPx / 2).toInt(),
                    0,
                    0
                )
            }
            // The bottom cell always keeps the grid's bottom-left corner and also takes the
            // bottom-right one when it is the only cell in the last row.
            coverImage2.shapeAppearanceModel = if (rounded) {
                coverImage2.shapeAppearanceModel
                    .toBuilder()
                    .setBottomLeftCornerSize(dpToPx(4).toFloat())
                    .setBottomRightCornerSize(dpToPx(4).toFloat())
                    .build()
            } else {
                coverImage2.shapeAppearanceModel
                    .toBuilder()
                    .setBottomLeftCornerSize(dpToPx(4).toFloat())
                    .build()
            }
            // The bottom cell's handler depends on whether it is position 1 or 2 in the column.
            if (list.size == 3) {
                onItemClick?.let { callback ->
                    coverImage2.setThrottledClickListener(
                        LookupIndex2Click(list, covers, callback, coverImage2)
                    )
                }
            } else {
                onItemClick?.let { callback ->
                    coverImage2.setThrottledClickListener(
                        LookupIndex1ClickB(list, covers, callback, coverImage2)
                    )
                }
            }
            colLayout.addView(coverImage2)

            addView(colLayout)
            // Loading starts once the column is attached to this view; each cell passes its own
            // position so lookup picks the matching URL and thumbnail.
            val transform = CornerTransform(cover1.context)
            if (list.size == 3) {
                lookup(
                    covers,
                    superCovers,
                    0,
                    transform, cover1
                )
                if (coverImage1 != null) {
                    lookup(
                        covers,
                        superCovers,
                        1,
                        transform, coverImage1
                    )
                }
                lookup(
                    covers,
                    superCovers,
                    2,
                    transform, coverImage2
                )
            } else {
                lookup(
                    covers,
                    superCovers,
                    0,
                    transform, cover1
                )
                lookup(
                    covers,
                    superCovers,
                    1,
                    transform, coverImage2
                )
            }
        }
    }

    /**
     * Builds the middle column of a three-column grid and returns without adding anything for
     * fewer than two entries. maxImages can exceed the entry count so that two cells take
     * one-third heights beside a three-cell column. No corner sizes are set except, when rounded
     * is true, the bottom cell's bottom-right one.
     */
    fun addCenterColumn(
        gaps: Float,
        coverWidth: Int,
        list: LinkedHashMap<String, Int>,
        superCovers: List<String> = listOf(),
        maxImages: Int = list.size,
        rounded: Boolean = false
    ) {
        if (list.size < 2) return
        val covers = list.keys.toMutableList()

        val colLayout = LinearLayout(context)
        colLayout.orientation = VERTICAL
        colLayout.layoutParams = LayoutParams(coverWidth, coverHeight)
        // Half-gap margins on both sides pair with the neighbouring columns' half-gap margins to
        // form full gaps.
        if (colLayout.layoutParams is LayoutParams) {
            (colLayout.layoutParams as LayoutParams).setMargins(
                (gapPx / 2).toInt(),
                0,
                (gapPx / 2).toInt(),
                0
            )
        }

        // Height per cell comes from maxImages, not the entry count; for seven images, coverHeight
        // 442, gaps 16 and maxImages 3 give (442 - 16) / 3 = 142, so two cells cover the top two
        // rows.
        val colInnerHeight = ((coverHeight - gaps) / maxImages).toInt()
        //中上
        val cover1 = ShapeableImageView(context)
        cover1.layoutParams = LayoutParams(coverWidth, colInnerHeight)
        if (cover1.layoutParams is LayoutParams) {
            (cover1.layoutParams as LayoutParams).setMargins(
                0,
                0,
                0,
                (gapPx / 2).toInt()
            )
        }
        onItemClick?.let { callback ->
            cover1.setThrottledClickListener(LookupIndex0Click(list, covers, callback, cover1))
        }
        colLayout.addView(cover1)

        //中中
        var coverImage1: ShapeableImageView? = null
        if (list.size == 3) {
            coverImage1 = ShapeableImageView(context)
            coverImage1.layoutParams = LayoutParams(
                coverWidth,
                colInnerHeight
            )
            if (coverImage1.layoutParams is LayoutParams) {
                (coverImage1.layoutParams as LayoutParams).setMargins(
                    0,
                    (gapPx / 2).toInt(),
                    0,
                    (gapPx / 2).toInt()
                )
            }
            onItemClick?.let { callback ->
                coverImage1.setThrottledClickListener(
                    LookupIndex1Click(list, covers, callback, coverImage1)
                )
            }
            colLayout.addView(coverImage1)
        }

        //中下
        val coverImage2 = ShapeableImageView(context)
        coverImage2.layoutParams = LayoutParams(
            coverWidth,
            colInnerHeight
        )
        if (coverImage2.layoutParams is LayoutParams) {
            (coverImage2.layoutParams as LayoutParams).setMargins(
                0,
                (gapPx / 2).toInt(),
                0,
                0
            )
        }
        // Set only when this column's bottom cell ends the grid's last row, as for five and eight
        // images.
        if (rounded) {
            coverImage2.shapeAppearanceModel = coverImage2.shapeAppearanceModel
                .toBuilder().setBottomRightCornerSize(dpToPx(4).toFloat())
                .build()
        }
        // Position 2 exists only with three entries; otherwise the bottom cell is position 1.
        if (list.size == 3) {
            onItemClick?.let { callback ->
                coverImage2.setThrottledClickListener(
                    LookupIndex2Click(list, covers, callback, coverImage2)
                )
            }
        } else {
            onItemClick?.let { callback ->
                coverImage2.setThrottledClickListener(
                    LookupIndex1ClickB(list, covers, callback, coverImage2)
                )
            }
        }
        colLayout.addView(coverImage2)

        addView(colLayout)

        val transform = CornerTransform(cover1.context)
        if (list.size == 3) {
            lookup(
                covers,
                superCovers,
                0,
                transform, cover1
            )
            if (coverImage1 != null) {
                lookup(
                    covers,
                    superCovers,
                    1,
                    transform, coverImage1
                )
            }
            lookup(
                covers,
                superCovers,
                2,
                transform, coverImage2
            )
        } else {
            lookup(
                covers,
                superCovers,
                0,
                transform, cover1
            )
            lookup(
                covers,
                superCovers,
                1,
                transform, coverImage2
            )
        }
    }

    /**
     * Builds the rightmost column. Unlike in the left helper, a single entry is colInnerHeight
     * tall rather than coverHeight, so with maxImages above 1 it fills only the top row. Outer
     * cells get right-side rounded corners, and this column uses its own click handler classes.
     */
    fun addRightColumn(
        gaps: Float,
        coverWidth: Int,
        list: LinkedHashMap<String, Int>,
        superCovers: List<String>,
        maxImages: Int = list.size
    ) {
        if (list.size == 0) return
        // Computed before the size check because the single-entry branch uses it too; with the
        // default maxImages of 1 it is coverHeight - gaps, which is the full height in the
        // two-image grid where gaps is 0.
        val colInnerHeight = ((coverHeight - gaps) / maxImages).toInt()
        val covers = list.keys.toMutableList()

        if (list.size == 1) {
            val cover1 = ShapeableImageView(context)
            cover1.layoutParams = LayoutParams(coverWidth, colInnerHeight)
            if (cover1.layoutParams is LayoutParams) {
                (cover1.layoutParams as LayoutParams).setMargins(
                    (gapPx / 2).toInt(),
                    0,
                    0,
                    0
                )
            }
            // Both right corners are rounded because this cell is the only one in the column.
            cover1.shapeAppearanceModel = cover1.shapeAppearanceModel
                .toBuilder()
                .setTopRightCornerSize(dpToPx(4).toFloat())
                .setBottomRightCornerSize(dpToPx(4).toFloat())
                .build()
            onItemClick?.let { callback ->
                cover1.setThrottledClickListener(LookupIndex0ClickB(list, covers, callback, cover1))
            }
            val transform = CornerTransform(cover1.context)
            addView(cover1)
            lookup(covers, superCovers, 0, transform, cover1)
        } else {
            // The stack spans coverHeight while its cells are sized from maxImages, so with two
            // cells of one-third height the bottom third stays empty.
            val colLayout = LinearLayout(context)
            colLayout.orientation = VERTICAL
            colLayout.layoutParams = LayoutParams(coverWidth, coverHeight)
            if (colLayout.layoutParams is LayoutParams) {
                (colLayout.layoutParams as LayoutParams).setMargins(
                    (gapPx / 2).toInt(),
                    0,
                    0,
                    0
                )
            }

            //右上
            val cover1 = ShapeableImageView(context)
            cover1.layoutParams = LayoutParams(
                coverWidth,
                colInnerHeight
            )
            if (cover1.layoutParams is LayoutParams) {
                (cover1.layoutParams as LayoutParams).setMargins(
                    0,
                    0,
                    0,
                    (gapPx / 2).toInt()
                )
            }
            cover1.shapeAppearanceModel = cover1.shapeAppearanceModel
                .toBuilder().setTopRightCornerSize(dpToPx(4).toFloat())
                .build()
            // Handler classes here differ from the left and center columns for the same positions.
            onItemClick?.let { callback ->
                cover1.setThrottledClickListener(LookupIndex0ClickC(list, covers, callback, cover1))
            }
            colLayout.addView(cover1)

            //右中
            var coverImage1: ShapeableImageView? = null
            if (list.size == 3) {
                coverImage1 = ShapeableImageView(context)
                coverImage1.layoutParams =
                    LayoutParams(
                        coverWidth,
                        colInnerHeight
                    )
                if (coverImage1.layoutParams is LayoutParams) {
                    (coverImage1.layoutParams as LayoutParams).setMargins(
                        0,
                        (gapPx / 2).toInt(),
                        0,
                        (gapPx / 2).toInt()
                    )
                }
                onItemClick?.let { callback ->
                    coverImage1.setThrottledClickListener(
                        LookupIndex1ClickC(list, covers, callback, coverImage1)
                    )
                }
                colLayout.addView(coverImage1)
            }

            //右下
            val coverImage2 = ShapeableImageView(context)
            coverImage2.layoutParams = LayoutParams(
                coverWidth,
                colInnerHeight
            )
            if (coverImage2.layoutParams is LayoutParams) {
                (coverImage2.layoutParams as LayoutParams).setMargins(
                    0,
                    (gapPx / 2).toInt(),
                    0,
                    0
                )
            }
            // The bottom cell always gets a bottom-right corner; for seven or eight images that
            // cell ends the grid's second row.
            coverImage2.shapeAppearanceModel = coverImage2.shapeAppearanceModel
                .toBuilder()
                .setBottomRightCornerSize(dpToPx(4).toFloat())
                .build()
            // Position 2 exists only with three entries; otherwise the bottom cell is position 1.
            if (list.size == 3) {
                onItemClick?.let { callback ->
                    coverImage2.setThrottledClickListener(
                        LookupIndex2ClickB(list, covers, callback, coverImage2)
                    )
                }
            } else {
                onItemClick?.let { callback ->
                    coverImage2.setThrottledClickListener(
                        LookupIndex1ClickD(list, covers, callback, coverImage2)
                    )
                }
            }
            colLayout.addView(coverImage2)

            addView(colLayout)
            val transform = CornerTransform(cover1.context)
            // Each cell loads by its position in the key list, so the URL and thumbnail stay
            // paired with the cell built for that position.
            if (list.size == 3) {
                lookup(
                    covers,
                    superCovers,
                    0,
                    transform,
                    cover1
                )
                if (coverImage1 != null) {
                    lookup(
                        covers,
                        superCovers,
                        1,
                        transform,
                        coverImage1
                    )
                }
                lookup(
                    covers,
                    superCovers,
                    2,
                    transform,
                    coverImage2
                )

            } else {
                lookup(
                    covers,
                    superCovers,
                    0,
                    transform,
                    cover1
                )
                lookup(
                    covers,
                    superCovers,
                    1,
                    transform,
                    coverImage2
                )
            }
        }
    }

    //有对应缩略图时先加载缩略图
    fun lookup(
        covers: List<String>,
        superCovers: List<String>,
        id: Int,
        drawable: Drawable,
        view: ImageView
    ) {
        // Starts a centre-cropped Glide load of the URL at position id into view, with drawable as
        // both placeholder and error image; id must be a valid index into covers. Requests go
        // through the application-wide Glide manager rather than one tied to this view's screen.
        val cover = covers[id]
        // An index past the end of superCovers, which includes an empty list, is treated the same
        // as an empty entry: no thumbnail.
        val superCover = if (superCovers.size > id) superCovers[id] else ""
        if (superCover.isEmpty()) {
            Glide.with(NewsApplication.getApplication()).load(cover)
                .placeholder(drawable)
                .error(drawable)
                .centerCrop()
                .into(view)
        } else {
            // The thumbnail URL is loaded centre-cropped alongside the main request and shown
            // until the full image replaces it.
            Glide.with(NewsApplication.getApplication()).load(cover)
                .thumbnail(
                    Glide.with(NewsApplication.getApplication())
                        .load(superCover)
                        .centerCrop()
                )
                .placeholder(drawable)
                .error(drawable)
                .centerCrop()
                .into(view)
        }
    }
}
