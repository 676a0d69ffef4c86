/*
 * Lists the goods of one pending-order card, with the name and the count plus the unit on each
 * row. It shows at most four rows, and the fourth is turned into a "..." marker, so the card stays
 * a fixed height.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.OrderEntity;

import java.util.List;

public class AllPendingGoodsMoreAdapter extends BaseQuickAdapter<OrderEntity.DetailsBean, BaseViewHolder> {
    private List<OrderEntity.DetailsBean> detailsBeen;
    private Context context;


    public AllPendingGoodsMoreAdapter(List<OrderEntity.DetailsBean> detailsBeen, Context context) {
        super(R.layout.item_order_pending_goods_more_list, detailsBeen);
        this.detailsBeen = detailsBeen;
        this.context = context;
    }


      @Override
    protected void convert(BaseViewHolder helper, OrderEntity.DetailsBean item) {
          helper.setText(R.id.tv_goods_details_name,""+item.getCommodityName());
          // A count of 3 with unit "kg" shows "x3kg". A null unit appends the text "null".
          helper.setText(R.id.tv_goods_details_count,"x"+item.getCount()+item.getPerUnit());
          // the fourth row stands in for any remaining items
          if (helper.getAdapterPosition() == 3) {
              helper.setText(R.id.tv_goods_details_name,"...");
              helper.setText(R.id.tv_goods_details_count,"");
          }
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four. Three details give 3 rows and ten give 4.
        return detailsBeen.size() <= 4 ? detailsBeen.size():4;
    }
}
