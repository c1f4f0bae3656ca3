/*
 * Shows the user's own resume, both the basic fields and the education and work-experience lists,
 * all filled from one request. Views are found in onActivityCreated through getView(), and every
 * onResume clears both lists and fetches again, so the screen reloads after returning from the
 * edit screens. The response holds three parts, basic, educations and experiences: the first is
 * parsed into a Getmyresumeentity that fills the text fields, and the other two are added to the
 * lists behind MyadapterTeach and MyadapterExprence. Clicks open the add-experience or
 * add-education screens, or the resume editor once a resume with an id has loaded.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MyadapterExprence;
import com.evdevex.hanyu.adapter.MyadapterTeach;
import com.evdevex.hanyu.application.BaseActivity;
import com.evdevex.hanyu.custom_view.ListViewInScrollView;
import com.evdevex.hanyu.enity.GetExprence;
import com.evdevex.hanyu.enity.Geteducationentity;
import com.evdevex.hanyu.enity.Getmyresumeentity;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.JSONHelper;
import com.evdevex.hanyu.utils.StringUtil;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Mypublishqiuzhimyfragment extends Fragment implements View.OnClickListener {
    private View mView;
    /**
     * Created in onActivityCreated, which runs before onResume, so getdata can read the user id
     * and token.
     */
    private DataSharedPreference dataprence;
    private int page = 1;
    /**
     * page and pageSize are sent as they are and never change in this fragment.
     */
    private int pageSize = 10;
    private ListViewInScrollView listviewexprnce;
    private ListViewInScrollView listvieweducatin;
    /**
     * The education and experience lists are passed to their adapters and later handed to
     * setDeviceList again, so each adapter keeps seeing the same list object.
     */
    private List<Geteducationentity> listeduation = new ArrayList<>();
    private List<GetExprence> listexprence = new ArrayList<>();
    private MyadapterTeach educationadapter;
    private MyadapterExprence exprenceadapter;
    private TextView textexprecence;
    private TextView textaddeduction;
    private TextView textname;
    private TextView textsex;
    private TextView textidno;
    private TextView textphone;
    private TextView textenaile;
    private TextView textjingyan;
    private TextView textaddress;
    private TextView textedit;
    /**
     * Null until the first successful load; the edit click checks it before opening the editor.
     */
    private Getmyresumeentity getmyresumeentity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation happens here; the view lookups wait for onActivityCreated, when getView()
        // returns this view.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mypublish_qiuzhimy, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataprence = new DataSharedPreference(getActivity());
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        //调用接口
        listeduation.clear();
        listexprence.clear();
        getdata();

    }

    private void init() {
        listviewexprnce = (ListViewInScrollView) getView().findViewById(R.id.list_mypublish_work);
        listvieweducatin = (ListViewInScrollView) getView().findViewById(R.id.list_mypublish_eduction);
        textexprecence = (TextView) getView().findViewById(R.id.text_mypublish_exprence);
        textaddeduction = (TextView) getView().findViewById(R.id.text_mypublish_eduction);
        textexprecence.setOnClickListener(this);
        textaddeduction.setOnClickListener(this);
        educationadapter = new MyadapterTeach((BaseActivity) getActivity(), listeduation, "");
        listvieweducatin.setAdapter(educationadapter);
        exprenceadapter = new MyadapterExprence((BaseActivity) getActivity(), listexprence, "");
        listviewexprnce.setAdapter(exprenceadapter);
//简历基本信息
        textname = (TextView) getView().findViewById(R.id.myresume_name);
        textsex = (TextView) getView().findViewById(R.id.myresume_sex);
        textidno = (TextView) getView().findViewById(R.id.myresume_idcard);
        textphone = (TextView) getView().findViewById(R.id.myresume_phonenumb);
        textenaile = (TextView) getView().findViewById(R.id.myresume_emaile);
        textjingyan = (TextView) getView().findViewById(R.id.myresume_jingyan);
        textaddress = (TextView) getView().findViewById(R.id.myresume_address);
        textedit = (TextView) getView().findViewById(R.id.text_edit_data);
        textedit.setOnClickListener(this);
    }

    private void setdata(Getmyresumeentity entity) {
        textname.setText(entity.getName());
        // A gender of "1" shows the male label; any other value, including null, shows the female
        // label.
        textsex.setText("1".equals(entity.getGender())?"男":"女");
        textidno.setText(entity.getId_no());
        textphone.setText(entity.getMobile());
        textenaile.setText(entity.getEmail());
        textjingyan.setText(entity.getExperience());
        textaddress.setText(entity.getArea());
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", dataprence.getUserId());
        map.put("token", dataprence.gettoken());
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("type", "mine");
        HttpSender sender = new HttpSender("http://app-host.example/app/usercenter/myPublish/myJob", "我的简历", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // When the info message equals the server's no-more-data text, nothing is parsed
                // and only that message is shown.
                if (!info.equals("没有更多的数据！")) {
                    try {
                        // data must be a JSON object with the keys basic, educations and
                        // experiences; getString throws JSONException if one is missing, which the
                        // catch below handles.
                        JSONObject jsonObject = new JSONObject(data);
                        String strdata = jsonObject.getString("basic");
                        String streducation = jsonObject.getString("educations");
                        String strexperiences = jsonObject.getString("experiences");
//基本信息
                        getmyresumeentity = gsonUtil.getInstance().json2Bean(strdata, Getmyresumeentity.class);
                        setdata(getmyresumeentity);

//教育背景
                        final List<Geteducationentity> list = (List<Geteducationentity>) JSONHelper.parseCollection(streducation, List.class, Geteducationentity.class);
                        listeduation.addAll(list);
                        // The cast holds because listeduation was created as an ArrayList.
                        educationadapter.setDeviceList((ArrayList<Geteducationentity>) listeduation);

//工作经验
                        final List<GetExprence> list1 = (List<GetExprence>) JSONHelper.parseCollection(strexperiences, List.class, GetExprence.class);
                        listexprence.addAll(list1);
                        exprenceadapter.setDeviceList((ArrayList<GetExprence>) listexprence);
                    } catch (JSONException e) {
                        // On a parse error only the stack trace is printed; whatever was applied
                        // before the failing part stays on screen and the rest stays cleared.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_LONG).show();
                }
            }
        });
        sender.send(URL.get);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_mypublish_exprence:
                Intent intent = new Intent();
                // Starts EditWorkexprenceAct with an empty workid, so no existing experience is
                // picked from this button.
                intent.putExtra("workid","");
                intent.setClass(getActivity(), EditWorkexprenceAct.class);
                startActivity(intent);
                break;
            case R.id.text_mypublish_eduction:
                Intent intent2 = new Intent();
                intent2.putExtra("edcutionid","");
                intent2.setClass(getActivity(), EditeducationAct.class);
                startActivity(intent2);
                break;
            case R.id.text_edit_data:
                // Editing is refused with a toast before any resume has loaded or when the loaded
                // resume has a blank id.
                if (getmyresumeentity == null || StringUtil.isBlank(getmyresumeentity.getId())) {
                    Toast.makeText(getActivity(), "没有简历不能编辑!", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent1 = new Intent();
                    // The entity goes into the Intent whole, so Getmyresumeentity must be
                    // Serializable or Parcelable for this putExtra call to compile.
                    intent1.putExtra("entity",getmyresumeentity);
                    intent1.setClass(getActivity(), EditMyresumeActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }

    private int dp2px(int dp) {
        // Converts dp to pixels using the screen density, e.g. 10 dp at density 2.0 gives 20 px;
        // the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
