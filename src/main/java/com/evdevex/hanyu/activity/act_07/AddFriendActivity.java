/*
 * Add-friend screen whose views are bound by AbIocView annotations, with each click attribute
 * naming the public one-View method that handles taps. Searching passes the trimmed query to
 * AddressBookActivity. goErWeiMa starts ErWeiMaActivity for a result. When that returns RESULT_OK,
 * the scanned "result" text opens FJPeopleXQActivity as the "pid". When it returns 2, the screen
 * shows a dialog with the user's name, address and a QR code built from the user id, the same
 * dialog the erweima image opens directly.
 */
package com.evdevex.hanyu.activity.act_07;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.utils.QRCodeTools.EncodingHandler;
import com.evdevex.hanyu.utils.StringUtil;

public class AddFriendActivity extends BaseActivity {
    @AbIocView(id = R.id.tv_add_friend_my)
    private TextView tv_my_login_name;
    @AbIocView(click = "search", id = R.id.btn_add_friend_search)
    private Button btn_search;
    @AbIocView(id = R.id.editText)
    private EditText et_searh;
    @AbIocView(click = "myErweima", id = R.id.erweima)
    private ImageView erweima;
    @AbIocView(click = "goErWeiMa", id = R.id.goErWeiMa)
    private LinearLayout goErWeiMa;
    @AbIocView(click = "goPhoenContact", id = R.id.goPhoenContact)
    private LinearLayout goPhoenContact;

    private AbSampleDialogFragment dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        initTitleText("","");
        initTitleIcon("添加朋友",1,0);
        // The label shows the signed-in user's id as their account number.
        tv_my_login_name.setText("我的石讯号:"+getUserId());
    }

    /**
     * The search key (keycode 84) runs a search on key-down, and every other event goes to the
     * default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean bln;
        if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_DOWN){
            // search ignores its View argument, so null is acceptable here, and consuming the
            // event stops default search handling.
            search(null);
            bln = true;
        }else{
            bln = super.dispatchKeyEvent(event);
        }
        return bln;
    }

    /**
     * Kept public with a View parameter so the click binding declared on btn_search can call it.
     */
    public void search(View v){
        String ss = et_searh.getText().toString().trim();
        if (StringUtil.isBlank(ss)){
            toast("搜索内容不能为空");
        }else{
            Intent intent = new Intent(this,AddressBookActivity.class);
            intent.putExtra("search",ss);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any activity started for a result that returns
        // RESULT_OK goes down this path and must return a "result" extra.
        if (resultCode== Activity.RESULT_OK){
           log("========="+"二维码URL为:"+data.getStringExtra("result"));
            Intent intent = new Intent(this,FJPeopleXQActivity.class);
            intent.putExtra("pid",data.getStringExtra("result"));
            startActivity(intent);
        }
        // A separate check rather than an else, since RESULT_OK and 2 are different codes and at
        // most one matches.
        if(resultCode==2){
            openMyQRCode();
        }
    }

    public void myErweima(View view) {
        openMyQRCode();
    }

    private void openMyQRCode() {

        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_addfriend_erweima, null);
        ImageView qrImageView = (ImageView) mView.findViewById(R.id.qrImageView);
        TextView tv_name = (TextView) mView.findViewById(R.id.tv_qrcode_name);
        TextView tv_addrss = (TextView) mView.findViewById(R.id.tv_addrss);
        tv_name.setText(dataSharedPreference.getUserName());
        tv_addrss.setText(dataSharedPreference.getRequestAdress());
        Bitmap qrCodeBitmap;
        try {
            // The QR content is just the user id as text.
            String str = String.valueOf(dataSharedPreference.getUserId());
            qrCodeBitmap = EncodingHandler.createQRCode(str.toString(), 350);
            qrImageView.setImageBitmap(qrCodeBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The returned fragment is kept in a field so the cancel listener can dismiss that same
        // dialog.
        dialogFragment=AbDialogUtil.showDialog(mView, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogFragment.dismiss();
            }
        });
    }

    public void goPhoenContact(View view) {
        intentAct(PhoneContactActivity.class);
    }

    public void goErWeiMa(View view) {
        Intent intent = new Intent(this, ErWeiMaActivity.class);
        // Request code 0 is sent, but onActivityResult branches only on the result code.
        startActivityForResult(intent, 0);
    }
}
