/*
 * Shows an order's detail lines in a RecyclerView, one row per entry of the list passed to the
 * constructor. onCreateViewHolder inflates the row and wraps it in the holder, whose widgets
 * ButterKnife fills. onBindViewHolder passes each holder to bindAdapterProcessingDetailsHolder,
 * which copies the image, price, name, count, bar code and selection state from the entry. Taps on
 * the check box or the row layout go to the listener set through setAdapterProcessingItemClick,
 * along with the row's current layout position.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.OrderEntity;

import java.util.List;

public class AdapterProcessingDetails extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list is kept by reference, not copied, and a null list gives zero rows through
     * getItemCount.
     */
    private List<OrderEntity.DetailsBean> detailsBeanList;
    /**
     * Stays null until setAdapterProcessingItemClick is called, and rows bound while it is null
     * get no click handlers.
     */
    private AdapterProcessingItemClick adapterProcessingItemClick;

    public AdapterProcessingDetails(Context context, List<OrderEntity.DetailsBean> detailsBeanList) {
        this.context = context;
        this.detailsBeanList = detailsBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false, so the row takes its layout params from
        // the RecyclerView but is not attached here; the RecyclerView attaches it itself.
        return new AdapterProcessingDetailsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_submit_order_new, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        bindAdapterProcessingDetailsHolder((AdapterProcessingDetailsHolder) viewHolder, i);
    }

    class AdapterProcessingDetailsHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_submit_icon)
        ImageView iv_submit_icon;
        @Bind(R.id.tv_submit_money)
        TextView tv_submit_money;
        @Bind(R.id.tv_submit_sale_count)
        TextView tv_submit_sale_count;
        @Bind(R.id.tv_submit_foodname)
        TextView tv_submit_foodname;
        @Bind(R.id.tv_goods_batch)
        TextView tv_goods_batch;
        @Bind(R.id.ck_submit_tag)
        CheckBox ck_submit_tag;
        @Bind(R.id.submit_layout)
        RelativeLayout submit_layout;

        public AdapterProcessingDetailsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void bindAdapterProcessingDetailsHolder(AdapterProcessingDetailsHolder holder, final int i) {
        // i comes from the RecyclerView and stays below getItemCount, so it indexes the list
        // directly.
        OrderEntity.DetailsBean bean = detailsBeanList.get(i);
        // The entry's image name is appended to a fixed base address. centerCrop fills the
        // ImageView and trims whatever overflows.
        Glide.with(context).load("https://shop.example:1443/CommodityImage/" + bean.getMainDiagram()).centerCrop().into(holder.iv_submit_icon);
        holder.tv_submit_money.setText("¥" + bean.getPrice());
        holder.tv_submit_foodname.setText(bean.getCommodityName());
        // Count and unit are joined with no space, so a count of 2 and a unit of "kg" give "x2kg".
        holder.tv_submit_sale_count.setText("x" + bean.getCount() + bean.getPerUnit());
        holder.tv_goods_batch.setText(bean.getBarCode());
        // Both branches set the check state because holders are reused; without the else, a
        // recycled row would keep the tick of the entry it showed before.
        if (bean.isSelect()) {
            holder.ck_submit_tag.setChecked(true);
        } else {
            holder.ck_submit_tag.setChecked(false);
        }
        // The listener is read at bind time, so it must be set before rows are bound. Rows bound
        // earlier get handlers only when they are bound again.
        if (adapterProcessingItemClick != null) {
            holder.ck_submit_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not taken from i, so after
                    // inserts or moves the callback receives the row's current position.
                    int position = holder.getLayoutPosition();
                    adapterProcessingItemClick.onAdapterProcessingItemClick(holder.ck_submit_tag, position);
                }
            });
            holder.submit_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    adapterProcessingItemClick.onAdapterProcessingItemClick(holder.submit_layout, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return detailsBeanList == null ? 0 : detailsBeanList.size();
    }

    public AdapterProcessingItemClick getAdapterProcessingItemClick() {
        return adapterProcessingItemClick;
    }

    public void setAdapterProcessingItemClick(AdapterProcessingItemClick adapterProcessingItemClick) {
        this.adapterProcessingItemClick = adapterProcessingItemClick;
    }

    public interface AdapterProcessingItemClick {
        /**
         * v is either the check box or the whole row layout, so the receiver can tell which one
         * was tapped.
         */
        void onAdapterProcessingItemClick(View v, int i);
    }
}
