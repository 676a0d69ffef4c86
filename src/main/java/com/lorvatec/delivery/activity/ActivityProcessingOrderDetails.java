/*
 * Shows one order picked from a list passed in the launching intent: its status, contact, address,
 * items with a rounded total, the time rows that have values, and a status-specific tip. initDatas
 * reads the intent and stored preferences, attaches the item adapter, fills the screen through
 * bindData, then restores which items were ticked earlier for this order. Ticks made through the
 * adapter callback are written back to the same preference key as JSON entries pairing an order id
 * with goods ids, so they survive reopening the screen. The toolbar's right text opens the partial
 * return screen only for flag 666; tapping the address copies it.
 */
package com.lorvatec.delivery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.adapter.fragment.AdapterProcessingDetails;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.OrderEntity;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.NoUnderlineSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the item adapter's click callback and the click listener for the address text and
 * the toolbar's right text.
 */
@SuppressWarnings("ALL")
public class ActivityProcessingOrderDetails extends BaseActivity implements AdapterProcessingDetails.AdapterProcessingItemClick, View.OnClickListener {
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @Bind(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @Bind(R.id.recycler_goods_details)
    RecyclerView recycler_goods_details;
    @Bind(R.id.tv_order_total_sum)
    TextView tvOrderTotalSum;
    @Bind(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @Bind(R.id.tv_accept_user_info)
    TextView tvAcceptUserInfo;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;

    @Bind(R.id.tv_start_order_time)
    TextView tvStartOrderTime;
    @Bind(R.id.tv_end_accept_time)
    TextView tvEndAcceptTime;
    @Bind(R.id.iv_icon_logo)
    RoundedImageView iv_icon_logo;

    @Bind(R.id.rl_order_submit_time)
    RelativeLayout rl_order_submit_time;
    @Bind(R.id.rl_order_end_time)
    RelativeLayout rl_order_end_time;
    @Bind(R.id.rl_order_accept_time1)
    RelativeLayout rl_order_accept_time1;
    @Bind(R.id.tv_end_accept_time1)
    TextView tv_end_accept_time1;
    @Bind(R.id.rl_order_out_node_time1)
    RelativeLayout rl_order_out_node_time1;
    @Bind(R.id.tv_end_out_node_time1)
    TextView tv_end_out_node_time1;
    @Bind(R.id.rl_order_cancel_time1)
    RelativeLayout rl_order_cancel_time1;
    @Bind(R.id.tv_end_cancel_time1)
    TextView tv_end_cancel_time1;
    @Bind(R.id.tv_accept_user_phone)
    TextView tv_accept_user_phone;
    @Bind(R.id.tv_order_tip)
    TextView tv_order_tip;
    @Bind(R.id.tv_user_beizhu)
    TextView tv_user_beizhu;

    /**
     * Shared by bindData and dispalyOrderTip: each overwrites it with its own label, so after
     * bindData it holds the tip wording, not the status label.
     */
    private String status_str;
    private Intent intent;
    private List<Map<String, Object>> testList;
    private List<OrderEntity.DetailsBean> detailsBeanList = new ArrayList<>();
    private List<Integer> goodIdList = new ArrayList<>();
    /**
     * Per-order saved selections, loaded from and written back to one preference entry as JSON;
     * may be null when nothing was loaded.
     */
    private List<OrderEntity.BeanSharedPreferencesList> bspl;
    private AdapterProcessingDetails adapterProcessingDetails;
    private List<OrderEntity> orderBeen;
    private int index, flag;
    private MySharedPreferences sharedPreferences;
    private String user_photo;
    private String Comment;

    @Override
    public void configViews() {
        tv_right_tips.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_processing_order_details;
    }

    @Override
    public void initToolBar(String title) {
        // The title argument is ignored; the screen always shows its fixed title, hides the user
        // icon and shows the right text that onClick treats as the partial return action.
        str_title = "订单详情";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
        tv_right_tips.setVisibility(View.VISIBLE);
        tv_right_tips.setText("部分退单");
    }

    @Override
    public void initDatas() {
        tvDeliveryAddress.setOnClickListener(this);
        intent = getIntent();
        sharedPreferences = new MySharedPreferences(this);
        user_photo = sharedPreferences.getString("photoUrl", "");

        index = intent.getIntExtra("index", 0);
        // The intent must carry both the order list and a valid index; a missing list or an index
        // outside it throws here, before any view is filled.
        orderBeen = (List<OrderEntity>) intent.getSerializableExtra("orderBeen");
        // Read before bindData because bindData decides from it whether the remark line is shown.
        Comment = orderBeen.get(index).getComment();
        flag = intent.getIntExtra("flag", 0);

        String BeanSharedStr = sharedPreferences.getString("BeanSharedPreferencesList", "");
        // The parsed result can be null, which is why the restore below and the tick handler both
        // test bspl for null before use.
        bspl = new Gson().fromJson(BeanSharedStr, new TypeToken<List<OrderEntity.BeanSharedPreferencesList>>() {
        }.getType());

        detailsBeanList.addAll(orderBeen.get(index).getDetails());
        adapterProcessingDetails = new AdapterProcessingDetails(ActivityProcessingOrderDetails.this, detailsBeanList);
        adapterProcessingDetails.setAdapterProcessingItemClick(ActivityProcessingOrderDetails.this);
        recycler_goods_details.setAdapter(adapterProcessingDetails);

        bindData();
        // Restores earlier ticks: each saved goods id in the entry whose order id matches the
        // shown order marks the item with that id as selected. Example: an entry for order 12 with
        // goods ids 3 and 7 ticks items 3 and 7 when order 12 is shown; other orders' entries are
        // skipped.
        if (bspl != null && bspl.size() != 0) {
            for (int i = 0; i < bspl.size(); i++) {
                if (orderBeen.get(index).getID() == bspl.get(i).getOrderId()) {
                    for (int goodsId : bspl.get(i).getGoodsid()) {
                        for (OrderEntity.DetailsBean db : detailsBeanList) {
                            if (db.getID() == goodsId) {
                                db.setSelect(true);
                            }
                        }
                    }
                }
            }
            adapterProcessingDetails.notifyDataSetChanged();
        }
    }

    private void bindData() {
        // Codes 0 through 4 each have their own label and -1, -2 and -3 share one; any other code
        // leaves status_str as it was.
        switch (orderBeen.get(index).getStatus()) {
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
            case -1:
                status_str = "已取消";
                break;
            case -2:
                status_str = "已取消";
                break;
            case -3:
                status_str = "已取消";
                break;
        }
        tvOrderStatus.setText("订单" + status_str);
        tvDeliveryName.setText("收货人姓名:" + orderBeen.get(index).getContactName());
        tvDeliveryPhone.setText("收货人电话:" + orderBeen.get(index).getContacPhone());
        // Total is the sum of price times count over the order's items, rounded to cents by
        // convert; for example 2 at 3.5 and 1 at 1.25 give 8.25.
        double totalSum = 0;
        for (OrderEntity.DetailsBean detailsBean : orderBeen.get(index).getDetails()) {
            totalSum += detailsBean.getPrice() * detailsBean.getCount();
        }
        tvOrderTotalSum.setText("¥ " + convert(totalSum));
        tvDeliveryAddress.setText(orderBeen.get(index).getCellName() + orderBeen.get(index).getExactAddress());
        // Only a null remark hides the line; an empty remark still shows the line with its prefix.
        if (Comment != null) {
            tv_user_beizhu.setVisibility(View.VISIBLE);
            tv_user_beizhu.setText("备注:  " + Comment);
        } else {
            tv_user_beizhu.setVisibility(View.GONE);
        }
        String sex;
        if (orderBeen.get(index).getContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }
        tvAcceptUserInfo.setText(orderBeen.get(index).getContactName() + "  (" + sex + ")");
        tv_accept_user_phone.setText("" + orderBeen.get(index).getContacPhone());
        NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
        // The no-underline span covers the whole phone text only when the view holds spannable
        // text; otherwise the text is left as set.
        if (tv_accept_user_phone.getText() instanceof Spannable) {
            Spannable s = (Spannable) tv_accept_user_phone.getText();
            s.setSpan(mNoUnderlineSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvOrderNum.setText("" + orderBeen.get(index).getOrderNumber());

        // Each time row is shown with its value, or hidden when the order has no value for that
        // time.
        dispalyTime(orderBeen.get(index).getOrderTime(), rl_order_submit_time, tvStartOrderTime);
        dispalyTime(orderBeen.get(index).getReceiptTime(), rl_order_end_time, tvEndAcceptTime);

        dispalyTime(orderBeen.get(index).getAcceptTime(), rl_order_accept_time1, tv_end_accept_time1);
        dispalyTime(orderBeen.get(index).getOutOfNodeTime(), rl_order_out_node_time1, tv_end_out_node_time1);
        dispalyTime(orderBeen.get(index).getCancelTime(), rl_order_cancel_time1, tv_end_cancel_time1);

        // Must follow the status text above, since it overwrites status_str with the tip wording.
        dispalyOrderTip(tv_order_tip);
        // The photo is fetched only when a non-empty photo value was stored; otherwise the image
        // view keeps what the layout gives it.
        if (user_photo != null && user_photo.length() > 0) {
            Glide.with(this).load("https://images.example:1443/UserPhoto/" + user_photo).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(iv_icon_logo);
        }
    }

    /**
     * Only null hides the row; an empty string shows the row with blank text. The view passed must
     * be a RelativeLayout or the cast throws.
     */
    private void dispalyTime(String time, View view, TextView tv_time) {
        RelativeLayout rl_view = (RelativeLayout) view;
        TextView tv_dispalyTime = tv_time;
        if (time == null) {
            rl_view.setVisibility(View.GONE);
        } else {
            rl_view.setVisibility(View.VISIBLE);
            tv_dispalyTime.setText("" + time);
        }
    }

    private void dispalyOrderTip(TextView textView) {
        // Codes 0 and 1 share one tip, as do the three cancelled codes; any other code leaves the
        // tip text unchanged.
        switch (orderBeen.get(index).getStatus()) {
            case 0:
                status_str = "已经下单";
                textView.setText("用户" + status_str + "了,请尽快接单哟!");
                break;
            case 1:
                status_str = "已经下单";
                textView.setText("用户" + status_str + "了,请尽快接单哟!");
                break;
            case 2:
                status_str = "已接单";
                textView.setText("您" + status_str + ",请尽快前往出库吧!");
                break;
            case 3:
                status_str = "已出库";
                textView.setText("订单" + status_str + ",请尽快送达哦，亲!");
                break;
            case 4:
                status_str = "已完成";
                textView.setText("此订单" + status_str + ",亲，辛苦了!");
                break;
            case -1:
                status_str = "已经取消";
                textView.setText("订单" + status_str + "了，尝试接其他单吧！");
                break;
            case -2:
                status_str = "已经取消";
                textView.setText("订单" + status_str + "了，尝试接其他单吧！");
                break;
            case -3:
                status_str = "已经取消";
                textView.setText("订单" + status_str + "了，尝试接其他单吧！");
                break;
        }
    }

    /**
     * Rounds to two decimals by scaling to cents, rounding to the nearest long and scaling back:
     * 7.836 becomes 783.6, then 784, then 7.84. Dividing the long by an integer instead would drop
     * the fraction and give 7.
     */
    static double convert(double value) {
        long l1 = Math.round(value * 100); //四舍五入
        return l1 / 100.0; //注意：使用 100.0 而不是 100
    }

    @Override
    public void initUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delivery_address:
                ClipboardManager copy = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(tvDeliveryAddress.getText().toString().trim());
                Utils.showToast("复制成功", this);
                break;
            case R.id.tv_right_tips:
                // Only flag 666 from the launching intent opens the partial return screen, which
                // gets the order id and is started for a result under request code 1005; any other
                // flag just shows a toast.
                if (666 == flag) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId", orderBeen.get(index).getID());
                    startActivityForResult(new Intent(this, PartReturnOrderActivity.class).putExtras(bundle), 1005);
                } else {
                    Utils.showToast("此功能仅仅支持进行中的订单！", this);
                }
                break;
        }
    }

    @Override
    public void onAdapterProcessingItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.submit_layout:
                Bundle bundle = new Bundle();
                bundle.putSerializable("detailsList", (Serializable) detailsBeanList);
                startActivity(new Intent(ActivityProcessingOrderDetails.this, ImageBrowseActivity.class).putExtras(bundle).putExtra("position", position));
                break;
            case R.id.ck_submit_tag:
                // Flips the tapped item's select flag, then rebuilds goodIdList from every
                // selected item of this order.
                OrderEntity.DetailsBean bean = detailsBeanList.get(position);
                if (bean.isSelect()) {
                    bean.setSelect(false);

                } else {
                    bean.setSelect(true);
                }
                goodIdList.clear();
                for (OrderEntity.DetailsBean db : detailsBeanList) {
                    if (db.isSelect()) {
                        goodIdList.add(db.getID());
                    }
                }

                // Replaces this order's entry if one exists, otherwise appends one; with no loaded
                // list a new one is started. Example: with saved entries for orders 5 and 9,
                // ticking in order 9 replaces entry 9 and keeps 5.
                if (bspl != null && bspl.size() != 0) {
                    boolean isAdd = false;
                    for (int i = 0; i < bspl.size(); i++) {
                        if (orderBeen.get(index).getID() == bspl.get(i).getOrderId()) {
                            bspl.set(i, new OrderEntity.BeanSharedPreferencesList(orderBeen.get(index).getID(), goodIdList));
                            isAdd = true;
                        }
                    }
                    if (!isAdd) {
                        bspl.add(new OrderEntity.BeanSharedPreferencesList(orderBeen.get(index).getID(), goodIdList));
                    }
                } else {
                    bspl = new ArrayList<>();
                    bspl.add(new OrderEntity.BeanSharedPreferencesList(orderBeen.get(index).getID(), goodIdList));
                }

                Log.e("商品ID集合：", new Gson().toJson(goodIdList) + "\n整体ID集合" + new Gson().toJson(bspl));
                // Persists the whole list under the key initDatas reads, so the ticks come back
                // the next time this order is opened.
                String strJsonBspl = new Gson().toJson(bspl);
                sharedPreferences.putString("BeanSharedPreferencesList", strJsonBspl);
                break;
        }
    }
}
