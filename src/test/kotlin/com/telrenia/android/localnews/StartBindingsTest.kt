/*
 * Inflates three view binding classes with a themed inflater and checks that each binding field is
 * the very view that findViewById returns for its id. The main screen test also checks the bottom
 * navigation's menu items in order. The list item test checks the form of inflate that attaches to
 * a parent.
 */
package com.telrenia.android.localnews

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ActivitySplashBinding
import app.ui.binding.MainBinding
import app.ui.binding.SmallNewsBinding
import com.telrenia.android.localnews.jp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartBindingsTest {

    /**
     * Wrapping the application in AppTheme lets layouts that read theme attributes inflate.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun mainScreenBindingFindsTheBottomNavigationAndItsFourTabs() {
        val binding = MainBinding.inflate(inflater)
        // assertSame checks identity, so the binding must hold the inflated view itself, not an
        // equal one.
        assertSame(binding.bottomNav, binding.root.findViewById(R.id.bottom_nav))
        assertSame(binding.backIcon, binding.root.findViewById(R.id.back_icon))
        assertSame(binding.fragmentContainer, binding.root.findViewById(R.id.fragment_container))
        val tabs = binding.bottomNav.menu
        // The menu's items are read by index from 0 to size - 1 and must be news, local, video and
        // me in that order.
        assertEquals(
            listOf(R.id.navigation_news, R.id.navigation_local, R.id.navigation_video, R.id.navigation_me),
            (0 until tabs.size()).map { tabs.getItem(it).itemId }
        )
    }

    @Test
    fun splashBindingFindsItsViews() {
        val binding = ActivitySplashBinding.inflate(inflater)
        val root = binding.root
        assertSame(binding.icWeather, root.findViewById(R.id.ic_weather))
        assertSame(binding.loadBar, root.findViewById(R.id.load_bar))
        assertSame(binding.tvCity, root.findViewById(R.id.tv_city))
        assertSame(binding.tvDate, root.findViewById(R.id.tv_date))
        assertSame(binding.tvTemp, root.findViewById(R.id.tv_temp))
        assertSame(binding.tvTempUnit, root.findViewById(R.id.tv_temp_unit))
    }

    @Test
    fun newsListItemBindingInflatesIntoItsParentAndFindsItsViews() {
        val parent = FrameLayout(inflater.context)
        // With attachToParent true, the root is added to the given FrameLayout, which the next
        // check confirms.
        val binding = SmallNewsBinding.inflate(inflater, parent, true)
        val root = binding.root
        assertSame(parent, root.parent)
        assertSame(binding.newsTitleSmall, root.findViewById(R.id.news_title_small))
        assertSame(binding.newsImageSmall, root.findViewById(R.id.news_image_small))
        assertSame(binding.ivType, root.findViewById(R.id.iv_type))
        assertSame(binding.llSmallContent, root.findViewById(R.id.ll_small_content))
    }
}
