/*
 * Adds or edits one work-experience entry. When a "workid" extra is present, getdata fetches that
 * entry, parses it with gsonUtil into GetExprence and fills the form. The start and end times live
 * in starttime and endtime, set either by that fetch or by the TimePickerDialog callbacks. Submit
 * runs update, which requires company, job and both times, sends them with the id through
 * HttpSender and closes on success. The second button is relabelled as a reset that clears the
 * inputs.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_03.TimePickerDialog;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.GetExprence;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;

/**
 * 编辑工作经历
 */
public class EditWorkexprenceAct extends BaseActivity implements View.OnClickListener {

    /**
     * A blank or absent value means nothing is loaded; update sends it as "id" either way.
     */
    private String workid;
    private EditText editcom, editwork, editstarttime, editendtime, editdescr;
    private  TimePickerDialog timePickerDialog;
    /**
     * update checks these fields rather than the text boxes, so only a fetched or picked time
     * satisfies the check.
     */
    private String starttime, endtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_edit_workexprence);
        initTitleIcon("工作经验",1,0);
        initTitleText("","");
        workid = getIntent().getStringExtra("workid");
        init();
        // Must run after init, because upinitdate writes into the views that init looks up.
        if(!StringUtil.isBlank(workid)) getdata();

    }
    private void init() {
        editcom = (EditText) findViewById(R.id.edit_workexprence_company);
        editwork = (EditText) findViewById(R.id.edit_workexprence_work);
        editstarttime = (EditText) findViewById(R.id.edit_workexprence_starttime);
        editendtime = (EditText) findViewById(R.id.edit_workexprence_endtime);
        editdescr = (EditText) findViewById(R.id.edit_workexprence_descr);

        findViewById(R.id.btn_submit_work_exprence).setOnClickListener(this);
        ((Button)findViewById(R.id.btn_cancel_work)).setText("重置");
        findViewById(R.id.btn_cancel_work).setOnClickListener(this);
        findViewById(R.id.edit_workexprence_starttime).setOnClickListener(this);
        findViewById(R.id.edit_workexprence_endtime).setOnClickListener(this);

    }
    private void update() {
        // The description is optional. If any required value is blank, nothing is sent and no
        // message is shown.
        if(!StringUtil.isBlank(editcom.getText().toString())
        &&!StringUtil.isBlank(editwork.getText().toString())
        &&!StringUtil.isBlank(starttime)
        &&!StringUtil.isBlank(endtime)){
            HashMap<String, Object> map = new HashMap<>();

            map.put("uid", dataSharedPreference.getUserId());
            map.put("token", dataSharedPreference.gettoken());
            map.put("id",workid);
            map.put("name",editcom.getText().toString());
            map.put("job",editwork.getText().toString());
            map.put("starttime",starttime);
            map.put("endtime",endtime);
            map.put("content",editdescr.getText().toString());

            HttpSender sender = new HttpSender("http://app.example/app/usercenter/myPublish/editExperience", "工作经历", map, new MyOnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String info, int status) {
                    toast(info);
                    finish();
                }
            });
            sender.send(URL.post);
            sender.setContext(this);
        }

    }
    private  void getdata(){
        HashMap<String, Object> map = new HashMap<>();

        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("eid",workid);

        HttpSender sender = new HttpSender("http://app.example/app/usercenter/myPublish/exEdit", "获取要编辑的工作", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The response data is parsed as a single JSON object; the times are stored in the
                // fields before being displayed.
                GetExprence entity= gsonUtil.getInstance().json2Bean(data,GetExprence.class);
                starttime=entity.getStarttime();
                endtime=entity.getEndtime();
                upinitdate(entity);
            }
        });
        sender.send(URL.get);
        sender.setContext(this);
    }
    private  void  upinitdate(GetExprence entity){
        editcom.setText(entity.getName());
        editwork.setText(entity.getJob());
        editstarttime.setText(starttime);
        editendtime.setText(endtime);
        editdescr.setText(entity.getContent());
    }

    /**
     * Clears only the text boxes. starttime and endtime keep their values, so they still count in
     * update's check.
     */
    private  void  cancel(){
        editcom.setText("");
        editwork.setText("");
        editstarttime.setText("");
        editendtime.setText("");
        editdescr.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_workexprence_starttime:
                // Both pickers share the timePickerDialog field, and each callback dismisses
                // whichever instance that field holds.
                timePickerDialog = new TimePickerDialog(this, false, new TimePickerDialog.TimePickerDismissCallback() {
                    @Override
                    public void finish(String str) {
                        starttime = str;
                        timePickerDialog.dismiss();
                        editstarttime.setText(starttime);
                    }
                });
                timePickerDialog.show();
                break;
            case R.id.edit_workexprence_endtime:
                timePickerDialog = new TimePickerDialog(this, false, new TimePickerDialog.TimePickerDismissCallback() {
                    @Override
                    public void finish(String str) {
                        endtime = str;
                        timePickerDialog.dismiss();
                        editendtime.setText(endtime);
                    }
                });
                timePickerDialog.show();
                break;
            case R.id.btn_submit_work_exprence: update(); break;
            case R.id.btn_cancel_work: cancel(); break;
        }
    }
}
