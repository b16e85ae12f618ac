/*
 * Glide bitmap transformation that center-crops an image to the requested size, then redraws it
 * with rounded corners, and lets a caller keep any chosen corner square. transform crops first and
 * hands the crop to roundCrop, which paints it through a shader onto a new or pooled ARGB_8888
 * bitmap. The four corner flags are read only inside roundCrop, so setRoundPositon must be called
 * before Glide runs the transformation.
 */
package com.garlefen.future.widget.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * @Description glide圆角图片(可以选择哪些角是圆角)
 */

public class GlideRoundCornerTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, used both for the rounded outline and as the side of the square
     * that refills a corner kept square.
     */
    private float radius = 0f;

    private boolean isLeftTop = true;
    private boolean isRightTop = true;
    private boolean isLeftBottom = true;
    private boolean isRightBottom = true;

    public GlideRoundCornerTransform(Context context, int dp) {
        super(context);
        // Converts dp to pixels with the system display density rather than the given context's,
        // e.g. density 3 and dp 4 give a 12 px radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public GlideRoundCornerTransform(Context context) {
        // Defaults to a 4 dp radius.
        this(context, 4);
    }

    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a pooled bitmap of the crop's size when one is available, otherwise allocates a
        // new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The clamped shader maps the crop's pixels 1:1 onto the canvas, so every shape drawn with
        // this paint shows the image beneath it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);

        // Each disabled corner gets a radius-by-radius square drawn over it with the same shader,
        // which repaints the image into the rounded cut-out; canvas size equals the crop size, so
        // these squares sit exactly on the corners.
        if (!isLeftTop) {// 不要左上角圆角
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!isRightTop) {// 不要右上角圆角
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (!isLeftBottom) {// 不要左下角圆角
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!isRightBottom) {// 不要右下角圆角
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    public String getId() {
        // Combines the class name with the radius rounded to the nearest whole pixel, e.g. a 12.0
        // px radius gives the class name followed by 12.
        return getClass().getName() + Math.round(radius);
    }

    /**
     * @param leftTop     左上角是否要圆角
     * @param rightTop    右上角
     * @param leftBottom  左下角
     * @param rightBottom 右下角
     */
    public void setRoundPositon(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        isLeftTop = leftTop;
        isRightTop = rightTop;
        isLeftBottom = leftBottom;
        isRightBottom = rightBottom;
    }

}
