package app.util

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Post and Discuss items block their author by userId, with 0 when the content is null; all others
 * block the media source.
 */
suspend fun blockNewsChangeCoroutine(news: News) {
    withContext(Dispatchers.IO) {
        if (news.objType == ObjTypeEnum.Post.type) {
            BlockUserHelper.blockUserApi(news.realPostContent?.userId ?: 0)
        } else if(news.objType == ObjTypeEnum.Discuss.type){
            BlockUserHelper.blockUserApi(news.realElectionContent?.userId ?:0)
        } else {
            BlockUserHelper.blockMediaRequest(news.mediaId)
        }
    }

}
