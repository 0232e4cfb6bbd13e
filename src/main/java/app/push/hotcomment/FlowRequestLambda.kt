package app.push.hotcomment

import app.network.api.NewsApiService

object FlowRequestLambda : (NewsApiService) -> Any? {
    override fun invoke(it: NewsApiService): Any? {
        return it.commonConfig
    }
}
