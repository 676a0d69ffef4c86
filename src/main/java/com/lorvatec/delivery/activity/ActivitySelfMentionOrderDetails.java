/*
 * Shows the details of one order, which arrives as a Serializable intent extra. The getLayoutId,
 * initToolBar and initDatas overrides plug into BaseActivity. initDatas reads the extras and runs
 * bindData once. bindData fills the views with status, contact, address, note, computed total,
 * stage times and a status-specific hint, then hands the line items to an adapter. status_str is
 * shared by bindData and dispalyOrderTip, which overwrites it. Tapping the address copies it to
 * the clipboard, and tapping a line item opens ImageBrowseActivity with all items and the tapped
 * position.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chaychan.library.ExpandableLinearLayout;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.adapter.fragment.AdapterSelfMentionDetails;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.BeanSelfMention;
import com.lorvatec.delivery.bean.OrderEntity;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.NoUnderlineSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens for its own clicks, for ExpandableLinearLayout item and state events, whose handlers
 * here are empty, and for adapter item taps through OnSelfMentionClick.
 */
public class ActivitySelfMentionOrderDetails extends BaseActivity implements View.OnClickListener,
        ExpandableLinearLayout.OnItemClickListener, ExpandableLinearLayout.OnStateChangeListener, AdapterSelfMentionDetails.OnSelfMentionClick {

    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_delivery_name)
    TextView tvDeliveryName;
    @Bind(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    /**
     * Receives an AdapterSelfMentionDetails in bindData, built from the order's detail list.
     */
    @Bind(R.id.ell_goods_details)
    RecyclerView ellGoodsDetails;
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
    private Intent intent;
    private String user_photo;
    private MySharedPreferences sharedPreferences;
    /**
     * The order being shown. initDatas reads it once from the intent, and bindData,
     * dispalyOrderTip and onSelfMentionClick then read it.
     */
    private BeanSelfMention.DataBean bean;
    /**
     * Both status switches write it. bindData reads it for the status line before dispalyOrderTip
     * overwrites it with the hint wording, so that order of calls matters.
     */
    private String status_str;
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
    /**
     * Copied from the order's comment. A null value hides the note view, while any non-null text,
     * even empty, shows it after the label.
     */
    private String Comment;
    @Bind(R.id.tv_user_beizhu)
    TextView tv_user_beizhu;
    private int flag;

    @Override
    public void configViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_mention_order_details;
    }

    /**
     * Ignores the title argument and always shows the fixed heading, hiding the user icon and the
     * right-hand tip from the shared toolbar.
     */
    @Override
    public void initToolBar(String title) {
        str_title = "订单详情";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
        tv_right_tips.setVisibility(View.GONE);

    }

    @Override
    public void initDatas() {
        tvDeliveryAddress.setOnClickListener(this);
        // "orderBeen" must hold a BeanSelfMention.DataBean, because getComment is called on it
        // with no null check.
        intent = getIntent();
        sharedPreferences = new MySharedPreferences(this);
        // A missing photo name defaults to empty, which later skips the avatar load.
        user_photo = sharedPreferences.getString("photoUrl", "");
        bean = (BeanSelfMention.DataBean) intent.getSerializableExtra("orderBeen");
        Comment = bean.getComment();

        flag = intent.getIntExtra("flag", 0);
        // Must come last, since bindData relies on bean, Comment and user_photo being set above.
        bindData();
    }


    @Override
    public void initUI() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delivery_address:
                ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the address text as displayed, with leading and trailing whitespace
                // trimmed.
                copy.setText(tvDeliveryAddress.getText().toString().trim());
                Utils.showToast("复制成功", this);
                break;
            default:
                break;

        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onStateChanged(boolean expanded) {

    }

    /**
     * Fills every bound view from bean and attaches the item adapter; initDatas calls it once.
     */
    private void bindData() {
        int status = bean.getOrderStatus();
        // Codes -3 to -1 share one label and 0 to 4 each have their own, while any other code
        // leaves status_str as it was.
        switch (status) {
            case -3:
                status_str = "已取消";
                break;
            case -2:
                status_str = "已取消";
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
            default:
                break;
        }

        tvOrderStatus.setText("订单" + status_str);
        tvDeliveryName.setText("收货人姓名:" + bean.getContactName());
        tvDeliveryPhone.setText("收货人电话:" + bean.getContacPhone());

        // The total is recomputed from the items, summing price times count. For example, 2.5 x 3
        // plus 1.2 x 1 gives 8.7 after rounding and shows as "¥ 8.7". An empty item list shows "¥
        // 0.0".
        double totalSum = 0;
        for (BeanSelfMention.DataBean.OrderDetailsBean detailsBean : bean.getOrderDetails()) {
            totalSum += (detailsBean.getPrice() * detailsBean.getCount());
        }
        tvOrderTotalSum.setText("¥ " + convert(totalSum));
        tvDeliveryAddress.setText(bean.getExactAddress());
        if (Comment != null) {
            tv_user_beizhu.setVisibility(View.VISIBLE);
            tv_user_beizhu.setText("备注:  " + Comment);
        } else {
            tv_user_beizhu.setVisibility(View.GONE);
        }
        tvAcceptUserInfo.setText(bean.getContactName());
        tv_accept_user_phone.setText(bean.getContacPhone());
        // The span is attached only when the TextView keeps its text as a Spannable, such as when
        // link detection is on for it; with a plain string the block is skipped.
        NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
        if (tv_accept_user_phone.getText() instanceof Spannable) {
            Spannable s = (Spannable) tv_accept_user_phone.getText();
            s.setSpan(mNoUnderlineSpan,
                    0,
                    s.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvOrderNum.setText(bean.getOrderNumber());
        // Each stage row shows only when its time is non-null, so a stage the order never reached
        // has its row hidden.
        dispalyTime(bean.getOrderTime(), rl_order_submit_time, tvStartOrderTime);
        dispalyTime(bean.getReceiptTime(), rl_order_end_time, tvEndAcceptTime);
        dispalyTime(bean.getAcceptTime(), rl_order_accept_time1, tv_end_accept_time1);
        dispalyTime(bean.getOutOfNodeTime(), rl_order_out_node_time1, tv_end_out_node_time1);
        dispalyTime(bean.getCancelTime(), rl_order_cancel_time1, tv_end_cancel_time1);
        dispalyOrderTip(tv_order_tip);
        // The avatar address is a fixed server path plus the stored photo name. The source image
        // is cached on disk and center-cropped into the rounded image view.
        if (user_photo != null && user_photo.length() > 0) {
            Glide.with(this).load("https://delivery.example:1443/UserPhoto/" + user_photo)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop().into(iv_icon_logo);
        }
        // Passing this as the listener routes item taps to onSelfMentionClick.
        AdapterSelfMentionDetails adapterSelfMentionDetails = new AdapterSelfMentionDetails(bean.getOrderDetails(), this);
        adapterSelfMentionDetails.setOnSelfMentionClick(this);
        ellGoodsDetails.setAdapter(adapterSelfMentionDetails);
    }

    // Rounds to two decimal places
    static double convert(double value) {
        // For example, 3.14159 becomes 314.159, rounds to 314 and returns 3.14. Halves round up,
        // so 0.125 becomes 12.5, then 13, then 0.13.
        long l1 = Math.round(value * 100);
        return l1 / 100.0;
    }

    /**
     * A null time hides the whole row. Otherwise the row is shown and the string displayed as is,
     * so an empty string gives a visible but empty row. v must be a RelativeLayout, as every
     * caller passes.
     */
    private void dispalyTime(String time, View v, TextView tv_dispalyTime) {
        RelativeLayout rl_view = (RelativeLayout) v;
        TextView tv_time = (TextView) tv_dispalyTime;
        if (time == null) {
            rl_view.setVisibility(View.GONE);
        } else {
            rl_view.setVisibility(View.VISIBLE);
            tv_time.setText(time + "");
        }
    }

    private void dispalyOrderTip(TextView t) {
        int status = bean.getOrderStatus();
        // Codes 0 and 1 share one hint, as do -3 to -1, and any other code leaves the hint view's
        // text unchanged.
        switch (status) {
            case -3:
                status_str = "已经取消";
                t.setText("订单" + status_str + "了，尝试接其他单吧！");
                break;
            case -2:
                status_str = "已经取消";
                t.setText("订单" + status_str + "了，尝试接其他单吧！");
                break;
            case -1:
                status_str = "已经取消";
                t.setText("订单" + status_str + "了，尝试接其他单吧！");
                break;
            case 0:
                status_str = "已经下单";
                t.setText("用户" + status_str + "了,请尽快接单哟!");
                break;
            case 1:
                status_str = "已经下单";
                t.setText("用户" + status_str + "了,请尽快接单哟!");
                break;
            case 2:
                status_str = "已接单";
                t.setText("您" + status_str + ",请尽快前往出库吧!");
                break;
            case 3:
                status_str = "已出库";
                t.setText("订单" + status_str + ",请尽快送达哦，亲!");
                break;
            case 4:
                status_str = "已完成";
                t.setText("此订单" + status_str + ",亲，辛苦了!");
                break;
            default:
                break;
        }

    }

    @Override
    public void onSelfMentionClick(View v, int position) {
        // Each item is copied into an OrderEntity.DetailsBean with count, price, main image, name,
        // unit and label, passing 0, 0 and null for the other three constructor arguments.
        List<OrderEntity.DetailsBean> detailsBeanList=new ArrayList<>();
        detailsBeanList.clear();
        for (BeanSelfMention.DataBean.OrderDetailsBean obean : bean.getOrderDetails()) {
            detailsBeanList.add(new OrderEntity.DetailsBean(obean.getCount(), obean.getPrice(), obean.getMainDiagram(),
                    obean.getCommodityName(), 0, 0, null, obean.getPerUnit(),obean.getLabel()));
        }
        Bundle bundle = new Bundle();
        // ArrayList is Serializable, so the cast holds, but each element must also be serializable
        // when the Bundle is written.
        bundle.putSerializable("detailsList", (Serializable) detailsBeanList);
        // The full list goes under "detailsList" and the tapped index under "position". position
        // indexes the same item order as bean.getOrderDetails(), the list the adapter was built
        // from.
        startActivity(new Intent(ActivitySelfMentionOrderDetails.this, ImageBrowseActivity.class)
                .putExtras(bundle)
                .putExtra("position", position)
        );
    }
}
