/*
 * Shows the list the server returns for the "apply" type of the myJob endpoint as a paged,
 * swipeable list, 10 rows per page. Once the host activity is created, the preference store is
 * opened, the views and listeners are wired, and the first page is requested. Each response is
 * appended to a single list that the adapter also holds, so adding rows and calling
 * notifyDataSetChanged is all a refresh needs. Pull-up advances the page counter and fetches
 * again, while pull-down resets it to 1 and empties the list first. The swipe menu only shows
 * toasts, and tapping a row opens a detail screen for that row's rid.
 */
package com.evdevex.hanyu.activity.act_08;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.google.gson.reflect.TypeToken;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.activity.act_01.RecruitDetailAc;
import com.evdevex.hanyu.adapter.Mypublishqiuzhiadapter;
import com.evdevex.hanyu.custom_view.SwipeMenu;
import com.evdevex.hanyu.custom_view.SwipeMenuCreator;
import com.evdevex.hanyu.custom_view.SwipeMenuItem;
import com.evdevex.hanyu.custom_view.SwipeMenuListView;
import com.evdevex.hanyu.enity.GetMyjobtouentity;
import com.evdevex.hanyu.http.HttpBaseList;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Mypublishqiuzhisendfragment extends Fragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {
    private View mView;
    private SwipeMenuListView listView;
    private AbPullToRefreshView pullview;
    private Mypublishqiuzhiadapter qiuzhiadapter;
    /**
     * Page number sent with the next request; it starts at 1, pull-up raises it and pull-down puts
     * it back to 1.
     */
    private int page = 1;
    private int pageSize = 10;
    private DataSharedPreference dataprence;
    /**
     * Backing list shared with the adapter by reference; rows are only appended here or cleared,
     * and the adapter shows the change once notifyDataSetChanged is called.
     */
    private List<GetMyjobtouentity> listdata = new ArrayList();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not resolved against
        // the container.
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mypublishi_qiuzhisend, null);

        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The preference store must exist before getdata runs, since the request reads the user id
        // and token from it.
        dataprence = new DataSharedPreference(getActivity());
        // init must come before getdata because the response callback stops the pull view's
        // spinners and notifies the adapter, both of which init creates.
        init();
        getdata();
    }

    private void init() {
        // getView() returns the view built in onCreateView, which is already in place when
        // onActivityCreated calls init.
        pullview = (AbPullToRefreshView) getView().findViewById(R.id.pullview_myjob);
        pullview.setOnFooterLoadListener(this);
        pullview.setOnHeaderRefreshListener(this);

        listView= (SwipeMenuListView) getView().findViewById(R.id.list_mypublish_qiuzhisend);
        qiuzhiadapter = new Mypublishqiuzhiadapter(getActivity(), listdata);
        listView.setAdapter(qiuzhiadapter);


        //创建菜单条目
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Items are added in order, so this one gets index 0 and the next one index 1 in
                // the click handler below.
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                openItem.setBackground(new ColorDrawable(Color.rgb(0xFF,
                        0x8C, 0x00)));
                // Item widths are in pixels, so 90dp is converted for the screen density through
                // dp2px.
                openItem.setWidth(dp2px(90));
                openItem.setTitle("编辑");
                openItem.setTitleSize(18);
                openItem.setTitleColor(getActivity().getResources().getColor(R.color.white));
                menu.addMenuItem(openItem);
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
                        0xCE)));
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(getActivity().getResources().getColor(R.color.white));
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };
        listView.setMenuCreator(creator);

        //给item关联事件
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // index is the item's position in the menu built above; any index other than 0 or
                // 1 matches no case and does nothing.
                switch (index) {
                    case 0:
                        Toast.makeText(getActivity(), "open", Toast.LENGTH_LONG).show();
                        break;
                    case 1:
                        Toast.makeText(getActivity(), "delete", Toast.LENGTH_LONG).show();
                        break;
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                intent.setClass(getActivity(),RecruitDetailAc.class);
                // position indexes listdata directly, so it relies on the list view showing
                // exactly the adapter's rows in the same order.
                intent.putExtra("workid",listdata.get(position).getRid());
                startActivity(intent);


            }
        });
    }

    /**
     * Converts dp to whole pixels for this screen; for example 90dp at density 2.0 gives 180.0,
     * cast to 180, and any fraction is dropped by the cast.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    /**
     * Requests one page and, on success, appends the parsed rows to listdata. The server reports
     * its page count in the "page" field. While the current page is within that count, the rows
     * are added. Otherwise the info text is shown and nothing is added.
     */
    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("uid", dataprence.getUserId());
        map.put("token", dataprence.gettoken());
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("type", "apply");
        HttpSender sender = new HttpSender("https://api.example/app/usercenter/myPublish/myJob", "已投简历", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The server signals an empty page through this info text. In that case the
                // message is shown, the list is left as it is and the spinners stop.
                if (!info.equals("没有更多的数据！")) {
                    String pages = null;
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // pages holds the page count as text; if the body is not JSON or lacks the
                        // field, both spinners are stopped and the list is left unchanged.
                        pages = jsonObject.getString("page");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pullview.onFooterLoadFinish();
                        pullview.onHeaderRefreshFinish();
                        return;
                    }
                    // For example, with page 4 and a reported count of 3, the else branch runs,
                    // only the footer spinner is stopped and the info text is shown.
                    if (page <= Integer.valueOf(pages)) {
                        HttpBaseList<GetMyjobtouentity> list = gsonUtil.getInstance().json2List(data, new TypeToken<HttpBaseList<GetMyjobtouentity>>() {
                        }.getType());
                        // Rows are appended rather than replacing earlier pages, so they build up
                        // across pull-up loads until a pull-down clears them.
                        listdata.addAll(list.getList());
                        qiuzhiadapter.notifyDataSetChanged();
                        pullview.onFooterLoadFinish();
                        pullview.onHeaderRefreshFinish();
                    } else {
                        pullview.onFooterLoadFinish();
                        Toast.makeText(getActivity(), info, Toast.LENGTH_LONG).show();

                    }
                } else {
                    pullview.onFooterLoadFinish();
                    pullview.onHeaderRefreshFinish();
                    Toast.makeText(getActivity(), info, Toast.LENGTH_LONG).show();

                }
            }
        });
        // The request goes out in the URL.get mode with the parameter map built above.
        sender.send(URL.get);
        sender.setContext(getActivity());
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        // The counter is raised before the fetch and stays raised if that page comes back empty,
        // so each further pull-up asks for a still higher page.
        page += 1;
        getdata();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        page = 1;
        // The list is cleared and the adapter notified before the fetch, so old rows disappear at
        // once instead of staying until the response arrives.
        listdata.clear();
        qiuzhiadapter.notifyDataSetChanged();
        getdata();
    }
}
