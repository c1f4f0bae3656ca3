/*
 * Collects addresses for a product being added. Each press of the add text appends the typed
 * address to linearaddview as a read-only row under a divider, and 下一步 opens
 * AddnewProductPhotoAct.
 */
package com.evdevex.hanyu.activity.act_05;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.utils.StringUtil;

public class AddnewProductdetailsfourAct extends BaseActivity implements View.OnClickListener {
    private String strdata;
    private LinearLayout linearaddview;
    private EditText editaddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addnewproduct_detaisfour);
        initTitleIcon("添加产品", 1, 0);
        initTitleText("", "下一步");
        init();

    }

    private void init() {

        findViewById(R.id.app_add_click).setOnClickListener(this);
        findViewById(R.id.text_addproductfour_addview).setOnClickListener(this);
        linearaddview = (LinearLayout) findViewById(R.id.linear_addproductfour_addview);
        editaddress = (EditText) findViewById(R.id.edit_addproduct_address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_addproductfour_addview: //添加
                // A blank entry only shows a toast. The typed text is not cleared after adding, so
                // pressing again appends the same address a second time.
                if (StringUtil.isBlank(editaddress.getText().toString())) {
                    toast("请填写");
                } else {
                    addview(linearaddview, editaddress.getText().toString());
                }
                break;
            case R.id.app_add_click://下一步
                intentAct(AddnewProductPhotoAct.class);
                break;

            default:
                break;
        }
    }

    /**
     * Adds two children on each call: a full-width line one pixel high in the main_line colour,
     * then a non-focusable EditText that shows the text with its background removed, so it reads
     * as plain text.
     */
    private void addview(LinearLayout lineaar, String text) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are in pixels rather than dp, so the gap around each row shrinks on denser
        // screens.
        lp.setMargins(10, 10, 10, 10);
        EditText editText = new EditText(this);
        View imageView = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundColor(getResources().getColor(R.color.main_line));
        editText.setFocusable(false);
        editText.setBackground(null);
        editText.setLayoutParams(lp);
        editText.setText(text);
        lineaar.addView(imageView);
        lineaar.addView(editText);
    }
}
