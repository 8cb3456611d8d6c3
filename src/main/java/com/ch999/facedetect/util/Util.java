/*
 * Static helpers for the face-detection screens: building seven text labels from a face-analysis
 * result and a bundled JSON label file, picking the most confident camera face, cutting bitmaps
 * into circles, loading round images, deleting files, spinning views endlessly and converting dp
 * to pixels. getUserLabels reads the raw resource through readTxt and fills each slot through
 * getRandomLabel. The only shared state is MIN_SCORE, which is public and not final, so changing
 * it changes which faces getMaxCredibleFace accepts.
 */
package com.ch999.facedetect.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.alibaba.fastjson.JSON;
import com.ch999.facedetect.R;
import com.ch999.facedetect.bean.FaceDetectResult;
import com.ch999.facedetect.bean.LabelData;

import imageloader.libin.com.images.loader.ImageLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Random;

public class Util {
    /**
     * 人脸可信度下限
     */
    public static int MIN_SCORE = 50;

    /**
     * Returns seven slots, and every slot stays null when the label file can't be read or its data
     * list doesn't hold exactly two gender entries. Age, expression and glasses must be integer
     * strings and beauty a float string, otherwise parsing throws NumberFormatException.
     * Expression and glasses values are used directly as list indexes.
     */
    public static String[] getUserLabels(Context context, String gender, FaceDetectResult.Result mResult) {
        // 用户标签 0、1：年龄 2：表情 3：眼镜 4：种族 5：颜值 6：其他
        String[] mLabels = new String[7];
        String mResultStr = readTxt(context.getResources().openRawResource(R.raw.label));
        if (mResultStr == null) {
            return mLabels;
        }
        LabelData labelResult = JSON.parseObject(mResultStr, LabelData.class);
        if (labelResult.getData().size() == 2) {
            // 1：女 0：男
            int sexNum = gender.equals("female") ? 1 : 0;
            // 加载性别标签
            LabelData.LabelBean labelData = labelResult.getData().get(sexNum);
            // 加载年龄标签，每5岁一档，不足5岁向上取整
            int ageNum = Integer.parseInt(mResult.getAge()) / 5;
            // Example: age 23 gives 23/5 = 4 with remainder 3, so 5, then minus 2 gives group 3.
            // Age 10 gives 2 and then group 0. Age 60 gives 12, then 10, capped at 9.
            ageNum = Integer.parseInt(mResult.getAge()) % 5 == 0 ? ageNum : ageNum + 1;
            // 前两档归入第0组
            ageNum = ageNum > 2 ? ageNum - 2 : 0;
            // 最大为第9组
            ageNum = ageNum > 9 ? 9 : ageNum;
            // 年龄标签
            mLabels[1] = getRandomLabel(labelData.getAge().get(ageNum));
            // Slots 0 and 1 draw independently from the same age list, so they can hold the same
            // text.
            mLabels[0] = getRandomLabel(labelData.getAge().get(ageNum));
            // 加载表情标签
            int expressNum = Integer.parseInt(mResult.getExpression());
            mLabels[2] = getRandomLabel(labelData.getExpression().get(expressNum));
            // 加载眼镜标签
            int eyeNum = Integer.parseInt(mResult.getGlasses());
            mLabels[3] = getRandomLabel(labelData.getEye().get(eyeNum));
            String race = mResult.getRace();
            int raceNum;
            // 加载种族标签
            switch (race) {
                // Default is placed with the yellow case, so any unrecognised race string also
                // maps to index 0.
                default:
                case "yellow":
                    raceNum = 0;
                    break;
                case "white":
                    raceNum = 1;
                    break;
                case "black":
                    raceNum = 2;
                    break;
                case "arabs":
                    raceNum = 3;
                    break;
            }
            mLabels[4] = getRandomLabel(labelData.getRace().get(raceNum));
            // 颜值标签 0-20属于0、20-40属于1、40-60属于2、60-80属于3、80-100属于4
            Float beautyFloat = Float.parseFloat(mResult.getBeauty());
            // Example: 73.5 gives 3, is not divisible by 20 so becomes 4, and minus 1 gives index
            // 3. A score of 100 gives 5 and then 4, and 0 stays at 0.
            int beautyNum = (int) (beautyFloat / 20);
            // 不能被20整除时向上取整
            beautyNum = beautyFloat % 20 == 0 ? beautyNum : beautyNum + 1;
            // 档位从1开始，减1转为下标
            beautyNum = beautyNum > 1 ? beautyNum - 1 : 0;
            mLabels[5] = getRandomLabel(labelData.getBeauty().get(beautyNum));
            // The other label comes from a single list, with no bucket index.
            mLabels[6] = getRandomLabel(labelData.getOther());
        }

        return mLabels;
    }

    /**
     * 读取本地的标签JSON文件
     */
    public static String readTxt(InputStream inputStream) {
        // Lines are joined with no separator, which JSON text tolerates. An empty stream returns
        // null because the first readLine already returns null, and a null stream or an
        // IOException also yields null, which getUserLabels checks for.
        if (null != inputStream) {
            try {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                BufferedReader bufReader = new BufferedReader(inputStreamReader);
                String line;
                String result = bufReader.readLine();
                while ((line = bufReader.readLine()) != null)
                    result += line;
                return result;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 从列表中随机取出一个标签
     *
     * @param array 标签列表
     */
    public static String getRandomLabel(List<String> array) {
        // 空列表返回空串
        if (array.size() == 0) {
            return "";
        }
        int min = 0;
        int max = array.size();
        Random random = new Random();
        // Because max - min + 1 exceeds every value nextInt(max) can return, the modulo leaves it
        // unchanged, and each index from 0 to size-1 is equally likely.
        return array.get(random.nextInt(max) % (max - min + 1) + min);
    }

    // 将图片切出圆形
    public static Bitmap createCircleBitmap(Bitmap bitmap) {
        // Only the width sets the output size, so the result is a width-by-width square with the
        // source drawn from its top-left corner, and a taller source is cut off at the bottom.
        int width = bitmap.getWidth();
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap circleBitmap = Bitmap.createBitmap(width, width,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was already drawn, so the circle
        // must be painted first, and everything outside it ends up transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return circleBitmap;
    }

    /**
     * 图片下载+切成圆形
     */
    public static void loadCirclePic(Context context, String url, ImageView imageView) {
        // ImageLoader is initialised lazily, on the first call that finds its static context
        // unset.
        if (ImageLoader.context == null) {
            ImageLoader.init(context);
        }
        ImageLoader.with(context).url(url).asCircle().into(imageView);
    }

    // 将Bitmap切成圆形Drawable
    public static Drawable createRoundImage(Context context, Bitmap in) {
        if (in == null) {
            return null;
        } else {
            int inw = in.getWidth();
            int inh = in.getHeight();
            int size = Math.min(inw, inh);
            Bitmap outb = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);// 创建一个size*size的的outb透明图像
            Canvas canvas = new Canvas(outb); // 创建一个以outb为背景图的画布
            // 将in的图像居中绘制到画布上
            canvas.drawBitmap(in, (size - inw) / 2, (size - inh) / 2, null);
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), outb);
            roundedBitmapDrawable.setGravity(Gravity.CENTER);
            // setCircular clips the square bitmap to a circle when drawn, so no pixel masking is
            // needed here as in createCircleBitmap.
            roundedBitmapDrawable.setCircular(true);

            return roundedBitmapDrawable;
        }
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || "".equals(filePath)) {
            return false;
        } else {
            File file = new File(filePath);
            // A true result means the file existed when checked.
            if (file.exists()) {
                file.delete();
                return true;
            }
            return false;
        }
    }

    /**
     * time is the duration of one full turn in milliseconds, and clockwise only swaps the start
     * and end angles.
     */
    public static void setLoadingAnimation(View view, int time, boolean clockwise) {
        // 绕自身中心360度旋转
        ObjectAnimator animator;
        if (clockwise) {
            animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        } else {
            animator = ObjectAnimator.ofFloat(view, "rotation", 360, 0);
        }
        animator.setDuration(time);
        // A linear interpolator keeps the speed constant, so the jump from 360 back to 0 on each
        // repeat is not visible.
        animator.setInterpolator(new LinearInterpolator());
        // 一直旋转下去
        animator.setRepeatCount(-1);
        animator.start();
    }


    /**
     * 生成min-max之间的随机秒数，以毫秒返回
     */
    public static int getRandomTime(int min, int max) {
        Random random = new Random();
        int randomValue = random.nextInt(max);
        // max must be positive. For (5, 10), randomValue is 0..9 and its value mod 6 plus 5 gives
        // 5..10 s. Results of 5–8 s come up twice as often as 9 or 10 s.
        return (randomValue % (max - min + 1) + min) * 1000;
    }

    /**
     * 返回可信度不低于MIN_SCORE且可信度最高的人脸
     *
     * @param faces 检测到的所有人脸
     */
    public static Camera.Face getMaxCredibleFace(Camera.Face[] faces) {
        Camera.Face maxFace = null;
        for (Camera.Face face : faces) {
            // Camera.Face scores run from 1 to 100. The strict comparison keeps the first of
            // several equal top scores, and null is returned for an empty array or when no face
            // reaches MIN_SCORE.
            if (face.score >= MIN_SCORE && (maxFace == null || maxFace.score < face.score)) {
                maxFace = face;
            }
        }
        return maxFace;
    }

    public static int dp2Px(Context context, float dp) {
        if (context == null) {
            // -1 marks a missing context and is not a usable size.
            return -1;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28.
        return (int) (dp * scale + 0.5f);
    }
}
