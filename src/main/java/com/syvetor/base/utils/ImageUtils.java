/*
 * Draws bitmaps and drawables into a target rectangle (tiled, centered, stretched or
 * center-cropped). It also builds new bitmaps by layering drawables, rounding corners or cropping
 * to a size. Image files are decoded at a reduced sample size and turned by their EXIF
 * orientation, and content and document URIs are resolved to file paths. All methods are static
 * and keep no state, and the drawing methods save and restore the canvas around their own
 * translate, scale and clip. decodeOriented chains readExifRotation, decodeSampledBitmap and
 * rotateBitmap, while getFilePath routes to getDocumentPath, which uses the is* authority checks
 * and queryDataColumn.
 */
package com.syvetor.base.utils;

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
import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageUtils {
    /**
     * Fill modes read by drawWithMode; any other value makes it draw nothing.
     */
    public static final int MODE_TILE = 0; // 平铺（有位图时生效）
    public static final int MODE_CENTER = 1;
    public static final int MODE_STRETCH = 2;

    /**
     * 平铺
     */
    public static void drawTiled(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint p) {
        // 不在边界里面的直接拉伸
        if ((bitmap.getWidth() > (r - l)) || (bitmap.getHeight() > (b - t))) {
            // If the bitmap is wider or taller than the area, it is stretched instead of tiled, so
            // tiling only happens when a whole copy fits.
            drawStretched(canvas, bitmap, l, t, r, b, p);
        } else {
            // The rect starts at 0,0 because the canvas is translated to l,t below, and the REPEAT
            // shader tiles from the canvas origin. That puts the first tile's top-left exactly at
            // l,t.
            Rect mrect = new Rect(0, 0, r - l, b - t);
            Shader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The caller's shader is kept here and set back after drawing, so the shared Paint
            // comes out as it went in.
            Shader oShader = p.getShader();
            p.setShader(bitmapShader);
            canvas.save();
            canvas.translate(l, t);
            canvas.drawRect(mrect, p);
            p.setShader(oShader);
            canvas.restore();
        }
    }

    /**
     * 居中
     */
    public static void drawCenterInside(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint p) {
        final int bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();
        final int width = r - l;
        final int height = b - t;
        canvas.save();
        // A bitmap that already fits is only centered, never enlarged; e.g. 50x40 in a 100x100
        // area is drawn at l+25, t+30.
        if (bw <= width && bh <= height) {
            canvas.translate(l + (width - bw) / 2, t + (height - bh) / 2);
        } else {
            // Cross products compare aspect ratios without dividing: if the area is relatively
            // wider than the bitmap, height limits the scale. E.g. bitmap 200x100 in 100x100:
            // 10000 > 20000 is false, so scale = 100/200 = 0.5, the drawn size is 100x50 and y is
            // offset by (100-50)/2 = 25.
            if (width * bh > height * bw) {
                float scale = (float) height / bh;
                canvas.translate(l + (width - (int) (bw * scale)) / 2, t + (height - (int) (bh * scale)) / 2);
                canvas.scale((float) height / bh, (float) height / bh);
            } else {
                float scale = (float) width / bw;
                canvas.translate(l + (width - (int) (bw * scale)) / 2, t + (height - (int) (bh * scale)) / 2);
                canvas.scale((float) width / bw, (float) width / bw);
            }
        }
        canvas.drawBitmap(bitmap, 0, 0, p);
        canvas.restore();
    }

    /**
     * 拉伸
     */
    public static void drawStretched(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint p) {
        // X and y scale independently, so the aspect ratio is not kept; a 50x100 bitmap in a
        // 100x100 area gets sx = 2, sy = 1.
        float sx = (float) (r - l) / bitmap.getWidth();
        float sy = (float) (b - t) / bitmap.getHeight();
        canvas.save();
        canvas.translate(l, t);
        canvas.scale(sx, sy);
        canvas.drawBitmap(bitmap, 0, 0, p);
        canvas.restore();
    }

    /**
     * 位图适合区域
     */
    public static void setFitMatrix(Matrix m, int bw, int bh, int l, int t, int r, int b) {
        // Translate is set first and the scale pre-concatenated, so scaling applies in bitmap
        // coordinates before the shift to l,t. Each ratio is enlarged by 1.01, so the mapped
        // bitmap overshoots the area by about 1%: bw = 100 into a 200-wide area gives scale 2.02
        // and width 202.
        m.setTranslate(l, t);
        m.preScale((float) ((r - l) * 1.01 / bw), (float) ((b - t) * 1.01 / bh));
    }

    /**
     * 根据填充类型绘制
     */
    public static void drawWithMode(
            Canvas canvas,
            Drawable drawable,
            int mode,
            int l,
            int t,
            int r,
            int b,
            Paint p) {
        // Only BitmapDrawable and NinePatchDrawable are drawn. Any other drawable type, a null or
        // recycled bitmap, or an unknown mode draws nothing.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    // 平铺（有位图时生效）
                    case MODE_TILE:
                        drawTiled(canvas, bitmap, l, t, r, b, p);
                        break;      
                    case MODE_CENTER:
                        drawCenterInside(canvas, bitmap, l, t, r, b, p);
                        break;
                    case MODE_STRETCH:
                        drawStretched(canvas, bitmap, l, t, r, b, p);
                        break;
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch ignores mode and fills the bounds by its own patch rules. setBounds
            // stays on the drawable after this call.
            drawable.setBounds(l, t, r, b);
            drawable.draw(canvas);
        }
    }

    /**
     * 在目标区域内居中绘制位图，并等比缩放使其铺满区域，超出区域的部分被裁掉
     */
    public static void drawCenterCrop(
            Canvas canvas,
            Bitmap bitmap,
            int startX,
            int startY,
            int endX,
            int endY,
            Paint p) {
        // A null bitmap draws nothing and leaves the canvas untouched.
        if (bitmap == null) {
            return;
        }
        final int bw = bitmap.getWidth();
        final int bh = bitmap.getHeight();
        final int width = endX - startX;
        final int height = endY - startY;
        canvas.save();
        // The clip is taken inside save, so it trims only the overflow of the scaled bitmap and is
        // dropped again by restore.
        canvas.clipRect(startX, startY, endX, endY);
        // This is the opposite test to drawCenterInside: the larger ratio is used so the bitmap
        // covers the whole area. E.g. bitmap 200x100 in 100x100: 10000 < 20000, so scale = 100/100
        // = 1, the width stays 200, and x shifts by (100-200)/2 = -50, leaving 50 pixels clipped
        // on each side.
        if (width * bh < height * bw) {
            float scale = (float) height / bh;
            canvas.translate(startX + (width - (int) (bw * scale)) / 2, startY + (height - (int) (
                    bh * scale)) / 2);
            canvas.scale((float) height / bh, (float) height / bh);
        } else {
            float scale = (float) width / bw;
            canvas.translate(startX + (width - (int) (bw * scale)) / 2, startY + (height - (int) (
                    bh * scale)) / 2);
            canvas.scale((float) width / bw, (float) width / bw);
        }

        canvas.drawBitmap(bitmap, 0, 0, p);
        canvas.restore();
    }

    /**
     * Returns a new bitmap-backed drawable at d's intrinsic size, with corner layered on top. d
     * needs a positive intrinsic width and height, since Bitmap.createBitmap rejects sizes of zero
     * or less, and any part of corner outside d's size is cut off.
     */
    public static Drawable overlayCorner(Context context, Drawable d, Drawable corner) {
        int h = d.getIntrinsicHeight();
        int w = d.getIntrinsicWidth();

        Bitmap combined = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);

        int ch = corner.getIntrinsicHeight();
        int cw = corner.getIntrinsicWidth();

        // setBounds changes the bounds of the passed drawables, and they keep those bounds after
        // this method returns.
        d.setBounds(0, 0, w, h);
        d.draw(canvas);

        canvas.save();
        // Inset 5dp from the right and top edges: the corner's right edge sits at w-5dp and its
        // top at 5dp.
        canvas.translate(w - cw - DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
        corner.setBounds(0, 0, cw, ch);
        corner.draw(canvas);
        canvas.restore();

        BitmapDrawable result = new BitmapDrawable(combined);
        // The target density comes from the display metrics, so the drawable's reported size is
        // computed for this display.
        result.setTargetDensity(context.getResources().getDisplayMetrics());

        return result;
    }

    /**
     * Works like overlayCorner, but overlay is placed at the top-left at its own intrinsic size
     * with no inset; anything beyond base's size is cut off.
     */
    public static Drawable combineDrawables(Context context, Drawable base, Drawable overlay) {
        int h = base.getIntrinsicHeight();
        int w = base.getIntrinsicWidth();

        Bitmap combined = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);

        int ch = overlay.getIntrinsicHeight();
        int cw = overlay.getIntrinsicWidth();

        base.setBounds(0, 0, w, h);
        base.draw(canvas);

        overlay.setBounds(0, 0, cw, ch);
        overlay.draw(canvas);

        BitmapDrawable result = new BitmapDrawable(combined);
        result.setTargetDensity(context.getResources().getDisplayMetrics());

        return result;
    }

    /**
     * 获取四角圆角矩形的位图
     *
     * @param bitmap      原始位图
     * @param roundPixels 像素
     * @return 带有圆角的位图
     */
    public static Bitmap roundCorners(Bitmap bitmap, float roundPixels) {
        // Null in gives null out. The rounded rect is drawn first as a mask, then SRC_IN keeps the
        // bitmap only where the mask has alpha. So the mask color 0xff424242 never shows; only its
        // full alpha matters, and the corners come out transparent at the same size.
        if (bitmap == null) {
            return null;
        }
        // 新生成的位图
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 生成上下文
        Canvas canvas = new Canvas(output);
        // 初始化画笔
        Paint paint = new Paint();
        // 设置边缘光滑，去掉锯齿
        paint.setAntiAlias(true);
        // 宽高
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // 用于定义的圆角矩形
        RectF rectF = new RectF(rect);
        // 清空画布
        canvas.drawARGB(0, 0, 0, 0);
        // 设置面板颜色
        paint.setColor(0xff424242);
        // 画圆角矩形
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);
        // 设置Xfermode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 画图
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // 返回Bitmap对象
        return output;
    }

    /**
     * 根据传入的宽高裁剪图片至合适的比例，然后加上圆角之后返回新的位图
     *
     * @param bitmap      原始位图
     * @param radius      圆角弧度
     * @param dstWidth    目标宽度
     * @param dstHeight   目标高度
     * @return 带有圆角的位图，并且宽高将会是设置的宽高
     */
    public static Bitmap cropToRoundedSize(Bitmap bitmap, float radius, int dstWidth, int dstHeight) {
        // 如果传入的图片为空，则直接返回空
        if (bitmap == null) {
            // A null bitmap is returned as is.
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 源图片裁剪矩形
        Rect src = new Rect(0, 0, width, height);
        // When the size already matches, src stays the whole bitmap and only the rounding is
        // applied.
        if (width != dstWidth || height != dstHeight) {
            // gain the height and width scale when to fit the size
            float horizontalScale = (float) dstHeight / height;
            float verticalScale = (float) dstWidth / width;
            float candidateScale = width * horizontalScale;

            float scale = candidateScale < dstWidth ? verticalScale : horizontalScale;

            candidateScale = width * scale;

            // need clip image
            if (candidateScale - dstWidth > 0 || height * scale - dstHeight > 0) {
                float exceededImageX = width - (dstWidth / scale);
                int sX = 0;
                if (exceededImageX > 0) {
                    sX = (int) exceededImageX / 2;
                }
                float exceededImageY = height - (dstHeight / scale);
                int sY = 0;
                if (exceededImageY > 0) {
                    sY = (int) exceededImageY / 2;
                }
                // The cropped src is scaled into the full output rect by drawBitmap below, so a
                // pixel lost to integer halving only stretches the image slightly rather than
                // leaving a gap.
                src.set(sX, sY, width - sX, height - sY);
            }
        }

        // 目标图片大小
        Bitmap output = Bitmap.createBitmap(dstWidth,
                dstHeight, Bitmap.Config.ARGB_8888);
        // 生成上下文
        Canvas canvas = new Canvas(output);
        // 初始化画笔
        Paint paint = new Paint();
        // 宽高
        Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
        // 用于定义的圆角矩形
        RectF rectF = new RectF(rect);
        // 设置边缘光滑，去掉锯齿
        paint.setAntiAlias(true);
        // 清空画布
        canvas.drawARGB(0, 0, 0, 0);
        // 设置面板颜色
        paint.setColor(0xff424242);
        // 画圆角矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // 设置Xfermode
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 画图
        canvas.drawBitmap(bitmap, src, rect, paint);
        // 返回Bitmap对象
        return output;
    }

    /**
     * 裁剪位图，将其大小变成设置的数值
     * @param bitmap    原始位图
     * @param dstWidth  裁剪宽度
     * @param dstHeight 裁剪高度
     * @return 新的位图
     */
    public static Bitmap cropToSize(Bitmap bitmap, int dstWidth, int dstHeight) {
        // A null bitmap is returned as is.
        if (bitmap == null) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // With a matching size, the result is the input object itself, so recycling one recycles
        // both.
        if (width == dstWidth && height == dstHeight) {
            return bitmap;
        }

        Matrix matrix = new Matrix();

        // gain the height and width scale when to fit the size
        float horizontalScale = (float) dstHeight / height;
        float verticalScale = (float) dstWidth / width;
        float candidateScale = width * horizontalScale;

        float scale = candidateScale < dstWidth ? verticalScale : horizontalScale;

        // Unlike cropToRoundedSize, the whole bitmap is scaled first, and the crop offsets below
        // are measured in scaled pixels.
        matrix.postScale(scale, scale);

        candidateScale = width * scale;

        // need clip image
        if (candidateScale - dstWidth > 0 || height * scale - dstHeight > 0) {
            // E.g. 400x200 to 100x100: scale 0.5 gives a 200x100 copy, exceededImageX = 100, so sX
            // = 50 and sY = 0. The 100x100 window at (50,0) is cut from that copy.
            float exceededImageX = candidateScale - dstWidth;
            int sX = 0;
            if (exceededImageX > 0) {
                sX = (int) exceededImageX / 2;
            }
            float exceededImageY = height * scale - dstHeight;
            int sY = 0;
            if (exceededImageY > 0) {
                sY = (int) exceededImageY / 2;
            }

            Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return Bitmap.createBitmap(resizeBitmap, sX, sY, dstWidth, dstHeight);
        } else {
            // Reached when neither scaled side exceeds dst. Since the chosen scale covers dst, the
            // scaled size then matches it up to rounding, and the copy is returned whole.
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
    }

    /**
     * 对图片进行压缩，使图片大小最接近目标宽高
     * @param filePath  文件名
     * @param targetW   目标宽度
     * @param targetH   目标高度
     * @return 压缩后的Bitmap
     */
    public static Bitmap decodeSampledBitmap(
            String filePath,
            int targetW,
            int targetH) {
        try {
            File file = new File(filePath);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            int scale = 1;
            // The first pass reads only the image header into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // Scale doubles while one more halving would keep both sides at or above the target,
            // so sampling never takes the image below the target. E.g. 4000x3000 with target
            // 1000x1000: at scale 2 the next halving gives height 750 < 1000, so the loop stops at
            // 2 and decodes about 2000x1500.
            while (true) {
                if ((options.outWidth / scale / 2 < targetW) || (options.outHeight / scale / 2 <
                        targetH))
                    break;
                scale *= 2;
            }

            // A fresh Options object leaves inJustDecodeBounds off for the real decode. The file
            // is opened again because the first stream was consumed.
            final BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options2);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按指定大小采样解码位图，并按图片角度旋转后返回
     * @param filePath  位图文件名
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     * @return 改变过的位图
     */
    public static Bitmap decodeOriented(String filePath, int reqWidth, int reqHeight) {
        try {
            // Orientation is read from the file's EXIF before decoding, since the decoded Bitmap
            // carries none.
            int orientation = readExifRotation(filePath);
            Bitmap decodedBitmap = decodeSampledBitmap(filePath, reqWidth, reqHeight);
            // Rotation 0 skips the extra bitmap copy. If decoding gave null and a rotation is
            // needed, rotateBitmap throws, the catch below takes it, and null is returned.
            if (orientation != 0) {
                decodedBitmap = rotateBitmap(orientation, decodedBitmap);
            }
            return decodedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取图片角度
     * @param filePath 图片路径
     * @return 角度
     */
    public static int readExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // The tag name comes from StringDecoder. A missing tag yields ORIENTATION_NORMAL,
            // which maps to 0.
            int orientation = exif.getAttributeInt(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; every other value, including the
            // mirrored orientations, leaves 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            // An unreadable file also leaves 0, and the result is logged whether or not reading
            // succeeded.
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
        return rotation;
    }

    /**
     * 旋转图片
     * @param rotation 选择的角度
     * @param bitmap   图片原图
     * @return 新图片
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The rotation is by the given degrees about the origin. createBitmap with a matrix sizes
        // the result to the rotated bounds, so 90 or 270 swaps the sides, e.g. 400x300 becomes
        // 300x400, and filtering smooths the resampling.
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    /**
     * Get the value of a single column for this Uri.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the column, or null if nothing was found.
     */
    public static String queryDataColumn(
            Context context,
            Uri uri,
            String selection,
            String[] selectionArgs) {

        String path = null;

        // One decoded column name serves both as the projection and for the index lookup.
        String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {
                column
        };

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Only the first row is read; a null cursor or an empty result leaves path null.
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent.
                // It reaches the caller after finally has closed the cursor.
                int column_index = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return path;
    }

    /**
     * 获取Uri对应的文件路径
     *
     * @param context
     * @param uri     照片原图预览路径
     */
    public static String getFilePath(Context context, Uri uri) {
        //版本不低于19
        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        // From API 19 on, all work goes to getDocumentPath, so the code below runs only on older
        // systems.
        if (isKitKat) {
            return getDocumentPath(context, uri);
        }
        String path = null;
        if (null != uri) {
            //Android OS below 4.4 == API<19
            String tempPartPath = uri.toString();
            // The first 10 characters of the URI string are dropped. If the rest starts with a
            // decoded prefix, null is returned without querying.
            String partPath = tempPartPath.substring(10, tempPartPath.length());
            if (partPath.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return null;
            }
        }
        // use the content provider approach
        String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        String[] projection = {column};
        // Queries the URI for one decoded column and reads it from the first row.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (null != cursor) {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(column);
            path = cursor.getString(column_index);
            cursor.close();
        }
        return path;
    }

    /**
     * Get the file path of the Uri, including DocumentProvider Uris
     */
    public static String getDocumentPath(Context context, Uri uri) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                // The document ID is split on a decoded separator: split[0] is the type, and
                // split[1] is appended to the external storage directory after a decoded joiner.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // A type that does not match falls through to the final return null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                }
            }
            // 文档ID为数字行号
            else if (isRowIdDocument(uri)) {

                // A "raw:" id yields the text after the prefix as the path, and any other
                // non-numeric id yields null. Only an all-digit id goes on to be queried as a row
                // number.
                final String id = DocumentsContract.getDocumentId(uri);
                // newer systems give "raw:" followed by the file's path, or another non-numeric id that has no row
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                } else if (!TextUtils.isDigitsOnly(id)) {
                    return null;
                }
                // withAppendedId adds the id as the last path segment of the decoded base URI,
                // e.g. id 42 gives base/42.
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

                return queryDataColumn(context, contentUri, null, null);
            }
            // MediaProvider
            else if (isMediaDocument(uri)) {
                // The type prefix picks one of the MediaStore external content URIs, and split[1]
                // becomes the single argument of a decoded selection.
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = {
                        split[1]
                };

                return queryDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        // 通过内容解析器查询
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // 最后一段路径即为结果
            if (isLastSegmentPathUri(uri)) {
                // URIs that pass isLastSegmentPathUri return their last path segment with no
                // query; others go through queryDataColumn.
                return uri.getLastPathSegment();
            }
            return queryDataColumn(context, uri, null, null);
        }
        // 直接取Uri路径
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // A URI with the second matched scheme returns its path part directly.
            return uri.getPath();
        }

        // Reached in three cases: a document URI whose authority matches none of the three checks,
        // an unmatched external-storage type, or a scheme that matches neither comparison,
        // including a null scheme.
        return null;
    }

    /**
     * Each of the four is* checks compares the authority with its own decoded string,
     * case-sensitively; a null authority never matches.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isRowIdDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }

    public static boolean isLastSegmentPathUri(Uri uri) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
    }
}
