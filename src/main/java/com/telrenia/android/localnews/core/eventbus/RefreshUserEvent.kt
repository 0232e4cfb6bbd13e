package com.telrenia.android.localnews.core.eventbus

/***
 * 需要重新刷新用户数据
 * 目前
 *  1.新用户注册成功
 *  2.UID更新
 */
class RefreshUserEvent
