package app.util

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.CoroutineScope

class BlockNewsChangeCoroutine(private val news: News) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val objType = news.objType
        if (objType == ObjTypeEnum.Post.type) {
            BlockUserHelper.unblockUserRequest(news.realPostContent?.userId ?: 0)
        } else if (objType == ObjTypeEnum.Discuss.type) {
            BlockUserHelper.unblockUserRequest(news.realElectionContent?.userId ?: 0)
        } else {
            BlockUserHelper.unblockMediaRequest(news.mediaId)
        }
    }
}
