/*
 * Lists second-level categories for the stock-taking page's left menu, one text row per
 * GoodsTwoGrade showing its name. defSelect marks the highlighted row, with orange text on white
 * while the other rows are dark grey on light grey. The list is kept by reference, so a caller
 * that changes it must call notifyDataSetChanged itself; setDefSelect redraws on its own.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.GoodsTwoGrade;

import java.util.List;

/**
 * 盘点页左侧二级分类列表，选中的一行高亮
 */
public class LeftAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodsTwoGrade> list;
    /**
     * Index of the highlighted row, the first row by default. It is not checked against the list
     * size, so an index past the end highlights nothing.
     */
    private int defSelect = 0;

    public LeftAdapter(Context context, List<GoodsTwoGrade> list) {
        this.context = context;
        this.list = list;
    }

    public void setDefSelect(int position) {
        this.defSelect = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every call resets the text, color and background so that
        // no old highlight stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_left_menu, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_left_name);
        name.setText(list.get(position).getName());
        boolean selected = position == defSelect;
        name.setTextColor(Color.parseColor(selected ? "#f7981a" : "#333333"));
        convertView.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#eeeeee"));
        return convertView;
    }
}
