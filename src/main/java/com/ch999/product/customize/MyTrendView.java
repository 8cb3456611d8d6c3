/*
 * Draws a price trend line chart on a Canvas. onDraw derives seven ascending Y-axis price labels
 * from the data's minimum, maximum and average, sizes a square plot from the view width after the
 * widest label, and keeps these layout values in fields. drawGrid, drawData and drawCoordination
 * then run in that order, reading those fields and each setting the shared Paint's colour before
 * drawing. setData swaps in new points and redraws; until then the sample points from init are
 * shown.
 */
package com.ch999.product.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.PririlixTools;
import com.ch999.product.data.ProductPriceTrendEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTrendView extends View {

    private static final int MIN_COUNT = 6;

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private Paint paint;
    /**
     * X轴上相邻数据点的间距
     */
    private int mXSize;
    /**
     * Pixel gap (16dp) kept right of the plot, and also the gap from the bottom grid line down to
     * the date labels.
     */
    private int margin;
    /**
     * Y轴上相邻标注的间距
     */
    private int mYSize;
    /**
     * y轴个数
     */
    private int mYCount = 7;
    /**
     * 画布高度
     */
    private int canvasHeight;
    /**
     * Plot origin in pixels: startX lies just right of the Y labels, and startY one step above the
     * top grid line, so grid line i is at startY + i * mYSize.
     */
    private int startX, startY;
    private boolean isEmptyData = false;
    private List<Integer> priceList = new ArrayList<>() ;

    /**
     * The data's highest price after onDraw's scan; drawData then replaces it with the top Y
     * label.
     */
    private float maxPrice;
    private List<ProductPriceTrendEntity.PriceTrendsBean> list = new ArrayList<>();

    public MyTrendView(Context context) {
        this(context, null);
    }

    public MyTrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTrendView(Context context, AttributeSet
            attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.DKGRAY);
        margin = UITools.dip2px(getContext(), 16);
        list = new ArrayList<>();
        list.add(new ProductPriceTrendEntity.PriceTrendsBean("12/30", 7800f));
        list.add(new ProductPriceTrendEntity.PriceTrendsBean("12/31", 7800f));
        list.add(new ProductPriceTrendEntity.PriceTrendsBean("01/01", 7900f));
        list.add(new ProductPriceTrendEntity.PriceTrendsBean("01/02", 7900f));
        list.add(new ProductPriceTrendEntity.PriceTrendsBean("01/03", 8000f));
        list.add(new ProductPriceTrendEntity.PriceTrendsBean("01/04", 7900f));
        list.add(new ProductPriceTrendEntity.PriceTrendsBean("01/05", 7800f));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getMeasuredWidth();
        paint.setTextSize(UITools.dip2px(getContext(), 10));
        if (list == null || list.size() <= 0) {
            return;
        }

        priceList.clear();
        // 循环结束后为最低价
        float lastPrice = list.get(list.size() - 1).getPrice();

        maxPrice = list.get(0).getPrice();
        // 每次累加后都截断为整数
        int sumPrice = 0;
        for (int i = 0; i < list.size(); i++) {
            float price = list.get(i).getPrice();
            sumPrice += price;
            if (lastPrice > price) {
                lastPrice = price;
            }
            if(maxPrice < price){
                maxPrice = price;
            }
        }

        // Y轴上的间距
        int step;
        // A price range under 100 gets a fixed step; otherwise the step is the range rounded down
        // to tens. With the sample points, 8000 - 7800 = 200 gives step 200, while a flat series
        // at 0 gets 10. The step is never 0, which drawData's division needs.
        if (maxPrice - lastPrice < 100) {
            if(lastPrice < 60) {
                step = 10;
            } else {
                step = 40;
            }
        }else {
            step = (int) (Math.floor((maxPrice - lastPrice) / 10 ) * 10);
        }
        // 填充Y轴最小值
        int minY = Math.max((int) (Math.floor(((float) sumPrice / list.size() - step * 3) / 10 ) * 10), 0);
        for (int i = 0; i < mYCount; i++) {
            priceList.add(minY + i * step);
        }

        // 根据Y轴标注计算起始坐标及单位长度
        // 计算Y轴标注位数
        startX = (int) paint.measureText("¥" + String.valueOf(priceList.get(mYCount - 1)))
                + UITools.dip2px(getContext(), 20);
        // One length serves as both the plot's width and its height, so the plot is a square sized
        // by the view width alone.
        canvasHeight = width - margin - startX;
        mYSize = canvasHeight / mYCount;
        if(list.size() > 1) {
            mXSize = canvasHeight / (list.size() - 1);
        }else {
            mXSize = canvasHeight;
        }
        // Centres the square vertically; subtracting a step puts the top grid line, startY +
        // mYSize, at the square's top edge.
        startY = (getMeasuredHeight() - canvasHeight) / 2 - mYSize;
        // 绘制网格
        drawGrid(canvas);
        // 绘制数据
        drawData(canvas);
        drawCoordination(canvas);
    }

    // 绘制X、Y轴
    private void drawCoordination(Canvas canvas) {

        paint.setColor(Color.DKGRAY);
        int xSpace = UITools.dip2px(getContext(), 10);
        int strokeWidth = UITools.dip2px(getContext(), 1);
        int height = UITools.dip2px(getContext(), 4);
        paint.setStrokeWidth(strokeWidth);
        // 绘制X轴标注
        for (int i = 0; i < list.size(); i++) {
            if (isEmptyData) {
                break;
            }
            ProductPriceTrendEntity.PriceTrendsBean trendsBean = list.get(i);
            float textSize = paint.measureText(trendsBean.getTime());
            float x = startX + i * mXSize -  textSize / 2;
            int y = startY + mYSize * priceList.size() + margin;
            canvas.drawText(trendsBean.getTime(), x, y, paint);
        }

        // 绘制Y轴标注及标注线条
        for (int j = priceList.size() - 1; j >= 0; j--) {
            // Label j lies on grid line mYCount - j, so the largest value is on the top line,
            // shifted down 4dp.
            int y = startY + (priceList.size() - j) * mYSize + height;
            canvas.drawText("¥" + String.valueOf(priceList.get(j)), xSpace, y, paint);
        }
    }


    // 绘制数据
    private void drawData(Canvas canvas) {
        paint.setColor(Color.parseColor("#6679B3"));
        paint.setStyle(Paint.Style.FILL);
        // Maps the top label to the top grid line and the bottom label to startY + canvasHeight;
        // fraction is pixels per price unit over six steps, so with the sample labels a price of
        // 8000 lies 470 * fraction below the top line.
        maxPrice = priceList.get(priceList.size() - 1);
        float minPrice = priceList.get(0);

        float distance = maxPrice - minPrice;
        float fraction = (canvasHeight - mYSize) / distance;

        for (int i = 0; i < list.size(); i++) {
            if (isEmptyData) {
                break;
            }

            ProductPriceTrendEntity.PriceTrendsBean trendsBean = list.get(i);
            int x = startX + i * mXSize;

            float temY = maxPrice - trendsBean.getPrice();
            float y = startY + mYSize + temY * fraction;
            float radius = 15 ;

            canvas.drawCircle(x, y, radius, paint);

            float textSize = paint.measureText(String.valueOf(trendsBean.getPrice()));
            float circleTextX = x - textSize / 2;
            float circleTextY = y - 30;
            canvas.drawText(PririlixTools.formatPrice(trendsBean.getPrice() + ""), circleTextX, circleTextY, paint);
        }

        paint.setStrokeWidth(UITools.dip2px(getContext(), 2));
        for (int i = 1; i < list.size(); i++) {
            if(isEmptyData) {
                break;
            }

            int x = startX + i * mXSize ;
            float temY = maxPrice - list.get(i).getPrice();
            float y = startY + mYSize + temY * fraction;

            float startLineX = startX + (i - 1)*mXSize;
            float startLineY = (i) > 0 ? startY + mYSize + (maxPrice - list.get(i - 1).getPrice()) * fraction : y;
            canvas.drawLine(startLineX, startLineY, x, y, paint);
        }
    }

    // 划线（坐标系）  网格
    private void drawGrid(Canvas canvas) {
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(UITools.dip2px(getContext(), 1));
        for (int i = 1; i <= priceList.size(); i++) {
            canvas.drawLine(startX, startY + i * mYSize, startX + canvasHeight, startY + i * mYSize, paint);
        }
        canvas.drawLine(startX, startY, startX, startY + canvasHeight, paint);

    }

    /**
     * Keeps the given list itself, so an empty list receives a placeholder dated today at price 0,
     * drawn with labels 0 to 60, and the caller's beans get their times changed. Times longer than
     * six characters keep only what follows the first '/', turning yyyy/MM/dd into MM/dd. The list
     * and each time must be non-null.
     */
    public void setData(List<ProductPriceTrendEntity.PriceTrendsBean> data) {
        list = data;
        isEmptyData = false;
        if (data.size() == 0) {
            list.add(new ProductPriceTrendEntity.PriceTrendsBean(simpleDateFormat.format(new Date()), 0f));
            isEmptyData = true;
        }

        for(ProductPriceTrendEntity.PriceTrendsBean bean : data) {
            if(bean.getTime().length() > 6) {
                String time = bean.getTime();
                bean.setTime(time.substring(time.indexOf("/") + 1));
            }
        }
        invalidate();
    }
}
