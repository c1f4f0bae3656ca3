/*
 * Lists applicants to a merchant on top of the project's generic Adapter, which passes a
 * ViewHolder and the row's entity into getview. Each bind shows the applicant's head image and
 * merchant name. It turns the agree label into either a grey "已同意" marker or a green "同意" button.
 * Tapping the button calls agreeshenqing with the entry's id. On success it marks that entity
 * agreed in place and calls notifyDataSetChanged, so the row redraws as agreed without a reload.
 */
package com.evdevex.hanyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetmerchantlookApply;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;

import java.util.HashMap;
import java.util.List;

/**
 * 商家中心——申请人
 */
public class ShopcenterProposeradapter extends Adapter<GetmerchantlookApply> {
	/**
	 * These three fields are overwritten on every bind, so they only ever hold the views of the
	 * last row bound.
	 */
	private TextView textname;
	private TextView textisagree;
	private ImageView imagehead;
	/**
	 * Supplies the uid and token for the agree request.
	 */
	private DataSharedPreference dataprence;

	public ShopcenterProposeradapter(BaseActivity context, List<GetmerchantlookApply> data) {
		super(context, data, R.layout.adapter_shopcenter_proposer);
		dataprence = new DataSharedPreference(mactivity);
	}

	@Override
	public void getview(ViewHolder holder, int position, final GetmerchantlookApply T) {
		textname = (TextView) holder.getView(R.id.text_shenqing_name);
		textisagree = (TextView) holder.getView(R.id.text_shenqing_agree);
		imagehead = (ImageView) holder.getView(R.id.image_shenqing_head);
		// Only "0" sets a click listener; an "already agreed" row clears any listener left
		// from a recycled row.
		if (T.getAgree().equals("1")) {
			textisagree.setText("已同意");
			textisagree.setBackgroundResource(R.color.main_line);
			textisagree.setOnClickListener(null);

		} else if (T.getAgree().equals("0")) {
			textisagree.setText("同意");
			textisagree.setBackgroundResource(R.color.main_green);
			textisagree.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The entity is captured along with its id so the success callback can update
					// that exact object.
					agreeshenqing(T.getId(), T);

				}
			});
		}

		ImageLoaderUtil.getInstance().setImagebyurl(T.getHead(), imagehead);
		textname.setText(T.getMerchant_name());
	}

	/**
	 * 同意申请
	 */
	private void agreeshenqing(String id, final GetmerchantlookApply entity) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Unlike the remark request in the fans adapter, the uid is put in as returned, without a
		// String conversion.
		map.put("uid", dataprence.getUserId());
		map.put("token", dataprence.gettoken());
		map.put("aid", id);
		HttpSender sender = new HttpSender("https://api.example/app/business/merchant/agree", "同意申请", map, new OnHttpResListener() {
			@Override
			public void doSuccess(String rspc, String data, String info, int state) {
				Toast.makeText(mactivity, info, Toast.LENGTH_LONG).show();
				// Setting agree to "1" before redrawing makes getview take the grey branch and
				// drop the click listener for this entry.
				entity.setAgree("1");
				notifyDataSetChanged();
			}

			@Override
			public void doFailure(String rspc, String data, String info, int state) {

			}

			@Override
			public void serveError(String content, String info) {

			}

			@Override
			public void localError(String content, String info) {

			}
		});
		sender.send(URL.post);
		sender.setContext(mactivity);
	}

}
