/*
 * A constraint-layout row that shows one weather index. It inflates item_weather into itself,
 * binds it, and fills the icon, name, unit, description and tip text from XML attributes. Callers
 * later supply the value through setIndexValue or its two wrappers. These also make the question
 * icon open a popup holding the row's name and tip.
 */
package com.telrenia.android.localnews.weather.widget

import android.annotation.SuppressLint
import android.content.Context
import com.telrenia.android.localnews.jp.R
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.WeatherItemBinding

/**
 * The tip passed to the constructor is replaced in initView by the tip attribute, or by an empty
 * string when that attribute is missing.
 */
class WeatherItem @JvmOverloads constructor(context: Context, attrs: AttributeSet?, var tip: String = "", private  var defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: WeatherItemBinding

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflated with attachToRoot false and then added, so the inflated root becomes a child of
        // this layout and can be bound directly.
        val view = LayoutInflater.from(context).inflate(R.layout.item_weather, this, false)
        addView(view)
        binding = WeatherItemBinding.bind(view)
        // 获取自定义属性值
        context.obtainStyledAttributes(attrs, R.styleable.WeatherItem, defStyleAttr, 0).apply {
            // Missing attributes fall back to the rain-probability icon and empty strings.
            val iconRes = getResourceId(R.styleable.WeatherItem_icon, R.drawable.ic_rain_prob)
            val indexText = getString(R.styleable.WeatherItem_index) ?: ""
            val unitText = getString(R.styleable.WeatherItem_unit) ?: ""
            val descText = getString(R.styleable.WeatherItem_desc) ?: ""
            tip = getString(R.styleable.WeatherItem_tip) ?: ""
            // 设置控件内容
            binding.icon.setImageResource(iconRes)
            binding.name.text = indexText
            binding.unit.text = unitText
            binding.desc.text = descText
            recycle()
        }
    }

    /**
     * The value goes into the unit view, replacing its XML text. The tip click listener is
     * attached only here, so this class sets no listener on the question icon before the first
     * value arrives.
     */
    fun setIndexValue(index: String) {
        binding.unit.text = index
        binding.qaIcon.setOnClickListener {
            showIndexTip(context, binding.qaIcon)
        }
    }

    /** The value followed by its unit (the dew point with °F/°C). */
    fun setIndexWithUnit(index: String, unit: String) = setIndexValue(index + unit)

    /** The value with its level's name in the level's colour (the UV index). */
    fun setIndexWithCard(index: String, level: String, color: Int) {
        // The value and level replace the unit and description texts, and the colour passed in is
        // used directly as a colour int.
        setIndexValue(index)
        binding.desc.text = level
        binding.desc.setTextColor(color)
    }

    @SuppressLint("InflateParams")
    fun showIndexTip(context: Context, anchor: View) {
        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so the layout's root layout params are not applied and the
            // popup sets its own size below.
            val popupView: View? = inflater.inflate(R.layout.weather_index_tip, null)

            popupView?.findViewById<TextView>(R.id.index_name)?.apply {
                text = binding.name.text
            }
            popupView?.findViewById<TextView>(R.id.index_tip)?.apply {
                text = tip
            }

            val popupWindow = PopupWindow(
                popupView,
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            popupWindow.apply {
                // With clipping off the popup may extend past the screen edges. A touch outside
                // dismisses it, and so does a tap on the popup itself.
                isClippingEnabled = false
                isOutsideTouchable = true
    
                // 点击弹窗区域也自动关闭
                popupView?.setOnClickListener { dismiss() }
            }

            // Shown below the anchor but shifted up by 100 pixels.
            popupWindow.showAsDropDown(anchor, 0, -100)
        } catch (e: Throwable) {
            // Any failure while inflating or showing is caught and only logged, so the click
            // listener never throws.
            e.printStackTrace()
        }
     }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
