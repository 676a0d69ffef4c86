/*
 * Backs a ViewPager that pages through an order's detail entries, one page per AllOrderEntity
 * detail bean. instantiateItem inflates the img_browse layout, loads the product image by its
 * MainDiagram name, fills in name, price, unit, bought amount and bar code, and hosts a vertical
 * list of that detail's batches through AllOrderBatchAdapter. batchVisibility hides the batch
 * section when there are no batches. The inflated view itself is the page key, which
 * isViewFromObject and destroyItem rely on.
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
import com.lorvatec.delivery.adapter.fragment.AllOrderBatchAdapter;
import com.lorvatec.delivery.bean.AllOrderEntity;
import com.lorvatec.delivery.utils.ImageLoaderUtil;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AllOrderItemViewPagerAdapter extends PagerAdapter {

    /**
     * Hosting Activity, used to inflate pages and build each batch list's layout manager and
     * adapter, and finished on a view tap.
     */
    Activity mContext;
    /**
     * Held by reference; its size is the page count and its order is the page order.
     */
    private List<AllOrderEntity.ListBean.DetailsBean> allOrderList;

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

    public AllOrderItemViewPagerAdapter(Activity context, List<AllOrderEntity.ListBean.DetailsBean> allOrderList) {
        this.mContext = context;
        this.allOrderList = allOrderList;
    }

    @Override
    public int getCount() {
        return allOrderList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // to match a page to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because the key object is the view added in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imgUrl = allOrderList.get(position).getMainDiagram();
        // Inflated with no parent and added to the container below; without a parent, the XML
        // root's layout params are not applied.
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
        // 图片加载
        ImageLoaderUtil.getInstance().displayListItemImage("https://shop.example:1443/CommodityImage/" + allOrderList.get(position).getMainDiagram(), img);
        tv_goods_name.setText(allOrderList.get(position).getCommodityName() + "");
        tv_goods_price.setText(allOrderList.get(position).getPrice() + "");
        // Price and unit sit in separate views, and the bought amount joins count and unit, e.g. a
        // count of 3 with unit "box" gives "3box ".
        tv_goods_unit.setText(" / " + allOrderList.get(position).getPerUnit());
        tv_buy_num.setText(allOrderList.get(position).getCount() + "" + allOrderList.get(position).getPerUnit() + " ");
        // The bar code row shows only when the value is neither null nor the literal text "null",
        // e.g. "null" hides the row.
        if (!TextUtils.equals("null", allOrderList.get(position).getBarCode()) && allOrderList.get(position).getBarCode() != null) {
            rl_bar_code.setVisibility(View.VISIBLE);
            tv_good_bar_code.setText(allOrderList.get(position).getBarCode() + " ");
        } else {
            rl_bar_code.setVisibility(View.GONE);
        }
        // Each page gets its own layout manager and batch adapter, since a RecyclerView cannot
        // share a layout manager with another list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lv_batch_list.setLayoutManager(linearLayoutManager);
        AllOrderBatchAdapter batchAdapter = new AllOrderBatchAdapter(allOrderList.get(position).getBatchList(), mContext);
        lv_batch_list.setAdapter(batchAdapter);

        batchVisibility(ll_batch_visibility, allOrderList.get(position).getBatchList());
        container.addView(view);

        img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
            }
        });

        // A view tap finishes the hosting Activity; the photo-tap callback above does nothing.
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
     * @param allOrderList
     */
    private void batchVisibility(LinearLayout ll_batch_visibility, List<AllOrderEntity.ListBean.DetailsBean.BatchList> allOrderList) {
        // A null batch list and an empty one both hide the section.
        if (null != allOrderList && allOrderList.size() > 0) {
            ll_batch_visibility.setVisibility(View.VISIBLE);
        } else {
            ll_batch_visibility.setVisibility(View.GONE);
        }
    }
}
