package app.home.push

import com.telrenia.android.localnews.model.NoticeModel
import app.ui.dialog.AppealViewModel
import app.util.Analytics

class CommentNoticeFragment {
    /**
     * Matches only notice items for the given news id; other model types never match.
     */
    class NewsIdMatcher(
        private val newsId: Long,
    ) : (NoticeModel) -> Boolean {
        override fun invoke(input: NoticeModel): Boolean {
            return input is NoticeModel.NoticeItem && input.notice.newsId == newsId
        }
    }

    private fun reportAppealShow(models: List<NoticeModel>) {
        // firstResume makes the appeal-show event log once, for the first list that contains a
        // banned tip.
        if (!firstResume) {
            val banTipModel = models.firstOrNull { it is NoticeModel.BannedTipItem }
            if (banTipModel != null){
                Analytics.logSubEvent(
                    "UserBlocked_Appeal_Show",
                    "From",
                    if (contentType == 1) "Notifications_Post" else "Notifications_Mention"
                )
                firstResume = true
            }
        }
    }

    class CommentIdMatcher(private val commentId: Long) : (NoticeModel) -> Boolean {
        override fun invoke(input: NoticeModel): Boolean {
            return input is NoticeModel.NoticeItem && input.notice.commentId == commentId
        }
    }
    object DefaultViewModelFactory : Function0<AppealViewModel> {
        override fun invoke(): AppealViewModel {
            return AppealViewModel()
        }
    }
}
