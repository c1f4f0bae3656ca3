/*
 * Lets the user pick a picture from a gallery or take one with the camera, using a single chooser.
 * When the result comes back, getpicture turns it into a JPEG file of at most 800 px on its longer
 * side in the app's cache folder. The caller passes the onActivityResult arguments straight to
 * getpicture. getpicture uses the request code to ignore results that belong to other requests.
 */
package com.evdevex.hanyu.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选图（相册或拍照）并把结果压缩存为文件
 */
public class BitmapUtil {

	// 选图的请求码
	public static final int PICTURE = 1001;

	public static void chosepicture(Activity activity) {
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		Intent chooser = Intent.createChooser(pick, "选择图片");
		// Adds the camera to the chooser next to the apps that handle images. The camera intent
		// has no output file, so the camera returns only a small bitmap in the extras.
		chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { new Intent(MediaStore.ACTION_IMAGE_CAPTURE) });
		activity.startActivityForResult(chooser, PICTURE);
	}

	/**
	 * 取选好的图片，缩到 800 像素以内存为 jpg；不是本类发起的选图或没有图片时为 null
	 */
	public static File getpicture(Activity activity, int requestCode, Intent data) {
		if (requestCode != PICTURE || data == null) {
			return null;
		}
		Bitmap bitmap = null;
		try {
			// A gallery pick returns a content Uri that is read through the ContentResolver. A
			// camera shot without an output file returns its bitmap in the "data" extra.
			if (data.getData() != null) {
				InputStream in = activity.getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} else if (data.getExtras() != null) {
				bitmap = (Bitmap) data.getExtras().get("data");
			}
			// A stream that cannot be decoded, or a result with neither a Uri nor extras, gives
			// null.
			if (bitmap == null) {
				return null;
			}
			// Both sides are scaled by 800 divided by the longer side, with integer division. A
			// 1600 x 1200 picture becomes 800 x 600. A 40 x 30 picture is left as it is.
			int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
			if (max > 800) {
				bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 800 / max, bitmap.getHeight() * 800 / max, true);
			}
			// Named after the current time in milliseconds. Files in the cache folder may be
			// removed by the system.
			File file = new File(activity.getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			// JPEG at quality 80. Only IOException is caught, so a failing decode or scale that
			// throws anything else reaches the caller.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
