/*
 * Merchant registration page shown inside RegisterActivity. The submit button opens a dialog
 * inflated from dialog_sample_view. Its "register now" button dismisses the dialog and calls the
 * host's back0, while its back button only dismisses it. Tapping the business-scope row opens
 * BusinesscopeActivity.
 */
package com.evdevex.hanyu.activity.act_index;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseFragment;

public class MerchantRegistFragment extends BaseFragment {
	private View mView;
	private LinearLayout ll_business_scope;
	private Button btn_tj;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_merchant_regist, container, false);
		ll_business_scope = (LinearLayout) mView.findViewById(R.id.ll_business_scope);
		btn_tj = (Button) mView.findViewById(R.id.btn_tj);
		btn_tj.setOnClickListener(new OnClickListener() {
			// Set to the fragment returned by showDialog. The button handlers read it at tap time,
			// which is after the assignment, so it is not null when they run.
			AbSampleDialogFragment asdf = null;

			@Override
			public void onClick(View v) {
				// This local mView shadows the fragment's field of the same name and holds only
				// the dialog's content.
				View mView = inflater.inflate(R.layout.dialog_sample_view, null);
				mView.findViewById(R.id.btn_registernow).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						asdf.dismiss();
						// The cast assumes the host activity is RegisterActivity; any other host
						// throws ClassCastException here.
						RegisterActivity registerActivity = (RegisterActivity) getActivity();
						registerActivity.back0();
					}
				});
				mView.findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						asdf.dismiss();
					}
				});
				asdf = AbDialogUtil.showDialog(mView, new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dialog.dismiss();
					}
				});
			}
		});
		ll_business_scope.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				intentAct(BusinesscopeActivity.class);
			}
		});
		return mView;
	}
}
