// Stand-in for AndBase's com.ab.util.AbDialogUtil: shows a view in an AbSampleDialogFragment.
package com.ab.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.ab.fragment.AbSampleDialogFragment;

public class AbDialogUtil {

	/** 在 view 所在的 Activity 上以对话框显示 view */
	public static AbSampleDialogFragment showDialog(View view, DialogInterface.OnCancelListener onCancelListener) {
		AbSampleDialogFragment fragment = new AbSampleDialogFragment();
		fragment.setContentView(view, onCancelListener);
		fragment.show(((Activity) view.getContext()).getFragmentManager(), AbDialogUtil.class.getName());
		return fragment;
	}
}
