// Stand-in for AndBase's com.ab.view.sample.AbLetterFilterListView: a RelativeLayout holding a ListView, with a
// bar of letters on the right; tapping a letter selects the list's first row of that letter (the list's
// adapter, a SectionIndexer, gives the row for the letter's char code).
package com.ab.view.sample;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

public class AbLetterFilterListView extends RelativeLayout {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

	public AbLetterFilterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final ListView listView = (ListView) getChildAt(0);
		LinearLayout bar = new LinearLayout(getContext());
		bar.setOrientation(LinearLayout.VERTICAL);
		for (final char letter : LETTERS.toCharArray()) {
			TextView tv = new TextView(getContext());
			tv.setText(String.valueOf(letter));
			tv.setTextSize(11);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(12, 0, 12, 0);
			tv.setOnClickListener(v -> select(listView, letter));
			bar.addView(tv);
		}
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_RIGHT);
		lp.addRule(CENTER_VERTICAL);
		addView(bar, lp);
	}

	private void select(ListView listView, char letter) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof SectionIndexer) {
			int position = ((SectionIndexer) adapter).getPositionForSection(letter);
			if (position != -1) {
				listView.setSelection(position + listView.getHeaderViewsCount());
			}
		}
	}
}
