/*
 * Edits a free-text note. The text passed in as "tempStr" is shown for editing, and both the `add`
 * and `back` buttons return the current text as "result" with result code 1 before closing. The
 * caller therefore receives the text whichever way the user leaves.
 */
package com.evdevex.hanyu.activity.act_07;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ab.view.ioc.AbIocView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.application.BaseActivity;

public class MoreTextActivity extends BaseActivity {

    @AbIocView(id = R.id.inputText)
    private EditText inputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_text);
        initTitleIcon("补充说明", 1, 0);
        initTitleText("", "完成");
        inputText.setText(getIntent().getStringExtra("tempStr"));
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = inputText.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("result", result);
                // The result code is 1, not RESULT_OK, so callers must compare against 1.
                setResult(1, intent);
                finish();
            }
        });

        // Back behaves exactly like done, so this button never discards edits.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = inputText.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(1, intent);
                finish();
            }
        });
    }
}
