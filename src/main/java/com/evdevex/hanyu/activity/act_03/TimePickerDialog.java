/*
 * Shows a full-width dialog anchored at the bottom that holds the WheelMain wheels from the
 * time_picker layout, set up with today's date. When it closes, it reports the wheels' time
 * string. The constructor only stores the activity, the hasSelectTime flag passed on to WheelMain,
 * and the callback. onCreate builds the wheels, sizes the window and registers the dismiss
 * listener, which is the only place the callback runs.
 */
package com.evdevex.hanyu.activity.act_03;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.DateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimePickerDialog extends Dialog {

	private TimePickerDismissCallback timePickerDismissCallback;
    private BaseActivity activity;
    private View view;
    private boolean hasSelectTime;

    public TimePickerDialog(BaseActivity context,boolean hasSelectTime,TimePickerDismissCallback timePickerDismissCallback) {
		super(context, R.style.ActionSheetDialogStyle);
        activity = context;
        this.hasSelectTime = hasSelectTime;
        this.timePickerDismissCallback = timePickerDismissCallback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
 
		view = getLayoutInflater().inflate(R.layout.time_picker, null);
		final WheelMain wheelMain = new WheelMain(view,hasSelectTime);
		// The screen size value from AndroidUtil is scaled by 1.25 and truncated to an int before
		// WheelMain gets it.
		wheelMain.screenheight = (int) (AndroidUtil.getScreenSize(activity,2)*1.25f);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendars = null;//// 当前日期
        calendars = Calendar.getInstance();
		// Builds an unpadded year-month-day string; Calendar months start at 0, so a month index
		// of 2 is written as 3.
		String time = calendars.get(Calendar.YEAR)+"-"+(calendars.get(Calendar.MONTH)+1)+"-"+calendars.get(Calendar.DAY_OF_MONTH);

        Calendar calendar = Calendar.getInstance();
		if (DateUtil.isDate(time,"yyyy-MM-dd HH-ss")){
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The month stays zero-based here, as Calendar gives it. Hour and minute are the current
		// time if calendar was left untouched, or 0 if the parsed date, which has no time part,
		// replaced it.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		wheelMain.initDateTimePicker(year,month,day,hour,minute);

        setContentView(view);
        ((TextView)findViewById(R.id.app_title)).setText("时间选择");
        Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Matching the parent width with bottom gravity makes the dialog span the screen width
		// along its bottom edge.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        wheelMain.getTime();
        // Runs on every dismissal, whether by back key, outside touch or dismiss(), so the
        // callback cannot tell a cancel from a confirm and always gets the wheels' current time.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback(wheelMain.getTime());
            }
        });
    }

    /**
     * A null callback is allowed, in which case the time is dropped.
     */
    private void callback(String str){
        if (timePickerDismissCallback!=null){
            timePickerDismissCallback.finish(str);
        }
    }

	public interface TimePickerDismissCallback{
		public void finish(String str);
	}

}
