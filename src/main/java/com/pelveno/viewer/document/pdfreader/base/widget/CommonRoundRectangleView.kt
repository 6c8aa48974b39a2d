/*
 * Draws a filled, anti-aliased rounded rectangle over the whole view and makes the view square by
 * shrinking the larger measured side to the smaller one. The fill color and corner radius come
 * from layout attributes when they are given, and otherwise from a color resource and a dimension
 * resource. setColorView changes the color at runtime. drawView copies mColor into the paint on
 * every draw, so updating mColor and calling invalidate is enough to repaint.
 */
package com.pelveno.viewer.document.pdfreader.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pelveno.viewer.document.pdfreader.R

class CommonRoundRectangleView: View {
    /**
     * Corner radius in pixels, used for both the x and y radius; initView replaces this starting
     * value in every constructor.
     */
    private var mRadius: Float = -1f
    private val mPaint: Paint

    /**
     * A resolved ARGB color, not a resource id. It is read from the color resource until layout
     * attributes or setColorView replace it.
     */
    private var mColor = ContextCompat.getColor(context, R.color.color_circle)

    constructor(context: Context) : this(context, null) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private fun drawView(canvas: Canvas) {
        mPaint.color = mColor
        // Uses the measured size, which onMeasure has already made square, so the drawn shape is a
        // rounded square.
        val rect = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRoundRect(rect, mRadius, mRadius, mPaint)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?
    ) {
        // The radius is R.dimen._1sdp (1f when resources is null) unless the layout gives one.
        mRadius = context.resources?.getDimension(R.dimen._1sdp) ?: 1f
        if (attrs != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CommonRoundRectangleView)
            // Indices 1 and 0 are positions in the CommonRoundRectangleView styleable array; each
            // one falls back to the current value when its attribute is absent.
            mColor = obtainStyledAttributes.getColor(1, mColor)
            mRadius = obtainStyledAttributes.getDimension(0, mRadius)

            obtainStyledAttributes.recycle()
        }
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
        mPaint.color = mColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawView(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: a measured size of 200 by 120 becomes 120 by 120.
        val minSize = Math.min(measuredWidth,measuredHeight)

        setMeasuredDimension(minSize,minSize)
    }

    /**
     * Takes a color resource id and resolves it through the context; an already resolved color int
     * passed here would be treated as a resource id.
     */
    fun setColorView(colorView: Int) {
        mColor = ContextCompat.getColor(context, colorView)
        invalidate()
    }

    companion object

}
