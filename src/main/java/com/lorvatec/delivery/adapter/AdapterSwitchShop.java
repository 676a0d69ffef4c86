/*
 * Shows a RecyclerView list of shops, one row per BeanShopInfo.DataBean, with each row's text set
 * from the item's node name. Rows are inflated from item_switch_shop, and ButterKnife fills the
 * holder's TextView. A caller-supplied OnSwitchShopClick receives the tapped view and its
 * position. That callback must be set before rows are bound, because binding attaches the click
 * handler only when a callback is present at that moment.
 */
package com.lorvatec.delivery.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.BeanShopInfo;

import java.util.List;

public class AdapterSwitchShop extends RecyclerView.Adapter {

    private List<BeanShopInfo.DataBean> list;
    private Context context;

    public AdapterSwitchShop(List<BeanShopInfo.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterSwitchShopHolder(LayoutInflater.from(context).inflate(R.layout.item_switch_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         // The cast holds because onCreateViewHolder only creates AdapterSwitchShopHolder
         // instances.
         bindAdapterSwitchShopHolder((AdapterSwitchShopHolder)holder, position);
    }

    private void bindAdapterSwitchShopHolder(final AdapterSwitchShopHolder holder, int position) {
        holder.shopName.setText(list.get(position).getNodeName());
        if (onSwitchShopClick != null) {
            holder.shopName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so the index matches where the
                    // row sits in the layout at that time.
                    int index = holder.getLayoutPosition();
                    onSwitchShopClick.onSwitchShopClick(holder.shopName, index);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any shops are loaded.
        return list == null ? 0 : list.size() ;
    }

    class AdapterSwitchShopHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.shopName)
        TextView shopName;
            public AdapterSwitchShopHolder(View itemView) {
                super(itemView);
                // Fills shopName through the generated ViewBinder, which requires the view to be
                // present in the row layout.
                ButterKnife.bind(this, itemView);
            }
    }

    private OnSwitchShopClick onSwitchShopClick;

    public OnSwitchShopClick getOnSwitchShopClick() {
        return onSwitchShopClick;
    }

    public void setOnSwitchShopClick(OnSwitchShopClick onSwitchShopClick) {
        this.onSwitchShopClick = onSwitchShopClick;
    }

    public interface OnSwitchShopClick {
        void onSwitchShopClick(View view, int position);
    }


}
