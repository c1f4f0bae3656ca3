/*
 * Lets the user pick a province, city and district from three side-by-side lists filled from a
 * nested JSON map in assets. Picking a province fills the cities and empties the districts.
 * Picking a city fills the districts using the stored province. Picking a district closes the
 * dialog and passes the three names, comma-joined, to the listener. The asset is read and parsed
 * on every onCreate.
 */
package com.evdevex.hanyu.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 省市区选择：三列依次点选，点区后以 "省,市,区" 回调。数据在 assets/province_data.json。
 */
public class AddressDialog extends Dialog {

    public interface OnDialogListener {
        void dismiss(String address);
    }

    private OnDialogListener listener;
    /**
     * Parsed as LinkedHashMap, so the lists keep the JSON file's key order.
     */
    private LinkedHashMap<String, LinkedHashMap<String, List<String>>> data;
    /**
     * The current selections. Because districts are emptied on each province pick, a district can
     * only be chosen after a city of the current province.
     */
    private String province, city;

    public AddressDialog(Activity context, OnDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地区");
        // try-with-resources closes the reader whether or not parsing succeeds.
        try (InputStreamReader reader = new InputStreamReader(getContext().getAssets().open("province_data.json"), "UTF-8")) {
            data = new Gson().fromJson(reader, new TypeToken<LinkedHashMap<String, LinkedHashMap<String, List<String>>>>() {
            }.getType());
        } catch (IOException e) {
            // A missing or unreadable asset fails dialog creation with an unchecked exception.
            throw new IllegalStateException(e);
        }
        LinearLayout layout = new LinearLayout(getContext());
        final ListView provinces = column(layout);
        final ListView cities = column(layout);
        final ListView districts = column(layout);
        setContentView(layout);
        fill(provinces, data.keySet());
        provinces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = (String) parent.getItemAtPosition(position);
                // The key comes from this map's own keySet, so the lookup finds the province.
                fill(cities, data.get(province).keySet());
                fill(districts, new ArrayList<String>());
            }
        });
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = (String) parent.getItemAtPosition(position);
                fill(districts, data.get(province).get(city));
            }
        });
        districts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs.
                dismiss();
                // Example: province P, city C and district D give "P,C,D". The listener must be
                // non-null.
                listener.dismiss(province + "," + city + "," + parent.getItemAtPosition(position));
            }
        });
    }

    private ListView column(LinearLayout layout) {
        ListView list = new ListView(getContext());
        // Zero width with weight 1 splits the row into equal thirds; each list is 600 px tall.
        layout.addView(list, new LinearLayout.LayoutParams(0, 600, 1));
        return list;
    }

    private void fill(ListView list, Collection<String> items) {
        // Each call installs a fresh adapter over a copied list. The copy turns a Set into the
        // List that ArrayAdapter needs and keeps the adapter from changing the map's key set.
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>(items)));
    }
}
