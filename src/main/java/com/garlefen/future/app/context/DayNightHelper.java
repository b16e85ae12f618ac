/*
 * Static helpers that theme views by choosing between two resource ids: the dark one when
 * isNight() returns true and the normal one otherwise. The chosen resource is then applied as a
 * background, text colour, image, alpha, visibility or compound drawable. Each setter ignores a
 * null view and reads isNight() only when it is called, so a view keeps what it was given until a
 * setter runs on it again. setImageBitmap goes through a two-pass decode that shrinks the resource
 * toward 100×100 pixels before it is displayed.
 */
package com.garlefen.future.app.context;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DayNightHelper {
	private static final String KEY_NIGHTMODE = "open_nigthmode";

	public static void setBackgroudResource(View tag, int dark, int normal) {
		if (tag != null) {
			tag.setBackgroundResource(isNight() ? dark : normal);
		}
	}

	/**
	 * ct supplies the Resources for the colour lookup, so it must be non-null whenever tag is;
	 * dark and normal are colour resource ids, not colour values.
	 */
	public static void setTextColor(TextView tag, Context ct, int dark, int normal) {
		if (tag != null) {
			tag.setTextColor(ct.getResources().getColor(isNight() ? dark : normal));
		}
	}

	public static void setImageResource(ImageView tag, int dark, int normal) {
		if (tag != null) {
			tag.setImageResource(isNight() ? dark : normal);
		}
	}

	/**
	 * Unlike setImageResource, this decodes the chosen resource itself through
	 * decodeSampledBitmapFromResource with a 100×100 target, so a large drawable is subsampled
	 * before the ImageView holds it.
	 */
	public static void setImageBitmap(ImageView tag, int dark, int normal) {
		if (tag != null) {
			Bitmap bitmap = decodeSampledBitmapFromResource(tag.getContext()
					.getResources(), isNight() ? dark : normal, 100, 100);
			tag.setImageBitmap(bitmap);
		}
	}

	/**
	 * Returns the power-free downsampling factor that BitmapFactory applies. For example, a
	 * 400×300 source with a 100×100 target gives heightRatio round(3.0)=3 and widthRatio
	 * round(4.0)=4, so 3 is chosen; a source no larger than the target on either side keeps 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
	                                         int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

		}

		return inSampleSize;
	}

	private static Bitmap decodeSampledBitmapFromResource(Resources res,
	                                                      int resId, int reqWidth, int reqHeight) {

		// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		// inJustDecodeBounds must be false by this point; while it is true, BitmapFactory fills in
		// only the sizes and returns no bitmap.
		return BitmapFactory.decodeResource(res, resId, options);
	}

	public static boolean isNight() {
		return false;
	}

	/**
	 * @param isNighthMode
	 *            夜间模式是否打开
	 */
	public static void setMode(boolean isNighthMode) {
	}

	/**
	 * In normal mode alpha is reset to 1, fully opaque, so the dark value does not linger after
	 * switching back.
	 */
	public static void setAlpha(View tag, float dark) {
		if (tag != null) {
			tag.setAlpha(isNight() ? dark : 1);
		}
	}

	/**
	 * The view is shown only in night mode; otherwise it is removed from layout with GONE rather
	 * than hidden with INVISIBLE.
	 */
	public static void setVisible(View tag) {
		if (tag != null) {
			tag.setVisibility(isNight() ? View.VISIBLE : View.GONE);
		}
	}

	public static void setDrawableLeft(Context ct, TextView tag, int dark,
	                                   int normal) {
		if (tag != null) {
			Drawable drawable = ct.getResources().getDrawable(
					isNight() ? dark : normal);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			// setCompoundDrawables replaces all four sides, so any top, right or bottom drawable
			// already on the view is cleared.
			tag.setCompoundDrawables(drawable, null, null, null);
		}
	}

	public static void setDrawableTop(Context ct, TextView tag, int dark,
	                                  int normal) {
		if (tag != null) {
			Drawable drawable = ct.getResources().getDrawable(
					isNight() ? dark : normal);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tag.setCompoundDrawables(null, drawable, null, null);
		}
	}

	/**
	 * This one is not themed: res is applied in both modes, and like the other compound setters it
	 * clears the other three sides.
	 */
	public static void setDrawableRight(Context ct, TextView tag, int res) {
		if (tag != null) {
			Drawable drawable = ct.getResources().getDrawable(res);
			// 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tag.setCompoundDrawables(null, null, drawable, null);
		}
	}
}
