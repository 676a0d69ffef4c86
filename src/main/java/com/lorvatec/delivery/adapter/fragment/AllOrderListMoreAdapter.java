/*
 * Lists the goods of one all-orders card, with the name and "x" plus the count on each row. It
 * never shows more than four rows, and the fourth row is replaced by a "..." marker.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.AllOrderEntity;

import java.util.List;

public class AllOrderListMoreAdapter extends BaseQuickAdapter<AllOrderEntity.ListBean.DetailsBean, BaseViewHolder> {
    private List<AllOrderEntity.ListBean.DetailsBean> allOrderList;
    private Context context;


    public AllOrderListMoreAdapter(List<AllOrderEntity.ListBean.DetailsBean> allOrderList, Context context) {
        super(R.layout.item_order_pending_goods_more_list, allOrderList);
        this.allOrderList = allOrderList;
        this.context = context;
    }


      @Override
    protected void convert(BaseViewHolder helper, AllOrderEntity.ListBean.DetailsBean item) {
        helper.setText(R.id.tv_goods_details_count,"x"+item.getCount());
        helper.setText(R.id.tv_goods_details_name,""+item.getCommodityName());
        // the fourth row stands in for any remaining items
        if (helper.getAdapterPosition() == 3) {
            helper.setText(R.id.tv_goods_details_name,"...");
            helper.setText(R.id.tv_goods_details_count,"");
        }

    }

    @Override
    public int getItemCount() {
        // Returns the smaller of the size and 4, so 2 details give 2 rows and 9 details give 4.
        return allOrderList.size() <= 4 ? allOrderList.size():4;
    }
}
