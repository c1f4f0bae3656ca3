/*
 * Lists the lowest-education choices from a string array and hands the tapped one back to the
 * caller. Each row keeps its position as the tag of its text view. The click handler reads that
 * tag back, puts the matching string under "key", and finishes with result code 101.
 */
package com.evdevex.hanyu.activity.act_01;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

/**
 * 选择学历
 * 
 */
public class DiplomaListAc extends BaseActivity {
	@AbIocView(id = R.id.listview)
	ListView lv;
	private String[] xueli;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		initTitleIcon("最低学历", 1, 0);
		initTitleText("", "");
		xueli = getResources().getStringArray(R.array.lowest_education_background);
		setAdapter();

	}

	private void setAdapter() {
		lv.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				// A null array gives an empty list.
				return xueli == null ? 0 : xueli.length;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup parent) {
				// A fresh row is inflated on every call instead of reusing the recycled view, so
				// each row gets its own listener and tag.
				view = View.inflate(DiplomaListAc.this, R.layout.litem_diplon, null);
				final TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
				tv_name.setText(xueli[position]);
				tv_name.setTag(position);
				tv_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// For example, tapping the third row reads tag 2 and returns xueli[2].
						int index=(Integer) tv_name.getTag();
						Intent intent = new Intent();
						intent.putExtra("key", xueli[index]) ;
						setResult(101 , intent );
						finish();
					}
				});
				return view;

			}
		});
	}
}
