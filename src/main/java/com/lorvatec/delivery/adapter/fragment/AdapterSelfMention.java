/*
 * Shows a list of orders, one row per entry, with a nested RecyclerView of that order's detail
 * lines inside each row. onCreateViewHolder inflates the row and the holder's widgets are bound by
 * ButterKnife. onBindViewHolder passes each holder to bindAdapterSelfMentionHolder, which fills
 * the text fields, picks the icon and status label, hides the confirm button for statuses -2 and
 * -3, and wires up clicks. Taps on the button or the row layout reach the listener set through
 * setOnSelfMentionClick, along with the row's current layout position.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.BeanSelfMention;
import com.lorvatec.delivery.view.MyRecycleview;

import java.util.List;

/**
 * 自提订单列表的适配器
 */

public class AdapterSelfMention extends RecyclerView.Adapter {
    private Context context;
    /**
     * Kept by reference from the caller; a null list gives zero rows.
     */
    private List<BeanSelfMention.DataBean> list;

    public AdapterSelfMention(Context context, List<BeanSelfMention.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false, so the row gets the parent's layout params while the RecyclerView
        // itself attaches the row.
        return new AdapterSelfMentionHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selfmention, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindAdapterSelfMentionHolder((AdapterSelfMentionHolder) viewHolder, i);
    }

    class AdapterSelfMentionHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_username_txt)
        TextView tv_username_txt;
        @Bind(R.id.tv_username_telephone)
        TextView tv_username_telephone;
        @Bind(R.id.tv_SerialNumber)
        TextView tv_SerialNumber;
        @Bind(R.id.tv_pay_money)
        TextView tv_pay_money;
        @Bind(R.id.rcv_goods_list)
        MyRecycleview rcv_goods_list;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.btn_confirm_library)
        Button btn_confirm_library;
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.order_num)
        TextView order_num;
        @Bind(R.id.iv_businessmen_icon)
        RoundedImageView iv_businessmen_icon;
        @Bind(R.id.iv_businessmen_name)
        TextView iv_businessmen_name;
        @Bind(R.id.tv_order_status)
        TextView tv_order_status;

        public AdapterSelfMentionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindAdapterSelfMentionHolder(AdapterSelfMentionHolder holder, final int i) {
        final BeanSelfMention.DataBean beanSuyuan = list.get(i);
        // Order type 1 selects ic_lrw and any other value selects ic_jd. The icon is set on every
        // bind so a reused row never keeps the previous order's icon.
        holder.iv_businessmen_icon.setImageResource(beanSuyuan.getOrderType() == 1 ? R.mipmap.ic_lrw : R.mipmap.ic_jd);
        // A new nested adapter is built on every bind from this order's details, so a reused row
        // shows only the goods of the order now bound to it.
        holder.rcv_goods_list.setAdapter(new AllSelfMentionGoodsMoreAdapter(beanSuyuan.getOrderDetails(), context));
        holder.iv_businessmen_name.setText(beanSuyuan.getExactAddress());
        // The comment view is hidden when the comment is null or empty. Its text is still set on
        // the next line, so visibility alone decides whether it is seen.
        holder.tv_comment.setVisibility(TextUtils.isEmpty(beanSuyuan.getComment()) ? View.GONE : View.VISIBLE);
        holder.tv_comment.setText("注:" + beanSuyuan.getComment());
        holder.order_num.setText("订单编号:" + beanSuyuan.getOrderNumber());

        int status = beanSuyuan.getOrderStatus();
        // Only statuses -2 and -3 hide the confirm button. Every other value, including values the
        // switch below does not list, shows it, and setting both states keeps recycled rows
        // correct.
        if ((-2 == status) || (-3 == status)) {
            holder.btn_confirm_library.setVisibility(View.GONE);
        } else {
            holder.btn_confirm_library.setVisibility(View.VISIBLE);
        }

        // Starts empty, so a status outside -3 to 4 leaves the label blank. For example, status 3
        // sets "已出库" and, passing the check above, leaves the button visible.
        String status_str = "";
        switch (status) {
            case -3:
                status_str = "已取消入库";
                break;
            case -2:
                status_str = "已取消未入库";
                break;
            case -1:
                status_str = "已取消";
                break;
            case 0:
                status_str = "已下单";
                break;
            case 1:
                status_str = "已付款";
                break;
            case 2:
                status_str = "已接单";
                break;
            case 3:
                status_str = "已出库";
                break;
            case 4:
                status_str = "已收货";
                break;
        }

        holder.tv_order_status.setText(status_str);
        // The count is the number of detail entries, not the sum of their quantities. Three
        // entries with a sum of 25.5 give "共3件商品,实付 ¥25.5".
        holder.tv_pay_money.setText("共" + beanSuyuan.getOrderDetails().size() + "件商品,实付 ¥" + beanSuyuan.getSum());
        holder.tv_username_txt.setText(beanSuyuan.getContactName());
        holder.tv_username_telephone.setText("电话:" + beanSuyuan.getContacPhone());

        // The listener is read at bind time, so rows bound before setOnSelfMentionClick get no
        // handlers until they are bound again.
        if (onSelfMentionClick != null) {
            holder.btn_confirm_library.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time instead of using i, so it matches the row's
                    // place in the list after any inserts or moves.
                    int position = holder.getLayoutPosition();
                    onSelfMentionClick.onSelfMentionClick(holder.btn_confirm_library, position);
                }
            });
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    onSelfMentionClick.onSelfMentionClick(holder.layout, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Null until setOnSelfMentionClick is called, and it must be set before rows bind for taps to
     * be reported.
     */
    private OnSelfMentionClick onSelfMentionClick;

    public OnSelfMentionClick getOnSelfMentionClick() {
        return onSelfMentionClick;
    }

    public void setOnSelfMentionClick(OnSelfMentionClick onSelfMentionClick) {
        this.onSelfMentionClick = onSelfMentionClick;
    }

    public interface OnSelfMentionClick {
        /**
         * v is either the confirm button or the row layout, which lets one callback tell the two
         * taps apart.
         */
        void onSelfMentionClick(View v, int position);
    }
}
