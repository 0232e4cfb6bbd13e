/*
 * Sends a block or unblock request for the author of a news item, choosing the target by object
 * type. Posts and discussions act on the user id of their content, and anything else acts on the
 * news item's media id. The class form unblocks and is passed as a block to withContext, while the
 * top-level function blocks and switches to the IO dispatcher itself.
 */
package app.util

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlockNewsChangeCoroutine(private val news: News) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val objType = news.objType
        if (objType == ObjTypeEnum.Post.type) {
            // A missing content object yields user id 0, and that 0 is still sent with the
            // request.
            BlockUserHelper.unblockUserRequest(news.realPostContent?.userId ?: 0)
        } else if (objType == ObjTypeEnum.Discuss.type) {
            BlockUserHelper.unblockUserRequest(news.realElectionContent?.userId ?: 0)
        } else {
            BlockUserHelper.unblockMediaRequest(news.mediaId)
        }
    }
}

suspend fun blockNewsChangeCoroutine(news: News) {
    withContext(Dispatchers.IO) {
        if (news.objType == ObjTypeEnum.Post.type) {
            BlockUserHelper.blockUserRequest(news.realPostContent?.userId ?: 0)
        } else if(news.objType == ObjTypeEnum.Discuss.type){
            BlockUserHelper.blockUserRequest(news.realElectionContent?.userId ?:0)
        } else {
            BlockUserHelper.blockMediaRequest(news.mediaId)
        }
    }

}
