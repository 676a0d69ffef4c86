/*
 * Binds each WaybillDetailsDTO into a list row with the commodity name and a quantity label.
 */
package com.lorvatec.delivery.adapter.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvatec.delivery.R
import com.lorvatec.delivery.bean.WaybillDetailsDTO

class WaybillDetailsAdapter(layoutResId: Int, data:MutableList<WaybillDetailsDTO>?) : BaseQuickAdapter<WaybillDetailsDTO,BaseViewHolder>(layoutResId,data) {
    override fun convert(helper: BaseViewHolder?, item: WaybillDetailsDTO?) {
        helper!!
        item!!
        helper.setText(R.id.tv_good_name,item.CommodityName)
            .setText(R.id.tv_count, "数量: " + item.ActualCoverCount + item.PerUnit)
    }

}
