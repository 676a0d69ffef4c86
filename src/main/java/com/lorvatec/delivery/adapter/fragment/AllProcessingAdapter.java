/*
 * Binds a list of OrderEntity objects into RecyclerView cards. Each card shows the order number,
 * address, optional comment, a status label, the goods count and paid sum, the contact, and a
 * nested goods list built by AllPendingGoodsMoreAdapter. The order's status decides which action
 * buttons appear: status 2 shows the cancel and confirm buttons, status 3 shows the button that
 * opens VerificationCodeActivity, and -2 or -3 hide the whole button area. The cancel button posts
 * the order ID with OkGo and drops the row through removeData when the reply body is exactly
 * "true". Confirm taps and whole-card taps go to the OnItemClickListener, which must be set before
 * rows are bound, since onBindViewHolder attaches those handlers only when it is non-null.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.VerificationCodeActivity;
import com.lorvatec.delivery.bean.OrderEntity;
import com.lorvatec.delivery.fragment.AllOrderProcessingFragment;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.MyRecycleview;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class AllProcessingAdapter extends RecyclerView.Adapter<AllProcessingAdapter.ViewHolder> {
    private static final String TAG = "AllProcessingAdapter";
    private Context context;
    /**
     * Holds the caller's list by reference rather than a copy, so removeData also shrinks the
     * caller's list; a null list is treated as empty by getItemCount.
     */
    private List<OrderEntity> orderEntities;
    private AllOrderProcessingFragment allOrderProcessingFragment;
    /**
     * Read during each bind, so a listener set after rows are bound only reaches rows bound later.
     */
    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AllProcessingAdapter(Context context, @Nullable List<OrderEntity> orderEntities) {
        this.orderEntities = orderEntities;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_processing_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Order type 1 picks ic_lrw; every other value picks ic_jd.
        holder.iv_businessmen_icon.setImageResource(orderEntities.get(position).getOrderType() == 1 ? R.mipmap.ic_lrw : R.mipmap.ic_jd);

        // A new vertical layout manager and goods adapter are created on every bind, so a recycled
        // holder's nested list shows this order's details.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rcv_goods_list.setLayoutManager(linearLayoutManager);
        holder.order_num.setText(String.format("订单编号：%s", orderEntities.get(position).getOrderNumber()));
        holder.order_type.setText(orderEntities.get(position).getOrderSign());

        AllPendingGoodsMoreAdapter moreAdapter = new AllPendingGoodsMoreAdapter(orderEntities.get(position).getDetails(), context);

        holder.rcv_goods_list.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();


        // A null or empty serial number shows as blank text.
        holder.tv_SerialNumber.setText(TextUtils.isEmpty(orderEntities.get(position).getSerialNumber()) ? "" : orderEntities.get(position).getSerialNumber());
        // Concatenating with "" turns a null address into the text "null".
        holder.iv_businessmen_name.setText("" + orderEntities.get(position).getExactAddress());
        //添加备注
        if (orderEntities.get(position).getComment() != null && !"".equals(orderEntities.get(position).getComment())) {
            holder.tv_comment.setVisibility(View.VISIBLE);
            holder.tv_comment.setText("注:  " + orderEntities.get(position).getComment());
        } else {
            holder.tv_comment.setVisibility(View.GONE);
        }

        int status = orderEntities.get(position).getStatus();
        // Cancelled states -2 and -3 hide all three buttons and their container.
        if (-2 == status || -3 == status) {
            holder.btn_reorder.setVisibility(View.GONE);
            holder.btn_feedback.setVisibility(View.GONE);
            holder.btn_confirm_library.setVisibility(View.GONE);
            holder.rl_hide_btn.setVisibility(View.GONE);
        }
        String status_str = "";
        // Status codes outside -3..4 leave the label empty.
        switch (status) {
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
            case -2:
                status_str = "已取消未入库";
                break;
            case -3:
                status_str = "已取消入库";
                break;

        }
        holder.tv_order_status.setText("" + status_str);
        // Joins goods count and paid sum into one line; for example, count 3 and sum 25 give
        // "共3件商品,实付 ¥25".
        holder.tv_pay_money.setText("共" + orderEntities.get(position).getGoodsCount()
                + "件商品,实付 ¥" + orderEntities.get(position).getSum());

        String sex;
        // A true sex flag appends one honorific and false the other, directly after the name with
        // no space.
        if (orderEntities.get(position).getContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        holder.tv_username_txt.setText(orderEntities.get(position).getContactName() + sex);
        holder.tv_username_telephone.setText("电话:" + orderEntities.get(position).getContacPhone());

        // Only statuses 2 and 3 set all four visibilities here; any other status keeps whatever
        // the -2/-3 branch, the layout or an earlier bind left.
        switch (status) {
            case 2://已接单订单
                holder.rl_hide_btn.setVisibility(View.VISIBLE);
                holder.btn_reorder.setVisibility(View.GONE);
                holder.btn_feedback.setVisibility(View.VISIBLE);
                holder.btn_confirm_library.setVisibility(View.VISIBLE);

                break;
            case 3://已出库订单

                holder.rl_hide_btn.setVisibility(View.VISIBLE);
                holder.btn_reorder.setVisibility(View.VISIBLE);
                holder.btn_feedback.setVisibility(View.GONE);
                holder.btn_confirm_library.setVisibility(View.GONE);

                break;


        }


        // Opens VerificationCodeActivity with fromType 0 and this order's ID as bundle extras.
        holder.btn_reorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, VerificationCodeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("fromType", 0);
                // position is the value captured at bind time, not looked up at click time.
                bundle.putInt("orderId",orderEntities.get(position).getID());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url="/Delivery/Cancel";
                // Store-delivery orders go to a separate cancel path.
                if (orderEntities.get(position).isStoreDelivery()){
                    url="/Delivery/Cancel1";
                }
                // tag(this) tags the request with this click-listener object, so it can be
                // cancelled by that tag through OkGo.
                OkGo.<String>post("https://delivery.example:1443/api" + url)
                        .tag(this)
                        .params("", orderEntities.get(position).getID())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.i(TAG, response.body().toString());
                                // Only a body of exactly "true" counts as success; any other body
                                // shows a failure toast and rebinds every row.
                                if ("true".equals(response.body().toString())) {
                                    Log.i(TAG, "取消成功");
                                    Utils.showToast("您也放弃此单", context);
                                    // Uses the position captured when this row was bound.
                                    removeData(position);//移除当前item
                                } else {
                                    Log.i(TAG, response.body().toString());
                                    Utils.showToast("放弃此单失败", context);
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // On a network or HTTP error the list is left unchanged, and only
                                // the code is logged and shown in a toast.
                                Log.i(TAG, "message:" + response.message() + "---code:" + response.code());
                                Toast.makeText(context, "请求失败,错误代码:" + response.code(), Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Log.i(TAG, "getUrl:" + request.getUrl() + "---getBaseUrl:" + request.getBaseUrl());
                                Utils.dailogShow(context, "加载中");
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                                Utils.hideProgressDialog();
                            }
                        });

            }
        });
        // Confirm and item-click handlers are attached only when a listener exists at bind time.
        if (mOnItemClickListener != null) {
            holder.btn_confirm_library.setOnClickListener(new View.OnClickListener() { //确认出库

                @Override
                public void onClick(View v) {
                    // Reads the holder's current layout position at click time, so the index
                    // reported to the listener follows earlier removals.
                    int position = holder.getLayoutPosition();
                    // The confirm button uses the two-argument callback; the card tap uses the
                    // one-argument one.
                    mOnItemClickListener.onItemClick(holder.btn_confirm_library, position);
                }
            });
            holder.ll_content.setOnClickListener(new View.OnClickListener() { //item

                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }
    }

    //移除item
    public void removeData(int position) {
        // Removes the entry from the shared list; a position outside the list makes
        // ArrayList-style lists throw.
        orderEntities.remove(position);
        notifyItemRemoved(position);//删除动画
        // The full refresh rebinds the remaining rows, so the positions their click handlers
        // captured match the shifted indices again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orderEntities == null ? 0 : orderEntities.size();
    }

    /**
     * Caches the item's child views once per inflated layout so binds avoid repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv_businessmen_icon;
        private TextView iv_businessmen_name, tv_order_status, tv_pay_money,
                tv_username_txt, tv_username_telephone,
                tv_comment, order_num, order_type, tv_SerialNumber;
        private Button btn_reorder, btn_feedback,
                btn_confirm_library;
        private LinearLayout ll_content; //接受item内容
        private RelativeLayout rl_hide_btn; //隐藏的区域
        private MyRecycleview rcv_goods_list;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_SerialNumber = itemView.findViewById(R.id.tv_SerialNumber);
            iv_businessmen_icon = itemView.findViewById(R.id.iv_businessmen_icon);
            iv_businessmen_name = itemView.findViewById(R.id.iv_businessmen_name);
            rcv_goods_list = itemView.findViewById(R.id.rcv_goods_list);
            tv_order_status = itemView.findViewById(R.id.tv_order_status);
            tv_pay_money = itemView.findViewById(R.id.tv_pay_money);
            tv_username_txt = itemView.findViewById(R.id.tv_username_txt);
            tv_username_telephone = itemView.findViewById(R.id.tv_username_telephone);
            btn_reorder = itemView.findViewById(R.id.btn_reorder);
            btn_feedback = itemView.findViewById(R.id.btn_feedback);
            btn_confirm_library = itemView.findViewById(R.id.btn_confirm_library);
            ll_content = itemView.findViewById(R.id.ll_content);
            rl_hide_btn = itemView.findViewById(R.id.rl_hide_btn);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            order_num = itemView.findViewById(R.id.order_num);
            order_type = itemView.findViewById(R.id.order_type);
        }
    }

    /**
     * The two-argument form carries the clicked confirm button; the one-argument form reports a
     * tap on the whole card.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemClick(int position);
    }
}
