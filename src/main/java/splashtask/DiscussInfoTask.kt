package splashtask

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.ui.splash.SplashActivity

/** Loads a discussion (election content) the splash was opened for, through the election detail request. */
class DiscussInfoTask(newsId: Long, activity: SplashActivity, callback: ((News) -> Unit)?) :
    NewsInfoTask<ElectionDetailInfoRsp?>(newsId, activity, callback, ObjTypeEnum.Discuss.type, { getElectionDetail(it) }, { it?.news })
