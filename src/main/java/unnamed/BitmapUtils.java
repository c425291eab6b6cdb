/*
 * Helpers for drawing bitmaps and drawables into a canvas region, building new bitmaps, loading
 * images from files and turning content URIs into file paths. drawDrawableWithMode picks a drawing
 * method by mode: tiled, stretched or fit-center; drawBitmapCenterCrop, setFillScaleMatrix and the
 * badge and combine methods place images in other ways. loadRotatedBitmap reads a rotation with
 * readExifRotation, decodes a subsampled bitmap with decodeSampledBitmap and rotates it with
 * rotateBitmap. getFilePathFromUri hands newer platforms to getDocumentFilePath, which sorts URIs
 * with the four authority checks and reads columns through queryColumnValue. Every method is
 * static and nothing is shared between calls except TAG, so the helpers can be called in any
 * order.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Each drawing method that moves or scales the canvas wraps that work in save and restore, so the
 * caller's canvas matrix and clip are unchanged afterwards.
 */
public class BitmapUtils {
    /**
     * Used as the log tag only by scaleBitmap; readExifRotation logs under its own tag.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * 填充
     */
    public static final int MODE_TILE = 0;
    /*
     * 拉伸
     */
    public static final int MODE_STRETCH = 1;
    /*
     * 居中
     */
    public static final int MODE_FIT_CENTER = 2;

    /**
     * Draw bitmap as tiled fillings; stretches it instead when it is larger than the region
     * 
     * @param canvas Canvas for bitmap drawing
     * @param bitmap Filling bitmap
     * @param x Drawable left
     * @param y Drawable top
     * @param right Drawable region right
     * @param bottom Drawable region bottom
     * @param paint
     */
    public static void drawTiledBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int right, int bottom, Paint paint) {
        long start = System.currentTimeMillis();

        // Tiling is used only when the bitmap fits the region on both axes. For example, a
        // 200-wide bitmap in a region from x=0 to right=150 is stretched instead and the method
        // returns.
        int width = bitmap.getWidth();
        int widthRoom = right - x;
        if (width > widthRoom) {
            drawBitmapStretched(canvas, bitmap, x, y, right, bottom, paint);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Same fallback for height, checked only after the width has passed.
        int height = bitmap.getHeight();
        int heightRoom = bottom - y;
        if (height > heightRoom) {
            drawBitmapStretched(canvas, bitmap, x, y, right, bottom, paint);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The rect starts at 0,0 because the canvas is translated to (x, y) below. The shader
        // tiles from the origin of the current canvas matrix, so translating first makes the first
        // tile start at the region's top-left corner.
        Rect rect = new Rect(0, 0, widthRoom, heightRoom);
        BitmapShader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // The caller's paint is borrowed: its shader is saved here and put back after drawing, so
        // the paint leaves with the shader it came in with. The paint must not be null here,
        // whereas the other draw methods pass it straight to Canvas, which accepts null.
        Shader shader = paint.getShader();
        paint.setShader(mBitmapShader);
        canvas.save();
        canvas.translate(x, y);
        canvas.drawRect(rect, paint);
        paint.setShader(shader);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws the bitmap centered in the region; a bitmap larger than the region is scaled down
     * proportionally so that it fits.
     * 
     * @param canvas Canvas for bitmap drawing
     * @param bitmap Filling bitmap
     * @param x Drawable left
     * @param y Drawable top
     * @param right Drawable region right
     * @param bottom Drawable region bottom
     * @param paint
     */
    public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int x, int y, int right, int bottom,
            Paint paint) {
        long start = System.currentTimeMillis();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthRoom = right - x;
        int heightRoom = bottom - y;
        canvas.save();
        // A bitmap that fits is drawn at its own size and centered. A 40x20 bitmap in a 100x100
        // region at (0,0) is translated to (30,40).
        if (width <= widthRoom && height <= heightRoom) {
            canvas.translate(x + (widthRoom - width) / 2, y + (heightRoom - height) / 2);
        } else if (widthRoom * height > heightRoom * width) {
            float scale = heightRoom / (float) height;

            // Translate comes before scale, so the offset is in region pixels, while the
            // drawBitmap at 0,0 below works in scaled bitmap pixels.
            canvas.translate(x + (widthRoom - (int) (width * scale)) / 2, y + (heightRoom - (int) (height * scale)) / 2);
            canvas.scale(scale, scale);
        } else {
            // Also taken for equal aspect ratios and when only the width overflows. Region 100x100
            // with bitmap 200x50 gives s = 0.5, a 100x25 result and a y offset of (100-25)/2 = 37.
            float s = widthRoom / (float) width;
            canvas.translate(x + (widthRoom - (int) (width * s)) / 2, y + (heightRoom - (int) (height * s)) / 2);
            canvas.scale(s, s);
        }
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stretches the bitmap so that it fills the whole region.
     * 
     * @param canvas
     * @param bitmap
     * @param x
     * @param y
     * @param right
     * @param bottom
     * @param paint
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int x, int y, int right, int bottom,
            Paint paint) {
        long start = System.currentTimeMillis();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthRoom = right - x;
        int heightRoom = bottom - y;
        // The two factors are independent, so the aspect ratio is not kept: a 50x100 bitmap in a
        // 200x100 region gives scaleX 4 and scaleY 1. A zero bitmap side gives an infinite factor,
        // because float division does not throw.
        float scaleX = (float) widthRoom / (float) width;
        float scaleY = (float) heightRoom / (float) height;
        canvas.save();
        canvas.translate(x, y);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Transform bitmap to fill the canvas
     * 
     * @param matrix
     * @param w
     * @param h
     * @param x
     * @param y
     * @param right
     * @param bottom
     */
    public static void setFillScaleMatrix(Matrix matrix, int w, int h, int x, int y, int right, int bottom) {
        long start = System.currentTimeMillis();

        // setTranslate replaces whatever the matrix held; preScale then applies the scale before
        // the translation, so a bitmap point p maps to (x, y) + factor * p.
        matrix.setTranslate(x, y);
        // Each factor is the region size times 1.01 divided by the bitmap size. A 100-wide region
        // over a 50-wide bitmap gives 2.02, so the mapped image reaches slightly past right and
        // bottom.
        matrix.preScale((float) ((right - x) * 1.01 / w), (float) ((bottom - y) * 1.01 / h));

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draw the drawable according to the specified mode
     * 
     * @param canvas Canvas for bitmap drawing
     * @param drawable Filling drawable
     * @param mode Fill mode
     * @param x Drawable left
     * @param y Drawable top
     * @param right Drawable region right
     * @param bottom Drawable region bottom
     * @param paint
     */
    public static
            void drawDrawableWithMode(Canvas canvas, Drawable drawable, int mode, int x, int y, int right, int bottom,
                    Paint paint) {
        long start = System.currentTimeMillis();

        // Only BitmapDrawable and NinePatchDrawable are handled; any other drawable type draws
        // nothing.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A null or recycled bitmap returns without drawing, since Canvas refuses to draw a
            // recycled bitmap.
            if (bitmap == null || bitmap.isRecycled()) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621665076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // There is no default case, so an unknown mode value draws nothing.
            switch (mode) {
                case MODE_TILE:
                    drawTiledBitmap(canvas, bitmap, x, y, right, bottom, paint);
                    break;
                case MODE_FIT_CENTER:
                    drawBitmapFitCenter(canvas, bitmap, x, y, right, bottom, paint);
                    break;
                case MODE_STRETCH:
                    drawBitmapStretched(canvas, bitmap, x, y, right, bottom, paint);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch stretches itself to its bounds, so mode and paint are not used here.
            // setBounds changes the caller's drawable, and later draws of it keep these bounds.
            drawable.setBounds(x, y, right, bottom);
            drawable.draw(canvas);
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Draws bitmap to rectangle area (x, y, right, bottom), so that central part of the bitmap is visible
     * 
     * @param canvas Canvas for bitmap drawing
     * @param bitmap Filling bitmap
     * @param x Drawable left
     * @param y Drawable top
     * @param right Drawable region right
     * @param bottom Drawable region bottom
     * @param mPaint
     */
    public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int x, int y, int right, int bottom,
            Paint mPaint) {
        long start = System.currentTimeMillis();

        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int widthRoom = right - x;
        int heightRoom = bottom - y;

        canvas.save();
        // The clip does the cropping. The bitmap is scaled to cover the region on both axes and
        // spills past it, and the clip hides that overflow.
        canvas.clipRect(x, y, right, bottom);

        // This is the opposite of the fit-center test. When the region is relatively narrower than
        // the bitmap, the height factor is used, so the scaled width overshoots. Region 100x100
        // with bitmap 400x200: 20000 < 40000, s = 0.5, drawn 200x100, transX = (100-200)/2 = -50,
        // so 50 pixels are clipped on each side.
        if (widthRoom * height < heightRoom * width) {
            float s = heightRoom / (float) height;
            int transX = x + (widthRoom - (int) (width * s)) / 2;
            int transY = y + (heightRoom - (int) (height * s)) / 2;
            canvas.translate(transX, transY);
            canvas.scale(s, s);
        } else {
            // The width factor makes the scaled height at least the region height, and a negative
            // transY centers the overflow vertically.
            float s = widthRoom / (float) width;
            int transX = x + (widthRoom - (int) (width * s)) / 2;
            int transY = y + (heightRoom - (int) (height * s)) / 2;
            canvas.translate(transX, transY);
            canvas.scale(s, s);
        }

        canvas.drawBitmap(bitmap, 0, 0, mPaint);
        canvas.restore();

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overlay one drawable over another
     * 
     * @param context
     * @param bg Background drawable
     * @param front Drawable to set over bg
     * @return New BitmapDrawable object
     */
    public static Drawable overlayBadgeDrawable(Context context, Drawable bg, Drawable front) {
        long start = System.currentTimeMillis();

        int bgH = bg.getIntrinsicHeight();
        int bgW = bg.getIntrinsicWidth();
        // The result takes the background's intrinsic size. A drawable with no intrinsic size
        // reports -1, and createBitmap rejects sizes that are not positive.
        Bitmap bitmap = Bitmap.createBitmap(bgW, bgH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int frontH = front.getIntrinsicHeight();
        int frontW = front.getIntrinsicWidth();

        // setBounds on the background and on the front changes those drawables for the caller as
        // well.
        bg.setBounds(0, 0, bgW, bgH);
        bg.draw(canvas);

        canvas.save();
        // The front is placed against the top-right corner, inset on the right and top by
        // DensityUtils.dp2px(5.0F). If that returns 10, a 100-wide background and a 20-wide front
        // give left 70 and top 10.
        canvas.translate(bgW - frontW - DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F));
        front.setBounds(0, 0, frontW, frontH);
        front.draw(canvas);
        canvas.restore();

        // The constructor without resources is followed by setTargetDensity, so the drawable's
        // reported size follows the display metrics of the context.
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        bd.setTargetDensity(context.getResources().getDisplayMetrics());

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bd;
    }

    /**
     * Draws the second drawable over the first one, both from the top left corner
     * 
     * @param context
     * @param drawableFirst drawn first, sets the size of the result
     * @param drawableSecond drawn over the first
     * @return New BitmapDrawable object
     */
    public static Drawable combineDrawables(Context context, Drawable drawableFirst, Drawable drawableSecond) {
        long start = System.currentTimeMillis();

        int drawable1H = drawableFirst.getIntrinsicHeight();
        int drawable1W = drawableFirst.getIntrinsicWidth();
        // Only the first drawable sets the result size. The second is drawn at its own intrinsic
        // size from the top-left corner, so any part beyond the first's size is cut off.
        Bitmap bitmap = Bitmap.createBitmap(drawable1W, drawable1H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int drawable2H = drawableSecond.getIntrinsicHeight();
        int drawable2W = drawableSecond.getIntrinsicWidth();

        drawableFirst.setBounds(0, 0, drawable1W, drawable1H);
        drawableFirst.draw(canvas);

        drawableSecond.setBounds(0, 0, drawable2W, drawable2H);
        drawableSecond.draw(canvas);

        BitmapDrawable bd = new BitmapDrawable(bitmap);
        bd.setTargetDensity(context.getResources().getDisplayMetrics());

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bd;

    }

    /**
     * Rounds the corners of a bitmap
     * 
     * @param bitmap
     * @param rx
     * @return new bitmap object
     */
    public static Bitmap roundBitmapCorners(Bitmap bitmap, float rx) {
        long start = System.currentTimeMillis();

        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // The output is always ARGB_8888, so the corners can be transparent whatever the source
        // config.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // The output is cleared to fully transparent, then an opaque round rect is drawn as a
        // mask; only the mask's alpha matters, not its grey color.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, rx, rx, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, so the bitmap
        // shows inside the rounded rect and the corners stay clear. The xfermode is set only after
        // the mask is drawn, because drawing the mask with SRC_IN onto the empty canvas would
        // leave nothing.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * Crop and round the corners of a bitmap
     * 
     * @param bitmap Bitmap to crop and round corners
     * @param rx Circle corner radius
     * @param cropWidth Crop width
     * @param cropHeight Crop height
     * @return new bitmap object
     */
    public static Bitmap cropRoundedBitmap(Bitmap bitmap, float rx, int cropWidth, int cropHeight) {
        long start = System.currentTimeMillis();

        if (bitmap == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // bitmap is null at this point, so null is returned.
            return bitmap;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Rect src = new Rect(0, 0, w, h);
        // When the sizes already match, the whole source is used with no trimming.
        if (w != cropWidth || h != cropHeight) {
            // s is the smallest factor that makes the scaled bitmap cover the crop size on both
            // axes. It starts as the height factor and switches to the width factor if the width
            // would fall short.
            float s = ((float) cropHeight) / h;
            if (w * s < cropWidth) {
                s = ((float) cropWidth) / w;
            }
            // The source rect is trimmed only on an axis where the scaled bitmap overshoots, and
            // equal amounts are taken from both sides so the center is kept. Bitmap 400x200 with
            // crop 100x100: s = 0.5, moveX = 400 - 100/0.5 = 200, x = 100, moveY = 0, so src
            // becomes (100,0,300,200), a 200x200 square.
            if ((w * s - cropWidth) > 0 || (h * s - cropHeight) > 0) {
                float moveX = w - cropWidth / s;
                int x = 0;
                if (moveX > 0) {
                    // The cast truncates before halving, so with an odd overshoot the kept source
                    // is one pixel wider than cropWidth / s.
                    x = ((int) moveX) / 2;
                }
                float moveY = h - cropHeight / s;
                int y = 0;
                if (moveY > 0) {
                    y = ((int) moveY) / 2;
                }
                src.set(x, y, w - x, h - y);
            }
        }
        // The output has the crop size and is masked the same way as in roundBitmapCorners.
        Bitmap output = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, rx, rx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Drawing with separate source and destination rects scales the trimmed source into the
        // whole output, which applies s without an explicit scale.
        canvas.drawBitmap(bitmap, src, rect, paint);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    /**
     * Load bitmap from file path
     * 
     * @param pathName
     * @return Bitmap
     */
    public static Bitmap decodeSampledBitmap(String pathName, int maxWidth, int maxHeight) {
        long start = System.currentTimeMillis();

        Bitmap bitmap = null;
        try {
            File file = new File(pathName);
            BitmapFactory.Options config = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight and allocates no pixels. The file
            // is opened again for the second pass because the first stream has been read.
            config.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, config);
            }
            int scale = 1;
            // scale doubles while one more halving still leaves both sides at or above the
            // maximums, so the decoded image is never smaller than requested on both axes. For
            // 4000x3000 with max 1000x1000: 2000 and 1500 pass, so scale becomes 2; then 1000
            // passes but 750 does not, so the image decodes at 2000x1500.
            while ((config.outWidth / scale / 2 >= maxWidth) && (config.outHeight / scale / 2 >= maxHeight)) {
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(file)) {
                // decodeStream returns null for data it cannot decode. Only IOException is caught,
                // so a missing file also returns null.
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    /**
     * The rotation is read first, then a subsampled bitmap is decoded, and it is rotated only for
     * a non-zero angle, so an unrotated image comes back as the decoded object itself. A null
     * decode ends as null either way: with no rotation it is returned directly, and otherwise
     * rotateBitmap throws and the catch returns null.
     */
    public static Bitmap loadRotatedBitmap(String pathName, int reqWidth, int reqHeight) {
        long start = System.currentTimeMillis();

        Bitmap bitmap = null;
        try {
            int degree = readExifRotation(pathName);
            bitmap = decodeSampledBitmap(pathName, reqWidth, reqHeight);
            if (degree != 0) {
                bitmap = rotateBitmap(degree, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    public static int readExifRotation(String path) {
        long start = System.currentTimeMillis();

        int rotate = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // An integer attribute is read with 1 as the default when it is absent.
            int result =
                    exifInterface.getAttributeInt(StringDecoder.decode(new byte[]{},
                            new byte[]{}), 1);
            // Only 3, 6 and 8 map to 180, 90 and 270 degrees; every other value, and any
            // IOException, leaves 0.
            switch (result) {
                case 3:
                    rotate = 180;
                    break;
                case 6:
                    rotate = 90;
                    break;
                case 8:
                    rotate = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        // The result is logged at error level on every path, including after a failed read.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rotate);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotate;
    }

    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        long start = System.currentTimeMillis();

        Matrix matrix = new Matrix();
        // postRotate on a new identity matrix rotates about the origin. createBitmap with a matrix
        // sizes the result to the rotated content, so 90 degrees swaps width and height; filtering
        // is on. bitmap must not be null.
        matrix.postRotate(rotate);
        Bitmap rotatedBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotatedBitmap;
    }

    public static String getFilePathFromUri(Context context, Uri uri) {
        long start = System.currentTimeMillis();

        // From KITKAT on, all the work goes to getDocumentFilePath and its result is returned
        // unchanged.
        boolean isNewVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String filePath;
        if (isNewVersion) {
            filePath = getDocumentFilePath(context, uri);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return filePath;
        }
        if (uri != null) {
            String uriString = uri.toString();
            String mediaPath = uriString.substring(10, uriString.length());
            if (mediaPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621665076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }

        String[] projection = {};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(projection[0]);
            String path = cursor.getString(columnIndex);
            cursor.close();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static String getDocumentFilePath(final Context context, final Uri uri) {
        long start = System.currentTimeMillis();

        // Document URIs are sorted by authority into three kinds. The scheme checks are else-if
        // branches of this test, so a document URI that matches no kind, or a storage-root id
        // whose type fails the check, skips them and reaches the final null.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && DocumentsContract.isDocumentUri(context, uri)) {
            if (isStorageRootDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split on a separator: split[0] is the type, and split[1] is
                // appended to the external storage directory. The id must contain the separator
                // for split[1] to exist.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    String extPath = Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686621665076L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return extPath;
                }
            } else if (isIdDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                // The id must parse as a long, or Long.valueOf throws NumberFormatException. It is
                // appended as a row id to a fixed base URI, and the path column is read from that
                // row.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        Long.valueOf(id));

                String path = queryColumnValue(context, contentUri, null, null);

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621665076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            } else if (isMediaTypeDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // The type selects one of three MediaStore external content tables. A type that
                // matches none leaves contentUri null, and it is still passed to the query.
                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                // split[1] is bound into the selection, so the media row is looked up by the part
                // of the id after the type.
                final String[] selectionArgs = new String[]{split[1] };

                String path = queryColumnValue(context, contentUri, selection, selectionArgs);

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621665076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For this authority the last path segment is itself returned as the path, with no
            // query.
            if (isPathSegmentUri(uri)) {
                String path = uri.getLastPathSegment();

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621665076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
            String path = queryColumnValue(context, uri, null, null);

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{})
                .equalsIgnoreCase(uri.getScheme())) {
            // For the second scheme, the URI's path is returned directly.
            String path = uri.getPath();

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the named column from the first row, or null when the cursor is null or empty.
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is missing. The catch
     * rethrows anything after timing, and finally closes the cursor on every path, including the
     * early return inside the try.
     */
    public static String queryColumnValue(Context context, Uri uri, String selection, String[] selectionArgs) {
        long start = System.currentTimeMillis();

        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int index = cursor.getColumnIndexOrThrow(column);
                String path = cursor.getString(index);

                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621665076L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return path;
            }
        } catch (Throwable e) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose document ids resolve against the external storage root.
     */
    public static boolean isStorageRootDocument(Uri uri) {
        long start = System.currentTimeMillis();

        // The authority is compared with a fixed string; a URI with no authority gives null, and
        // equals then returns false.
        boolean isDocument =
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDocument;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose document ids are numeric row ids.
     */
    public static boolean isIdDocument(Uri uri) {
        long start = System.currentTimeMillis();

        // getDocumentFilePath tries the authority checks in this order: storage root, id, media
        // type. A URI is handled by the first check it matches.
        boolean isDocument =
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDocument;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose document ids start with a media type.
     */
    public static boolean isMediaTypeDocument(Uri uri) {
        long start = System.currentTimeMillis();

        boolean isDocument =
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDocument;
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is the one whose last path segment is the file path.
     */
    public static boolean isPathSegmentUri(Uri uri) {
        long start = System.currentTimeMillis();

        boolean isMatch =
                StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isMatch;
    }

    /**
     * 将Bitmap转换成字节流为 PNG格式
     * 
     * @param bitmap 要转换的Bitmap对象
     * @return Null if wrong ...
     */
    public static byte[] compressToPngBytes(Bitmap bitmap) {
        long start = System.currentTimeMillis();

        byte[] datas = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 does not change the output. Any exception
            // here, such as one from a null bitmap, is caught and printed, and null is returned.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            datas = baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return datas;
    }

    /**
     * 调整图片大小
     *
     * @param bitmap the bitmap to be scaled
     * @param dstWidth requested destination width
     * @param dstHeight requested destination height
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        long start = System.currentTimeMillis();

        // A null input is logged and returns null rather than throwing.
        if (bitmap == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A bitmap already at the requested size is returned as the same object, not a copy, so
        // recycling the result also recycles the input.
        if (dstWidth == bitmap.getWidth() && dstHeight == bitmap.getHeight()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665076L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bitmap;
        }

        Bitmap resultBitmap = null;
        try {
            // Bilinear filtering is on. OutOfMemoryError is an Error, not an Exception, so it
            // needs its own catch. Sizes that are not positive make createScaledBitmap throw,
            // which the second catch turns into a null result.
            resultBitmap = Bitmap.createScaledBitmap(bitmap, dstWidth, dstHeight, true);

        } catch (OutOfMemoryError e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultBitmap;
    }

    /**
     * Scales the bitmap by the given factor
     * 
     * @param bitmap
     * @param scale
     * @return scales Bitmap with specific scale
     */
    public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float scale) {
        long start = System.currentTimeMillis();

        // Each side is multiplied and then truncated: 101x51 at 0.5 gives 50x25. bitmap must not
        // be null, because getWidth runs before scaleBitmap's null check. A factor that truncates
        // a side to 0 makes scaleBitmap return null.
        Bitmap b = scaleBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665076L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }
}
