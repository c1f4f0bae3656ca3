/*
 * Has no layout of its own. It opens the camera at once, tries to decode a barcode from the
 * returned picture with ZXing, and then finishes. On success the decoded text goes back to the
 * caller as "result" with RESULT_OK; on cancel or decode failure it finishes without setting a
 * result.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.evdevex.hanyu.application.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫一扫：用系统相机拍一张二维码，解出的内容（会员 id）以 "result" 返回
 */
public class ErWeiMaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No output file is given, so the camera returns only a small bitmap in the "data" extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            // Pixels are copied row by row into one ARGB int array of width times height, the form
            // RGBLuminanceSource reads.
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                String result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(w, h, pixels)))).getText();
                setResult(RESULT_OK, new Intent().putExtra("result", result));
            } catch (Exception e) {
                toast("未识别到二维码");
            }
        }
        finish();
    }
}
