/*
 * Builds and shows the overflow menu for a news detail screen and turns each chosen entry into an
 * action. createNewsDetailMenu returns null when the news item, activity or anchor is missing or
 * the activity is finishing. Otherwise it fills a ToolbarPopMenu list whose entries depend on
 * isNotInterested, the link, sharing rights, the current day/night mode and whether the signed-in
 * user wrote the item. The ActionMenu listener either acts directly (mode toggle, share screen,
 * browser event, block and report dialogs) or hands an integer code back to the caller through
 * onClickLister. getLockScreenState supplies the Lockscreen/UnlockScreen value logged with several
 * analytics events.
 */
package app.popup

import android.app.KeyguardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bus.AppViewModelHolder
import app.network.api.UserCenter
import app.util.Analytics
import app.util.BlockUserHelper
import app.util.DeviceUtils as DeviceLockUtils
import app.util.DeviceUtils
import app.util.openShareActivity
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.jp.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV

fun createNewsDetailMenu(
    news: News?,
    activity: AppCompatActivity?,
    isNotInterested: Boolean,
    anchorView: View?,
    onClickLister: (Int) -> Unit
): ActionMenu? {
    // Local aliases for entry types used more than once below; they are the same enum constants.
    val MENU_DAY_NIGHT = ToolbarMenuType.MENU_DAY_NIGHT
    val MENU_BROWSER = ToolbarMenuType.MENU_BROWSER
    val MENU_SHARE = ToolbarMenuType.MENU_SHARE
    if (null == news) {
        return null
    }
    if (null == activity) {
        return null
    }
    if (null == anchorView) {
        return null
    }
    if (activity.isFinishing) {
        return null
    }

    // Logged before any entry is chosen, with the keyguard state from getLockScreenState as the
    // From value.
    Analytics.logEventParam("Sum_NewsDetail_Menu_Click", "From", getLockScreenState())

    // Captured once when the menu is built. The day/night handler flips this snapshot, so a menu
    // left open across a mode change toggles relative to the old mode.
    val isDarkMode = NewsApplication.isDayNightMode()


    // The browser entry appears only for items that are not discussion posts and have a non-empty
    // link URL.
    var showBrowser = !news.isNewsPostDiscuss() && !news.linkUrlEmpty()
    var infos = ArrayList<ToolbarPopMenu>()
    // With isNotInterested set, the full menu is built in this order: font size, optional browser,
    // optional share, bookmark, day/night, then report unless the user wrote the item. Otherwise
    // only the optional browser entry and an unconditional share entry are offered.
    if (isNotInterested) {
        infos.add(
            ToolbarPopMenu(
                activity.getString(R.string.App_TypeFace_Font_Size),
                R.drawable.icon_typeface_size,
                ToolbarMenuType.MENU_FONT_SIZE,
            )
        )
        if (showBrowser) {
            infos.add(
                ToolbarPopMenu(
                    activity.getString(R.string.App_Open_browser),
                    R.drawable.icon_browser,
                    MENU_BROWSER,
                )
            )
        }
        if (news.canShare()) {
            infos.add(
                ToolbarPopMenu(
                    activity.getString(R.string.App_Share1),
                    R.drawable.ic_share,
                    MENU_SHARE,
                )
            )
        }
        infos.add(
            ToolbarPopMenu(
                activity.getString(R.string.App_Favor),
                R.drawable.icon_collection_line,
                ToolbarMenuType.MENU_BOOK_MARK,
            )
        )
        // The label names the mode to switch to: in dark mode the entry offers Day, otherwise the
        // sleep-icon entry offers night mode.
        if (NewsApplication.isDayNightMode()) {
            infos.add(
                ToolbarPopMenu(
                    activity.getString(R.string.App_Menu_Day),
                    R.drawable.icon_day,
                    MENU_DAY_NIGHT,
                )
            )
        } else {
            infos.add(
                ToolbarPopMenu(
                    activity.getString(R.string.App_Menu_DayNight),
                    R.drawable.icon_sleep,
                    MENU_DAY_NIGHT,
                )
            )
        }

        val currentUser = UserCenter.getUser()
        val objType = news.objType
        // A logged-out user never owns the item, so report stays. For Post items the author id
        // comes from realPostContent, for Discuss items from realElectionContent, and every other
        // objType counts as not owned.
        val isSelfPost = if (currentUser == null) {
            false
        } else {
            when (objType) {
                ObjTypeEnum.Post.type -> {
                    if (news.realPostContent?.userId == currentUser.id) {
                        true
                    } else {
                        false
                    }
                }

                ObjTypeEnum.Discuss.type -> {
                    if (news.realElectionContent?.userId == currentUser.id) {
                        true
                    } else {
                        false
                    }
                }

                else -> {
                    false
                }
            }
        }
        // Users are not offered a report entry on their own posts or discussions.
        if (!isSelfPost) {
            infos.add(
                ToolbarPopMenu(
                    activity.getString(R.string.App_Menu_Report),
                    R.drawable.ic_fake_news,
                    ToolbarMenuType.MENU_REPORT,
                )
            )
        }
    } else {
        if (showBrowser) {
            infos.add(
                ToolbarPopMenu(
                    activity.getString(R.string.App_Open_browser),
                    R.drawable.icon_browser,
                    MENU_BROWSER,
                )
            )
        }
        infos.add(
            ToolbarPopMenu(
                activity.getString(R.string.App_Share1),
                R.drawable.ic_share,
                MENU_SHARE,
            )
        )
    }


    // The listener closes over news, activity, isDarkMode and onClickLister. Codes passed to
    // onClickLister are 0 for font size, 2 for share while locked, 3 for bookmark, 5 for report
    // while locked, and 12 or 13 for the entries handled by ordinal.
    val actionMenu = ActionMenu(activity, infos, object : ActionMenu.OnMenuActionListener {
        override fun onMenuSelected(menu: ToolbarMenuType) {
            // Selections arriving after the activity began finishing are ignored.
            if (activity.isFinishing || activity == null) {
                return
            }
            when (menu) {
                ToolbarMenuType.MENU_DAY_NIGHT -> {
                    // Open/Close analytics names come from the pre-toggle mode: if dark mode was
                    // on, the click closes it.
                    if (isDarkMode) {
                        Analytics.logEvent(
                            "Me_DarkMode_Close_Click",
                            "From",
                            "NewsDetails",
                            "State",
                            getLockScreenState()
                        )
                    } else {
                        Analytics.logEvent(
                            "Me_DarkMode_Open_Click",
                            "From",
                            "NewsDetails",
                            "State",
                            getLockScreenState()
                        )

                    }
                    // Example: isDarkMode true gives currentMode false, so day mode is stored
                    // under DAY_NIGHT_MODE and then posted.
                    val currentMode = !isDarkMode

                    // Storage and event posting sit in separate try blocks, so a failing MMKV
                    // write still lets the DayNightEvent be posted.
                    try {
                        MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", currentMode)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    try {
                        val currentMode = !isDarkMode
                        // The event carries the new mode. The safe call below skips posting when
                        // getEventViewModel returns null.
                        val dayNightEvent = DayNightEvent(currentMode, false)
                        AppViewModelHolder.getEventViewModel()
                            ?.post(false, DayNightEvent::class.java.name, dayNightEvent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                ToolbarMenuType.MENU_BOOK_MARK -> {
                    onClickLister(3)
                }

                ToolbarMenuType.MENU_SHARE -> {
                    // isScreenLocked with the application context only decides the extra unlock
                    // analytics event; the same check with the activity further down decides which
                    // share path runs.
                    if (DeviceUtils.isScreenLocked(NewsApplication.appContext())) {
                        Analytics.logEventParam(
                            "UnlockScreen_NewsDetail_Click",
                            "From",
                            "Function_Share"
                        )
                    }
                    Analytics.logEvent("Sum_NewsDetail_Menu_Share_Click")
                    //分享统计
                    Analytics.logEvent(
                        "Share_Click",
                        "Loction", "NewsDetails_Menu",
                        "NewsID", news.newsId.toString(),
                        "KeyWord", news.getReportKeyword()
                    )
                    // The share interaction is recorded before either path, so it counts even when
                    // sharing is left to the caller.
                    NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionShare)

                    // On a locked screen the share screen is not opened here; code 2 lets the
                    // caller handle it.
                    if (DeviceUtils.isScreenLocked(activity)) {
                        onClickLister(2)
                    } else {
                        openShareActivity(activity, news)
                    }
                }

                ToolbarMenuType.MENU_BROWSER -> {
                    Analytics.logEvent("Sum_NewsDetail_Menu_Browser_Click")
                    // The link is not opened here. An HtmlLinkClickEvent of kind Browser is posted
                    // for observers of the event view model, and nothing happens if that model is
                    // null.
                    val linkEvent =
                        HtmlLinkClickEvent(news.linkUrl, news.newsId, HtmlLinkEnum.Browser)
                    AppViewModelHolder.getEventViewModel()
                        ?.post(false, HtmlLinkClickEvent::class.java.name, linkEvent)
                }

                ToolbarMenuType.MENU_FONT_SIZE -> {
                    onClickLister(0)
                }

                ToolbarMenuType.MENU_REPORT -> {
                    // DeviceLockUtils is an import alias of DeviceUtils. Here the keyguard state,
                    // not isScreenLocked, decides between deferring to the caller with code 5 and
                    // showing the block/report sheet.
                    if (DeviceLockUtils.isKeyguardLocked(
                            NewsApplication.appContext().getSystemService(
                                Context.KEYGUARD_SERVICE
                            ) as KeyguardManager
                        )
                    ) {
                        Analytics.logEventParam(
                            "UnlockScreen_NewsDetail_Click",
                            "From",
                            "report"
                        )
                        onClickLister(5)
                    } else {
                        // The callback's news parameter shadows the outer one. viewType 1 toggles
                        // blocking, 2 opens the report dialog, and any other value does nothing.
                        LikeShareView.showWithCallback(
                            activity,
                            news, "menu"
                        ) { viewType, _, news ->
                            when (viewType) {
                                1 -> {
                                    // The event name reflects the current state: an already
                                    // blocked item logs UnBlock, otherwise Block. ObjType is 1 for
                                    // Post and 2 for Discuss; other types use the NewsDetail
                                    // summary event.
                                    if (BlockUserHelper.isNewsBlocked(news)) {
                                        if (news.objType == ObjTypeEnum.Post.type) {
                                            Analytics.logEventParam(
                                                "Post_Menu_UnBlock_Click",
                                                "ObjType",
                                                "1"
                                            )
                                        } else if (news.objType == ObjTypeEnum.Discuss.type) {
                                            Analytics.logEventParam(
                                                "Post_Menu_UnBlock_Click",
                                                "ObjType",
                                                "2"
                                            )
                                        } else {
                                            Analytics.logEvent("Sum_NewsDetail_Menu_UnBlock_Click")
                                        }
                                    } else {
                                        if (news.objType == ObjTypeEnum.Post.type) {
                                            Analytics.logEventParam(
                                                "Post_Menu_Block_Click",
                                                "ObjType",
                                                "1"
                                            )
                                        } else if (news.objType == ObjTypeEnum.Discuss.type) {
                                            Analytics.logEventParam(
                                                "Post_Menu_Block_Click",
                                                "ObjType",
                                                "2"
                                            )
                                        } else {
                                            Analytics.logEvent("Sum_NewsDetail_Menu_Block_Click")
                                        }
                                    }
                                    // Source label handed to BlockUserHelper: Post, Election_Post
                                    // for Discuss items, otherwise NewsDetail.
                                    val from = if (news.objType == ObjTypeEnum.Post.type) {
                                        "Post"
                                    } else if (news.objType == ObjTypeEnum.Discuss.type) {
                                        "Election_Post"
                                    } else {
                                        "NewsDetail"
                                    }
                                    BlockUserHelper.blockNewsChange(
                                        activity.supportFragmentManager,
                                        activity.lifecycleScope,
                                        news, from
                                    )
                                }

                                // Same analytics split by objType and same source label as the
                                // block branch, but this branch opens the report dialog instead of
                                // toggling the block.
                                2 -> {
                                    if (news.objType == ObjTypeEnum.Post.type) {
                                        Analytics.logEventParam(
                                            "Post_Menu_Report_Click",
                                            "ObjType",
                                            "1"
                                        )
                                    } else if (news.objType == ObjTypeEnum.Discuss.type) {
                                        Analytics.logEventParam(
                                            "Post_Menu_Report_Click",
                                            "ObjType",
                                            "2"
                                        )
                                    } else {
                                        Analytics.logEvent("Sum_NewsDetail_Menu_Report_Click")
                                    }
                                    val from = if (news.objType == ObjTypeEnum.Post.type) {
                                        "Post"
                                    } else if (news.objType == ObjTypeEnum.Discuss.type) {
                                        "Election_Post"
                                    } else {
                                        "NewsDetail"
                                    }
                                    BlockUserHelper.showBlockNewsDialog(
                                        activity.supportFragmentManager,
                                        activity.lifecycleScope, news, from
                                    )
                                }
                            }
                        }
                    }
                }

                else -> {
                    // the two remaining handled entries are forwarded by their position
                    when (menu.ordinal) {
                        // The codes equal the enum ordinals, so reordering ToolbarMenuType changes
                        // which entries reach onClickLister; other unmatched types are ignored.
                        12 -> onClickLister(12)
                        13 -> onClickLister(13)
                    }
                }
            }
        }
    })

    // The earlier guard only checked isFinishing; here a destroyed activity also skips showing,
    // but the menu is still returned without being shown.
    if (!activity.isFinishing && !activity.isDestroyed) {
        actionMenu.showSafely(anchorView)
    }
    return actionMenu
}

/**
 * Returns Lockscreen when the keyguard reports locked and UnlockScreen otherwise, reading
 * KeyguardManager from the application context rather than from an activity.
 */
fun getLockScreenState(): String {
    val screenStatus = if (DeviceLockUtils.isKeyguardLocked(
            NewsApplication.appContext().getSystemService(
                Context.KEYGUARD_SERVICE
            ) as KeyguardManager
        )
    ) {
        "Lockscreen"
    } else {
        "UnlockScreen"
    }
    return screenStatus
}
