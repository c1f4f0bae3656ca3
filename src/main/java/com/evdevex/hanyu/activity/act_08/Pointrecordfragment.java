/*
 * Shows the user's points history page by page, with pull-to-refresh. A header pull resets to page
 * 1 and clears the list; a footer pull advances the page. Both then call getData, which appends
 * the returned History items. Each response also carries a Points summary, which is handed to the
 * OnSuccessed callback given at construction so the host can show totals. page and refresh are
 * shared between the listeners and the response handler, which uses them to detect passing the
 * last page and to pick which loading indicator to stop.
 */
package com.evdevex.hanyu.activity.act_08;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;
import com.evdevex.hanyu.R;
import com.evdevex.hanyu.adapter.MembersPointrecordadapter;
import com.evdevex.hanyu.enity.GetPoints;
import com.evdevex.hanyu.enity.History;
import com.evdevex.hanyu.enity.Points;
import com.evdevex.hanyu.http.HttpSender;
import com.evdevex.hanyu.http.MyOnHttpResListener;
import com.evdevex.hanyu.impl.URL;
import com.evdevex.hanyu.utils.DataSharedPreference;
import com.evdevex.hanyu.utils.gsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Pointrecordfragment extends Fragment {
    private View mView;
    private MembersPointrecordadapter adapter;
    private AbPullToRefreshView pullToRefreshView;
    private ListView listview;
    private DataSharedPreference sp = new DataSharedPreference(getActivity());
    /**
     * 1-based page number sent to the server. It is only ever reset to 1 or incremented.
     */
    private int page = 1;
    /**
     * 0 for the first load and header refreshes, 1 after a footer pull. It selects which pull
     * indicator the response finishes.
     */
    private int refresh = 0;
    private List<History> list = new ArrayList<>();
    private OnSuccessed onSuccessed;

    /**
     * With this constructor onSuccessed stays null, so responses skip the points update.
     */
    public Pointrecordfragment() {
    }

    @SuppressLint("ValidFragment")
    public Pointrecordfragment(OnSuccessed onSuccessed) {
        this.onSuccessed = onSuccessed;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_members_pointrecord, null);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        listview = (ListView) getView().findViewById(R.id.list_allshoppingaddress_membes_pointrecord);
        pullToRefreshView = (AbPullToRefreshView) getView().findViewById(R.id.list_allshoppingaddress_membes_pointrecord_pull);
        adapter = new MembersPointrecordadapter(getActivity(), list);
        listview.setAdapter(adapter);
        pullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
                page = 1;
                refresh = 0;
                // Clearing before the request keeps the new first page from being appended after
                // the old rows.
                list.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        pullToRefreshView.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {
            @Override
            public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
                refresh = 1;
                // page is advanced before the response arrives. If it overshoots, the handler
                // shows the last-page toast instead of adding rows.
                page++;
                getData();
            }
        });

        getData();
    }


    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", sp.getUserId());
        map.put("token", sp.gettoken());
        map.put("type", "history");
        map.put("page", page);
        map.put("pageSize", "15");
        HttpSender sender = new HttpSender("http://app-host.example/app/usercenter/points/index", "积分记录", map, new MyOnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                GetPoints get = gsonUtil.getInstance().json2Bean(data, GetPoints.class);
                // The returned page value is used as the last valid page number. For example, with
                // 3, a footer pull to page 4 gives 4 > 3, so the toast shows, the footer finishes
                // and nothing is added.
                int index = Integer.parseInt(get.getPage());
                List<History> finallist = get.getList();
                final Points points = get.getPoints();
                // The points summary is forwarded on every successful response, including one past
                // the last page.
                if (onSuccessed != null) {
                    onSuccessed.update(points);
                }
                if (page > index) {
                    Toast.makeText(getActivity(), "最后一页了", Toast.LENGTH_SHORT).show();
                    pullToRefreshView.onFooterLoadFinish();
                } else {
                    list.addAll(finallist);
                    adapter.notifyDataSetChanged();
                    // Stops the indicator that started this load: the footer after a load-more,
                    // the header otherwise.
                    if (refresh == 1) {
                        pullToRefreshView.onFooterLoadFinish();
                    } else {
                        pullToRefreshView.onHeaderRefreshFinish();
                    }
                }

            }
        });
        // Only page 1 requests are given the Activity as context; later pages pass null.
        sender.setContext(page == 1 ? getActivity() : null);
        sender.send(URL.post);
    }

    /**
     * Implemented by the host to receive the Points summary from each successful history response.
     */
    public interface OnSuccessed {
        void update(Points points);
    }
}
