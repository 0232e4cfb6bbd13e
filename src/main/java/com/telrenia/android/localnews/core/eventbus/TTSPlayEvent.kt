package com.telrenia.android.localnews.core.eventbus

/**
 * 1、如Dash播放或暂停播放一条新闻之后，另一个页面的新闻播放状态相应改变；
 * 2、Dash播放或暂停播放广播时，Foryou页面的新闻播放状态相应改变；
 * 3、播放时，用户点击tab切换新闻面板，更新当前播放新闻。
 * 4、Dash播放广播的过程中，Foryou下拉刷新列表时，需要排除已经推送过的广播。
 *
 * 注意： 播放广播新闻是不改变历史新闻播放状态的。
 */
class TTSPlayEvent(val isPlay:Boolean, val newsId: Long?)
