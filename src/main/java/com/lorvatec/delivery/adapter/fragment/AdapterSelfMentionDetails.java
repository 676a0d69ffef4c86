/*
 * Shows the detail lines of one order, one row per entry. Each row shows an image, price, name and
 * count, plus a label view whose visibility depends on the entry's label. Taps on a row reach the
 * listener set through setOnSelfMentionClick, along with the row's current layout position.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.BeanSelfMention;

import java.util.List;

/**
 * 自提订单，适配器展示选择商品条目的数据
 */

public class AdapterSelfMentionDetails extends RecyclerView.Adapter {
    //每个条目的数据集合
    private List<BeanSelfMention.DataBean.OrderDetailsBean> list;
    //上下文
    private Context context;

    /**
     * The list is kept by reference, and a null list gives zero rows. The context is used only for
     * Glide image loads.
     */
    public AdapterSelfMentionDetails(List<BeanSelfMention.DataBean.OrderDetailsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false, so the row takes the parent's layout params and the RecyclerView
        // attaches it.
        return new AdapterSelfMentionDetailsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_submit_order, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        bindAdapterSelfMentionDetailsHolder((AdapterSelfMentionDetailsHolder) viewHolder, i);
    }

    class AdapterSelfMentionDetailsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_submit_icon)
        ImageView iv_submit_icon;
        @Bind(R.id.tv_submit_label)
        TextView tv_submit_label;
        @Bind(R.id.tv_submit_money)
        TextView tv_submit_money;
        @Bind(R.id.tv_submit_sale_count)
        TextView tv_submit_sale_count;
        @Bind(R.id.tv_submit_foodname)
        TextView tv_submit_foodname;
        @Bind(R.id.layout)
        RelativeLayout layout;

        public AdapterSelfMentionDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindAdapterSelfMentionDetailsHolder(AdapterSelfMentionDetailsHolder holder, final int i) {
        BeanSelfMention.DataBean.OrderDetailsBean bean = list.get(i);
        // The entry's image name is appended to a fixed base address, and centerCrop fills the
        // ImageView, trimming any overflow.
        Glide.with(context).load("https://shop.example:1443/CommodityImage/" + bean.getMainDiagram()).centerCrop().into(holder.iv_submit_icon);
        holder.tv_submit_money.setText("¥" + bean.getPrice());
        holder.tv_submit_foodname.setText(bean.getCommodityName());
        // Count and unit are joined directly, so a count of 3 and a unit of "box" give "x3box".
        holder.tv_submit_sale_count.setText("x" + bean.getCount() + bean.getPerUnit());
        // The label view is hidden when the label is null or is the literal text "null", and shown
        // otherwise. Only visibility is decided here; both states are set so recycled rows stay
        // correct.
        if ((bean.getLabel() == null) || TextUtils.equals("null", bean.getLabel())) {
            holder.tv_submit_label.setVisibility(View.GONE);
        } else {
            holder.tv_submit_label.setVisibility(View.VISIBLE);
        }
        // The listener is read at bind time, so it must be set before rows are bound for their
        // taps to be reported.
        if (onSelfMentionClick != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it reflects the row's current
                    // place instead of the index it was bound with.
                    int position = holder.getLayoutPosition();
                    onSelfMentionClick.onSelfMentionClick(holder.layout, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    private OnSelfMentionClick onSelfMentionClick;

    public OnSelfMentionClick getOnSelfMentionClick() {
        return onSelfMentionClick;
    }

    public void setOnSelfMentionClick(OnSelfMentionClick onSelfMentionClick) {
        this.onSelfMentionClick = onSelfMentionClick;
    }

    public interface OnSelfMentionClick {
        /**
         * This adapter passes the row layout as v.
         */
        void onSelfMentionClick(View v, int i);
    }
}
