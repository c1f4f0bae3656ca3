/*
 * Builds the order-confirmation screen from cart items and a price string passed in the launching
 * Intent, shows up to three item thumbnails, and fetches the user's default address on start. The
 * address, payment-method name, delivery method and invoice choice can be changed afterwards
 * through child screens and radio groups. These write into the fields addr_id, opens and shipname
 * and into the visible labels. The pay button opens a confirm dialog, and only its positive path
 * calls commit. commit posts those fields plus the items as JSON, then starts one of two payment
 * flows chosen by the "payment" value in the server's reply.
 */
package com.evdevex.hanyu.activity.act_04;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_03.TimePickerDialog;
import com.evdevex.hanyu.activity.act_08.MyOrderActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetAddressList;
import com.evdevex.hanyu.enity.GetShopCarList;
import com.evdevex.hanyu.enity.Getorderentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.AndroidUtil;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;
import com.evdevex.hanyu.wxapitool.WxPayBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*填写订单*/
public class FillInOrderAc extends BaseActivity {
    /**
     * Cart items passed in under "list". Their count is shown, the first three supply thumbnails,
     * and the whole list is serialized to JSON as "products" on submit.
     */
    private List<GetShopCarList> orderList;

    @AbIocView(id = R.id.tv_fiil4)
    TextView tv4;
    @AbIocView(id = R.id.cb_fill_invoice)
    RadioButton tv_invoice;
    @AbIocView(id=R.id.cb_fill_invoiceno)
    RadioButton tv_invoiceno;
    private String addr_id;

    /**
     * Kept as the strings "true" or "false" because it is sent verbatim as "opens". "true" also
     * makes the invoice title mandatory in commit.
     */
    private String opens = "false";
    @AbIocView(click = "click", id = R.id.btn_shoping_pay)
    Button btn_order;
    @AbIocView(id = R.id.tv_fill_name)
    TextView tv_name;
    @AbIocView(id = R.id.tv_fill_tel)
    TextView tv_tel;
    @AbIocView(id = R.id.tv_fill_address)
    TextView tv_address;
    @AbIocView(id = R.id.tv_fill_mommodiy_price)//商品总价
            TextView tv_momm_price;
    @AbIocView(id = R.id.tv_fill_pay_money)
    TextView tv_pay_money;
    @AbIocView(id = R.id.tv_fill_freight)
    TextView tv_freiht;
    @AbIocView(id = R.id.et_fill_remark)
    EditText et_remark;

    @AbIocView(id = R.id.tv_shiptime)
    TextView tv_shiptime;
    @AbIocView(id = R.id.et_fill_buss_info)
    EditText et_buss_info;
    @AbIocView(id = R.id.et_fill_intrudu)
    TextView et_fill_intrudu;
    @AbIocView(id = R.id.iv_fiil_pay_way)
    TextView tv_pay_way;
    @AbIocView(id = R.id.iv_fiil_product_count)
    TextView tv_product_count;
    @AbIocView(id = R.id.radiogroup_fapiao)
    RadioGroup radioGroup_or;
    Getorderentity entity = new Getorderentity();

    @AbIocView(click = "click", id = R.id.ll_fill_product)
    LinearLayout ll_fill_product;
    @AbIocView(click = "click", id = R.id.ll_fill_person_info)
    LinearLayout ll_fill_person_info;
    @AbIocView(click = "click", id = R.id.ll_pay_way)
    LinearLayout ll_pay_way;
    @AbIocView(click = "click", id = R.id.ll_shiptime)
    LinearLayout ll_shiptime;
    /**
     * Starts at the non-pickup value so it matches what is sent if the delivery radio group is
     * never touched.
     */
    private String shipname = "商家委托发货";
    private String shiptime;
    private String price;
    @AbIocView(id = R.id.ac_fill_in_order_radiogroup)
    RadioGroup radiogroup;

    private String price1;//开票价格：价格乘以税点，小数点后取一位。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_fill_in_order);
        initTitleIcon("填写订单", 1, 0);
        // The caller must pass both "list" and "price": a missing list makes orderList.size()
        // below throw, and a missing price makes the substring call throw.
        orderList = (List<GetShopCarList>) getIntent().getSerializableExtra("list");
        price = getIntent().getStringExtra("price");

        /************** 计算价格 ******************/
        Double tax_point=getIntent().getDoubleExtra("tax_point",0);
        tv_product_count.setText(orderList.size()+"件");
        tv_pay_way.setText("支付宝");

        // Keeps only the text after the first "￥", so "￥100.00" becomes "100.00". Without a "￥",
        // indexOf returns -1 and the whole string is kept. The result must parse as a double on
        // the next line.
        price = price.substring(price.indexOf("￥") + 1, price.length());
        // Example with tax_point 1.06: 100.0 * 1.06 gives 106.00000000000001, which becomes the
        // string "106.00000000000001". With no "tax_point" extra the default 0 gives "0.0".
        price1=Double.parseDouble(price)*tax_point+"";
        if(price1.contains(".")){
            // Cuts the string one character after the dot, truncating rather than rounding, so
            // "106.00000000000001" becomes "106.0".
            price1=price1.substring(0,price1.indexOf(".")+2);
        }
        // Both labels start with the untaxed price; the invoice radio group later swaps only the
        // pay-money label between price and price1.
        tv_pay_money.setText(price);
        tv_momm_price.setText(price);
        // Choosing radiobutton1 means pickup; any other checked id falls back to merchant
        // delivery. Only the string in shipname reaches the server.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.ac_fill_in_order_radiobutton1) {
                    shipname = "自提";
                } else {
                    shipname = "商家委托发货";
                }
            }
        });
        /**************发票选择******************/
        radioGroup_or.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Selecting "invoice" sets opens and shows the taxed amount. Selecting "no
                // invoice" restores the plain price, so the shown total always follows the last
                // choice.
                if (checkedId == tv_invoice.getId()) {
                    opens = "true";
                    tv_pay_money.setText(price1);
                } else if (checkedId == tv_invoiceno.getId()) {
                    opens = "false";
                    tv_pay_money.setText(price);
                }
            }
        });
        // Starts the default-address request; addGoods runs right away without waiting for the
        // reply.
        getaddress();
        addGoods();

        // Hides the delivery-time row, so its click case is unreachable while it stays hidden.
        findViewById(R.id.ll_shiptime).setVisibility(View.GONE);
    }


    //添加商品
    private void addGoods() {
        LinearLayout ll_add = (LinearLayout) findViewById(R.id.ac_fill_in_goods_add);
        // Adds at most three thumbnails. With five items only indices 0, 1 and 2 are shown; with
        // an empty list nothing is added.
        for (int i = 0; i < (orderList.size() < 3 ? orderList.size() : 3); i++) {
            ImageView iv = new ImageView(self);
            // The size is 50dp, converted to pixels, while the margins below are raw pixel values.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtil.dp2px(50), AndroidUtil.dp2px(50));
            params.setMargins(15, 10, 10, 10);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(params);
            ImageLoaderUtil.getInstance().setImagebyurl(orderList.get(i).getPic(), iv);
            ll_add.addView(iv);
        }
    }

    //获取收货地址
    private void getaddress() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", "" + dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        // Sends uid and token and fills the address labels from the reply. An empty reply leaves
        // addr_id null and shows a prompt to pick an address instead.
        HttpSender sender = new HttpSender("https://shop.example/app/products/home/getDefaultAddress", "获取收货地址", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String obj, String order, String msg, int status) {
                if (!obj.equals("")) {
                    GetAddressList get = gsonUtil.getInstance().json2Bean(obj, GetAddressList.class);
                    tv_name.setText(get.getName());
                    tv_tel.setText(get.getMobile());
                    tv_address.setText(get.getAddr());
                    // This id is later sent as "addr_name" by commit and is replaced when an
                    // address comes back from TakeGoodsAddrAc.
                    addr_id = get.getAid();
                } else {
                    tv_address.setText("请选择或编辑详细收货地址");
                    tv_address.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        sender.setContext(self);
        sender.send(URL.get);
    }

    //提交订单
    private void commit() {
        String bussTile = et_buss_info.getText().toString();
        String card_intrueet = et_fill_intrudu.getText().toString();
        Map<String, Object> map = new HashMap<String, Object>();
        // The company title is required only when an invoice is requested. The invoice detail text
        // is never checked, and with no invoice both are still sent, possibly empty.
        if (opens.equals("true") && StringUtil.isBlank(bussTile)) {
            toast("请填写公司抬头和发票明细");
        } else {
            map.put("tax_company", bussTile);
            map.put("tax_content", card_intrueet);
            map.put("uid", "" + dataSharedPreference.getUserId());
            map.put("token", dataSharedPreference.gettoken());
            // The key is named addr_name but carries the address id from getaddress or
            // onActivityResult.
            map.put("addr_name", addr_id);
            map.put("shipname", shipname);
            map.put("memo", et_remark.getText().toString());
            // Sends the visible payment label, which is "支付宝" by default or whatever name PayWayAc
            // returned.
            map.put("pays", tv_pay_way.getText().toString());//支付类型
            map.put("opens", opens);
            // Items go up as one JSON string rather than as separate parameters.
            map.put("products", gsonUtil.getInstance().toJson(orderList));
            HttpSender sender = new HttpSender("https://shop.example/app/products/home/submitOrder", "提交订单", map, new MyOnHttpResListener() {
                @Override
                public void doSuccess(String obj, String order, String msg, int status) {
                    // The server's "payment" value, not the local label, picks the payment path. A
                    // value matching neither string starts no payment.
                    String payment= (String) gsonUtil.getInstance().getValue(obj, "payment");
                    if(payment.equals("支付宝")){
                        String order_id = (String) gsonUtil.getInstance().getValue(obj, "order_id");
                        // final_amount is read as a Double and turned back into text with
                        // String.valueOf, so 106.0 is passed as "106.0".
                        Double real_price = (Double) gsonUtil.getInstance().getValue(obj, "final_amount");
                        String notify_url = (String) gsonUtil.getInstance().getValue(obj, "notify_url");
                        payzhifubao(order_id, String.valueOf(real_price),notify_url);
                    }else if(payment.equals("微信支付")){
                        String order_id = (String) gsonUtil.getInstance().getValue(obj, "order_id");
                        Double real_price = (Double) gsonUtil.getInstance().getValue(obj, "final_amount");
                        String notify_url = (String) gsonUtil.getInstance().getValue(obj, "notify_url");
                        try {
                            // The second path also needs the nested "wxcofing" object mapped to
                            // WxPayBean. If it is absent the JSONException is only printed and no
                            // payment starts.
                            JSONObject jobjext=new JSONObject(obj);
                            WxPayBean bean=gsonUtil.getInstance().json2Bean(jobjext.getJSONObject("wxcofing").toString(),WxPayBean.class);
                            Wxpay(order_id,notify_url,String.valueOf(real_price),bean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            sender.setContext(this);
            sender.send(URL.post);
        }
    }

    /**
     * Request codes passed to startActivityForResult. onActivityResult ignores them and switches
     * on the result code instead.
     */
    private static final int ADDRESS = 66;
    private static final int PAYWAY = 55;

    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_fill_product://商品列表
                Intent intent = new Intent(self, BuyCommodityListAc.class);
                // The cast requires the list object behind orderList to be Serializable for the
                // extra to be stored.
                intent.putExtra("list", (Serializable) orderList);
                startActivity(intent);
                break;
            case R.id.ll_fill_person_info://个人信息
                Intent intent1 = new Intent(self, TakeGoodsAddrAc.class);
                intent1.putExtra("type", "person");
                // The address screen is expected to answer with result code 5 and a GetAddressList
                // under "address".
                startActivityForResult(intent1, ADDRESS);
                break;
            case R.id.ll_shiptime: //配送时间
                TimePickerDialog dialog = new TimePickerDialog(this, false, new TimePickerDialog.TimePickerDismissCallback() {
                    @Override
                    public void finish(String str) {
                        shiptime = str;
                        tv_shiptime.setText(str);
                    }
                });
                dialog.show();
                break;
            case R.id.ll_pay_way: //支付方式
                Intent intent2 = new Intent(self, PayWayAc.class);
                startActivityForResult(intent2, PAYWAY);
                break;
            case R.id.btn_shoping_pay:
                // The pay button never submits directly; it goes through the confirm dialog first.
                Paydialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode because the child screens report which one answered through it: 5
        // for address and 22 for payment way. Backing out yields RESULT_CANCELED (0), which
        // matches no case, so data is not touched.
        switch (resultCode) {
            case 5://选择收货地址返回
                // A result of 5 must carry a GetAddressList extra under "address", or the cast or
                // getAid fails.
                GetAddressList get = (GetAddressList) data.getExtras().getSerializable("address");
                addr_id = get.getAid();
                tv_name.setText(get.getName());
                tv_tel.setText(get.getMobile());
                tv_address.setText(get.getAddr());
                break;
            case 22://选择支付方式返回
                tv_pay_way.setText(data.getStringExtra("name"));
                break;
        }
    }

    /**
     * Reminder shown when paying is not allowed. It offers the order list, going back to shopping,
     * or closing this screen.
     */
    private void tixingdialog() {
        new AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("您已经取消订单,你要前往我的订单支付？")
                .setPositiveButton("查看订单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intentAct(MyOrderActivity.class);
                        dialog.cancel();
                    }
                })
                .setNeutralButton("前往购物", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intentAct(CommodityAc.class);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消订单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Closes the order form after dismissing, so the unsubmitted order data is
                        // discarded.
                        finish();
                    }
                }).show();
    }
    //支付询问dialog
    private void Paydialog(){
        // Confirm dialog before submitting. The positive button submits only when ispay is true
        // and otherwise shows the reminder; the negative button opens the order list without
        // submitting.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.btn_star)
                .setTitle("支付提醒")
                .setMessage("是否立即支付")
                .setPositiveButton("立即支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(ispay) {
                            commit();
                        }else{
                            tixingdialog();
                        }
                    }
                })
                .setNegativeButton("查看订单", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        intentAct(MyOrderActivity.class);
                    }
                })
                .show();
    }

}
