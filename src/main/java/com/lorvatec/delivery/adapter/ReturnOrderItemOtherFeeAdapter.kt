/*
 * Binds each OtherFee of a return order into a row with its name, the amount actually paid
 * (SumNow) and the amount refunded, both labelled in yuan.
 */
package com.lorvatec.delivery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvatec.delivery.R
import com.lorvatec.delivery.bean.OtherFee

class ReturnOrderItemOtherFeeAdapter(layoutResId: Int, data: List<OtherFee>) :
    BaseQuickAdapter<OtherFee, BaseViewHolder>(layoutResId, data) {
    override fun convert(help: BaseViewHolder?, item: OtherFee?) {
        // A null holder or item throws here.
        help!!
        item!!
        help.setText(R.id.tv_other_fee_name, item.Name.toString())
            .setText(R.id.tv_other_fee_total, "实付:¥ ${item.SumNow} 元")
            .setText(R.id.tv_other_fee_refund_amount, "退款:¥ ${item.RefundAmount} 元")
    }

}
