/*
 * Android screen for adding or editing one education entry with six text inputs (school,
 * education, major, start time, end time, description). When an entry id arrives in the intent,
 * getdata fetches that record and updateinit copies it into the inputs. The start and end inputs
 * open a date picker on click, and the submit button runs updatta. updatta checks the required
 * inputs, posts every input along with the stored user id, token and entry id, then shows the
 * server message and closes the screen on success.
 */
package com.evdevex.hanyu.activity.act_08;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_03.TimePickerDialog;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.enity.Geteducationentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.HashMap;

public class EditeducationAct  extends BaseActivity implements View.OnClickListener {
    /**
     * 经历 学校
     */
    private EditText editschool;
    /**
     * 经历 专业
     */
    private EditText editmajor;
    /**
     * 经历 开始时间、结束时间
     */
    private EditText editstarttime, editendtime;
    /**
     * 经历 描述、学历
     */
    private EditText editdesrc, editeducation;
    /**
     * Entry id read from the "edcutionid" intent extra; it is sent as "eid" when loading and as
     * "id" when submitting, and an empty value marks a new entry.
     */
    private String edcutionid;
    /**
     * Keeps the most recently opened picker so its callback can dismiss it; each tap on a time
     * input replaces it with a new dialog.
     */
    private TimePickerDialog datePickerDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_edit_education);
        initTitleText("", "");
        initTitleIcon("教育经历", 1, 0);
        edcutionid = getIntent().getStringExtra("edcutionid");
        init();

        // An empty id skips loading, so a new entry starts with blank inputs; otherwise the inputs
        // are filled later, when the load response arrives.
        if (!edcutionid.equals("")){
            getdata();
        }

    }


    private void init() {
        editschool = (EditText) findViewById(R.id.edit_workexprence_school);
        editeducation = (EditText) findViewById(R.id.edit_edcution_edcution);
        editmajor = (EditText) findViewById(R.id.edit_edcution_major);
        editstarttime = (EditText) findViewById(R.id.edit_edcution_starttime);
        editendtime = (EditText) findViewById(R.id.edit_edcution_endtime);
        editdesrc = (EditText) findViewById(R.id.edit_edcution_descr);
        // Taps on the two time inputs and on both buttons all go to onClick, which dispatches on
        // the view id.
        findViewById(R.id.edit_edcution_starttime).setOnClickListener(this);
        findViewById(R.id.edit_edcution_endtime).setOnClickListener(this);
        findViewById(R.id.btn_submit_work_education).setOnClickListener(this);
        findViewById(R.id.btn_cancel_work_edu).setOnClickListener(this);
    }

    //添加或修改求职者教育经历、
    private void updatta() {
        // School, major, start time and end time must be non-blank, checked in that order; the
        // first blank one ends the method with no request and no message, while education and
        // description may stay empty.
        if (StringUtil.isBlank(editschool.getText().toString())) {
            return;
        } else if (StringUtil.isBlank(editmajor.getText().toString())) {
            return;
        } else if (StringUtil.isBlank(editstarttime.getText().toString())) {
            return;
        } else if (StringUtil.isBlank(editendtime.getText().toString())) {
            return;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        // The same request serves both add and edit; for a new entry the id sent is the empty
        // string taken from the intent.
        map.put("id", edcutionid);
        map.put("school", editschool.getText().toString());
        map.put("major", editmajor.getText().toString());
        map.put("education", editeducation.getText().toString());
        map.put("starttime", editstarttime.getText().toString());
        map.put("endtime", editendtime.getText().toString());
        map.put("descr", editdesrc.getText().toString());
        // On success the server's info text is shown as a toast and the activity finishes,
        // returning to the previous screen.
        HttpSender httpSender = new HttpSender("https://jobsite.example/app/usercenter/myPublish/editEducation", "编辑或添加教育经历", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                toast(info);
                finish();
            }
        });
        httpSender.send(com.evdevex.hanyu.impl.URL.post);
        httpSender.setContext(this);
    }

    //获取求职者教育经历、
    private void getdata() {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", dataSharedPreference.getUserId());
        map.put("token", dataSharedPreference.gettoken());
        map.put("eid", edcutionid);
        HttpSender httpSender = new HttpSender("https://jobsite.example/app/usercenter/myPublish/toEdit", "获取要编辑", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The response data is parsed as JSON into a Geteducationentity before its fields
                // are copied into the form.
                Geteducationentity geteducationentityy = gsonUtil.getInstance().json2Bean(data, Geteducationentity.class);
                updateinit(geteducationentityy);
            }
        });
        httpSender.send(com.evdevex.hanyu.impl.URL.get);
        httpSender.setContext(this);
    }

    /**
     * Overwrites all six inputs with the loaded values, including anything the user typed before
     * the response arrived.
     */
    private void updateinit(Geteducationentity geteducationentityy) {
        editschool.setText(geteducationentityy.getSchool());
        editeducation.setText(geteducationentityy.getEducation());
        editmajor.setText(geteducationentityy.getMajor());
        editstarttime.setText(geteducationentityy.getStarttime());
        editendtime.setText(geteducationentityy.getEndtime());
        editdesrc.setText(geteducationentityy.getDescr());
    }

    /**
     * Clears the six inputs only; the screen stays open and edcutionid is unchanged, so a later
     * submit still carries the same entry id.
     */
    private void cancel() {
        editschool.setText("");
        editeducation.setText("");
        editmajor.setText("");
        editstarttime.setText("");
        editendtime.setText("");
        editdesrc.setText("");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_edcution_starttime:
                // The picker callback receives the chosen time as a string, puts it in the start
                // input, then dismisses the dialog through the field that holds it.
                datePickerDialog = new TimePickerDialog(EditeducationAct.this, true, new TimePickerDialog.TimePickerDismissCallback() {
                    @Override
                    public void finish(String time) {
                        editstarttime.setText(time);
                        datePickerDialog.dismiss();
                    }
                });
                datePickerDialog.show();
                break;
            case R.id.edit_edcution_endtime:
                // Same flow as the start picker, but the chosen time goes into the end input.
                datePickerDialog = new TimePickerDialog(EditeducationAct.this, true, new TimePickerDialog.TimePickerDismissCallback() {
                    @Override
                    public void finish(String time) {
                        editendtime.setText(time);
                        datePickerDialog.dismiss();
                    }
                });
                datePickerDialog.show();
                break;


            case R.id.btn_submit_work_education:
                updatta();
                break;
            case R.id.btn_cancel_work_edu:
                // Cancel clears the form instead of leaving the screen.
                cancel();
                break;
            default:
                break;
        }

    }
}
