/*
 * Binds each WaybillsDTO into a list row with the supplier or store name and the waybill number;
 * the constructor passes its nullable list unchanged to BaseQuickAdapter.
 */
package com.lorvatec.delivery.adapter.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvatec.delivery.R
import com.lorvatec.delivery.bean.WaybillsDTO

class LibWaybillsAdapter(layoutResId: Int,data:MutableList<WaybillsDTO>?) : BaseQuickAdapter<WaybillsDTO,BaseViewHolder>(layoutResId,data) {

    override fun convert(helper: BaseViewHolder?, item: WaybillsDTO?) {
        helper!!
        item!!
        helper.setText(R.id.tv_store_name,item.SupplierOrStoreName)
            .setText(R.id.tv_waybill_number,item.WaybillNumber)
    }
}
