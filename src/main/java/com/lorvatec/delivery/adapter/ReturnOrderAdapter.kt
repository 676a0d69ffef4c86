/*
 * Fills one list row per Detail of a return order with its name, unit price times count, remaining
 * count and total paid. Rows with nonzero BulkPayMoney turn grey, and the scan control shows only
 * when HasBulk is true. The minus, add and scan views register child clicks for the host list to
 * handle.
 */
package com.lorvatec.delivery.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvatec.delivery.R
import com.lorvatec.delivery.bean.Detail

class ReturnOrderAdapter(layoutResId: Int, data: List<Detail>, val context: Context) :
    BaseQuickAdapter<Detail, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: Detail?) {
        val iv_good_img = helper!!.getView<ImageView>(R.id.iv_good_img)
        // The remaining count is Count minus CountReduces, so Count 5 with CountReduces 2 shows 3.
        helper.setText(R.id.tv_name, item!!.CommodityName)
            .setText(R.id.tv_real_count, item.Price.toString() + " x " + item.Count)
            .setText(R.id.tv_change_count, (item.Count - item.CountReduces).toString())
            .setText(R.id.tv_return_money, "支付总金额:¥ ${item.SumNow}")
            .setBackgroundColor(
                R.id.linearLayout4,
                if (item.BulkPayMoney == 0.0) context.resources.getColor(R.color.white) else context.resources.getColor(
                    R.color.color_e5e5
                )
            )
            .setVisible(R.id.return_scan, item.HasBulk)
            .addOnClickListener(R.id.tv_minus_count)
            .addOnClickListener(R.id.tv_add_count)
            .addOnClickListener(R.id.return_scan)
        // The image URL is a fixed server prefix plus MainDiagram, loaded asynchronously and
        // cropped to fill the view.
        Glide.with(context)
            .load("https://shop.example:1443/CommodityImage/" + item.MainDiagram)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(iv_good_img)
    }
}
