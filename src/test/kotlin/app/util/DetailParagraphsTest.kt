/*
 * Saves a news item whose full content holds two image tags through NewsRepository, reads it back,
 * and checks the rows that NewsContentFormatter.buildParagraphs makes for it in image mode. In the
 * expected list, the first text block becomes a FirstParagraph carrying its load status. Each
 * image tag becomes an image row placed ahead of the text that follows it, and the final text
 * becomes a last row. After the build, the stored news lists both image addresses in their order
 * of appearance through imageContents.
 */
package app.util

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel.FirstParagraph
import com.telrenia.android.localnews.model.ParagraphModel.NewsImageParagraph
import com.telrenia.android.localnews.model.ParagraphModel.NewsLastParagraph
import com.telrenia.android.localnews.model.ParagraphModel.NewsParagraph
import dbnews.coroutines.NewsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import start.DeviceTestRunner
import start.StubBackend

/** The detail's rows of a stored news in image mode: its paragraphs with the images between them. */
@RunWith(DeviceTestRunner::class)
@Config(application = NewsApplication::class)
class DetailParagraphsTest {

    /**
     * Reads StubBackend.server once before any test in the class runs.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { StubBackend.server }
    }

    @Test
    fun aStoredNewsFullContentSplitsIntoParagraphAndImageRows() {
        val quay = "https://img.example/quay.jpg"
        val boats = "https://img.example/boats.jpg"
        // Saving and then reading back inside runBlocking means the test checks the row the
        // repository returns, not the object it built; the !! fails the test if that read is null.
        val stored = runBlocking {
            NewsRepository.instance.saveNews(News().apply {
                newsId = 9901L
                title = "The harbour market opens"
                content = "The harbour market opens at ten."
                // Blocks are separated by a blank line, and an image tag opens the block whose
                // text follows it; so "<image ...>Stalls line the quay until dusk." yields an
                // image row and then a paragraph row.
                fullContent = "The harbour market opens at ten.\n\n<image src=\"$quay\">Stalls line the quay until dusk." +
                    "\n\n<image src=\"$boats\">Boats leave from pier two."
            })
            NewsRepository.instance.getNewsById(9901L)!!
        }

        // What the detail builds once its picture button turned image mode on (NewsDetailFragment.buildParagraphs)
        val rows = NewsContentFormatter.buildParagraphs(NewsApplication.appContext(), stored, true)

        assertEquals(
            listOf(
                "first:The harbour market opens at ten.:full_is_loaded", "image:$quay", "paragraph:Stalls line the quay until dusk.",
                "image:$boats", "last:Boats leave from pier two."
            ),
            rows.map {
                // Each row becomes a short tagged string, so one list comparison checks both order
                // and content; an unexpected row type falls back to toString and cannot match.
                when (it) {
                    is FirstParagraph -> "first:${it.paragraph}:${it.status}"
                    is NewsImageParagraph -> "image:${it.imageUrl}"
                    is NewsParagraph -> "paragraph:${it.paragraph}"
                    is NewsLastParagraph -> "last:${it.paragraph}"
                    else -> it.toString()
                }
            })
        // The image viewer pages through these
        assertEquals(listOf(quay, boats), stored.imageContents)
    }
}
