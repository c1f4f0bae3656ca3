/*
 * Shared base for fragments: it wires up the common title bar found in a fragment's view and
 * offers image helpers that read a file into bytes, write bytes to external storage, and shrink a
 * picture to about 800x600 and roughly 100 KB. It also wraps toasts, activity launches and a
 * date-picker dialog. initTitleText relies on back and add having been found by one of the
 * initTitle methods first. The date dialog records the first confirmed year and month in
 * product_year and product_month.
 */
package com.evdevex.hanyu.application;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.fragment.AbFragment;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseFragment extends AbFragment {

	public LinearLayout back;
	public LinearLayout add;
	public TextView tv;
	public LinearLayout app_title_icon;
	public ImageView app_title_iv_right;
	public TextView tv_left;
	public TextView tv_right;
	private ImageView iv_right;
	private Toast toast = null;
	/**
	 * -1 means no date has been confirmed yet; showLeaveDatePicker fills both fields on the first
	 * confirmation and leaves them alone afterwards.
	 */
	int product_year = -1;
	int product_month = -1;
	private ImageView iv_left;

	/**
	 * Sets the title text and hides both the back and add areas; it also fills tv, back and add,
	 * which initTitleText later uses.
	 */
	public void initTitle(View view, String title) {
		tv = (TextView) view.findViewById(R.id.app_title);
		tv.setText(title);
		back = (LinearLayout) view.findViewById(R.id.app_back_click);
		add = (LinearLayout) view.findViewById(R.id.app_add_click);
		back.setVisibility(View.INVISIBLE);
		add.setVisibility(View.INVISIBLE);
	}

	public void initTitleIcon(View view, String title, int left_drawable, int right_drawable) {

		// Views are looked up only while tv is null, so later calls reuse the ones found the first
		// time.
		if (tv == null) {
			tv = (TextView) view.findViewById(R.id.app_title);
			iv_right = (ImageView) view.findViewById(R.id.app_title_iv_right);
			iv_left = (ImageView) view.findViewById(R.id.app_title_iv_left);
			app_title_icon = (LinearLayout) view.findViewById(R.id.app_title_icon);
			back = (LinearLayout) view.findViewById(R.id.app_back_click);
			add = (LinearLayout) view.findViewById(R.id.app_add_click);
		}
		// An empty title hides the text view and shows the icon block instead; any other title
		// just replaces the text.
		if ("".equals(title)) {
			tv.setVisibility(View.GONE);
			app_title_icon.setVisibility(View.VISIBLE);
		} else {
			tv.setText(title);

		}

		// 0 hides the left image, 1 shows the back area with the image the layout already has, and
		// any other value is used as a drawable resource id for it.
		switch (left_drawable) {
		case 0:
			this.iv_left.setVisibility(View.GONE);
			break;
		case 1:
			this.iv_left.setVisibility(View.VISIBLE);
			this.back.setVisibility(View.VISIBLE);
			break;
		default:
			this.back.setVisibility(View.VISIBLE);
			this.iv_left.setVisibility(View.VISIBLE);
			this.iv_left.setImageResource(left_drawable);
			break;
		}

		// The same codes apply to the right image and the add area; for 0 the add area keeps
		// whatever visibility it already had.
		switch (right_drawable) {
		case 0:
			this.iv_right.setVisibility(View.GONE);
			break;
		case 1:
			this.add.setVisibility(View.VISIBLE);
			this.iv_right.setVisibility(View.VISIBLE);
			break;

		default:
			this.add.setVisibility(View.VISIBLE);
			this.iv_right.setVisibility(View.VISIBLE);
			this.iv_right.setImageResource(right_drawable);
			break;
		}

		// Back closes the hosting activity whatever drawable code was passed.
		this.back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragment.this.getActivity().finish();
			}
		});

	}

	/**
	 * Blank text, as judged by StringUtil.isBlank, hides the label but keeps its space; non-blank
	 * text shows it and also reveals the clickable back or add area around it.
	 */
	public void initTitleText(View view, String left_text, String right_text) {
		this.tv_left = (TextView) view.findViewById(R.id.app_title_tv_left);
		this.tv_right = (TextView) view.findViewById(R.id.app_title_tv_right);
		if (!StringUtil.isBlank(left_text)) {
			this.tv_left.setText(left_text);
			this.tv_left.setVisibility(View.VISIBLE);
			this.back.setVisibility(View.VISIBLE);
		} else {
			this.tv_left.setVisibility(View.INVISIBLE);
		}

		if (!StringUtil.isBlank(right_text)) {
			this.tv_right.setText(right_text);
			this.tv_right.setVisibility(View.VISIBLE);
			this.add.setVisibility(View.VISIBLE);
		} else {
			this.tv_right.setVisibility(View.INVISIBLE);
		}

	}

	// 讀取圖片文件的全部字節
	public byte[] SetImageToByteArray(String fileName) {// fileName
		// 是圖片文件的路徑
		byte[] image = null;
		try {
			FileInputStream fs = new FileInputStream(fileName);
			// The array is sized by available() and filled by one read call; any exception is
			// printed and the method returns null if it failed before the array was allocated.
			int streamLength = fs.available();
			image = new byte[streamLength];
			fs.read(image, 0, streamLength);
			fs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}

	// 將數據寫入外部存儲根目錄下的 imagesss.jpg
	public static File saveFile(byte[] data) throws Exception {
		// Null data writes nothing and returns null; otherwise any existing file of that name is
		// deleted before the new bytes are written, flushed and closed, and I/O errors reach the
		// caller.
		File file = null;
		if (data != null) {
			String filepath = Environment.getExternalStorageDirectory()
					+ "/imagesss.jpg";
			 file = new File(filepath);
			if (file.exists()) {
				file.delete();

			}
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(data, 0, data.length);

			fos.flush();
			fos.close();

		}
		return file;
	}

	/**
	 * Shrinks in three steps: decode the bounds only, decode again with an integer sample size,
	 * then scale with a Matrix if still larger than 800x600 and pass the result to compressImage.
	 */
	public Bitmap getimage(String srcPath) { 
        BitmapFactory.Options newOpts = new BitmapFactory.Options(); 
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了 
        newOpts.inJustDecodeBounds = true; 
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);// 此时返回bm为空 

        newOpts.inJustDecodeBounds = false; 
        int w = newOpts.outWidth; 
        int h = newOpts.outHeight; 
        float hh = 600f;// 这里设置高度为600f 
        float ww = 800f;// 这里设置宽度为800f 
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可 
        int be = 1;// be=1表示不缩放 
        // Example: a 3200x2400 image gives be = 3200 / 800 = 4, so the second decode yields about
        // 800x600.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放 
            be = (int) (newOpts.outWidth / ww); 
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放 
            be = (int) (newOpts.outHeight / hh); 
        } 
        if (be <= 0) 
            be = 1; 
        newOpts.inSampleSize = be;// 设置缩放比例 
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了 
        bitmap = BitmapFactory.decodeFile(srcPath, newOpts); 
        // 压缩好比例大小后再进行质量压缩 
       int width = bitmap.getWidth();
		    int height = bitmap.getHeight();  
		Bitmap bitmap1;
		 // A bitmap that already fits within 800x600 after sampling only goes through quality
		 // compression.
		 if(width<=800&&height<=600){
			 bitmap1 = compressImage(bitmap);
		   }else{
			 int newWidth = 800;  
			    int newHeight = 600;  
			    // 计算缩放比例  
			    float scaleWidth = 0f;  
			    float scaleHeight = 0f;  
			 
			    // Example: 1200x700 after sampling gives a scale of 800 / 1200, about 0.667, for
			    // roughly 800x467; the same factor on both axes keeps the aspect ratio.
			    if(width>height&&width>newWidth){
			    	 scaleWidth = ((float) newWidth) / width;
			         scaleHeight=scaleWidth;   
			    }else if(width<height&&height>newHeight){
			    	scaleWidth = ((float) newHeight) / height;
			        scaleHeight=scaleWidth; 
			    }
			  
			    Matrix matrix = new Matrix();  
			    matrix.postScale(scaleWidth, scaleHeight);  
			    bitmap= Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,  
			            true);  
			    bitmap1 = compressImage(bitmap);
		   }
		 
		 
		 
	    return bitmap1;// 压缩好比例大小后再进行质量压缩 
    } 

	/**
	 * Encodes as JPEG at quality 100, then re-encodes at 100, 95, 90 and so on until the output is
	 * at most 100 KB by integer division, so anything under 101 * 1024 bytes passes; the final
	 * bytes are decoded back into a new Bitmap.
	 */
	public Bitmap compressImage(Bitmap image) { 
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中 
        int options = 100; 
        while ( baos.toByteArray().length / 1024>100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩 
        	 baos.reset();//重置baos即清空baos 
        	 image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中 
            options -=5;//每次都减少5 
        } 
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中 
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片 
        return bitmap; 
    } 
	
	

	/**
	 * Null or empty messages are ignored. One Toast is created on first use and reused, so a new
	 * message replaces the text of the shown toast rather than stacking another.
	 */
	public void toast(String msg) {
		if (msg != null && !msg.equals("")) {
			if (toast == null) {
				toast = Toast.makeText(getActivity(), msg,
						Toast.LENGTH_SHORT);
			} else {
				toast.setText(msg);
			}
			toast.show();
		}

	}
	
	/**
	 * Starts the given activity class from the hosting activity with no extras.
	 */
	protected void intentAct(Class<?> clas) {
		Intent intent = new Intent(getActivity(), clas);
		startActivity(intent);
	}
	
	/**
	 * 选择请假时间
	 * 
	 * @param textView
	 * @param datePicker
	 * @param maxTime
	 * @param minTime
	 * @param year
	 * @param month
	 * @param day
	 */
	public void showLeaveDatePicker(final TextView textView,
			final DatePicker datePicker, String maxTime, String minTime,
			final int year, final int month, final int day) {
		// Bounds are parsed as yyyy-MM-dd; a parse failure is printed and that bound, and any
		// bound not yet parsed, is treated as absent.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date maxDate = null;
		Date minDate = null;
		try {
			if (!TextUtils.isEmpty(minTime)) {
				minDate = format.parse(minTime);
			}
			if (!TextUtils.isEmpty(maxTime)) {
				maxDate = format.parse(maxTime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// With no minimum the picker starts at the epoch; with no maximum it ends at the current
		// moment, so future dates cannot be picked.
		if (minDate != null) {
			datePicker.setMinDate(minDate.getTime());
		} else {
			datePicker.setMinDate(0);
		}
		if (maxDate != null) {
			datePicker.setMaxDate(maxDate.getTime());
		} else {
			datePicker.setMaxDate(System.currentTimeMillis());
		}
		// The change listener does nothing; the chosen value is read only when the dialog is
		// confirmed, and month is zero-based as in DatePicker.
		datePicker.init(year, month, day,
				new DatePicker.OnDateChangedListener() {

					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

					}
				});
		// Reaches into the picker's child views: the first child of its first child holds the
		// year, month and day spinners in that order, and the outer layout's second child is
		// hidden.
		LinearLayout ll = (LinearLayout) datePicker.getChildAt(0);
		LinearLayout np = (LinearLayout) ll.getChildAt(0);
		ll.getChildAt(1).setVisibility(View.GONE);
		// Passing -1 for a part hides its spinner, so month = -1 and day = -1 leave only the year.
		if (year == -1) {
			np.getChildAt(0).setVisibility(View.GONE);
		}
		if (month == -1) {
			np.getChildAt(1).setVisibility(View.GONE);
		}
		if (day == -1) {
			np.getChildAt(2).setVisibility(View.GONE);
		}
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("请选择日期");
		alert.setView(datePicker);

		alert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// The text depends on which parts were requested: year only shows the year, year
				// and month shows year-month with the month plus one (picker month 2 shows 3), and
				// all three show month-day without the year.
				if (month == -1 && day == -1) {
					textView.setText("" + datePicker.getYear());
				}
				if (day == -1 && month != -1) {
					textView.setText(datePicker.getYear() + "-"
							+ (datePicker.getMonth() + 1));
				}
				if (day != -1 && month != -1 && year != -1) {
					textView.setText((1 + datePicker.getMonth()) + "-"
							+ datePicker.getDayOfMonth());
				}
				// Only the first confirmation is stored, and the month here stays zero-based,
				// unlike the displayed text.
				if (product_year==-1) {
					product_year=datePicker.getYear();
					product_month=datePicker.getMonth();
				}
			}

		});
		// Cancel does nothing beyond closing the dialog.
		alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		alert.show();
	}

}
