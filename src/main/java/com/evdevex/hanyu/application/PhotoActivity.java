/*
 * Base for screens that let the user pick a photo. selectPicFromCamera or selectPicFromLocal
 * starts a picker under BitmapUtil.PICTURE. onActivityResult turns a successful result into a file
 * through BitmapUtil.getpicture and passes the file's path and decoded bitmap to getCompressImage,
 * which subclasses override. It can also save one image from an address list under
 * StaticString.PICTUREPATH.
 */
package com.evdevex.hanyu.application;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.Toast;

import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.impl.StaticString;
import com.evdevex.hanyu.utils.BitmapUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照、相册选图的基类；选好的图片经 getCompressImage 交给子类。
 */
public class PhotoActivity extends BaseActivity {

	// 拍照
	protected void selectPicFromCamera() {
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), BitmapUtil.PICTURE);
	}

	// 相册
	protected void selectPicFromLocal() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, BitmapUtil.PICTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results, and a null file, skip the callback entirely.
		File file = resultCode == RESULT_OK ? BitmapUtil.getpicture(this, requestCode, data) : null;
		if (file != null) {
			// The bitmap is decoded from the file again and is null when the file can't be
			// decoded.
			getCompressImage(file.getPath(), BitmapFactory.decodeFile(file.getPath()));
		}
	}

	/**
	 * 选图完成：path 为压缩后的图片文件
	 */
	protected void getCompressImage(String path, Bitmap bitmap) {
	}

	public byte[] bitmap2Byte(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encodes as JPEG at quality 100, so the result is compressed bytes rather than raw
		// pixels.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	// 写入文件，path 中的目录不存在时先建立
	public File saveFile(byte[] data, String path) {
		File file = new File(path);
		// A path with no parent directory makes getParentFile null, and this call then throws.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data);
			fos.close();
		} catch (IOException e) {
			// A write error is only printed and the File is still returned, which is why callers
			// check exists.
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * 保存 pics 中第 position 张图片（浏览大图的“保存”）
	 */
	protected void saveImage(List<String> pics, int position) {
		String path = pics.get(position);
		// Relative paths are resolved against the site root before fetching the bitmap.
		if (!path.startsWith("http")) {
			path = "http://app-site.example/" + path;
		}
		// Nothing is saved and no message appears when the loader returns null.
		Bitmap bitmap = ImageLoaderUtil.getInstance().getBitMap(path);
		if (bitmap != null) {
			byte[] bb = bitmap2Byte(bitmap);
			// The saved file name is the second half of the path string, e.g. a 40-character path
			// gives characters 20 to 39.
			String imagePath = path.substring(path.length() / 2, path.length());
			File file = saveFile(bb, StaticString.PICTUREPATH + imagePath);
			// A toast appears only on success; a null bitmap or missing file produces no message.
			if (file.exists())
				Toast.makeText(this, "图片保存成功", Toast.LENGTH_LONG).show();
		}
	}
}
