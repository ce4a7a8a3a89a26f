/*
 * Draws a vertical battery: a small filled head on top, a stroked outline below it, and an inner
 * fill that grows up from the bottom in proportion to a 0–100 power value. Width, height and inner
 * margin come from XML attributes in `init`; the head size is fixed. `setPower` clamps the value,
 * picks the fill color, and redraws. `onMeasure` sizes the view from these values and ignores the
 * parent's constraints.
 */
package com.bravinix.news.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.bravinix.news.R

import kotlin.math.abs

/**
 * 自定义电池电量显示控件
 */
class BatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var mContext: Context? = null
    /**
     * Starts at full, so before any `setPower` call the fill is drawn at full height in the top
     * color band.
     */
    private var mPower = 100.0f//默认接收电量
    private val batteryOutlinesPaint = Paint()
    private val batteryPaint = Paint()
    private val batteryHeadPaint = Paint()
    private var batteryHeadWidth = DEFAULT_HEAD_WIDTH
    private var batteryHeadHeight = DEFAULT_HEAD_HEIGHT
    private var batteryWidth = 0
    private var batteryHeight = 0
    /**
     * Gap between the outline and the fill on each side.
     */
    private var batteryInsideMargin = 0

    /**
     * 外轮廓画笔默认色
     *
     * @param color
     */
    fun setBatteryOutlinesPaintColor(color: Int) {
        batteryOutlinesPaint.color = color
        invalidate()
    }

    /**
     * 电池头部分默认色
     *
     * @param color
     */
    fun setBatteryHeadPaintColor(color: Int) {
        batteryHeadPaint.color = color
        invalidate()
    }

    /**
     * 电池内芯默认色
     *
     * @param color
     */
    fun setBatteryPaintColor(color: Int) {
        batteryPaint.color = color
        invalidate()
    }

    fun getPower(): Float {
        return mPower
    }

    fun setPower(power: Float) {
        // Example: 120 clamps to 100 and -5 clamps to 0.
        mPower = Math.min(Math.max(power, 0.0f), 100.0f) // 确保电量在 0 ~ 100 之间
        updateBatteryColorByPower(mPower) // 根据电量更新颜色
        invalidate()
    }

    //根据电量获取显示颜色
    private fun updateBatteryColorByPower(power: Float) {
        // The near-exact checks for 10, 20 and 60 (within 0.1) run before the ranges, so 60.05
        // takes the exact-60 branch while 59.0 falls to the below-80 branch. Other examples: 14.9
        // gives RED and 45 gives YELLOW.
        val color = when {
            abs(power - 10.0f) < POWER_PRECISION -> Color.RED // 精确值 10%
            abs(power - 20.0f) < POWER_PRECISION -> Color.parseColor("#FFA500") // 精确值 20%
            abs(power - 60.0f) < POWER_PRECISION -> Color.parseColor("#00CED1") // 精确值 60%
            power < 15.0f -> Color.RED
            power < 30.0f -> Color.parseColor("#FFA500") // 橙色
            power < 50.0f -> Color.YELLOW
            power < 80.0f -> Color.parseColor("#00FF00")
            else -> Color.parseColor("#008000")
        }
        batteryPaint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //画电池空心部分
        val left = (measuredWidth - batteryWidth).toFloat() / 2.0f
        val top = (batteryHeadHeight + 3).toFloat()
        val right = left + batteryWidth.toFloat()
        val bottom = (measuredHeight - 3).toFloat()
        val rectF1 = RectF(
            left,
            top,
            right,
            bottom
        )
        canvas.drawRoundRect(rectF1, 4.0f, 4.0f, batteryOutlinesPaint)


        //画电池内芯
        val fillFactor = mPower / 100.0f
        // At a power of 10 or lower the factor is not above 0.1, so no fill is drawn at all.
        if (fillFactor > 0.1f) { // 允许最小显示阈值
            // With the defaults (height 200, margin 4) the inner height is 192, so a power of 50
            // gives a fill 96 px tall.
            val fillHeight = fillFactor * (batteryHeight - batteryInsideMargin * 2)
            val rectF2 = RectF(
                left + batteryInsideMargin,
                bottom - batteryInsideMargin - fillHeight,
                right - batteryInsideMargin,
                bottom - batteryInsideMargin
            )
            canvas.drawRoundRect(rectF2, 2.0f, 2.0f, batteryPaint)
        }


    //画电池头
        val headLeft = (measuredWidth - batteryHeadWidth).toFloat() / 2.0f
        canvas.drawRoundRect(
            RectF(
                headLeft,
                3.0f,
                headLeft + batteryHeadWidth,
                (batteryHeadHeight + 3).toFloat()
            ), 2.0f, 2.0f, batteryHeadPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With the defaults this gives 70 + 6 = 76 wide and 200 + 10 + 6 = 216 tall, whatever the
        // parent's measure specs.
        setMeasuredDimension(
            batteryWidth + BATTERY_OUTLINES_PAINT_WIDTH * 2,
            batteryHeight + batteryHeadHeight + BATTERY_OUTLINES_PAINT_WIDTH * 2
        )
    }

    companion object {
        /**
         * Used both as the outline stroke width and as the padding added on each side in
         * `onMeasure`.
         */
        const val BATTERY_OUTLINES_PAINT_WIDTH = 3
        private const val DEFAULT_HEAD_WIDTH = 25
        private const val DEFAULT_HEAD_HEIGHT = 10
        private const val POWER_PRECISION = 0.1f
    }

    init {
        // Sizes are read as plain integers rather than dimensions, so they are used as raw pixels
        // (defaults 70, 200 and 4).
        val array = context.obtainStyledAttributes(attrs, R.styleable.BatteryView)
        batteryWidth = array.getInteger(R.styleable.BatteryView_battery_view_width, 70)
        batteryHeight = array.getInteger(R.styleable.BatteryView_battery_view_height, 200)
        batteryInsideMargin = array.getInteger(R.styleable.BatteryView_battery_view_inside_margin, 4)
        array.recycle()
        initPaint(context)
        // 初始化电量和颜色
        updateBatteryColorByPower(mPower)
    }

    private fun initPaint(context: Context) {
        mContext = context

        //外轮廓
        batteryOutlinesPaint.color = Color.parseColor("#248A73")
        batteryOutlinesPaint.isAntiAlias = true
        batteryOutlinesPaint.strokeWidth = BATTERY_OUTLINES_PAINT_WIDTH.toFloat()
        // Only the outline uses a stroke; the fill and head paints use FILL.
        batteryOutlinesPaint.style = Paint.Style.STROKE
        //电池内芯
        batteryPaint.isAntiAlias = true
        batteryPaint.style = Paint.Style.FILL
        //电池头
        batteryHeadPaint.color = Color.parseColor("#248A73")
        batteryHeadPaint.isAntiAlias = true
        batteryHeadPaint.style = Paint.Style.FILL
    }
}
