/*
 * Draws a circular progress dial: a tinted disc, a filled wedge whose sweep is the progress in
 * degrees, centred percent text, and an outer gradient arc with a dot at its end that keeps
 * turning. onLayout fixes the centre and radius that every draw uses, and setProgress stores the
 * angle and asks for a redraw. While the view is attached, a background thread requests a redraw
 * every 10 ms. Each onDraw moves the outer arc on by 2 degrees until the text reads 100%.
 */
package com.pririlix.progressdashview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import java.text.NumberFormat

class ProgressDashView(context: Context, attrs: AttributeSet?) :
    View(
        context, attrs
    ) {
    // 画布中心X坐标
    private var mX = 0f

    // 画布中心Y坐标
    private var mY = 0f

    //背景中仪表盘深色背景色
    private var mDashColorBG = "#33b5eed7"

    //背景中仪表盘主色
    private var mDashColor = "#43d499"

    //标题文字大小
    private var mTitleSize = 150f

    //显示文字
    private var mTitle = "100%"

    /**
     * Radius of the dial in pixels. onLayout overwrites it, and the text size, outer ring radius
     * and stroke widths all scale from it.
     */
    private var mR = 200f

    //当前进度（默认单位:度）
    private var mProgress = 0f

    //外圈圆环旋转角度
    private var mCurrentProgress = 0f

    /**
     * These components give the same RGB as mDashColor, so the outer ring matches the wedge.
     */
    private val RED = 67
    private val GREEN = 212
    private val BLUE = 153
    private val MIN_ALPHA = 200
    private val MAX_ALPHA = 200
    /**
     * Passing null positions to SweepGradient spaces these three stops evenly around the circle.
     */
    private val doughnutColors: IntArray = intArrayOf(
        Color.argb(MAX_ALPHA, RED, GREEN, BLUE),
        Color.argb(MIN_ALPHA, RED, GREEN, BLUE),
        Color.argb(MIN_ALPHA, RED, GREEN, BLUE)
    )

    /**
     * This loop requests a redraw about every 10 ms while the view is attached to a window, and it
     * is the only thing driving the ring's rotation. Each attach starts a new one; detaching
     * interrupts it, which ends it.
     */
    private var thread: Thread? = null

    /**
     * A new Thread is built on each attach because a finished Thread cannot be started again.
     */
    private fun newThread() = object : Thread() {
        override fun run() {
            while (true) {
                try {
                    // An interrupt during the sleep, or one set just before it, makes sleep throw,
                    // so the loop ends.
                    sleep(10)
                } catch (e: InterruptedException) {
                    return
                }
                // 在非UI线程中请求重绘
                postInvalidate()
            }
        }
    }

    //定义相关画笔
    //画布上阴影部分画笔
    private val mPaintDashBG = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPaintDashBGCircle = Paint(Paint.ANTI_ALIAS_FLAG)

    //进度画笔
    private val mPaintDash = Paint(Paint.ANTI_ALIAS_FLAG)

    //文字画笔
    private val mPaintTitle = Paint()
    private val mPaintCircel = Paint()
    private val mPaintCircelDot = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        mPaintDashBG.color = Color.parseColor(mDashColorBG)
        mPaintDashBG.style = Paint.Style.FILL
        mPaintDashBG.isAntiAlias = true
        mPaintDashBG.isDither = true
        mPaintDashBGCircle.color = Color.parseColor(mDashColor)
        mPaintDashBGCircle.style = Paint.Style.STROKE
        mPaintDashBGCircle.strokeWidth = 0.5f
        mPaintDashBGCircle.isAntiAlias = true
        mPaintDashBGCircle.isDither = true
        mPaintDash.color = Color.parseColor(mDashColor)
        mPaintDash.style = Paint.Style.FILL
        mPaintDash.isAntiAlias = true
        mPaintDash.isDither = true
        mPaintTitle.color = Color.BLACK
        mPaintTitle.style = Paint.Style.FILL
        // With the default mR of 200 this gives 100 until onLayout sets a real radius.
        mTitleSize = mR / 2
        mPaintTitle.textSize = mTitleSize
        mPaintTitle.isAntiAlias = true
        mPaintTitle.isDither = true
        //轮廓圆圈
        mPaintCircel.style = Paint.Style.STROKE
        mPaintCircel.isAntiAlias = true
        mPaintCircel.isDither = true
        // 设置笔刷为圆角笔刷，这种笔刷带圆角或延长线
        mPaintCircel.strokeCap = Paint.Cap.ROUND
        //线宽粗细，默认为0
        mPaintCircel.strokeWidth = 5f
        mPaintCircelDot.color = Color.parseColor(mDashColor)
        mPaintCircelDot.style = Paint.Style.STROKE
        mPaintCircelDot.strokeCap = Paint.Cap.ROUND
        mPaintCircelDot.strokeWidth = 10f
        mPaintCircelDot.isAntiAlias = true
        mPaintCircelDot.isDither = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        thread = newThread().apply { start() }
    }

    override fun onDetachedFromWindow() {
        // Interrupting before super returns stops the redraw loop once the view leaves the window.
        thread?.interrupt()
        super.onDetachedFromWindow()
    }

    private fun processDrawState() {
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //首先绘制深色背景圆：前两个参数为圆心的X、Y坐标；
        //第三个参数mR为半径；第四个参数为画笔
        canvas.drawCircle(mX, mY, mR, mPaintDashBG)
        canvas.drawCircle(mX, mY, mR, mPaintDashBGCircle)

        //其次绘制表示进度的扇形：第一个参数“rect”表示绘制出进度扇形的边界
        val rect = RectF(mX - mR, mY - mR, mY + mR, mX + mR)

        //第二个参数“30”表示进度扇形开始的位置，即从x轴正方向顺时针30度处开始
        //第三个参数"mProgress"表示进度扇形划过的角度，360表示绘制完整的扇形
        //第四个参数boolean值表示是否绘制成扇形，false表示只有圆弧为true表示绘制为扇形
        //第五个参数，画笔Paint
        canvas.drawArc(rect, 30f, mProgress / 360 * 360, true, mPaintDash)

        //显示进度百分比
        mTitle = getDigits(mProgress)
        // Nothing sets the text colour back to black, so it stays white for later draws once this
        // branch runs.
        if (getDigits(mProgress) == "100%") {
            mPaintTitle.color = Color.WHITE
        }
        // The width is measured with the text size that is current before the lines below set it.
        val v_size = mPaintTitle.measureText(mTitle) // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        mTitleSize = mR / 2
        mPaintTitle.textSize = mTitleSize
        //绘制文字
        //第二个参数表示文字开始的坐标点mX - v_size/2表示中间点在圆环中间，mY + mTitleSize/4文字在原有基础上向下偏移确定居中
        canvas.drawText(mTitle, mX - v_size / 2, mY + mTitleSize / 4, mPaintTitle)

        //绘制轮廓圆环
        val gradient = SweepGradient(mX, mY, doughnutColors, null)
        mPaintCircel.setShader(gradient)
        mPaintCircel.strokeWidth = (mR / 40)
        // The ring sits outside the disc at 7/6 of the radius. For mR = 150 that gives r = 175 and
        // a stroke of 3.75.
        val r = mR + mR / 6
        val rectf = RectF(mX - r, mY - r, mY + r, mX + r)
        canvas.drawArc(rectf, mCurrentProgress, 280f, false, mPaintCircel)

        mPaintCircelDot.strokeWidth = (mR / 10)
        // A 0.2-degree arc with a round cap draws as a dot at the end of the 280-degree ring.
        canvas.drawArc(rectf, mCurrentProgress + 280, 0.2f, false, mPaintCircelDot)
        if (getDigits(mProgress) != "100%") {
            canvas.rotate(-mCurrentProgress, 0f, 0f)
            // The angle runs 0, 2, …, 360, then drops back to 0 on the next draw, so it stays
            // within 0 to 360.
            if (mCurrentProgress >= 360) {
                mCurrentProgress -= 360f
            } else {
                mCurrentProgress += 2f
            }
        }
    }

    //获取百分比字符串
    private fun getDigits(pro: Float): String {
        // Turns degrees into a percent string for the default locale. For example, 180 gives 0.5,
        // which formats as "50%".
        val format = NumberFormat.getPercentInstance()
        // 设置结果中小数点后最小位数
        format.minimumFractionDigits = 0
        return format.format(pro / 360)
    }

    //自定义控件时，如果控件有子View的话需要对子View进行布局，此时会调用重写该方法
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        //注意(right-left)就是当前View测量得到的宽度了，而bottom-top就是当前测量到的高度了，分别在x轴和y轴除以2就获取到了当前view的中心点
        mX = (right - left) / 2f
        mY = (bottom - top) / 2f
        //取两者中较小的值作为半径基准，防止圆超出画布
        if (mY > mX) {
            mY = mX
        }
        if (mX > mY) {
            mX = mY
        }
        mR = mX * 3 / 4
    }

    //设置进度
    fun setProgress(pro: Float) {
        // Values above 360 are ignored and the old progress is kept. Negative values are stored.
        if (pro > 360) return
        mProgress = pro
        //重新绘制
        postInvalidate()
    }
}
