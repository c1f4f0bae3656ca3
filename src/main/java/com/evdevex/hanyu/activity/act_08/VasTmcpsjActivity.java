/*
 * Shows one value-added service, loaded by the sid in the launching intent, and lets the user buy
 * it. getdata fills the vasentity field and the views; the buy button reads vasentity, asks for a
 * quantity unless the service id is "8", and passes that quantity to dialog, which asks for a
 * payment method. sendorder then submits the order with the chosen payment code and quantity and,
 * from the response, hands the order data to payzhifubao or Wxpay. Failure statuses 501 and 505
 * offer a jump to MembersHome.
 */
package com.evdevex.hanyu.activity.act_08;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Vasentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.http.OnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.gsonUtil;
import com.evdevex.hanyu.wxapitool.WxPayBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增值服务特卖产品上架
 */
public class VasTmcpsjActivity extends BaseActivity {
    private ImageView imageicon;
    private TextView textname;
    private TextView textprice;
    private TextView textcontent;
    private TextView textmsg;
    /**
     * Set only when the detail response arrives; until then the buy button does nothing.
     */
    private Vasentity vasentity;
    /**
     * Service id from the intent extra "sid"; sent with both the detail request and the order
     * request.
     */
    private String sid;
    /**
     * Payment code last chosen in dialog, "1" for the first item and "3" for the second; sendorder
     * receives it as its number argument.
     */
    private String zhifunumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vastmcps);
        initTitleIcon("特卖产品上架", 1, 0);
        initTitleText("", "");
        sid = getIntent().getStringExtra("sid");
        init();
        getdata();
    }

    private void init() {
        textname = (TextView) findViewById(R.id.text_temai_name);
        imageicon = (ImageView) findViewById(R.id.image_vastemai_pic);
        textprice = (TextView) findViewById(R.id.text_vas_price);
        textcontent = (TextView) findViewById(R.id.text_vas_content);
        textmsg = (TextView) findViewById(R.id.text_vas_msg);
        findViewById(R.id.btn_vas_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against clicks made before getdata has returned.
                if (vasentity == null) {
                    return;
                }
                // For service id "8" no quantity is asked and a fixed quantity of 1 is ordered.
                if (vasentity.getId().equals("8")) {
                    dialog(1);
                } else {
                    final EditText editText = new EditText(VasTmcpsjActivity.this);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);

                    new android.app.AlertDialog.Builder(VasTmcpsjActivity.this).setTitle("请输入数量").setView(editText)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // 无效或空的数量按0处理
                                    int count;
                                    try {
                                        // For example "5" gives 5; a digit string too large for
                                        // int, such as 9999999999, also throws and becomes 0,
                                        // which dialog then rejects with a toast.
                                        count = Integer.valueOf(editText.getText().toString());
                                    } catch (NumberFormatException e) {
                                        count = 0;
                                    }
                                    dialog(count);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        });
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("sid", sid);
        HttpSender sender = new HttpSender("https://api.example/app/service/home/serviceDetail", "增值服务详情", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Parses the whole data payload as one Vasentity and stores it for the buy button
                // before the views are filled.
                vasentity = gsonUtil.getInstance().json2Bean(data, Vasentity.class);
                ImageLoaderUtil.getInstance().setImagebyurl(vasentity.getIcon(), imageicon);
                textprice.setText(vasentity.getSprice());
                textcontent.setText(vasentity.getDescr());
                textname.setText(vasentity.getName());
                textmsg.setText(vasentity.getMsg());

            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }


    /**
     * number is the payment code and shopnumbers the quantity as text; both are sent as given,
     * together with uid, token and sid.
     */
    private void sendorder(String number, String shopnumbers) {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike getdata, the user id is converted to a string before it is sent.
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("sid", sid);
        map.put("payment", number);
        map.put("numbers", shopnumbers);
        HttpSender sender = new HttpSender("https://api.example/app/service/home/submitOrder", "提交订单", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The payment field of the response picks the branch; any value other than "1" or
                // "3" starts no payment.
                String payment = (String) gsonUtil.getInstance().getValue(data, "payment");
                if (payment.equals("1")) {//支付宝支付
                    String order_id = (String) gsonUtil.getInstance().getValue(data, "order_id");
                    // Alipay receives real_price, while WeChat below receives all_price; each
                    // Double is turned into text with String.valueOf, so 12.5 becomes "12.5" and
                    // 12 becomes "12.0".
                    Double real_price = (Double) gsonUtil.getInstance().getValue(data, "real_price");
                    String notify_url = (String) gsonUtil.getInstance().getValue(data, "notify_url");
                    payzhifubao(order_id, String.valueOf(real_price),notify_url);
                } else if (payment.equals("3")) {//微信支付
                    String order_id = (String) gsonUtil.getInstance().getValue(data, "order_id");
                    String notify_url = (String) gsonUtil.getInstance().getValue(data, "notify_url");
                    Double all_price = (Double) gsonUtil.getInstance().getValue(data, "all_price");
                    JSONObject jsontext;
                    try {
                        // The WeChat config is a nested object under the key "wxcofing", so it is
                        // read with org.json and re-parsed into WxPayBean; if the key is missing,
                        // the JSONException is caught and no payment starts.
                        jsontext = new JSONObject(data);
                        WxPayBean bean = gsonUtil.getInstance().json2Bean(jsontext.getJSONObject("wxcofing").toString(), WxPayBean.class);
                        Wxpay(order_id, notify_url, String.valueOf(all_price), bean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                // Only statuses 501 and 505 show a dialog; its positive button opens MembersHome,
                // and other failures show nothing here.
                if (status == 501 || status == 505) {
                    new AlertDialog.Builder(VasTmcpsjActivity.this).setIcon(android.R.drawable.btn_star)
                            .setTitle("提示").setMessage(info)
                            .setPositiveButton("前往", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent1 = new Intent(self, MembersHome.class);
                                    startActivity(intent1);
                                    dialog.cancel();
                                }

                            }).setNegativeButton("不了,谢谢", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    }).show();
                }


            }

            // Server and local errors are overridden with empty bodies, so they produce no message
            // from this screen.
            @Override

            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }


    private void dialog(final int shopnumers) {
        // Zero arrives from an empty or unparsable quantity and ends the flow with a toast instead
        // of opening the payment choice.
        if (shopnumers == 0) {
            toast("商品数量必须大于0");
        } else {
            final String[] items = new String[]{"支付宝", "微信支付"};
            new AlertDialog.Builder(this).setTitle("支付方式")
                    .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    dialog.cancel();
                                    zhifunumb = "1";
                                    sendorder(zhifunumb, String.valueOf(shopnumers));
                                    break;
                                case 1:
                                    zhifunumb = "3";
                                    sendorder(zhifunumb, String.valueOf(shopnumers));
                                    dialog.cancel();
                                    break;
                            }
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }


}
