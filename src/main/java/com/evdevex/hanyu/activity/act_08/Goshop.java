/*
 * Lets a user fill in or edit a merchant registration form, attach three images and pay a
 * registration fee. onCreate reads the "type" and "pay_state" extras, init binds the views and
 * listeners, and getData fetches the stored merchant record to prefill the form. onClick routes
 * taps: the image buttons record which ImageView and file slot the next picture belongs to, and
 * onActivityResult then stores the picked file or appends the chosen business scopes. Submitting
 * needs the agreement checkbox ticked; dialog() then picks Setdata, which submits and opens the
 * payment choice, or Setdata1, which submits and closes; Selectorpay and topay request an order
 * and pass it to a payment call.
 */
package com.evdevex.hanyu.activity.act_08;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_06.WebActityty;
import com.evdevex.hanyu.activity.act_index.BusinesscopeActivity;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Bscopeentity;
import com.evdevex.hanyu.enity.Shopregentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.ImageLoaderUtil;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.BitmapUtil;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;
import com.evdevex.hanyu.wxapitool.WxPayBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家认证页面
 */
public class Goshop extends BaseActivity implements View.OnClickListener {
    /**
     * Company-section inputs. The name, address, shop name, phone and score fields are required by
     * the submit check; guimo, emaile, gszczh and ren are sent but may be blank.
     */
    private EditText edit_companyname, edit_companyaddress, edit_companyshopername, edit_companycompanyphone, edit_companyscore, edit_companyguimo, edit_companyemaile, edit_companygszczh, edit_companyren;
    /**
     * Bank inputs. They are sent on submit but are not part of the required-field check.
     */
    private EditText edit_bank, edit_bankZh;
    /**
     * Contact-person inputs. All six must be non-blank before either submit method sends anything.
     */
    private EditText edit_personname, edit_personbumen, edit_personwork, edit_personpersonphone, edit_personemaile, edit_personidcard;
    /**
     * Agreement checkbox. Its view tag holds a Boolean that gates both the submit and the pay
     * button.
     */
    private ImageView imagecb;
    /**
     * Request code for the business scope picker. onActivityResult tells that result apart by
     * result code 4, not by this value.
     */
    private int GO_SELECTORTYPE = 1;
    private TextView text_companytype, textViewgoumai;
    /**
     * imageViewshow is the view that will show the next picked picture; onClick sets it together
     * with tag.
     */
    private ImageView imageViewcompanypic, imageViewidzheng, imageViewidfan, imageViewshow;
    private Button btn_tj, btn_go_pay;
    /**
     * Picked image files, null until the matching picture is chosen. They are uploaded as img1,
     * img2 and license_img.
     */
    private File img1, Img2, license_img;
    /**
     * tag names which file slot the next picture fills ("gspic", "perzheng" or "perfan"); type
     * comes from the launching intent.
     */
    private String tag, type;
    /**
     * Parallel lists: the name at index i in listdatatype belongs to the id at index i in
     * listdataid. getData and onActivityResult both append to them, so their entries accumulate.
     */
    private ArrayList<String> listdatatype;
    private ArrayList<String> listdataid = new ArrayList<String>();
    /**
     * Last merchant record parsed by getData. The submit methods build their own local entity of
     * the same name, which hides this field.
     */
    private Shopregentity entity;
    /**
     * "1" hides the pay button in edit mode; any other value shows it.
     */
    private String pay_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_shopcenter_goshop);
        initTitleIcon("商家认证", 1, 0);
        // equals is called on type, and on pay_state when type is "1", so the caller must supply
        // these extras.
        type = getIntent().getStringExtra("type");
        pay_state = getIntent().getStringExtra("pay_state");
        init();
        // Type "1" is edit mode: the submit label changes and only here does the pay button get a
        // click listener. Both branches call getData to prefill the form.
        if (type.equals("1")) {
            btn_tj.setText("确认修改");
            btn_go_pay.setOnClickListener(this);
            getData();
            if (pay_state.equals("1")) {
                btn_go_pay.setVisibility(View.GONE);
            } else {
                btn_go_pay.setVisibility(View.VISIBLE);
            }
        } else {
            btn_go_pay.setVisibility(View.GONE);
            getData();
        }


    }

    /**
     * The name list is created here, before getData runs, so the response callback can append to
     * it.
     */
    private void init() {
        listdatatype = new ArrayList<String>();
        findViewById(R.id.image_right_type).setOnClickListener(this);
        findViewById(R.id.btn_merchant_companypic).setOnClickListener(this);
        findViewById(R.id.btn_merchant_idcardzh).setOnClickListener(this);
        findViewById(R.id.btn_merchant_idcardfan).setOnClickListener(this);
        btn_tj = (Button) findViewById(R.id.btn_tj);
        btn_tj.setOnClickListener(this);
        btn_go_pay = (Button) findViewById(R.id.btn_go_pay);
        edit_companyname = (EditText) findViewById(R.id.edit_merchant_companyname);
        edit_companyaddress = (EditText) findViewById(R.id.edit_merchant_companyaddress);
        edit_companyshopername = (EditText) findViewById(R.id.edit_merchant_companyshopername);
        edit_companycompanyphone = (EditText) findViewById(R.id.edit_merchant_companycompanyphone);
        edit_companyscore = (EditText) findViewById(R.id.edit_merchant_companyscore);
        edit_companyguimo = (EditText) findViewById(R.id.edit_merchant_companyguimo);
        edit_companyemaile = (EditText) findViewById(R.id.edit_merchant_companyemaile);
        edit_companygszczh = (EditText) findViewById(R.id.edit_merchant_companygszczh);
        edit_companyren = (EditText) findViewById(R.id.edit_merchant_companyren);
        edit_bank = (EditText) findViewById(R.id.edit_merchant_bank);
        edit_bankZh = (EditText) findViewById(R.id.edit_merchant_bankZh);
        edit_personname = (EditText) findViewById(R.id.edit_merchant_personname);
        edit_personbumen = (EditText) findViewById(R.id.edit_merchant_personbumen);
        edit_personwork = (EditText) findViewById(R.id.edit_merchant_personwork);
        edit_personpersonphone = (EditText) findViewById(R.id.edit_merchant_personpersonphone);
        edit_personemaile = (EditText) findViewById(R.id.edit_merchant_personemaile);
        edit_personidcard = (EditText) findViewById(R.id.edit_merchant_personidcard);
        text_companytype = (TextView) findViewById(R.id.text_merchant_companytype);
        imageViewcompanypic = (ImageView) findViewById(R.id.imageView_merchant_companypic);
        imageViewidzheng = (ImageView) findViewById(R.id.imageView_merchant_idcardzh);
        imageViewidfan = (ImageView) findViewById(R.id.imageView_merchant_idcardfan);
        imagecb = (ImageView) findViewById(R.id.iv_regist_agreee_deal);
        imagecb.setOnClickListener(this);
        // Starting the tag at false means the Boolean cast in onClick always finds a value.
        imagecb.setTag(false);
        textViewgoumai = (TextView) findViewById(R.id.text_shoper_details);
        findViewById(R.id.tv_regist_deal).setOnClickListener(this);
        findViewById(R.id.ll_business_scope).setOnClickListener(this);
    }


    /**
     * Posts uid and token, parses the response into a Shopregentity and copies each field into its
     * input. Scope names are joined for display, and the three image URLs are loaded into their
     * views.
     */
    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", "" + dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        HttpSender sender = new HttpSender("https://shop-portal.example/app/usercenter/home/getMerchantInfo", "获取数据", map,
                new MyOnHttpResListener() {

                    @Override
                    public void doSuccess(String data, String name,
                                          String info, int status) {
                        entity = gsonUtil.getInstance().json2Bean(data, Shopregentity.class);
                        // If parsing yields null, the form keeps whatever it already shows.
                        if (entity != null) {
                            edit_companyname.setText(entity.getCname());
                            edit_companyaddress.setText(entity.getCaddres());
                            edit_companyshopername.setText(entity.getMerchant_name());
                            edit_companycompanyphone.setText(entity.getTel());
                            edit_companyscore.setText(entity.getManage());
                            edit_companyguimo.setText(entity.getScale());
                            edit_companyemaile.setText(entity.getCemail());
                            edit_companygszczh.setText(entity.getRegister_id());
                            edit_companyren.setText(entity.getLegal_person());
                            // From here on each getter is followed by toString, so these response
                            // values have to be present.
                            edit_bank.setText(entity.getBank().toString());
                            edit_bankZh.setText(entity.getAccount_id().toString());
                            edit_personname.setText(entity.getName().toString());
                            edit_personbumen.setText(entity.getDepartment().toString());
                            edit_personwork.setText(entity.getPosition().toString());
                            edit_personpersonphone.setText(entity.getPhone().toString());
                            edit_personemaile.setText(entity.getEmail().toString());
                            edit_personidcard.setText(entity.getNid().toString());
                            // Example: all_price 300 and stand 2 produce "本次注册商铺展位费用300元" followed
                            // by a line break and "展位数量2个".
                            textViewgoumai.setText("本次注册商铺展位费用" + entity.getAll_price() + "元\n展位数量" + entity.getStand() + "个");
                            List<Bscopeentity> temp_list = entity.getCategories();
                            // Each category adds its name for display and its id for the later
                            // submit, keeping both lists index-aligned.
                            for (Bscopeentity b : temp_list) {
                                listdatatype.add(b.getName());
                                listdataid.add(b.getId());
                            }

                            text_companytype.setText(listToString(listdatatype));
                            ImageLoaderUtil.getInstance().setImagebyurl(entity.getLicense_img(), imageViewcompanypic);
                            ImageLoaderUtil.getInstance().setImagebyurl(entity.getImg1(), imageViewidzheng);
                            ImageLoaderUtil.getInstance().setImagebyurl(entity.getImg2(), imageViewidfan);
                        }

                    }

                });
        sender.setContext(this);
        sender.send(URL.post);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The chosen scopes come back through onActivityResult with result code 4.
            case R.id.ll_business_scope:
                Intent intent = new Intent();
                intent.setClass(Goshop.this, BusinesscopeActivity.class);
                startActivityForResult(intent, GO_SELECTORTYPE);
                break;
            // The picker is started first, and the target view and tag are set right after. The
            // result only arrives later in onActivityResult, which reads them then.
            case R.id.btn_merchant_companypic:
                BitmapUtil.chosepicture(Goshop.this);
                imageViewshow = imageViewcompanypic;
                tag = "gspic";
                break;
            case R.id.btn_merchant_idcardzh:
                BitmapUtil.chosepicture(Goshop.this);
                imageViewshow = imageViewidzheng;
                tag = "perzheng";
                break;
            case R.id.btn_merchant_idcardfan:
                BitmapUtil.chosepicture(Goshop.this);
                imageViewshow = imageViewidfan;
                tag = "perfan";
                break;

            case R.id.iv_regist_agreee_deal:
                // Toggles the tag. Example: tag false gives is_true false, so the checkbox gets
                // cb_checkblack_bg, the tag becomes true and the submit button gets btn_shape. The
                // next tap reverts to checkboxbg and btngray_shape.
                boolean is_true = (boolean) imagecb.getTag();
                imagecb.setBackgroundResource(is_true ? R.drawable.checkboxbg : R.drawable.cb_checkblack_bg);
                imagecb.setTag(!is_true);
                btn_tj.setBackgroundResource(is_true ? R.drawable.btngray_shape : R.drawable.btn_shape);
                break;

            case R.id.tv_regist_deal:
                Intent intenturl = new Intent();
                intenturl.setClass(this, WebActityty.class);
                intenturl.putExtra("url", "http://shop-portal.example/welcome/serviceAgreement");
                intenturl.putExtra("title", "星河服务协议");
                intenturl.putExtra("productid", "");
                startActivity(intenturl);
                break;
            // Submit first asks through dialog() whether to pay now; without agreement it only
            // shows a toast.
            case R.id.btn_tj:
                if ((boolean) imagecb.getTag()) {
                    dialog();
                } else {
                    toast("您尚未同意星河协议");
                }
                break;

            // Only reachable in edit mode, because the listener is attached only when type is "1".
            case R.id.btn_go_pay:
                if ((boolean) imagecb.getTag()) {
                    Selectorpay();
                } else {
                    toast("您尚未同意星河协议");
                }
                break;
        }
    }

    /**
     * Requires eleven inputs plus the scope text to be non-blank, copies every input into a new
     * Shopregentity and posts it with the three image files. On success it opens the payment
     * choice; on failure it shows the server's info text.
     */
    private void Setdata() {
        if (!StringUtil.isBlank(edit_companyname.getText().toString())
                && !StringUtil.isBlank(edit_companyaddress.getText().toString())
                && !StringUtil.isBlank(edit_companyshopername.getText().toString())
                && !StringUtil.isBlank(edit_companycompanyphone.getText().toString())
                && !StringUtil.isBlank(edit_companyscore.getText().toString())
                && !StringUtil.isBlank(edit_personname.getText().toString())
                && !StringUtil.isBlank(edit_personbumen.getText().toString())
                && !StringUtil.isBlank(edit_personwork.getText().toString())
                && !StringUtil.isBlank(edit_personpersonphone.getText().toString())
                && !StringUtil.isBlank(edit_personemaile.getText().toString())
                && !StringUtil.isBlank(edit_personidcard.getText().toString())
                && !StringUtil.isBlank(text_companytype.getText().toString())) {
            Shopregentity entity = new Shopregentity();
            entity.setToken(dataSharedPreference.gettoken());
            entity.setUid(dataSharedPreference.getUserId());
            entity.setCname(edit_companyname.getText().toString());
            // The scope ids are sent as a JSON array. Example: ids "3" and "7" become ["3","7"].
            entity.setMent_type(gsonUtil.getInstance().toJson(listdataid));
            entity.setCaddres(edit_companyaddress.getText().toString());
            entity.setMerchant_name(edit_companyshopername.getText().toString());
            entity.setTel(edit_companycompanyphone.getText().toString());
            entity.setManage(edit_companyscore.getText().toString());
            entity.setScale(edit_companyguimo.getText().toString());
            entity.setCemail(edit_companyemaile.getText().toString());
            entity.setRegister_id(edit_companygszczh.getText().toString());
            entity.setLegal_person(edit_companyren.getText().toString());
            entity.setBank(edit_bank.getText().toString());
            entity.setAccount_id(edit_bankZh.getText().toString());
            entity.setName(edit_personname.getText().toString());
            entity.setDepartment(edit_personbumen.getText().toString());
            entity.setPosition(edit_personwork.getText().toString());
            entity.setPhone(edit_personpersonphone.getText().toString());
            entity.setEmail(edit_personemaile.getText().toString());
            entity.setNid(edit_personidcard.getText().toString());
            HttpSender sender = new HttpSender("https://shop-portal.example/app/user/shopreg", "商家认证", entity,
                    new MyOnHttpResListener() {
                        @Override
                        public void doSuccess(String data, String name,
                                              String info, int status) {
                            Selectorpay();
                        }

                        @Override
                        public void doFailure(String data, String name,
                                              String info, int status) {
                            super.doFailure(data, name, info, status);
                            toast(info);
                        }
                    });
            // entity was assigned just above, so the else branch runs and all three file slots are
            // attached, whether or not each picture was picked.
            if (entity == null & (license_img != null || img1 != null || Img2 != null)) {
                toast("请营业执照和身份证图片");
                return;
            } else {
                sender.addFile("img1", img1);
                sender.addFile("img2", Img2);
                sender.addFile("license_img", license_img);
            }
            sender.send(URL.post);
            sender.setContext(this);
        } else {
            toast("请完善信息,带红点的为必填信息!");
        }
    }

    /**
     * Same validation, fields and upload as Setdata. The only difference is that success closes
     * this screen instead of opening the payment choice.
     */
    private void Setdata1() {
        if (!StringUtil.isBlank(edit_companyname.getText().toString())
                && !StringUtil.isBlank(edit_companyaddress.getText().toString())
                && !StringUtil.isBlank(edit_companyshopername.getText().toString())
                && !StringUtil.isBlank(edit_companycompanyphone.getText().toString())
                && !StringUtil.isBlank(edit_companyscore.getText().toString())
                && !StringUtil.isBlank(edit_personname.getText().toString())
                && !StringUtil.isBlank(edit_personbumen.getText().toString())
                && !StringUtil.isBlank(edit_personwork.getText().toString())
                && !StringUtil.isBlank(edit_personpersonphone.getText().toString())
                && !StringUtil.isBlank(edit_personemaile.getText().toString())
                && !StringUtil.isBlank(edit_personidcard.getText().toString())
                && !StringUtil.isBlank(text_companytype.getText().toString())) {
            Shopregentity entity = new Shopregentity();
            entity.setToken(dataSharedPreference.gettoken());
            entity.setUid(dataSharedPreference.getUserId());
            entity.setCname(edit_companyname.getText().toString());
            entity.setMent_type(gsonUtil.getInstance().toJson(listdataid));
            entity.setCaddres(edit_companyaddress.getText().toString());
            entity.setMerchant_name(edit_companyshopername.getText().toString());
            entity.setTel(edit_companycompanyphone.getText().toString());
            entity.setManage(edit_companyscore.getText().toString());
            entity.setScale(edit_companyguimo.getText().toString());
            entity.setCemail(edit_companyemaile.getText().toString());
            entity.setRegister_id(edit_companygszczh.getText().toString());
            entity.setLegal_person(edit_companyren.getText().toString());
            entity.setBank(edit_bank.getText().toString());
            entity.setAccount_id(edit_bankZh.getText().toString());
            entity.setName(edit_personname.getText().toString());
            entity.setDepartment(edit_personbumen.getText().toString());
            entity.setPosition(edit_personwork.getText().toString());
            entity.setPhone(edit_personpersonphone.getText().toString());
            entity.setEmail(edit_personemaile.getText().toString());
            entity.setNid(edit_personidcard.getText().toString());
            HttpSender sender = new HttpSender("https://shop-portal.example/app/user/shopreg", "商家认证", entity,
                    new MyOnHttpResListener() {
                        @Override
                        public void doSuccess(String data, String name,
                                              String info, int status) {
                            finish();
                        }

                        @Override
                        public void doFailure(String data, String name,
                                              String info, int status) {
                            super.doFailure(data, name, info, status);
                            toast(info);
                        }
                    });
            // As in Setdata, the local entity is non-null here, so the three file slots are
            // attached.
            if (entity == null & (license_img != null || img1 != null || Img2 != null)) {
                toast("请营业执照和身份证图片");
                return;
            } else {
                sender.addFile("img1", img1);
                sender.addFile("img2", Img2);
                sender.addFile("license_img", license_img);
            }
            sender.send(URL.post);
            sender.setContext(this);
        } else {
            toast("请完善信息,带红点的为必填信息!");
        }
    }

    /**
     * A null data intent is ignored. Result code 4 carries the scope list under "list"; any other
     * result is treated as a picture and resolved through BitmapUtil.getpicture using requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 4) {
                // New scopes are appended to both lists, after any that getData loaded.
                ArrayList<Bscopeentity> final_list = (ArrayList<Bscopeentity>) data.getExtras().getSerializable("list");
                for (int i = 0; i < final_list.size(); i++) {
                    listdatatype.add(final_list.get(i).getName());
                    listdataid.add(final_list.get(i).getId());
                }
                // Example: names "A" and "B" display as "A,B".
                text_companytype.setText(listToString(listdatatype));
            } else {
                // The file is decoded for preview, then assigned to the slot named by tag. The
                // view and tag set by the last picture-button tap decide where it goes.
                File file = BitmapUtil.getpicture(this, requestCode, data);
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (imageViewshow != null) {
                    imageViewshow.setImageBitmap(bitmap);
                    if (tag.equals("gspic")) {
                        license_img = file;
                    } else if (tag.equals("perzheng")) {
                        img1 = file;
                    } else if (tag.equals("perfan")) {
                        Img2 = file;
                    }
                }
            }

        }
    }


    /**
     * Opens a single-choice dialog with nothing preselected (-1). Picking either entry passes its
     * label to topay and closes the dialog; the label is both the payment value sent to the server
     * and the branch key topay checks.
     */
    private void Selectorpay() {
        // The trailing comma adds no element, so which is only ever 0 or 1.
        final String[] paytypes = {"支付宝", "微信支付",};
        new AlertDialog.Builder(this).setTitle("支付方式").setSingleChoiceItems(
                paytypes, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                topay(paytypes[0]);// 支付宝支付
                                dialog.cancel();
                                break;
                            case 1:
                                topay(paytypes[1]);// 微信支付
                                dialog.cancel();
                                break;
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 系统提示
     */
    private void dialog() {
        // Both buttons submit the form. The positive button goes on to payment through Setdata;
        // the negative one submits through Setdata1 and closes the screen.
        new AlertDialog.Builder(this).setIcon(
                android.R.drawable.btn_star).setTitle("提醒").setMessage(
                "是否立即支付？").setPositiveButton("立即支付",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Setdata();
                    }
                }).setNegativeButton("稍后再说",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Setdata1();
                    }
                }).show();
    }

    /**
     * Sends uid, token and the payment label by GET. On success it reads order_id, notify_url and
     * all_price from the response and hands them to the payment call matching the label.
     */
    private void topay(final String paytype) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", String.valueOf(dataSharedPreference.getUserId()));
        map.put("token", dataSharedPreference.gettoken());
        map.put("payment", paytype);
        HttpSender sender = new HttpSender("https://shop-portal.example/app/usercenter/home/toPay", "商家认证支付", map,
                new MyOnHttpResListener() {
                    @Override
                    public void doSuccess(String data, String name,
                                          String info, int status) {
                        if (paytype.equals("支付宝")) {
                            String order_id = (String) gsonUtil.getInstance().getValue(data, "order_id");
                            String notify_url = (String) gsonUtil.getInstance().getValue(data, "notify_url");
                            // all_price is cast to Double, so String.valueOf yields text such as
                            // "300.0" for 300.
                            Double all_price = (Double) gsonUtil.getInstance().getValue(data, "all_price");
                            payzhifubao(order_id, String.valueOf(all_price), notify_url);
                        } else if (paytype.equals("微信支付")) {
                            String order_id = (String) gsonUtil.getInstance().getValue(data, "order_id");
                            String notify_url = (String) gsonUtil.getInstance().getValue(data, "notify_url");
                            Double all_price = (Double) gsonUtil.getInstance().getValue(data, "all_price");
                            try {
                                // The second option also needs the nested "wxcofing" object parsed
                                // into a WxPayBean. A JSONException is printed and no payment call
                                // is made.
                                JSONObject jobjext = new JSONObject(data);
                                WxPayBean bean = gsonUtil.getInstance().json2Bean(jobjext.getJSONObject("wxcofing").toString(), WxPayBean.class);
                                Wxpay(order_id, notify_url, String.valueOf(all_price), bean);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        sender.send(URL.get);
        sender.setContext(this);
    }


    /**
     * Joins the strings with commas, putting none before the first; flag marks that the first item
     * has been written. Null input returns null, an empty list returns "", and ["a","b","c"]
     * returns "a,b,c".
     */
    public String listToString(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }
}
