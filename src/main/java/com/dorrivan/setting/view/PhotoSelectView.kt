/*
 * Wraps an inflated photo cell: a cover image, a selectable frame and a radio icon. Callers first
 * register the selected and unselected icon ids, then call select to swap the radio image. The
 * cover can be set directly from a Drawable or loaded through Glide from a path, a resource or a
 * Bitmap. Touch-up and click events both report the view to a single OnRadioClickListener.
 */
package com.dorrivan.setting.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.dorrivan.setting.databinding.ViewPhotoSelectBinding
import com.dorrivan.setting.utils.DestinyUtil

class PhotoSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var bind: ViewPhotoSelectBinding
    /**
     * Both ids stay 0 until setSelectIcon is called, and select uses whatever values are stored at
     * that moment.
     */
    private var mSelectIconId = 0
    private var mUnSelectIconId = 0
    private var mRadioListener: OnRadioClickListener? = null

    init {
        init(context, attrs)
    }

    fun bindView() {
        bind = ViewPhotoSelectBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        bindView()
        this.isFocusable = false
        addListener()
    }

    fun setSelectIcon(selectId: Int, unSelectId: Int) {
        mSelectIconId = selectId
        mUnSelectIconId = unSelectId
    }

    fun select(selected: Boolean) {
        // Changing the icons later does not update the one already shown; select has to be called
        // again.
        bind.ivSelectRadio.setImageResource(if (selected) mSelectIconId else mUnSelectIconId)
    }

    /**
     * 照片选中
     */
    fun selectPicture(selected: Boolean) {
        // Unlike select, this only changes the frame's selected state and leaves the radio icon
        // alone.
        bind.rlItemPhoto.setSelected(selected)
    }

    /**
     * 设置单个照片显示宽高
     */
    fun setPictureItemWH(width: Int, height: Int) {
        val layoutParams = bind.rlItemPhoto.getLayoutParams()
        // Width and height are given in dp and converted with DestinyUtil.dp2px; setLayoutParams
        // is what makes the new size take effect.
        layoutParams.width = DestinyUtil.dp2px(this.context, width)
        layoutParams.height = DestinyUtil.dp2px(this.context, height)
        bind.rlItemPhoto.setLayoutParams(layoutParams)
    }

    /**
     * 设置选择封面图
     */
    fun setImage(drawable: Drawable) {
        // A Drawable is applied at once, while the path, resource and Bitmap overloads go through
        // a Glide load into the same ImageView.
        bind.ivImage.setImageDrawable(drawable)
    }

    /**
     * Returns whatever drawable ivImage holds at the moment, or null if none has been set.
     */
    val coverImageDrawable: Drawable?
        get() = bind.ivImage.getDrawable()

    /**
     * 设置图片的展示比例
     */
    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        bind.ivImage.scaleType = scaleType
    }

    /**
     * 设置选择封面图
     */
    fun setImage(filePath: String) {
        Glide.with(context).load(filePath).into(bind.ivImage)
    }

    /**
     * 设置选择封面图
     */
    fun setImage(resId: Int) {
        Glide.with(context).load(resId).into(bind.ivImage)
    }

    /**
     * 设置选择封面图
     */
    fun setImage(bitmap: Bitmap) {
        Glide.with(context).load(bitmap).into(bind.ivImage)
    }

    /**
     * 设置显示隐藏选项框图标
     */
    fun setSelectIconVisible(visible: Boolean) {
        // GONE also removes the icon's space in the layout.
        bind.ivSelectRadio.setVisibility(if (visible) VISIBLE else GONE)
    }

    private fun addListener() {
        // Returning true consumes every touch event here, and the listener is told only on
        // ACTION_UP.
        this.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                mRadioListener?.onSelect(v)
            }
            true
        }
        this.setOnClickListener { v -> mRadioListener?.onSelect(v) }
    }

    fun setOnRadioClickListener(listener: OnRadioClickListener) {
        mRadioListener = listener
    }

    interface OnRadioClickListener {
        fun onSelect(view: View)
    }
}
