// Stand-in for AndBase's com.ab.fragment.AbSampleDialogFragment: a dialog fragment showing a given view.
package com.ab.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AbSampleDialogFragment extends DialogFragment {
	private View mContentView;
	private DialogInterface.OnCancelListener mOnCancelListener;

	public AbSampleDialogFragment() {
		setStyle(STYLE_NO_TITLE, 0);
	}

	public void setContentView(View view, DialogInterface.OnCancelListener onCancelListener) {
		mContentView = view;
		mOnCancelListener = onCancelListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return mContentView;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (mOnCancelListener != null) {
			mOnCancelListener.onCancel(dialog);
		}
	}
}
