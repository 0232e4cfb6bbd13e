package app.news.list

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.listener.ToolbarClickListener
import app.resources.ColorRes
import app.ui.toolbar.ToolbarBinding
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.ad.FullScreenOpenScreenNativeAdActivity

/**
 * 自带一个标题栏
 */
abstract class BaseToolbarActivity<T : ViewBinding> : AppCompatActivity() {
    lateinit var binding: T
    lateinit var mToolbarBinding: ToolbarBinding // 包含 layout_base_toolbar.xml 布局

    companion object {
        const val NO_FLAGS = 0
    }

    fun setToolbarTitle(title: String) {
        mToolbarBinding.title.text = title
        mToolbarBinding.title.visibility = View.VISIBLE
        mToolbarBinding.bgTitle.visibility = View.GONE
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        preInit()
        if (isTransparentStatusBar()) {
            window.setBackgroundDrawableResource(ColorRes.c1)
        }
        super.onCreate(savedInstanceState)
        applyStatusBarColor(this, ContextCompat.getColor(this, ColorRes.c1))
        if (!isBackEnabled()) onBackPressedDispatcher.addCallback(this) { }

        if (hasToolbar()) {
            mToolbarBinding = ToolbarBinding.inflate(layoutInflater)
            setContentView(mToolbarBinding.root)
            binding = createBinding(mToolbarBinding.root)
            // A screen inflated without its parent fills the space below the toolbar.
            if (binding.root.layoutParams == null) binding.root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
            mToolbarBinding.root.addView(binding.root)
            mToolbarBinding.actionBack.setOnClickListener(ToolbarClickListener(this, 1))
            setupToolbar()
            init()
            if (hasMenu()) initMenu()
            initViews()
            initData()
        } else {
            binding = createBinding(null)
            setContentView(binding.root)
            init()
            initViews()
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        val oldOri = resources.configuration.orientation
        val oldMode = resources.configuration.uiMode
    }


    abstract fun createBinding(parent: ViewGroup?): T

    open fun init() {}

    /** false turns back off for the screen (system back and the toolbar arrow, which goes through the dispatcher). */
    open fun isBackEnabled(): Boolean = true

    open fun initViews() {}

    /** The toolbar's right menu: set up after init() when hasMenu(). */
    open fun hasMenu(): Boolean = true

    open fun initMenu() {}

    /** Title and menu visibility of the toolbar, before init(). */
    open fun setupToolbar() {}

    open fun initData() {}

    /** Screens that keep the system bars (the search page) answer false; nothing here lays out full screen yet. */
    open fun isFullScreen(): Boolean = true

    /** Screens with their own horizontal swipes answer false; the app has no swipe-back yet, so nothing reads it. */
    open fun isSwipeBackEnabled(): Boolean = true

    // 沉浸式状态
    fun applyStatusBarColor(activity: FragmentActivity, color: Int) {
        try {
            val window = activity.window
            //透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //设置状态栏颜色
            window.statusBarColor = color
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun setLightStatusBar(light: Boolean) {
        val decorView = window.decorView
        if (light) {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    open fun preInit() {
    }

    open fun isTransparentStatusBar(): Boolean {
        return this !is FullScreenOpenScreenNativeAdActivity
    }

    open fun hasToolbar(): Boolean {
        return this !is MainActivity
    }

    fun removeToolbarElevation() {
        ViewCompat.setElevation(mToolbarBinding.toolbar, 0f)
    }
}
