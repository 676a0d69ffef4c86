/*
 * Binds pending-order cards from OrderEntity. Each card shows a type icon, the address, a status
 * label, the piece count with the paid sum, the contact line, an optional serial number, the order
 * number and a nested goods list of at most four rows. removeData drops one card. Clicks on
 * btn_reorder and ll_content reach callers as child clicks, told apart by view id.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.OrderEntity;
import com.lorvatec.delivery.view.MyRecycleview;

import java.util.List;

public class AllPendingOrderAdapter extends BaseQuickAdapter<OrderEntity,BaseViewHolder> {
    private List<OrderEntity> orderLists;
    private Context context;
    /**
     * When false, the serial-number view on every row is set to empty text.
     */
    private boolean isShowSerialNumber;


    /**
     * Removes from the list given at construction and then notifies. The position must be between
     * 0 and size minus 1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        orderLists.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }
    public AllPendingOrderAdapter(Context context,   List<OrderEntity> orderLists, boolean isShowSerialNumber) {
        super(R.layout.item_order_pending_list, orderLists);
        this.orderLists = orderLists;
        this.context = context;
        this.isShowSerialNumber = isShowSerialNumber;
    }



    @Override
    protected void convert(BaseViewHolder helper, OrderEntity item) {
        // Order type 1 shows ic_lrw, and any other type shows ic_jd.
        helper.setImageResource(R.id.iv_businessmen_icon,
                item.getOrderType()==1?R.mipmap.ic_lrw:R.mipmap.ic_jd);
        MyRecycleview rcv_goods_list = helper.getView(R.id.rcv_goods_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rcv_goods_list.setLayoutManager(linearLayoutManager);

        // Each bind attaches a new nested adapter over this order's details, so recycled cards
        // never show another order's goods.
        AllPendingGoodsMoreAdapter moreAdapter = new AllPendingGoodsMoreAdapter(item.getDetails(),context);
        rcv_goods_list.setAdapter(moreAdapter);

        moreAdapter.notifyDataSetChanged();

        helper.setText(R.id.iv_businessmen_name,""+item.getExactAddress());

        String status_str = "";

        // Only codes 4 to -1 are mapped here. Codes -2 and -3, or any other code, leave the status
        // empty.
        switch (item.getStatus()) {
            case 4:
                status_str = "已收货";
                break;
            case 3:
                status_str = "已出库";
                break;
            case 2:
                status_str = "已接单";
                break;
            case 1:
                status_str = "已付款";
                break;
            case 0:
                status_str = "已下单";
                break;
            case -1:
                status_str = "已取消";
                break;
        }

        helper.setText(R.id.tv_order_status,""+status_str);


        int count = 0;
        //商品件数
        for (int i = 0; i < item.getDetails().size(); i++) {
            count += + item.getDetails().get(i).getCount();
        }

        helper.setText(R.id.tv_pay_money,"共"+count+"件商品,实付 ¥"+item.getSum());

        String sex = "";
        // True appends 先生 (Mr.) and false appends 女士 (Ms.), directly after the contact name.
        if (item.getContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        helper.setText(R.id.tv_username_txt,item.getContactName() + sex);
        helper.setText(R.id.tv_username_telephone,"电话:"+item.getContacPhone());

        helper.setText(R.id.tv_SerialNumber,isShowSerialNumber?item.getSerialNumber():"");

        // Both btn_reorder and ll_content are registered as child-click ids, so one listener must
        // check the view id to tell a reorder tap from a card tap.
        helper.addOnClickListener(R.id.btn_reorder);

        helper.addOnClickListener(R.id.ll_content);
        helper.setText(R.id.order_num,"订单编号："+item.getOrderNumber());
    }

}
