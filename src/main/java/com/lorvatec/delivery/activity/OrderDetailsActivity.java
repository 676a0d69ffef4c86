/*
 * Shows one order from a list handed over in the launching intent, with actions to copy the
 * address, expand the goods list, open an image browser at a tapped item, or start a partial
 * return. initDatas reads the intent extras and the stored photo name. bindData then fills the
 * header, status, times, tip and total, and finishes with bindDetailsData, which inflates one row
 * per detail item through ViewHolder. Nearly every method reads orderBeen at position index.
 * configViews and initDatas touch bound views, so binding must already have run.
 */
package com.lorvatec.delivery.activity;

import android.content.Context;
import android.content.Intent;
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
import com.lorvatec.delivery.bean.OrderEntity;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.NoUnderlineSpan;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.Serializable;
import java.util.List;

/**
 * The activity is itself the listener for clicks, goods-row taps and expand state changes.
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, ExpandableLinearLayout.OnItemClickListener, ExpandableLinearLayout.OnStateChangeListener {


    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;

    @Bind(R.id.tv_delivery_name)
    TextView tvDeliveryName;

    @Bind(R.id.tv_delivery_phone)
    TextView tvDeliveryPhone;
    @Bind(R.id.ell_goods_details)
    ExpandableLinearLayout ellGoodsDetails;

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

    private List<OrderEntity> orderBeen ;
    private Intent intent;
    private int index;
    /**
     * Overwritten for each row in bindDetailsData, so after the loop it holds only the last row's
     * copy.
     */
    private OrderEntity.DetailsBean detailsBean;

    @Bind(R.id.iv_icon_logo)
    RoundedImageView iv_icon_logo;

    private MySharedPreferences sharedPreferences;
    private String user_photo;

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
     * Shared by two methods: bindData sets it to the header wording, then dispalyOrderTip
     * overwrites it with the tip wording.
     */
    private String status_str;

    @Bind(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @Bind(R.id.tv_tip)
    TextView tv_tip;

    @Bind(R.id.iv_arrow)
    ImageView iv_arrow;


    @Bind(R.id.tv_user_beizhu)
    TextView tv_user_beizhu;



    /**
     * Taken from the intent extra flag, default 0; the partial-return action runs only when it
     * equals 666.
     */
    private  int flag;
    /**
     * The chosen order's note. Only null hides the note line; an empty string still shows it with
     * just the prefix.
     */
    private String Comment;



    /**
     * Registers the expand state listener and clicks on the bottom bar and the right-hand toolbar
     * text. The address click is registered in initDatas instead, so both methods must run before
     * every case in onClick can be reached.
     */
    @Override
    public void configViews() {

        ellGoodsDetails.setOnStateChangeListener(this);
        rl_bottom.setOnClickListener(this);
        tv_right_tips.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Ignores the title argument and sets a fixed title. setTitle with an empty string clears the
     * default toolbar title so only tv_title shows, and the right-hand text becomes the
     * partial-return entry.
     */
    @Override
    public void initToolBar(String title) {

        str_title = "订单详情";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
        tv_right_tips.setVisibility(View.VISIBLE);
        tv_right_tips.setText("部分退单");
    }

    /**
     * index defaults to 0 and the list extra is cast unchecked. If the list extra is absent,
     * orderBeen is null and reading the comment throws. An index past the end of the list throws
     * too.
     */
    @Override
    public void initDatas() {
        tvDeliveryAddress.setOnClickListener(this);
        intent = getIntent();
        sharedPreferences = new MySharedPreferences(this);
        user_photo = sharedPreferences.getString("photoUrl", "");

        index = intent.getIntExtra("index", 0);
        orderBeen = (List<OrderEntity>) intent.getSerializableExtra("orderBeen");

        Comment = orderBeen.get(index).getComment();
        flag = intent.getIntExtra("flag",0);

        bindData();
        displayMyView(orderBeen);
    }
    @Override
    public void initUI() {

    }

    private void bindData(){


        // -1, -2 and -3 share one cancelled label, and 0 through 4 each get their own. Any other
        // status leaves status_str as it is, which on this first call is null, so the header shows
        // the prefix followed by null.
        int status =  orderBeen.get(index).getStatus();
        switch (status){
            case -1:
                status_str ="已取消";
                break;
            case -2:
                status_str ="已取消";
                break;
            case -3:
                status_str ="已取消";
                break;
            case 0:
                status_str ="已下单";
                break;
            case 1:
                status_str ="已付款";
                break;
            case 2:
                status_str ="已接单";
                break;
            case 3:
                status_str ="已出库";
                break;
            case 4:
                status_str ="已收货";
                break;
        }
        tvOrderStatus.setText("订单"+status_str);


        tvDeliveryName.setText("收货人姓名:"+orderBeen.get(index).getContactName());
        tvDeliveryPhone.setText("收货人电话:"+orderBeen.get(index).getContacPhone());
        // The total is rebuilt from the items: 2 at 3.5 plus 1 at 1.25 gives 8.25. With no items
        // it is 0, shown as 0.0.
        double totalSum=0;
        for(OrderEntity.DetailsBean tmp:orderBeen.get(index).getDetails()){
            totalSum+=tmp.getPrice()*tmp.getCount();
        }
        tvOrderTotalSum.setText("¥ "+convert(totalSum));
        tvDeliveryAddress.setText(orderBeen.get(index).getCellName()+orderBeen.get(index).getExactAddress());

        if(Comment!=null){
            tv_user_beizhu.setVisibility(View.VISIBLE);
            tv_user_beizhu.setText("备注:  "+Comment);
        }else{
            tv_user_beizhu.setVisibility(View.GONE);
        }


        String sex=null;
        if(orderBeen.get(index).getContactSex()){
            sex="先生";
        }else{
            sex="女士";
        }
        tvAcceptUserInfo.setText(orderBeen.get(index).getContactName()+"  ("+sex+")");
        tv_accept_user_phone.setText(orderBeen.get(index).getContacPhone()+"");
        NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();


        // The span is attached only when the TextView holds its text as a Spannable, covering 0 to
        // its length. Plain String text is left unchanged.
        if (tv_accept_user_phone.getText() instanceof Spannable) {
            Spannable s = (Spannable) tv_accept_user_phone.getText();
            s.setSpan(mNoUnderlineSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        tvOrderNum.setText(orderBeen.get(index).getOrderNumber()+"");

        // Each of the five time rows is shown with its text, or hidden when its time is null.
        dispalyTime(orderBeen.get(index).getOrderTime(),rl_order_submit_time,tvStartOrderTime);
        dispalyTime(orderBeen.get(index).getReceiptTime(),rl_order_end_time,tvEndAcceptTime);
        dispalyTime(orderBeen.get(index).getAcceptTime(),rl_order_accept_time1,tv_end_accept_time1);
        dispalyTime(orderBeen.get(index).getOutOfNodeTime(),rl_order_out_node_time1,tv_end_out_node_time1);
        dispalyTime(orderBeen.get(index).getCancelTime(),rl_order_cancel_time1,tv_end_cancel_time1);

        dispalyOrderTip(tv_order_tip);


        // The avatar path is a fixed base plus the stored file name, and DiskCacheStrategy.SOURCE
        // caches the downloaded original. With no stored name the logo keeps its layout image.
        if(user_photo!=null&&user_photo.length()>0){
            Glide.with(this)
                    .load("https://shop.example:1443/UserPhoto/" + user_photo)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .into(iv_icon_logo);
        }

        bindDetailsData();
    }

    /**
     * The view argument is cast to RelativeLayout, so any other view type throws; every caller
     * here passes one. Only null hides the row.
     */
    private void dispalyTime(String time,View view,TextView tv_time){

        RelativeLayout rl_view = (RelativeLayout)view;
        TextView  tv_dispalyTime = tv_time;
        if(time==null){
            rl_view.setVisibility(View.GONE);
        }else{
            rl_view.setVisibility(View.VISIBLE);
            tv_dispalyTime.setText(""+time);
        }
    }
    /**
     * Uses the same status as bindData. 0 and 1 share one message, and -1 to -3 share another. Any
     * other status leaves the tip text unchanged.
     */
    private  void dispalyOrderTip(TextView textView){
        int status =  orderBeen.get(index).getStatus();
        switch (status){
            case -1:
                status_str ="已经取消";
                textView.setText("订单" + status_str + "了，尝试接其他单吧！");
                break;
            case -2:
                status_str ="已经取消";
                textView.setText("订单" + status_str + "了，尝试接其他单吧！");
                break;
            case -3:
                status_str ="已经取消";
                textView.setText("订单" + status_str + "了，尝试接其他单吧！");
                break;
            case 0:
                status_str ="已经下单";
                textView.setText("用户" + status_str+ "了,请尽快接单哟!" );
                break;
            case 1:
                status_str ="已经下单";
                textView.setText("用户" + status_str+ "了,请尽快接单哟!" );
                break;
            case 2:
                status_str ="已接单";
                textView.setText("您" + status_str + ",请尽快前往出库吧!");
                break;
            case 3:
                status_str ="已出库";
                textView.setText("订单" + status_str + ",请尽快送达哦，亲!");
                break;
            case 4:
                status_str ="已完成";
                textView.setText("此订单" + status_str + ",亲，辛苦了!");
                break;
        }

    }


    private void bindDetailsData(){

        // Clearing first stops a repeated call from adding duplicate rows.
        ellGoodsDetails.removeAllViews();
        for (int i = 0; i < orderBeen.get(index).getDetails().size(); i++) {
            // Each row gets its own inflated layout. A fresh DetailsBean copied from nine fields
            // of the source item goes to a ViewHolder, which binds and fills the row before it is
            // added.
            View view = View.inflate(this, R.layout.item_submit_order, null);
            detailsBean = new OrderEntity.DetailsBean(orderBeen.get(index).getDetails().get(i).getCount(),
                      orderBeen.get(index).getDetails().get(i).getPrice(),
                    orderBeen.get(index).getDetails().get(i).getMainDiagram(),
                    orderBeen.get(index).getDetails().get(i).getCommodityName(),
                    orderBeen.get(index).getDetails().get(i).getInCount(),
                    orderBeen.get(index).getDetails().get(i).getOutCount(),
                    orderBeen.get(index).getDetails().get(i).getBatchList(),
                    orderBeen.get(index).getDetails().get(i).getPerUnit(),
                    orderBeen.get(index).getDetails().get(i).getLabel());
            ViewHolder holder = new ViewHolder(view,detailsBean);
            holder.refreshUI();
            ellGoodsDetails.addItem(view);
        }

        ellGoodsDetails.setOnItemClickListener(this);

    }


    private  void displayMyView(List<OrderEntity> orderBeen){

        // The bottom expand bar shows only for more than 100 items. With 100 or fewer it stays
        // hidden, so its toggle in onClick cannot be reached.
        if(orderBeen.get(index).getDetails().size()>100){
            rl_bottom.setVisibility(View.VISIBLE);
        }else{
            rl_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds half up to whole cents: 12.3456 becomes 1234.56, rounds to 1235 and returns 12.35. As
     * a double, trailing zeros drop when printed, so 8.10 shows as 8.1.
     */
    static double convert(double money)
    {
        long tmp=Math.round(money*100);
        double ret=tmp/100.0;
        return ret;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.rl_bottom:{
                ellGoodsDetails.toggle();
                break;
            }


            case R.id.tv_delivery_address:{

                // Copies the trimmed address through the older android.text ClipboardManager, then
                // confirms with a toast.
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                copy.setText(tvDeliveryAddress.getText().toString().trim());
                Utils.showToast("复制成功",this);
            }
            break;

            case  R.id.tv_right_tips:{
                // Opens partial return only when flag is 666, passing the order ID under orderId
                // with request code 1005. Otherwise it shows a toast.
                if(666==flag){
                    Intent intent = new Intent();
                    intent.setClass(this,PartReturnOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId",orderBeen.get(index).getID());
                    intent.putExtras(bundle);
                    startActivityForResult(intent,1005);
                }else{
                    Utils.showToast("此功能仅仅支持进行中的订单！",this);
                }

            }
            break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 1005 closes this screen, whatever the result code, including a
        // cancel.
        if (requestCode ==1005) {
            finish();
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(this, ImageBrowseActivity.class);
        Bundle bundle = new Bundle();
        // The browser gets the whole detail list plus the tapped position. The cast throws here
        // unless the list object is Serializable.
        bundle.putSerializable("detailsList", (Serializable) orderBeen.get(index).getDetails());
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * A non-static inner class, so refreshUI can pass OrderDetailsActivity.this to Glide; one
     * instance fills one row.
     */
    class ViewHolder {

        @Bind(R.id.tv_submit_money)
        TextView tv_submit_money;
        @Bind(R.id.iv_submit_icon)
        ImageView iv_submit_icon;

        @Bind(R.id.tv_submit_sale_count)
        TextView tv_submit_sale_count;

        @Bind(R.id.tv_submit_foodname)
        TextView tv_submit_foodname;

        @Bind(R.id.tv_goods_batch)
        TextView tv_goods_batch;

        @Bind(R.id.tv_submit_label)
        TextView tv_submit_label;


        OrderEntity.DetailsBean detailsBean;

        public ViewHolder(View view, OrderEntity.DetailsBean detailsBean) {
            ButterKnife.bind(this, view);
            this.detailsBean = detailsBean;
        }

        private void refreshUI() {

            Glide.with(OrderDetailsActivity.this)
                    .load("https://shop.example:1443/CommodityImage/" + detailsBean.getMainDiagram())
                    .centerCrop()
                    .into(iv_submit_icon);
            tv_submit_money.setText("¥"+detailsBean.getPrice());
            tv_submit_foodname.setText(detailsBean.getCommodityName());
            // Count and unit are joined directly: count 3 with unit kg gives x3kg.
            tv_submit_sale_count.setText("x"+detailsBean.getCount()+detailsBean.getPerUnit());
            // Only the label's visibility is set here, not its text. It is hidden when the label
            // is null or the literal text null.
            if(detailsBean.getLabel()==null||TextUtils.equals("null",detailsBean.getLabel())){
                tv_submit_label.setVisibility(View.GONE);
            }else{
                tv_submit_label.setVisibility(View.VISIBLE);
            }

            // Shows the first batch entry's production date and stock. With no batches, the line
            // keeps its layout text.
            if(detailsBean.getBatchList()!=null&&detailsBean.getBatchList().size()>0){
                tv_goods_batch.setText("最早批次:"+detailsBean.getBatchList().get(0).getProductionDate()+"  (库存:"+detailsBean.getBatchList().get(0).getCurrentCount()+")");
            }

        }
    }


    private void doArrowAnim(boolean isExpand) {

        // Expanding rotates the arrow from 0 to 180 degrees. Collapsing starts at -180, which
        // looks the same as 180, and returns to 0, so each direction begins where the other ended.
        if (isExpand) {
            ObjectAnimator.ofFloat(iv_arrow, "rotation", 0f, 180f).start();
        } else {
            ObjectAnimator.ofFloat(iv_arrow, "rotation", -180f, 0f).start();
        }

    }

    @Override
    public void onStateChanged(boolean isExpanded) {

        doArrowAnim(isExpanded);

        if(isExpanded){
            tv_tip.setText("点击收起");
        }else{
            tv_tip.setText("点击展开");

        }
    }
}
