/*
 * Lists the kinds of page the news detail browser can show, each with a numeric code and a name
 * used for tracing.
 */
package app.newsdetail

enum class BrowserType(val code: Int, val traceName: String) {
    /**
     * 新闻类型
     */
    BROWSER_NEWS(1, "NewsDetail"),

    /**
     * youtube 类型
     */
    BROWSER_YOUTUBE(2, "Youtube"),
    /**
     * 本地服务
     */
    BROWSER_LOCAL_SERVICE(3, "LocalService"),
    /**
     * 优惠卷
     */
    BROWSER_COUPON(4, "Coupon"),
    /**
     * 类型为媒体主页
     */
    BROWSER_MEDIA_HOME(5,"MediaHome"),
    BROWSER_HTML_LINK(6,"HtmlLink");
}
