/*
 * Converts between dp, pixels and scaled sizes using screen metrics held in static fields, and
 * provides bitmap helpers for masking, circular cropping, Base64 encoding and text stroking.
 * `init` or `initMetrics` must run with a valid Context before the conversions mean anything:
 * until then `density` is 1, the scale factors are 1 and the screen sizes are 0. `initMetrics`
 * fills the metrics, derives the baseline scale factors and touch slop, then calls `initRealSize`,
 * which reads the full display size and derives the navigation bar extents and orientation. The
 * design and custom sizes are independent values that callers set and read back.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {
    /**
     * 屏幕密度。
     */
    public static float density = 1f;
    /**
     * 屏幕每英寸像素，和 {@link DisplayMetrics#densityDpi} 相同。
     */
    public static int densityDpi;
    /*屏幕可用宽高*/
    public static int screenWidth;
    public static int screenHeight;

    /*真实屏幕宽高*/
    private static int realWidth;
    private static int realHeight;

    private static int navBarWidth;
    private static int navBarHeight;

    //手机显示Density  用于缩放字体
    public static float scaledDensity;

    /**
     * Fallback value used until `initMetrics` reads the system touch slop, and kept if that read
     * throws.
     */
    public static int touchSlop = 15;

    public static int reserved1;
    public static int reserved2;


    /**
     * Adds 0.5 before the int cast to round instead of truncate, e.g. 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * DisplayUtils.density + 0.5f);
    }

    /**
     *适用字体Size缩放
     */
    public static float dpToPxFloat(float dp) {
        return dp * DisplayUtils.density;
    }

    public static int pxToDp(float px) {
        return (int) (px / DisplayUtils.density + 0.5f);
    }

    /**
     * Same product as `dpToPx` but truncated, so 10dp at density 2.75 gives 27 px instead of 28.
     */
    public static int dpToPxTruncated(float dp) {
    	return (int) (dp * DisplayUtils.density);
    }

    /**
     * 标准分辨率配置。
     */
    private static int designWidth = -1;
    private static int designHeight = -1;

    private static int customWidth = -1;
    private static int customHeight = -1;

    /**
     * Set by `initMetrics` to whole-number ratios of screen size to an 800x480 or 480x800
     * baseline; stays 1 until then.
     */
    private static float horizontalScale = 1.0f;
    private static float verticalScale = 1.0f;

    /**
     * Until this is called both design dimensions are -1, so `scaleToDesignWidth`,
     * `scaleToDesignHeight` and `isLandscape` work on those values.
     */
    public static void setDesignSize(int width, int height) {
        designWidth = width;
        designHeight = height;
    }

    public static void setCustomSize(int width, int height) {
        customWidth = width;
        customHeight = height;
    }

    public static int getCustomWidth() {
        return customWidth;
    }

    public static int getCustomHeight() {
        return customHeight;
    }

    public static int pxToDpTruncated(float px) {
    	return (int) (px / DisplayUtils.density);
    }

    /**
     * 根据标准分辨率缩放。
     */
    public static int scaleToDesignWidth(float size) {
        // `size` is a fraction of the design width, e.g. design width 1080 and size 0.5 give 540.
        return (int) (designWidth * size);
    }

    public static int scaleToDesignHeight(float size) {
        return (int) (designHeight * size);
    }

    /**
     * 根据实际像素缩放。
     */
    public static int scaleHorizontal(int value) {
        // A factor of 1 or 0 returns the value unchanged; 0 arises when the screen is smaller than
        // the baseline, e.g. a 720 px wide landscape screen gives 720 / 800 = 0.
        return horizontalScale != 1.0f && horizontalScale != 0 ? (int) (value * horizontalScale) : value;
    }

    public static int scaleVertical(int value) {
        return verticalScale != 1.0f && verticalScale != 0 ? (int) (value * verticalScale) : value;
    }

    private static boolean initialized = false;

    public static void init(final Context activity) {
        // Only the first call with a usable Context does work; calling `initMetrics` directly
        // skips this guard and re-reads the metrics.
        if (initialized) {
            return;
        }
        initMetrics(activity);
    }

    public static void initMetrics(Context context) {
        if (context == null || context.getResources() == null) {
            return;
        }
        // Set only after the null checks, so a call with a null Context or null resources leaves
        // `init` able to try again.
        initialized = true;

        DisplayMetrics dMetrics = context.getResources().getDisplayMetrics(); //获得默认的DisplayMetrics对象
        density = dMetrics.density;                                //屏幕密度
        scaledDensity = dMetrics.scaledDensity;                    //ScaledDensity
        screenWidth = dMetrics.widthPixels;                    //屏幕宽度
        screenHeight = dMetrics.heightPixels;                //屏幕高度
        densityDpi = dMetrics.densityDpi;                    //获取屏幕像素密度

        // 横屏以 800x480 为基准，竖屏以 480x800 为基准（整数除法）
        boolean isLandscape = screenWidth > screenHeight;
        int rH = isLandscape ? 480 : 800;
        // Both operands are ints, so e.g. a 1920x1080 landscape screen gives 1920 / 800 = 2 and
        // 1080 / 480 = 2, while anything below the baseline gives 0.
        horizontalScale = screenWidth / (isLandscape ? 800 : 480);
        verticalScale = screenHeight / rH;
        // Any Error from reading ViewConfiguration is swallowed and `touchSlop` keeps its previous
        // value.
        try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if (configuration != null) {
                touchSlop = configuration.getScaledTouchSlop();            //获取允许滑动的最小值
            }
        } catch (Error e) {
        }
        // Must run after `screenWidth` and `screenHeight` are set, because the navigation bar
        // sizes are computed as real size minus these values.
        initRealSize(context);
    }

    private static Method realSizeMethod;
    private static Class displayClass;

    private static void initRealSize(Context context) {
        if (context != null) {
            Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Point realSize = new Point();
                // Reflectively invokes a Display method that fills `realSize`; any exception in
                // lookup or invocation falls back to the usable screen size.
                displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Point.class).invoke(display, realSize);
                realWidth = realSize.x;
                realHeight = realSize.y;
                // The difference between the full display and the usable area, e.g. real height
                // 2400 with usable height 2280 gives 120.
                navBarWidth = realSize.x - screenWidth;
                navBarHeight = realSize.y - screenHeight;
            } catch (Exception e) {
                realWidth = screenWidth;
                realHeight = screenHeight;
                navBarHeight = 0;
            }
        }
        // Runs even when the context is null, then uses whatever real and usable widths are
        // already stored.
        orientation = getOrientation();
    }

    private static Method unusedMethod;

    public final static int LANDSCAPE = 1;
    public final static int PORTRAIT = 2;
    public static int orientation;
    public static int getOrientation() {
        // Reports LANDSCAPE only when the full display is wider than the usable width, i.e. when
        // `navBarWidth` would be positive; otherwise PORTRAIT.
        if (realWidth > screenWidth) {
            return LANDSCAPE;
        }
        return PORTRAIT;
    }
    public static int getScreenWidth() {
        return screenWidth;
    }
    public static int getScreenHeight() {
        return screenHeight;
    }
    public static int getDesignWidth() {
        return designWidth;
    }
    public static int getDesignHeight() {
        return designHeight;
    }
    public static boolean isLandscape() {
        // Compares the configured design size, not the device metrics, so it is false while both
        // are still -1.
        return designWidth > designHeight;
    }
    public static int getRealWidth() {
        return realWidth;
    }
    public static int getRealHeight() {
        return realHeight;
    }
    public static int getNavBarWidth() {
        return navBarWidth;
    }
    public static int getNavBarHeight() {
        return navBarHeight;
    }
    // 通过一个资源文件作为具体形状，来mask一个Drawable
    public static BitmapDrawable maskDrawable(Context context, Drawable drawable, Drawable maskfile)
    {
        // Non-bitmap drawables are rasterised at intrinsic size, and a null source or mask is
        // passed through as null; any exception gives null.
        try{
            return maskBitmap(
                context,
                drawable != null ? (
                    (drawable instanceof BitmapDrawable)
                    ? ((BitmapDrawable)drawable).getBitmap()
                    : drawableToBitmap(drawable)
                ) : null,
                maskfile != null ? (
                    (maskfile instanceof BitmapDrawable)
                    ? ((BitmapDrawable)maskfile).getBitmap()
                    : drawableToBitmap(maskfile)
                ) : null
            );
        }catch(Exception e){
            return null;
        }
    }

    // 和maskDrawable相同，但是被mask的参数是一个bitmap而不是Drawable
    public static BitmapDrawable maskBitmapWithDrawable(Context context, Bitmap bitmap, Drawable maskfile)
    {
        try{
            return maskBitmap(
                context,
                bitmap,
                maskfile != null ? (
                    (maskfile instanceof BitmapDrawable)
                    ? ((BitmapDrawable)maskfile).getBitmap()
                    : drawableToBitmap(maskfile)
                ) : null
            );
        }catch(Exception e){
            return null;
        }
    }

    public static BitmapDrawable maskBitmap(Context context, Bitmap bitmap, Bitmap maskfile)
    {
        // The mask sets the output size, so without it there is nothing to draw into.
        if (maskfile == null)
            return null;

        try{
            int w = maskfile.getWidth();
            int h = maskfile.getHeight();

            // Output always has the mask's dimensions, whatever the source size is.
            Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            if (bitmap != null)
            {
                if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0)
                    return null;

                Matrix m1 = new Matrix();
                int srcx = 0, srcy = 0, srcw = bitmap.getWidth(), srch = bitmap.getHeight();
                float s = 1.0f;
                // A centre square of side equal to the shorter edge is cut out and scaled to the
                // mask, e.g. a 200x100 source with a 50x50 mask gives srcx = 50, srcw = 100 and s
                // = 0.5, producing a 50x50 image.
                if (srcw > srch)
                {
                    srcx = (srcw - srch)/2;
                    srcw = srcw- srcx * 2;
                    s = (float) h / (float) bitmap.getHeight();
                }
                else
                {
                    srcy = (srch - srcw) / 2;
                    srch = srch - srcy * 2;
                    s = (float) w / (float) bitmap.getWidth();
                }
                m1.postScale(s, s);
                Bitmap b = Bitmap.createBitmap(bitmap, srcx, srcy, srcw, srch, m1, true);

                // The scaled image is centred horizontally and aligned to the bottom edge, with
                // offsets clamped at 0 when it is larger than the mask.
                int top = Math.max(0, h - b.getHeight());
                int left = Math.max(0, (w - b.getWidth())/2);
                if (b != null && !b.isRecycled())
                    canvas.drawBitmap(b, left, top, null);
            }

            Paint paint = new Paint();
            // DST_IN keeps what was already drawn only where the mask has alpha, so with a null
            // source the output stays fully transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!maskfile.isRecycled())
                canvas.drawBitmap(maskfile, 0, 0, paint);

            return new BitmapDrawable(context.getResources(), output);
        }catch(Exception e){
            return null;
        }
    }

    // drawable转换为bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {

        if (drawable == null)
            return null;

        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap bitmap = null;
        try
        {
             // Opaque drawables use RGB_565 to halve memory; anything translucent needs ARGB_8888
             // to keep alpha.
             bitmap = Bitmap.createBitmap(w,h,drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        catch(OutOfMemoryError e){
             // Allocation failure returns null instead of propagating the OutOfMemoryError.
             return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0,0,w,h);
        drawable.draw(canvas);

        return bitmap;
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        // 初始化画笔
        Paint paint = new Paint();
        // 设置高清效果
        paint.setAntiAlias(true);
        paint.setColor(0xFF424242);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float targetWidth, targetHeight;
        float left, top, right,bottom;
        float dstLeft, dstTop, dstRight,dstBottom;
        // Wide images are cropped to a centred square, e.g. 300x200 gives source rect 50..250 by
        // 0..200; tall images keep the top square, from 0 to width.
        if (width > height) {
            targetWidth = targetHeight = height;
            left = (width - height) / 2;
            top = 0;
            right = width - left;
            bottom = height;
            dstLeft = dstTop = 0;
            dstRight = dstBottom = targetWidth;
        } else {
            targetWidth = targetHeight = width;
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            dstLeft = dstTop = 0;
            dstRight = dstBottom = targetHeight;
        }
        // 创建目标大小的bit
        Bitmap output = Bitmap.createBitmap((int) targetWidth, (int) targetHeight,
                Bitmap.Config.ARGB_8888);
        // 将输出的bit作为画布
        Canvas canvas = new Canvas(output);
        // 创建原始大小的矩形
        final Rect src = new Rect((int) left, (int) top, (int) right,
                (int) bottom);
        // 创建目标大小的矩形
        final Rect dst = new Rect((int) dstLeft, (int) dstTop, (int) dstRight,(int) dstBottom);
        final RectF rectF = new RectF(dst);
         // 抗锯齿
        paint.setAntiAlias(true);
        // 画出一个透明的bit
        canvas.drawARGB(0, 0, 0, 0);
        //圆心坐标
        float x = ((int) targetWidth) / 2;
        // 画出一个圆形
        canvas.drawCircle(x, x, x, paint);
        // 设置相交模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 画出目标bitmap
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparent areas are lost even at quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT inserts line breaks into the output; the result is null when the bitmap
                // is null.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String base64String) {
        byte[] bytes = Base64.decode(base64String, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image; malformed Base64 makes
        // `Base64.decode` throw instead.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    public static void setStroke1(TextView textView) {
        setTextStroke(textView, 1);
    }

    public static void setStroke2(TextView textView) {
        setTextStroke(textView, 2);
    }

    public static void setStroke3(TextView textView) {
        setTextStroke(textView, 3);
    }

    public static void setStroke4(TextView textView) {
        setTextStroke(textView, 4);
    }

    public static void setTextStroke(TextView textView, int width) {
        // Negative widths are clamped to 0; with FILL_AND_STROKE the stroke width in pixels
        // thickens each glyph.
        if (width < 0) width = 0;
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(width);
    }

    public static int scaleValue(float value, float srcFullSize, float dstFullSize) {
        // Rescales proportionally, e.g. value 100 from 480 to 1080 gives 225; a zero `srcFullSize`
        // makes the ratio infinite before the cast.
        return (int) (value * (dstFullSize / srcFullSize));
    }

    /**
     * @param origin 开始值
     * @param end    结束值
     * @param per    进度
     * @return 当前进度值
     * 输出的结果是快到慢的渐变
     */
    public static float easeOutCubic(float origin, float end, float per) {

        // Shifts progress from 0..1 to -1..0 so that per³ + 1 runs from 0 to 1 with a falling
        // slope, e.g. per 0.5 gives 0.875 of the distance.
        per--;
        return (end - origin) * (per * per * per + 1) + origin;
    }
}
