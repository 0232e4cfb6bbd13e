/*
 * Acts as a singleton predicate that is true only for add-news-desk widget tip paragraph models.
 */
package app.newsdetail

import com.telrenia.android.localnews.model.ParagraphModel

internal object IsAddNewsDeskTipPredicate : (ParagraphModel) -> Boolean {
    override fun invoke(model: ParagraphModel): Boolean {
        return model is ParagraphModel.AddNewsDeskWidgetTipModel
    }
}
