/*
 * Shows one order's full details: status, recipient, address, price, timeline rows, avatar, an
 * image made from the order number, and an expandable list of goods lines. The order list and the
 * selected index arrive in the launching Intent. initDatas reads them, then bindData fills every
 * view from allOrderList.get(index) and calls bindDetailsData, which inflates one row per detail
 * through ViewHolder. bindData and dispalyOrderTip both write status_str. A tap on the address
 * copies it, a tap on a goods row opens AllOrderGoodsItemActivity at that position, and the bottom
 * bar toggles the goods list, whose state changes rotate the arrow and swap the hint text.
 */
package com.lorvatec.delivery.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chaychan.library.ExpandableLinearLayout;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.AllOrderEntity;
import com.lorvatec.delivery.utils.BitmapUtil;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.NoUnderlineSpan;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.Serializable;
import java.util.List;

/**
 * Acts as the listener for its own clicks, for goods-row taps and for expand/collapse changes of
 * ellGoodsDetails.
 */
public class AllOrderDetailsActivity extends BaseActivity implements View.OnClickListener, ExpandableLinearLayout.OnItemClickListener, ExpandableLinearLayout.OnStateChangeListener {
    @Bind(R.id.iv_icon_logo)
    RoundedImageView iv_icon_logo;
    @Bind(R.id.tv_end_cancel_time1)
    TextView tv_end_cancel_time1;
    @Bind(R.id.tv_end_out_node_time1)
    TextView tv_end_out_node_time1;
    @Bind(R.id.tv_end_accept_time1)
    TextView tv_end_accept_time1;
    @Bind(R.id.rl_order_accept_time1)
    RelativeLayout rl_order_accept_time1;
    @Bind(R.id.rl_order_out_node_time1)
    RelativeLayout rl_order_out_node_time1;
    @Bind(R.id.rl_order_cancel_time1)
    RelativeLayout rl_order_cancel_time1;
    @Bind(R.id.rl_order_end_time)
    RelativeLayout rl_order_end_time;
    @Bind(R.id.tv_end_accept_time)
    TextView tvEndAcceptTime;
    @Bind(R.id.tv_start_order_time)
    TextView tvStartOrderTime;
    @Bind(R.id.tv_accept_user_phone)
    TextView tv_accept_user_phone;
    @Bind(R.id.rl_order_submit_time)
    RelativeLayout rl_order_submit_time;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_accept_user_info)
    TextView tvAcceptUserInfo;
    @Bind(R.id.tv_delivery_address)
    TextView tvDeliveryAddress;
    @Bind(R.id.tv_order_total_sum)
    TextView tvOrderTotalSum;
    @Bind(R.id.ell_goods_details)
    ExpandableLinearLayout ellGoodsDetails;
    @Bind(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @Bind(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @Bind(R.id.tv_order_tip)
    TextView tv_order_tip;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.iv_arrow)
    ImageView iv_arrow;
    @Bind(R.id.ll_details_tvCkCode)
    TextView ll_details_tvCkCode;
    @Bind(R.id.img_order_dimensionalCode)
    ImageView img_order_dimensionalCode;
    private int flag;
    private Intent intent;
    /**
     * Position of the shown order in allOrderList, 0 when the Intent has no "index" extra. It must
     * be below the list size, because every bind step reads allOrderList.get(index).
     */
    private int index;
    /**
     * bindData must use this for tvOrderStatus before dispalyOrderTip overwrites it with the tip
     * wording.
     */
    private String status_str;
    private List<AllOrderEntity.ListBean> allOrderList;
    private MySharedPreferences sharedPreferences;
    private String user_photo;
    /**
     * Reassigned on each pass of bindDetailsData, so afterwards it holds the copy of the last
     * detail. Each row keeps its own reference in its ViewHolder.
     */
    private AllOrderEntity.ListBean.DetailsBean detailsBean;

    @Override
    public void configViews() {
        ellGoodsDetails.setOnStateChangeListener(this);
        rl_bottom.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_order_details;
    }

    @Override
    public void initToolBar(String title) {
        // str_title, tv_title and iv_user come from BaseActivity. The activity title is blanked,
        // "订单详情" (order details) goes into tv_title, and the user icon is hidden.
        str_title = "订单详情";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {

        tvDeliveryAddress.setOnClickListener(this);
        intent = getIntent();
        // The stored "photoUrl" name later decides whether bindData loads an avatar; the empty
        // default means no load.
        sharedPreferences = new MySharedPreferences(this);
        user_photo = sharedPreferences.getString("photoUrl", "");

        index = intent.getIntExtra("index", 0);
        // Unchecked cast, so the sender must put a List of ListBean under "allOrderList". bindData
        // runs before displayMyView, and both read the same entry at index.
        allOrderList = (List<AllOrderEntity.ListBean>) intent.getSerializableExtra("allOrderList");
        bindData();
        displayMyView(allOrderList);

    }

    @Override
    public void initUI() {
    }


    //显示数据
    private void bindData() {

        //0: 已下单1: 已付款2: 已接单3: 已出库4: 已收货-1: 已取消-2: 已取消-3: 已取消
        int status = allOrderList.get(index).getStatus();
        // Only the eight listed codes assign status_str; any other code leaves it as it was.
        switch (status) {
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

            default:
                break;
        }
        // Only status 3 (shipped out) shows the shipment code, which is the order number without
        // its first two characters; for example "AB12345" gives "出货码：12345".
        if (status == 3) {
            ll_details_tvCkCode.setVisibility(View.VISIBLE);
            String ckCode = String.valueOf(allOrderList.get(index).getOrderNumber());
            ll_details_tvCkCode.setText("出货码：" + ckCode.substring(2));

        } else {
            ll_details_tvCkCode.setVisibility(View.GONE);

        }
        tvOrderStatus.setText("订单" + status_str);
        tvDeliveryName.setText("收货人姓名:" + allOrderList.get(index).getContactName());
        tvDeliveryPhone.setText("收货人电话:" + allOrderList.get(index).getContacPhone());

        //订单价格
        tvOrderTotalSum.setText("¥ " + convert(allOrderList.get(index).getSum()));

        //配送地址
        tvDeliveryAddress.setText(allOrderList.get(index).getCellName() + allOrderList.get(index).getExactAddress());
        //接单人信息
        String sex;
        // true shows 先生 (Mr.) and false shows 女士 (Ms.) after the contact name.
        if (allOrderList.get(index).isContactSex()) {
            sex = "先生";
        } else {
            sex = "女士";
        }

        tvAcceptUserInfo.setText(allOrderList.get(index).getContactName() + "  (" + sex + ")");

        tv_accept_user_phone.setText("" + allOrderList.get(index).getContacPhone());
        NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
        // The span is applied only when the TextView holds its text as a Spannable, such as when
        // the layout makes it a link; otherwise the text stays plain.
        if (tv_accept_user_phone.getText() instanceof Spannable) {
            Spannable s = (Spannable) tv_accept_user_phone.getText();
            //去掉电话号码的下划线
            s.setSpan(mNoUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        //订单号
        tvOrderNum.setText(allOrderList.get(index).getOrderNumber());

        //订单时间
        //下单
        dispalyTime(allOrderList.get(index).getOrderTime(), rl_order_submit_time, tvStartOrderTime);
        //收货
        dispalyTime(allOrderList.get(index).getReceiptTime(), rl_order_end_time, tvEndAcceptTime);
        //接单
        dispalyTime(allOrderList.get(index).getAcceptTime(), rl_order_accept_time1, tv_end_accept_time1);
        //出库
        dispalyTime(allOrderList.get(index).getOutOfNodeTime(), rl_order_out_node_time1, tv_end_out_node_time1);
        //取消
        dispalyTime(allOrderList.get(index).getCancelTime(), rl_order_cancel_time1, tv_end_cancel_time1);
        //订单提示
        dispalyOrderTip(tv_order_tip);
        // Loads only when a non-empty photo name was stored; otherwise the layout's default image
        // stays. SOURCE caches the downloaded original on disk.
        if (user_photo != null && user_photo.length() > 0) {
            Glide.with(this)
                    .load("https://images.example:1443/UserPhoto/" + user_photo)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(iv_icon_logo);
        }

        // The length check keeps substring(2) from failing and leaves at least one character to
        // encode. A null bitmap, or any exception from BitmapUtil.CreateOneDCode, leaves
        // img_order_dimensionalCode unchanged.
        if (allOrderList.get(index).getOrderNumber() != null && allOrderList.get(index).getOrderNumber().length() > 2) {
            try {
                Bitmap bitmap = BitmapUtil.CreateOneDCode(allOrderList.get(index).getOrderNumber().substring(2));
                if (bitmap != null) {
                    img_order_dimensionalCode.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //处理明细
        bindDetailsData();

    }

    /**
     * A null time hides the whole row, while any non-null value, even an empty string, shows the
     * row with that text. view is cast to RelativeLayout, so callers must pass one.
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


    //订单提示
    private void dispalyOrderTip(TextView textView) {
        // Reads the same status as bindData. Codes 0 and 1 share the "please accept soon" text and
        // -1 to -3 share the cancelled text; other codes leave the tip as the layout set it.
        int status = allOrderList.get(index).getStatus();
        switch (status) {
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
            default:
                break;
        }
    }

    //处理明细
    private void bindDetailsData() {
        // Clearing first makes a repeated call rebuild the rows instead of appending duplicates.
        ellGoodsDetails.removeAllViews();
        // Rows are added in the order of getDetails(), so a row's position in ellGoodsDetails
        // equals its index in that list, which onItemClick relies on.
        for (int i = 0; i < allOrderList.get(index).getDetails().size(); i++) {
            View view = View.inflate(this, R.layout.item_submit_order, null);

            // Copies each detail field by field into a new DetailsBean before handing it to the
            // row's ViewHolder.
            detailsBean = new AllOrderEntity.ListBean.DetailsBean(
                    allOrderList.get(index).getDetails().get(i).getCount(),
                    allOrderList.get(index).getDetails().get(i).getPrice(),
                    allOrderList.get(index).getDetails().get(i).getMainDiagram(),
                    allOrderList.get(index).getDetails().get(i).getCommodityName(),
                    allOrderList.get(index).getDetails().get(i).getInCount(),
                    allOrderList.get(index).getDetails().get(i).getOutCount(),
                    allOrderList.get(index).getDetails().get(i).getLabel(),
                    allOrderList.get(index).getDetails().get(i).getBatchList()
            );
            // The holder binds to this row's views and fills them at once; only then is the row
            // added to the expandable layout.
            ViewHolder holder = new ViewHolder(view, detailsBean);
            holder.refreshUI();
            ellGoodsDetails.addItem(view);

        }

        // Item taps come back to onItemClick with the row position.
        ellGoodsDetails.setOnItemClickListener(this);

    }

    //明细超过100条时显示展开按钮
    private void displayMyView(List<AllOrderEntity.ListBean> allOrderList) {

        // With 100 details the bar stays hidden; with 101 it shows. The parameter is the same list
        // as the field.
        if (allOrderList.get(index).getDetails().size() > 100) {
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Scales by 100 and rounds half up: 3.14159 becomes 314.159, rounds to 314 and returns 3.14.
     * The result is a double, so 2.5 prints as "2.5", not "2.50". Dividing by 100.0 keeps the
     * fraction that integer division would drop.
     */
    static double convert(double value) {
        long l1 = Math.round(value * 100); //四舍五入
        return l1 / 100.0; //注意：使用 100.0 而不是 100
    }

    /**
     * Non-static so refreshUI can hand the enclosing activity to Glide; one instance per goods
     * row.
     */
    class ViewHolder {
        @Bind(R.id.iv_submit_icon)
        ImageView iv_submit_icon;
        @Bind(R.id.tv_goods_batch)
        TextView tv_goods_batch;
        @Bind(R.id.tv_submit_foodname)
        TextView tv_submit_foodname;
        @Bind(R.id.tv_submit_label)
        TextView tv_submit_label;
        @Bind(R.id.tv_submit_money)
        TextView tv_submit_money;
        @Bind(R.id.tv_submit_sale_count)
        TextView tv_submit_sale_count;
        AllOrderEntity.ListBean.DetailsBean detailsBean;

        public ViewHolder(View view, AllOrderEntity.ListBean.DetailsBean detailsBean) {
            // Binds through the holder ViewBinder, which needs all six of its ids in
            // item_submit_order.
            ButterKnife.bind(this, view);
            this.detailsBean = detailsBean;
        }

        private void refreshUI() {
            Glide.with(AllOrderDetailsActivity.this)
                    .load("https://images.example:1443/CommodityImage/" + detailsBean.getMainDiagram())
                    .centerCrop()
                    .into(iv_submit_icon);
            tv_submit_money.setText("¥" + detailsBean.getPrice());
            tv_submit_sale_count.setText("x" + detailsBean.getCount());
            tv_submit_foodname.setText("" + detailsBean.getCommodityName());
            // The label shows when it is neither null nor the literal text "null". Only its
            // visibility changes; its text is not set here.
            if (detailsBean.getLabel() != null && !TextUtils.equals("null", detailsBean.getLabel())) {
                tv_submit_label.setVisibility(View.VISIBLE);

            } else {
                tv_submit_label.setVisibility(View.GONE);

            }
            //显示批次

            if (detailsBean.getBatchList() != null && detailsBean.getBatchList().size() > 0) {

                // Uses only the first batch in the list. When the list is null or empty, the batch
                // text keeps whatever the item layout holds.
                tv_goods_batch.setText("最早批次:" + detailsBean.getBatchList().get(0).getProductionDate() + "  (库存:" + detailsBean.getBatchList().get(0).getCurrentCount() + ")");

            }
        }
    }

    @Override
    public void onClick(View v) {
        // rl_bottom is registered in configViews and tv_delivery_address in initDatas; any other
        // id falls through with no action.
        switch (v.getId()) {
            case R.id.rl_bottom:
                ellGoodsDetails.toggle();//折叠布局展开
                break;
            case R.id.tv_delivery_address:
                // Copies the trimmed address that bindData built from cell name plus exact
                // address, then confirms with a toast saying 复制成功 (copied).
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                copy.setText(tvDeliveryAddress.getText().toString().trim());
                Utils.showToast("复制成功", this);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Sends the whole details list with the tapped position. The cast to Serializable throws
        // at runtime if the list's class does not implement it.
        Intent intent = new Intent(AllOrderDetailsActivity.this, AllOrderGoodsItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailsList", (Serializable) allOrderList.get(index).getDetails());
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Animates the "rotation" property of iv_arrow. Expanding turns it from 0 to 180 degrees, and
     * collapsing ends it back at 0.
     */
    private void doArrowAnim(boolean isExpand) {
        if (isExpand) { //如果是展开,则箭头由0度旋转到180度
            ObjectAnimator.ofFloat(iv_arrow, "rotation", 0, 180).start();
        } else {//如果是合上,则箭头由180度旋转到0度
            ObjectAnimator.ofFloat(iv_arrow, "rotation", -180, 0).start();

        }
    }

    /**
     * Called by ellGoodsDetails after a toggle. Turns the arrow and sets the hint to 点击收起 (tap to
     * collapse) or 点击展开 (tap to expand).
     */
    @Override
    public void onStateChanged(boolean isExpanded) {
        doArrowAnim(isExpanded);
        if (isExpanded) {
            tv_tip.setText("点击收起");
        } else {
            tv_tip.setText("点击展开");
        }

    }


}
