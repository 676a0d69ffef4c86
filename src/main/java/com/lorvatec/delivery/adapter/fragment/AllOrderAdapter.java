/*
 * Binds the all-orders list, turning each AllOrderEntity.ListBean into one card. A card shows a
 * type icon, the address, a status label, the total piece count with the paid sum, the contact
 * line, the order number and a nested goods list. Each bind gives the goods list a new
 * AllOrderListMoreAdapter, which shows at most four rows. Taps on the card body reach callers
 * through BaseQuickAdapter's child-click mechanism on ll_content.
 */
package com.lorvatec.delivery.adapter.fragment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.bean.AllOrderEntity;
import com.lorvatec.delivery.view.MyRecycleview;

import java.util.List;

public class AllOrderAdapter extends BaseQuickAdapter<AllOrderEntity.ListBean,BaseViewHolder> {
    private List<AllOrderEntity.ListBean> allOrderList;
    private Context context;
    private OnItemClickListener mOnItemClickListener;
    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
    public AllOrderAdapter(Context context,   @Nullable List<AllOrderEntity.ListBean> allOrderList) {
        super(R.layout.item_order_list, allOrderList);
        this.allOrderList = allOrderList;
        this.context = context;
    }



    @Override
    protected void convert(BaseViewHolder helper, AllOrderEntity.ListBean item) {
        // Order type 1 picks ic_lrw. Every other value, including unknown types, falls back to
        // ic_jd.
        helper.setImageResource(R.id.iv_businessmen_icon,
                (item.getOrderType()==1?R.mipmap.ic_lrw:R.mipmap.ic_jd));


        final LinearLayout view = helper.getView(R.id.ll_content);
        MyRecycleview rcv_all_goods_list = helper.getView(R.id.rcv_all_goods_list);

        // A new vertical layout manager and nested adapter are built on every bind, so a recycled
        // card never keeps the previous order's goods.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rcv_all_goods_list.setLayoutManager(linearLayoutManager);

        AllOrderListMoreAdapter moreAdapter = new AllOrderListMoreAdapter(item.getDetails(),context);
        rcv_all_goods_list.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();

        helper.setText(R.id.iv_address_name,""+item.getExactAddress());

        String status_str = "";

        // Codes 4 down to -3 map to received, shipped out, accepted, paid, placed and three
        // cancelled variants. Any other code leaves the label empty.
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
            case -2:
                status_str = "已取消未入库";
                break;
            case -3:
                status_str = "已取消入库";
                break;
        }

        helper.setText(R.id.tv_order_status,""+status_str);


        int count = 0;
        //商品件数
        for (int i = 0; i < item.getDetails().size(); i++) {
            count +=  item.getDetails().get(i).getCount();
        }

        helper.setText(R.id.tv_pay_money,"共"+count+"件商品,实付 ¥"+item.getSum());

        String sex = "";
        // True appends 先生 (Mr.) and false appends 女士 (Ms.), placed straight after the name with no
        // space.
        if (item.isContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        helper.setText(R.id.tv_username_txt,item.getContactName() + sex);
        helper.setText(R.id.tv_username_telephone,"电话:"+item.getContacPhone());
        helper.addOnClickListener(R.id.ll_content);
        // String.format prints a null order number as "null".
        helper.setText(R.id.order_num,String.format("订单编号：%s", item.getOrderNumber()));
        // The order number is shown in color_e_3c82 when hasScanCode is true and in color_e_3
        // otherwise.
        helper.setTextColor(R.id.order_num,context.getResources().getColor(item.isHasScanCode()?R.color.color_e_3c82:R.color.color_e_3));
    }
    /**
     * A position-based click callback that callers can store on the adapter through the setter.
     */
    public interface OnItemClickListener{
        public void onItemClick(int position);
    }
}
