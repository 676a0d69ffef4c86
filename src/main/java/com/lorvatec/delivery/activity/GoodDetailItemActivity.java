/*
 * Shows one product's details. initDatas reads the image name, product name, price and unit from
 * the launching Intent, and bindData shows them, loading the image through Glide from a fixed base
 * address and adding one batch row to an expandable layout. configViews registers the activity as
 * that layout's state listener, so each expand or collapse rotates the arrow and swaps the tip
 * text. The ViewHolder pairs one batch row with an order detail and shows its price.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chaychan.library.ExpandableLinearLayout;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.OrderEntity;
import com.nineoldandroids.animation.ObjectAnimator;

public class GoodDetailItemActivity extends BaseActivity implements View.OnClickListener, ExpandableLinearLayout.OnStateChangeListener {

    @Bind(R.id.iv_goods_details)
    ImageView ivGoodsDetails;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_sales_number)
    TextView tvGoodsSalesNumber;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @Bind(R.id.iv_arrow)
    ImageView iv_arrow;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.ell_goods_details)
    ExpandableLinearLayout ellGoodsDetails;

    private final static int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x00002000;

    private Intent intent;
    private String itemGoodUrl;
    private String itemGoodName;
    private double itemGoodPrice;
    private String itemGoodUnit;
    private String itemGoodComment;
    private int itemGoodSales;

    @Override
    public void configViews() {
        ellGoodsDetails.setOnStateChangeListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_good_detail_item;
    }

    @Override
    public void initToolBar(String title) {
        str_title = "商品详情";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        intent = getIntent();
        itemGoodUrl = intent.getStringExtra("itemGoodUrl");
        itemGoodName = intent.getStringExtra("itemGoodName");
        // A missing price extra falls back to 0, which the price view then shows as 0.0. The
        // string extras are null when absent.
        itemGoodPrice = intent.getDoubleExtra("itemGoodPrice", 0);
        itemGoodUnit = intent.getStringExtra("itemGoodUnit");
        bindData();
    }

    @Override
    public void initUI() {

    }


    /**
     * 绑定顶部数据
     */
    private void bindData() {
        Glide.with(this).load("https://shop.example:1443/CommodityImage/" + itemGoodUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(ivGoodsDetails);
        // Appending an empty string turns a null name into the text null instead of failing. The
        // price shows as the double's default text, for example 12.5 or 12.0.
        tvGoodsName.setText(itemGoodName + "");
        tvGoodsPrice.setText(itemGoodPrice + "");
        // With unit kg, the label reads " / kg" and sits after the price.
        tvGoodsUnit.setText(" / " + itemGoodUnit);

        //绑定商品详情列表数据
        bindDetailsData();
    }

    /**
     * 绑定商品详情列表数据
     */
    private void bindDetailsData() {
        // Clearing first keeps repeated calls from stacking extra batch rows.
        ellGoodsDetails.removeAllViews();

        View view = View.inflate(this, R.layout.item_batch_good, null);

        // addItem方法中已经帮助我们将view添加进来了，使用是无需再addView
        ellGoodsDetails.addItem(view);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }




    /**
     * 执行箭头动画
     */
    private void doArrowAnim(boolean isExpand) {
        if (isExpand) {
            ObjectAnimator.ofFloat(iv_arrow, "rotation",
                    new float[]{0f, 180f}).start();
        } else {
            // Collapsing starts from -180, the same visual angle where the expand animation stops
            // at 180, so the arrow turns back to 0 without a jump.
            ObjectAnimator.ofFloat(iv_arrow, "rotation",
                    new float[]{-180f, 0f}).start();

        }
    }

    @Override
    public void onStateChanged(boolean isExpanded) {
        doArrowAnim(isExpanded);
        // The tip names what the next tap will do: collapse when expanded, expand when collapsed.
        if (isExpanded) {
            tv_tip.setText("点击收起");
        } else {
            tv_tip.setText("点击展开");
        }
    }

    class ViewHolder {
        @Bind(R.id.tv_goods_batch)
        TextView tv_goods_batch;


        OrderEntity.DetailsBean detailsBean;

        public ViewHolder(View view, OrderEntity.DetailsBean detailsBean) {
            ButterKnife.bind(this, view);
            this.detailsBean = detailsBean;
        }


        private void refreshUI() {
            // Puts a yuan sign before the detail's price, for example ¥8.5.
            tv_goods_batch.setText("¥"+detailsBean.getPrice());
        }
    }
}
