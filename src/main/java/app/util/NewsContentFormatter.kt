/*
 * Turns a news item's body into the list of paragraph models a reader screen shows.
 * buildParagraphs is the entry point: it reads the saved font step, measures the screen width and
 * picks the text. It then either cuts the full content at its <image src=" tags through
 * appendParagraph, giving text and image paragraphs in order, or lays the text out with
 * StaticLayout in layoutParagraphs and cuts it by line count, with ad items between pieces.
 * stripHtml, getPlainContent and trimLeadingNewlines clean text on the way, and getImageUrls lists
 * image URLs alone; the only shared state is the cached typeface.
 */
package app.util

import ads.control.AdManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.TypedValue
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.STATUS_LOADED_FULL
import com.telrenia.android.localnews.model.STATUS_SOURCE_READ
import com.tencent.mmkv.MMKV
import org.apache.commons.text.StringEscapeUtils
import androidx.core.content.res.ResourcesCompat
import java.util.UUID
import java.util.regex.Matcher
import java.util.regex.Pattern

object NewsContentFormatter {
    /**
     * Font used by layoutParagraphs for measuring; it stays null until the first layout loads it,
     * and every later call reuses it.
     */
    @JvmField
    var typeface: Typeface? = null
    /**
     * Returns null for null or empty input, otherwise plain text: script and style blocks are
     * removed with their contents first, then every remaining tag, all matched case-insensitively.
     */
    fun stripHtml(value: String?): String? {
        // 去除html标签之后，可能前面和后面会有空格
        if (value.isNullOrEmpty()) {
            return null
        }
        var htmlStr = value ?: ""
        try {
            var p_script: Pattern?
            var m_script: Matcher

            var p_style: Pattern?
            var m_style: Matcher

            var p_html: Pattern?
            var m_html: Matcher

            // 定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script>
            val regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"

            // 定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style>
            val regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"


            // 定义HTML标签的正则表达式
            val regEx_html = "<[^>]+>"

            // Script and style blocks must go before the generic tag pattern, since that pattern
            // alone would drop only their tags and leave the script or style code in the text.
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE)
            m_script = p_script.matcher(htmlStr)
            htmlStr = m_script.replaceAll("") // 过滤script标签

            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE)
            m_style = p_style.matcher(htmlStr)
            htmlStr = m_style.replaceAll("") // 过滤style标签

            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE)
            m_html = p_html.matcher(htmlStr)
            htmlStr = m_html.replaceAll("") // 过滤html标签


        } catch (e: Exception) {
            // On any failure here the text becomes empty, and the decoding and whitespace steps
            // below still run on that empty string.
            System.err.println("Html2Text: " + e.message)
            htmlStr = ""
        }

        // Entities are decoded only after the tags are gone, so an escaped &lt;b&gt; survives as
        // literal text; for example <p>a&amp;b</p> ends as a&b.
        htmlStr= StringEscapeUtils.unescapeHtml4(htmlStr)
        //去掉多余的空格
        htmlStr=htmlStr.replace("[ ]+".toRegex(), " ")
        //去掉空行
        htmlStr=htmlStr.replace("(?m)^\\s*$(\\n|\\r\\n)".toRegex(), "")
        return htmlStr // 返回文本字符串

    }

    /**
     * Wraps one text piece in the model its index calls for, adds it to paragraphList and returns
     * the next reading position. The last piece (index == size - 1) becomes an untrimmed
     * NewsLastParagraph and keeps the position; with size 1 this branch wins over the first-piece
     * one. Piece 0 drops one trailing "\n\n", becomes a FirstParagraph and moves the position up
     * by one; any other piece is trimmed the same way, becomes a NewsParagraph carrying the
     * current position, then moves it up by one.
     */
    fun appendParagraph(
        index: Int,
        size: Int,
        paragraph: String,
        paragraphList: ArrayList<ParagraphModel>,
        positionInRead: Int,
        news: News
    ): Int {
        var paragraphInRead = paragraph
        var positionInRead = positionInRead
        if (index == size - 1) {
            val paragraphModel = ParagraphModel.NewsLastParagraph(news, paragraphInRead)
            if (paragraphInRead.length > 30) {
                paragraphInRead.subSequence(0, 30).toString() + "...."+paragraphInRead.subSequence(
                    paragraphInRead.length - 30,
                    paragraphInRead.length
                )
            } else {
                paragraphInRead.subSequence(0, paragraphInRead.length).toString()
            }
            paragraphList.add(paragraphModel)
        } else if (index == 0) {
            if (paragraphInRead.endsWith("\n\n")) {
                paragraphInRead = paragraphInRead.substring(0, paragraphInRead.length - 2)
            }
            val paragraphModel = ParagraphModel.FirstParagraph(news, paragraphInRead, STATUS_LOADED_FULL)
            if (paragraphInRead.length > 30) {
                paragraphInRead.subSequence(0, 30).toString() + "...." + paragraphInRead.subSequence(
                    paragraphInRead.length - 30,
                    paragraphInRead.length
                )
            } else if (!paragraphInRead.isEmpty()) {
                paragraphInRead.subSequence(0, paragraphInRead.length - 1).toString()
            }
            positionInRead += 1
            paragraphList.add(paragraphModel)
        } else {
            if (paragraphInRead.endsWith("\n\n")) {
                paragraphInRead = paragraphInRead.substring(0, paragraphInRead.length - 2)
            }
            val paragraphModel = ParagraphModel.NewsParagraph(news, paragraphInRead, positionInRead)
            if (paragraphInRead.length > 30) {
                paragraphInRead.subSequence(0, 30).toString() + "...." + paragraphInRead.subSequence(
                    paragraphInRead.length - 30,
                    paragraphInRead.length
                )
            } else if (!paragraphInRead.isEmpty()) {
                paragraphInRead.subSequence(0, paragraphInRead.length - 1).toString()
            }
            positionInRead += 1
            paragraphList.add(paragraphModel)
        }
        return positionInRead
    }


    fun getImageUrls(news: News): ArrayList<String> {
        val sb = ArrayList<String>()
        val content = news.fullContent
        if (news.fillFullContent()) {
            val splits = content!!.split("<image src=\"").toTypedArray()
            (0 until splits.size).forEach { i ->
                val v = splits[i]
                val index: Int = v.indexOf("\">")
                if (!v.startsWith("http") || index == -1) {
                } else {
                    val imageURL = v.substring(0, index)
                    sb.add(imageURL)
                }
            }
        }
        return sb
    }

    // 不需要image tag
    fun getPlainContent(news: News): String {
        // Uses fullContent when fillFullContent() is true, else content; the chosen one must be
        // non-null or the !! below throws.
        var content = if(news.fillFullContent()) {
            news.fullContent
        } else {
            news.content
        }
        val sb = StringBuilder()
        val splits = content!!.split("<image src=\"").toTypedArray()
        (0 until splits.size).forEach { i ->
            val v = splits[i]
            val index: Int = v.indexOf("\">")
            // Splitting removes each <image src=" prefix, so a piece starting with http is the
            // text that followed a tag; other pieces are kept as they are.
            if (!v.startsWith("http")) {
                sb.append(v)
            } else if (index != -1) {
                // 存在图片url
                val imageURL = v.substring(0, index)
                preloadImage(imageURL)
                sb.append(v.subSequence(index + 2, v.length).toString())
            } else {
                // A piece with no closing "> keeps its text; only the final piece gets the removed
                // prefix back, while earlier unclosed pieces stay without it.
                if (i == splits.size - 1) {
                    sb.append("<image src=\"$v")
                } else {
                    sb.append(v)
                }
            }
        }
        return sb.toString()
    }

    /**
     * Builds the paragraph list for one news item; isFull picks the full-text path, and only with
     * isContentShouldSplitImages() does it cut the text at image tags.
     */
    fun buildParagraphs(
        context: Context,
        news: News,
        isFull: Boolean
    ): ArrayList<ParagraphModel> {
        var gear = 2;
        // 字体调节
        try {
            // Font step saved under news_content_font_gear, default 2; if MMKV throws, the step
            // stays at 2.
            gear = MMKV.defaultMMKV()!!.decodeInt("news_content_font_gear", 2)
        } catch (ex: Exception) {
            val error = ex.toString()
        }
        // Text size grows 2sp per step from 17sp at step 1, so step 2 gives 19sp and step 3 gives
        // 21sp, converted with the system display metrics rather than the context's.
        val textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            (17 + 2 * (gear - 1)).toFloat(),
            Resources.getSystem().displayMetrics
        )

        // 屏幕大小和识别区域
        val point = Point()
        // Screen size comes from the context's metrics, falling back to 1080 by 1920 pixels if
        // reading them throws; only the width is used below.
        try {
            val dm: DisplayMetrics = context.resources.displayMetrics
            point.x = dm.widthPixels
            point.y = dm.heightPixels
        } catch (ex: java.lang.Exception) {
            point.x = 1080
            point.y = 1920
        }
        // Layout width is the screen width minus 18dp, converted to pixels by dpToPx, on each
        // side.
        val width = point.x - 18.dpToPx() * 2.0

        // Extra spacing of 3sp between lines.
        val realLineSpace = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            3f,
            Resources.getSystem().displayMetrics
        ) // 行间距

        // The short view takes getPlainContent, with image tags already removed, while the full
        // view takes fullContent or content as it is; either way stripHtml runs when
        // isContentHtml() is true.
        val content = if(!isFull) {
            if(news.isContentHtml()) stripHtml(getPlainContent(news))
            else getPlainContent(news)
        } else {
            if(news.fillFullContent()) {
                if(news.isContentHtml()) {
                    stripHtml(news.fullContent)
                } else news.fullContent
            } else {
                if(news.isContentHtml()) stripHtml(news.content) else news.content
            }
        }
        // Only the full view of content marked for image splitting, with full content filled, is
        // cut at image tags; every other case goes to layoutParagraphs with the text chosen above.
        val model = if(isFull) {
            if(news.isContentShouldSplitImages()) {
                // imageContents is created or emptied so that it holds only the URLs found in this
                // pass.
                if(news.imageContents == null) {
                    news.imageContents = ArrayList()
                } else {
                    news.imageContents?.clear()
                }

                if(news.fillFullContent()) {
                    val dataList: ArrayList<ParagraphModel> = ArrayList()
                    // This path reads the raw fullContent rather than the text chosen above, so
                    // stripHtml is not applied to these pieces.
                    val c = news.fullContent!!
                    val splits = c.split("<image src=\"").toTypedArray()
                    val size = splits.size
                    var positionInRead = 0
                    for (index in splits.indices) {
                        val paragraph = splits[index]
                        val endIndex: Int = paragraph.indexOf("\">")
                        if (!paragraph.startsWith("http")) {
                            // no image tag
                            positionInRead = appendParagraph(
                                index,
                                size,
                                paragraph,
                                dataList,
                                positionInRead,
                                news
                            )
                        } else if (endIndex != -1) {
                            // 存在图片url
                            val imageURL = paragraph.substring(0, endIndex)
                            news.imageContents?.add(imageURL)
                            dataList.add(
                                ParagraphModel.NewsImageParagraph(
                                    news,
                                    imageURL
                                )
                            )

                            positionInRead = appendParagraph(
                                index,
                                size,
                                paragraph.subSequence(endIndex + 2, paragraph.length).toString(),
                                dataList,
                                positionInRead,
                                news
                            )
                        } else {
                            // 没有加载到对应的图片
                            positionInRead = if (index == splits.size - 1) {
                                // An unclosed tag in the last piece gets its prefix back so its
                                // text shows as it was; earlier unclosed pieces are passed on
                                // without it.
                                appendParagraph(
                                    index,
                                    size,
                                    "<image src=\"" + paragraph,
                                    dataList,
                                    positionInRead,
                                    news
                                )
                            } else {
                                appendParagraph(index, size, paragraph, dataList, positionInRead, news)
                            }
                        }
                    }

                    dataList
                } else {
                    layoutParagraphs(news, TextLayoutParams(textSize, width.toInt(), realLineSpace), content)
                }

            } else {
                layoutParagraphs(news, TextLayoutParams(textSize, width.toInt(), realLineSpace), content)
            }
        } else
           layoutParagraphs(news, TextLayoutParams(textSize, width.toInt(), realLineSpace), content)
        return model
    }

    /**
     * Measures content with StaticLayout at the given size, width and spacing and cuts it by line
     * count; null content gives an empty list.
     */
    fun layoutParagraphs(news: News, textLayoutParams: TextLayoutParams, content: String?): ArrayList<ParagraphModel> {
        val paragraphList: ArrayList<ParagraphModel> = ArrayList()
        if (content == null) return paragraphList

        // Loads the font once through the application context and keeps it in the shared field for
        // later calls.
        if (typeface == null) {
            typeface = ResourcesCompat.getFont(NewsApplication.appContext(), R.font.open_sans)
        }

        val textPaint = TextPaint()
        textPaint.textSize = textLayoutParams.textSize
        textPaint.letterSpacing = textLayoutParams.letterSpace
        textPaint.typeface = typeface

        val builder: StaticLayout.Builder = StaticLayout.Builder.obtain(
            content, 0, content.length,
            textPaint, textLayoutParams.width.toInt()
        )
        builder.setLineSpacing(textLayoutParams.lineSpace, textLayoutParams.lineMulti)

        val layout: Layout = builder.build()
        val lineCount = layout.lineCount
        // Text of at most 12 lines stays whole as a FirstParagraph marked STATUS_SOURCE_READ,
        // followed by an empty NewsLastParagraph.
        if (lineCount <= 12) {
            paragraphList.add(
                ParagraphModel.FirstParagraph(
                    news,
                    content,
                    STATUS_SOURCE_READ
                )
            )
            paragraphList.add(ParagraphModel.NewsLastParagraph(news, ""))
        } else {
            var position = 0
            var preIndex = 0
            for (index in 0 until lineCount) {
                if ((index - 12) % 30 == 0) {
                    var paragraph = content
                        .subSequence(
                            layout.getLineStart(preIndex),
                            layout.getLineEnd(index - 1)
                        )
                        .toString()

                    if (paragraph.length > 20) {
                        content
                            .subSequence(
                                layout.getLineStart(preIndex),
                                layout.getLineEnd(preIndex)
                            )
                        content
                            .subSequence(
                                layout.getLineStart(index - 1),
                                layout.getLineEnd(index - 1)
                            )
                    }

                    if (preIndex == 0) {
                        paragraph = trimLeadingNewlines(paragraph, true)

                        paragraphList.add(
                            ParagraphModel.FirstParagraph(
                                news,
                                paragraph,
                                STATUS_LOADED_FULL
                            )
                        )
                    } else {
                        if (!AdManager.isAdBlocked()) {
                            paragraphList.add(
                                ParagraphModel.AdItemParagraph(
                                    uuid = UUID.randomUUID().toString()
                                )
                            )
                        }

                        //  三十行的内容
                        if (lineCount - preIndex <= 60) {
                            continue
                        }

                        // Middle pieces drop one trailing and one leading newline run and are
                        // numbered from 0 through position.
                        paragraph = trimLeadingNewlines(paragraph, true)
                        paragraphList.add(
                            ParagraphModel.NewsParagraph(
                                news,
                                paragraph,
                                position++
                            )
                        )
                    }
                    preIndex = index
                }
            }

            //  最后一个三十行片段
            if (preIndex != lineCount) {
                val paragraph = content
                        .subSequence(
                            layout.getLineStart(preIndex),
                            layout.getLineEnd(lineCount - 1)
                        )
                        .toString()
                    .let {
                        trimLeadingNewlines(it, false)
                    }
                paragraphList.add(ParagraphModel.NewsLastParagraph(news, paragraph))

                if(paragraph.length > 20) {
                    content.subSequence(
                        layout.getLineStart(preIndex),
                        layout.getLineEnd(preIndex)
                    )
                    content.subSequence(
                        layout.getLineStart(lineCount - 1),
                        layout.getLineEnd(lineCount - 1)
                    )
                }
            }
        }

        return paragraphList
    }

    /**
     * With trimBack true it first drops one trailing "\n\n" or "\n"; it then drops one leading
     * "\n\n" or "\n", returning an empty string when nothing else is left, so "\n\nabc\n" with
     * trimBack gives abc.
     */
    fun trimLeadingNewlines(paragraph: String, trimBack: Boolean): String {
        var paragraph = paragraph
        if (trimBack) {
            if (paragraph.endsWith("\n\n")) {
                paragraph = paragraph.substring(0, paragraph.length - 2)
            } else if (paragraph.endsWith("\n")) {
                paragraph = paragraph.substring(0, paragraph.length - 1)
            }
        }

        if (paragraph.startsWith("\n\n")) {
            if (paragraph.length == 2) return ""
            paragraph = paragraph.substring(2, paragraph.length)
        } else if (paragraph.startsWith("\n")) {
            if (paragraph.length == 1) return ""
            paragraph = paragraph.substring(1, paragraph.length)
        }
        return paragraph
    }
}
