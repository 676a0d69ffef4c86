/*
 * Pages through the detail beans of an OrderEntity in a ViewPager, building one full-screen page
 * per detail. Each page is inflated from img_browse and shows the product image fetched by its
 * MainDiagram name, plus name, price, unit, bought amount and an optional bar code. A nested
 * vertical RecyclerView lists the detail's batches through AllBatchAdapter, and batchVisibility
 * hides that section when the list is null or empty. The page view doubles as the pager's key
 * object, and a view tap finishes the hosting Activity.
 */
package com.lorvatec.delivery.adapter.fragment.activity;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.adapter.fragment.AllBatchAdapter;
import com.lorvatec.delivery.bean.OrderEntity;
import com.lorvatec.delivery.utils.ImageLoaderUtil;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览适配器
 */
public class MyViewPagerAdapter extends PagerAdapter {

    /**
     * Activity used for inflation and for each page's batch list, and finished when the page view
     * is tapped.
     */
    Activity mContext;
    /**
     * Held by reference; its size gives the page count.
     */
    List<OrderEntity.DetailsBean> detailsBeans;

    showGoodName showGoodName;

    public showGoodName getShowGoodName() {
        return showGoodName;
    }

    public void setShowGoodName(showGoodName showGoodName) {
        this.showGoodName = showGoodName;
    }

    public interface showGoodName {
        void showName(int position);
    }

    public MyViewPagerAdapter(Activity context, List<OrderEntity.DetailsBean> detailsBeans) {
        this.mContext = context;
        this.detailsBeans = detailsBeans;
    }

    @Override
    public int getCount() {
        return detailsBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view, so identity is the whole test.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imgUrl = detailsBeans.get(position).getMainDiagram();
        // Inflated without a parent, so the root's XML layout params are dropped and the page is
        // attached by container.addView below.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.img_browse, null);
        PhotoView img = view.findViewById(R.id.img_plan);
        TextView tv_goods_name = view.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = view.findViewById(R.id.tv_goods_price);
        TextView tv_goods_unit = view.findViewById(R.id.tv_goods_unit);
        TextView tv_buy_num = view.findViewById(R.id.tv_buy_num);
        RecyclerView lv_batch_list = view.findViewById(R.id.lv_batch_list);
        LinearLayout ll_batch_visibility = view.findViewById(R.id.ll_batch_visibility);
        TextView tv_good_bar_code = view.findViewById(R.id.tv_good_bar_code);
        RelativeLayout rl_bar_code = view.findViewById(R.id.rl_bar_code);

        img.setTag(imgUrl);
        ImageLoaderUtil.getInstance().displayListItemImage("https://shop.example:1443/CommodityImage/" + detailsBeans.get(position).getMainDiagram(), img);
        tv_goods_name.setText(detailsBeans.get(position).getCommodityName() + "");
        tv_goods_price.setText(detailsBeans.get(position).getPrice() + "");
        // The unit is shown after " / " next to the price, and the bought amount is count then
        // unit, e.g. 2 with "kg" gives "2kg ".
        tv_goods_unit.setText(" / " + detailsBeans.get(position).getPerUnit());
        tv_buy_num.setText(detailsBeans.get(position).getCount() + "" + detailsBeans.get(position).getPerUnit() + " ");
        // Hidden for a null bar code and for the literal text "null"; any other value is shown
        // with a trailing space.
        if (!TextUtils.equals("null", detailsBeans.get(position).getBarCode()) && detailsBeans.get(position).getBarCode() != null) {
            rl_bar_code.setVisibility(View.VISIBLE);
            tv_good_bar_code.setText(detailsBeans.get(position).getBarCode() + " ");
        } else {
            rl_bar_code.setVisibility(View.GONE);
        }
        // A fresh layout manager and adapter per page, because a layout manager can be attached to
        // only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_batch_list.setLayoutManager(linearLayoutManager);
        AllBatchAdapter batchAdapter = new AllBatchAdapter(detailsBeans.get(position).getBatchList(), mContext);
        lv_batch_list.setAdapter(batchAdapter);

        batchVisibility(ll_batch_visibility, detailsBeans.get(position).getBatchList());
        container.addView(view);

        img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
            }
        });

        // A view tap closes the hosting Activity; photo taps are given an empty handler.
        img.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                mContext.finish();
            }
        });
        return view;
    }

    /**
     * 显示批次信息
     *
     * @param ll_batch_visibility
     * @param batchLists
     */
    private void batchVisibility(LinearLayout ll_batch_visibility, List<OrderEntity.DetailsBean
            .BatchList> batchLists) {
        // Shows the batch section only for a non-null, non-empty list.
        if (null != batchLists && batchLists.size() > 0) {
            ll_batch_visibility.setVisibility(View.VISIBLE);
        } else {
            ll_batch_visibility.setVisibility(View.GONE);
        }
    }
}
