/*
 * Contacts list grouped by first letter, where each row shows a head image, name, VIP mark,
 * real-name status and credit rating. SectionIndexer uses the char code of the first letter as the
 * section number. getSectionForPosition and getPositionForSection together find the first row of
 * each group, which decides where letter headers appear and where a letter index jumps to. The
 * rows must already be sorted so each letter's rows are contiguous. setList swaps the data without
 * refreshing.
 */
package com.evdevex.hanyu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.enity.RmObj;
import com.evdevex.hanyu.http.ImageLoaderUtil;

import java.util.List;

/**
 * 人脉好友列表，按首字母分组（字母栏靠 SectionIndexer 定位）
 */
public class RmListAdapter extends BaseAdapter implements SectionIndexer {
	private Context context;
	private List<RmObj> list;

	public RmListAdapter(Context context, List<RmObj> list) {
		this.context = context;
		this.list = list;
	}

	public void setList(List<RmObj> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent when nothing is recycled; every field is set on each call,
			// so reused rows show no stale data.
			convertView = LayoutInflater.from(context).inflate(R.layout.cell_rm_list, null);
		}
		RmObj obj = list.get(position);
		// Header rule example: for rows A, A, B, row 1 has section 65, whose first row is 0, so
		// its letter is hidden; row 2 maps to itself, so its B shows.
		TextView tv_letter = (TextView) convertView.findViewById(R.id.tv_rm_letter);
		// 每组的第一个显示首字母
		tv_letter.setVisibility(position == getPositionForSection(getSectionForPosition(position)) ? View.VISIBLE : View.GONE);
		tv_letter.setText(obj.getFirstLetter());
		((TextView) convertView.findViewById(R.id.tv_rm_name)).setText(obj.getUsername());
		// The VIP mark shows only for "1"; the credit string must parse as a float, otherwise
		// parseFloat throws.
		convertView.findViewById(R.id.tv_rm_vip).setVisibility("1".equals(obj.getVip()) ? View.VISIBLE : View.GONE);
		//0未实名认证  1 已实名认证
		((TextView) convertView.findViewById(R.id.text_rm_list_renzheng)).setText("1".equals(obj.getAuthentication()) ? "已实名认证" : "未实名认证");
		((RatingBar) convertView.findViewById(R.id.ratingbar_rm)).setRating(Float.parseFloat(obj.getCredit()));
		ImageLoaderUtil.getInstance().setImagebyurl(obj.getIcon(), (ImageView) convertView.findViewById(R.id.iv_rm_head));
		return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			// A linear scan per call, so the first match is the group's first row only when the
			// list is sorted.
			if (list.get(i).getFirstLetter().charAt(0) == section) {
				return i;
			}
		}
		// Returns -1 when no row starts with that letter.
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// An empty first letter makes charAt throw.
		return list.get(position).getFirstLetter().charAt(0);
	}
}
