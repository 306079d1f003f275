/*
 * A clickable settings row that inflates a title, subtitle, image and underline through a view
 * binding and fills them from XML attributes during construction. The text setters show their view
 * only for non-empty text and hide it otherwise. The enabled override keeps the stored flag and
 * clickability in step with the framework's enabled state.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.dorrivan.setting.R
import com.dorrivan.setting.databinding.ViewSettingImageBinding

class SettingImageView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Set in bindView, which runs first in init. The attribute step and every setter reach the
     * child views through it, so nothing may touch them before inflation.
     */
    private lateinit var bind: ViewSettingImageBinding

    private var mEnable: Boolean = true

    private var isTouch = true

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        bindView()
        // Clickable is set before the attributes are read. An enable attribute of false can then
        // still switch it off afterwards through setEnabled.
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = false
        getAttributes(context, attrs)
    }

    private fun bindView() {
        bind = ViewSettingImageBinding.inflate(LayoutInflater.from(context), this,true)
    }

    private fun getAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Attributes are read only when the view comes from XML. A row built in code with null
            // attrs keeps the layout's own defaults.
            val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingImageView)
            val title = ta.getString(R.styleable.SettingImageView_title)
            if (!TextUtils.isEmpty(title)) {
                setTitle(title!!)
            }
            val subtitle = ta.getString(R.styleable.SettingImageView_subtitle)
            if (!TextUtils.isEmpty(subtitle)) {
                setSubTitle(subtitle!!)
            }
            val imageSrc = ta.getDrawable(R.styleable.SettingImageView_image_src)
            if (imageSrc != null) {
                setImage(imageSrc)
            }

            // The underline is shown when the attribute is absent.
            val showUnderline = ta.getBoolean(R.styleable.SettingImageView_show_underline, true)
            setUnderlineVisible(showUnderline)

            mEnable = ta.getBoolean(R.styleable.SettingImageView_enable, true)
            // Assigning isEnabled goes through the setEnabled override, so it also sets
            // clickability.
            isEnabled = mEnable
            ta.recycle()
        }
    }

    fun setImage(image: Drawable) {
        bind.imageView.setImageDrawable(image)
    }

    fun setImage(bitmap: Bitmap) {
        bind.imageView.setImageBitmap(bitmap)
    }

    fun setTitle(title: String) {
        // Null cannot reach here from Kotlin, so only the empty string hides the title.
        if (!TextUtils.isEmpty(title)) {
            bind.tvTitle.visibility = View.VISIBLE
            bind.tvTitle.text = title
        } else {
            bind.tvTitle.visibility = View.GONE
        }
    }

    // The title as a property too, for callers that assign it.
    var title: String
        /**
         * The JVM names keep the generated setter from clashing with the explicit
         * setTitle(String). The getter reads the view's text, so after setTitle("") it still
         * returns the previous title while the view is gone.
         */
        @JvmName("titleGet") get() = bind.tvTitle.text.toString()
        @JvmName("titleSet") set(title) = setTitle(title)

    fun setSubTitle(subTitle: String) {
        if (!TextUtils.isEmpty(subTitle)) {
            bind.tvSubtitle.visibility = VISIBLE
            bind.tvSubtitle.text = subTitle
        } else {
            bind.tvSubtitle.visibility = GONE
        }
    }

    fun getLogoView(): ImageView {
        return bind.imageView
    }

    /**
     * Clickability follows enabled, so a disabled row stops taking clicks and re-enabling makes it
     * clickable again.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mEnable = enabled
        isClickable = enabled
    }

    fun setUnderlineVisible(visible: Boolean) {
        bind.viewUnderline.visibility = if (visible) VISIBLE else GONE
    }
}
