/*
 * Draws a QR code as a Bitmap: zxing encodes the text into a grid of modules, and each cell
 * becomes a black or white pixel.
 */
package com.evdevex.hanyu.utils.QRCodeTools;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 生成二维码（zxing）
 */
public class EncodingHandler {

	public static Bitmap createQRCode(String str, int size) throws WriterException {
		// Asks for a square of size x size. The matrix size is read back below, not assumed to
		// equal size.
		BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, size, size);
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// One ARGB int per pixel, in rows. size 200 gives 200 x 200 = 40000 entries, with x,y
		// stored at y*width + x.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Set modules are drawn black and all other cells white, so the background is
				// opaque.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
