/*
 * Writes a bitmap into the app's cache folder as a JPEG for sharing and returns the file.
 */
package com.evdevex.hanyu.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

	// 存为缓存目录下的 jpg（供分享用）；bitmap 为 null 时只返回文件
	public static File saveBitmap(Context context, Bitmap bitmap) {
		// Named after the current time in milliseconds. With a null bitmap, the File is returned
		// but nothing is written to it.
		File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
		if (bitmap != null) {
			try {
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
}
