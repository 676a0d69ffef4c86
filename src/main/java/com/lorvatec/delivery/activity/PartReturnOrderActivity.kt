/*
 * Shows one order's goods for a partial return. The user can lower each item's kept count or enter
 * a bulk-goods price, then preview the resulting refund with the server and finally submit it.
 * initDatas reads the order id, wires both lists and loads the order through getNetData, and
 * configViews attaches the toolbar, submit and row handlers. Each edit, whether from the
 * plus/minus buttons, a typed barcode in switchType or a scan handled in onActivityResult,
 * rewrites that item's entry in itemAgrs, which was handed to requestAgrs, and the preview and
 * submit requests send requestAgrs as JSON. Server answers go through bindPrice, and
 * refundSumPrice holds locally computed bulk refunds that are shown added to the server's refund
 * amount.
 */
package com.lorvatec.delivery.activity

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.lorvatec.delivery.R
import com.lorvatec.delivery.adapter.ReturnOrderAdapter
import com.lorvatec.delivery.adapter.ReturnOrderItemOtherFeeAdapter
import com.lorvatec.delivery.baseClass.BaseActivity
import com.lorvatec.delivery.bean.Detail
import com.lorvatec.delivery.bean.OtherFee
import com.lorvatec.delivery.bean.RequestAgrs
import com.lorvatec.delivery.bean.RequestListAgrs
import com.lorvatec.delivery.bean.ReturnOrderDTO
import com.lorvatec.delivery.utils.StringUtils
import com.lorvatec.delivery.utils.Utils
import com.lorvatec.delivery.view.ConnerLayout
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions
import kotlinx.android.synthetic.main.activity_return_order_part.*

class PartReturnOrderActivity : BaseActivity() {
    // Rows of the order as last returned by the server. The adapter reads this same list object,
    // and each row's temporaryNum holds the count the user currently keeps.
    private var datas: MutableList<Detail>? = null
    private var adapter: ReturnOrderAdapter? = null
    // Read from the launching Intent with a default of 0 and put straight into the load URL.
    private var orderId: Int = 0
    // Built once in initDatas from orderId and itemAgrs. Later edits touch only itemAgrs, while
    // preview and submit check requestAgrs.Details for size and serialize requestAgrs.
    var requestAgrs: RequestAgrs? = null
    // Pending return entries. Every edit first removes all entries with the row's Com_ID and then
    // adds one, so entries are keyed by Com_ID alone.
    private var itemAgrs: MutableList<RequestListAgrs>? = null
    private var otherFeeDatas: MutableList<OtherFee>? = null
    private var orderAdapter: ReturnOrderItemOtherFeeAdapter? = null
    // Sum of refundPrice over all rows, recomputed after each accepted bulk price and shown added
    // to the server's refund amount.
    private var refundSumPrice: Double = 0.0
    private var sumPrice: Double = 0.0
    // RefundAmount from the most recent load or preview, kept so dialogShow can redraw the refund
    // total without a request.
    private var liulanRefundSumPrice: Double = 0.0
    // The barcode input dialog from switchType, dismissed once a typed or scanned price is
    // accepted.
    private var dialog: Dialog? = null
    // Time of the last accepted preview tap; together with TIME_INTERVAL it drops preview taps
    // that come within 1000 ms of it.
    private var mLastClickTime: Long = 0L
    val TIME_INTERVAL = 1000L
    override fun getLayoutId(): Int {
        return R.layout.activity_return_order_part
    }

    override fun initToolBar(title: String?) {
        str_title = "部分退单"
        setTitle("")
        tv_title.text = str_title
        iv_user.visibility = View.GONE
        tv_right_tips.visibility = View.VISIBLE
        tv_right_tips.text = "预览"
    }

    // Order matters here: the lists are created before the adapters because the adapters get these
    // exact list objects and are only refreshed later with notifyDataSetChanged, never replaced.
    // getNetData runs last so its callback finds both adapters set.
    override fun initDatas() {
        datas = ArrayList()
        itemAgrs = ArrayList()
        otherFeeDatas = ArrayList()
        orderId = intent.getIntExtra("orderId", 0)
        requestAgrs = RequestAgrs(orderId, itemAgrs)
        rv_return_goods_list.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        adapter = ReturnOrderAdapter(R.layout.item_return_order_layout, datas!!, this)
        rv_return_goods_list.adapter = adapter
        (rv_return_goods_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rv_other_fee_list.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        orderAdapter = ReturnOrderItemOtherFeeAdapter(R.layout.item_return_order_other_fee_layout, otherFeeDatas!!)
        rv_other_fee_list.adapter = orderAdapter
        getNetData()

    }

    // Posts finish one second later so the toast shown just before it is visible before the screen
    // closes.
    private fun finishAfterDelay() {
        Handler().postDelayed({
            this@PartReturnOrderActivity.finish()
        }, 1000)
    }

    // Loads the order's current return state. A body of "[]" or "null" means the order can no
    // longer be edited, so a toast says so and the screen closes. A 401 code returns without
    // touching the lists or showing anything.
    private fun getNetData() {
        (OkGo.get<String>("https://delivery.example:1443/api/Order/PartDelClean/$orderId").tag(this))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        Log.i("PartReturnOrderActivity", response!!.body().toString())
                        if ("[]" != response.body().toString() && null != response.body().toString() && "null" != response.body().toString()) {
                            if (401 == response.code()) {
                                return
                            }
                            val gson = Gson()
                            val returnOrder = gson.fromJson<ReturnOrderDTO>(response!!.body().toString(), ReturnOrderDTO::class.java)
                            datas!!.clear()
                            datas!!.addAll(returnOrder.Details)
                            if (datas!!.size != 0) {
                                for (bean in datas!!) {
                                    // temporaryNum starts at the remaining count: Count 5 with
                                    // CountReduces 2 displays 3.
                                    bean.temporaryNum = bean.Count - bean.CountReduces
                                }
                            }
                            adapter!!.notifyDataSetChanged()
                            bindPrice(returnOrder)
                        } else {
                            Utils.showToast("此订单已完成部分退单，不可修改!", this@PartReturnOrderActivity)
                            finishAfterDelay()
                        }
                    }

                    // Maps the failure code to a toast: -1 for no connection, 404 for maintenance,
                    // 500 for a server fault, anything else for an unknown error.
                    override fun onError(response: Response<String?>?) {
                        when (response!!.code()) {
                            -1 -> Utils.showToast("似乎网络开小差～", this@PartReturnOrderActivity)
                            404 -> Utils.showToast("系统维护，请稍后再试", this@PartReturnOrderActivity)
                            500 -> Utils.showToast("系统故障，请稍后再试", this@PartReturnOrderActivity)
                            else -> Utils.showToast("程序出现未知异常～", this@PartReturnOrderActivity)
                        }
                    }

                    // The loading dialog opened here is closed in onFinish, which runs after both
                    // success and error.
                    override fun onStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {
                        super.onStart(request)
                        Utils.dailogShow(this@PartReturnOrderActivity, "加载中...")
                    }

                    override fun onFinish() {
                        super.onFinish()
                        Utils.hideProgressDialog()
                    }
                })
    }

    // Preview: posts requestAgrs to PrePartDel and gets back an order of the same shape, so the
    // rows and fees are rebuilt just as in getNetData, and temporaryNum is reset from the returned
    // counts. refundSumPrice is not cleared here, so earlier local bulk refunds stay in the refund
    // shown by bindPrice. An empty answer means the edit would leave nothing, and the toast says
    // one item must stay and a full cancellation needs the customer.
    private fun updataData() {
        val gson = Gson()
        val string = gson.toJson(requestAgrs)
        (OkGo.post<String>("https://delivery.example:1443/api/Order/PrePartDel").tag(this))
                .upJson(string)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        Log.i("PartReturnOrderActivity", response!!.body().toString())
                        if ("[]" != response.body().toString() && null != response.body().toString() && "null" != response.body().toString()) {
                            if (401 == response.code()) {
                                return
                            }
                            val returnOrder = Gson().fromJson<ReturnOrderDTO>(response!!.body().toString(), ReturnOrderDTO::class.java)
                            datas!!.clear()
                            datas!!.addAll(returnOrder.Details)
                            for (bean in datas!!) {
                                bean.temporaryNum = bean.Count - bean.CountReduces
                            }
                            adapter!!.notifyDataSetChanged()
                            bindPrice(returnOrder)
                        } else {
                            Utils.showToast("预览失败，至少保留一个，需要取消订单，请联系顾客!", this@PartReturnOrderActivity)
                        }
                    }

                    override fun onError(response: Response<String?>?) {
                        when (response!!.code()) {
                            -1 -> Utils.showToast("似乎网络开小差～", this@PartReturnOrderActivity)
                            404 -> Utils.showToast("系统维护，请稍后再试", this@PartReturnOrderActivity)
                            500 -> Utils.showToast("系统故障，请稍后再试", this@PartReturnOrderActivity)
                            else -> Utils.showToast("程序出现未知异常～", this@PartReturnOrderActivity)
                        }
                    }

                    override fun onStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {
                        super.onStart(request)
                        Utils.dailogShow(this@PartReturnOrderActivity, "加载中...")
                    }

                    override fun onFinish() {
                        super.onFinish()
                        Utils.hideProgressDialog()
                    }
                })

    }

    // Replaces the fee rows and shows the new total. The refund label adds the server's
    // RefundAmount to the local refundSumPrice: 12.5 from the server plus 7.5 locally shows 20.
    private fun bindPrice(ro: ReturnOrderDTO) {
        otherFeeDatas!!.clear()
        otherFeeDatas!!.addAll(ro.OtherFeeList)
        orderAdapter!!.notifyDataSetChanged()
        tv_show_total_money.text = "合计:¥ ${StringUtils.convert(ro.SumNow)} 元"
        sumPrice = ro.SumNow
        liulanRefundSumPrice = ro.RefundAmount
        Log.e("refundSumPrice", "扫码退款$refundSumPrice" + "浏览退款${ro.RefundAmount}")
        tv_show_other_fee.text = "退款:¥ ${StringUtils.convert(ro.RefundAmount + refundSumPrice)} 元"

    }

    override fun initUI() {

    }

    override fun configViews() {
        tv_right_tips.setOnClickListener {
            val nowTime = System.currentTimeMillis()
            // With taps at 5000 ms and 5600 ms the second is ignored (600 is not above 1000), and
            // because mLastClickTime is only updated on an accepted tap, a tap at 6100 ms is
            // accepted.
            if (nowTime - mLastClickTime > TIME_INTERVAL) {
                if (requestAgrs!!.Details!!.size > 0) {
                    updataData()
                } else {
                    Utils.showToast("无任何修改，预览失败!", this)
                }
                mLastClickTime = nowTime
            }
        }
        // Submit has no throttle; each tap opens a new confirmation dialog.
        btn_confirm_submit.setOnClickListener {
            if (requestAgrs!!.Details!!.size > 0) {
                submitData()
            } else {
                Utils.showToast("无任何修改，提交失败!", this)
            }
        }
        // The starting count is read from the row's TextView, not from datas, so the displayed
        // text is what gets incremented or decremented.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            val tv = adapter.getViewByPosition(rv_return_goods_list, position, R.id.tv_change_count) as TextView
            val scan = adapter.getViewByPosition(rv_return_goods_list, position, R.id.return_scan) as LinearLayout
            var tvCount = tv.text.toString().toInt()
            when (view.id) {
                R.id.tv_minus_count -> {
                    --tvCount
                    // Clamps at zero; the toast also appears when the count reaches exactly 0 from
                    // 1.
                    if (tvCount <= 0) {
                        Utils.showToast("已经减完了", this)
                        tvCount = 0
                    }
                }
                R.id.tv_add_count -> {
                    ++tvCount
                    if (datas!!.size > 0) {
                        // Clamps at the ordered Count: with Count 4 showing 4, a tap gives 5,
                        // which is reset to 4 with a toast.
                        if (tvCount > datas!![position].Count) {
                            Utils.showToast("最多增加到" + datas!![position].Count, this)
                            tvCount = datas!![position].Count
                        }
                    }

                }
                // The scan tap leaves the count unchanged but still falls through, so the row's
                // itemAgrs entry is rewritten below with its current count and BulkPayMoney.
                R.id.return_scan -> {
                    switchType(position)
                }
            }
            // The scan entry is visible only for HasBulk rows whose kept count is above zero.
            if (tvCount!=0){
                if (datas!![position].HasBulk){
                    scan.visibility = View.VISIBLE
                }else{
                    scan.visibility = View.GONE
                }
            }else{
                scan.visibility = View.GONE
            }
            datas!![position].temporaryNum = tvCount

            tv.text = "" + tvCount
            // Replace any earlier entry for this goods item with the current return count
            if (itemAgrs!!.size > 0) {
                val iterator = itemAgrs!!.iterator()
                while (iterator.hasNext()) {
                    if (datas!!.size > 0) {
                        if (iterator.next().ComId == datas!![position].Com_ID) {
                            iterator.remove()
                        }
                    }
                }
                // The quantity sent is the amount returned, not kept: Count 5 with 3 kept sends 2.
                // The entry also carries the row's BulkPayMoney at this moment.
                itemAgrs!!.add(RequestListAgrs(
                        datas!![position].Com_ID,
                        (datas!![position].Count) - tvCount,
                        datas!![position].ID, datas!![position].HasBulk, datas!![position].IsCombo, datas!![position].BulkPayMoney))
            } else {
                itemAgrs!!.add(RequestListAgrs(datas!![position].Com_ID, (datas!![position].Count) - tvCount, datas!![position].ID, datas!![position].HasBulk, datas!![position].IsCombo, datas!![position].BulkPayMoney))
            }
        }

    }

    // Asks for confirmation first, since a submission cannot be changed afterwards. Only a body of
    // exactly "true" counts as success. Otherwise a 401 code returns silently and any other answer
    // shows the keep-at-least-one message.
    private fun submitData() {
        AlertDialog.Builder(this).setTitle("温馨提示!")
                .setMessage("一旦提交不可再次修改，您确定要提交吗？")
                .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                    (OkGo.post<String>("https://delivery.example:1443/api/Order/DeletePart").tag(this))
                            .upJson(Gson().toJson(requestAgrs))
                            .execute(object : StringCallback() {
                                override fun onSuccess(response: Response<String?>?) {
                                    Log.i("PartReturnOrderActivity", response!!.body().toString())
                                    if ("true" == response.body().toString()) {
                                        Utils.showToast("提交成功!", this@PartReturnOrderActivity)
                                        val intent = Intent()
                                        // Result code 1005 tells the starting screen that the
                                        // partial return was saved.
                                        setResult(1005, intent)
                                        this@PartReturnOrderActivity.finish()
                                    } else {
                                        if (401 == response.code()) {
                                            return
                                        }
                                        Utils.showToast("提交失败,至少保留一个，需要取消订单，请联系顾客!", this@PartReturnOrderActivity)
                                    }
                                }

                                override fun onError(response: Response<String?>?) {
                                    when (response!!.code()) {
                                        -1 -> Utils.showToast("似乎网络开小差～", this@PartReturnOrderActivity)
                                        404 -> Utils.showToast("系统维护，请稍后再试", this@PartReturnOrderActivity)
                                        500 -> Utils.showToast("系统故障，请稍后再试", this@PartReturnOrderActivity)
                                        else -> Utils.showToast("程序出现未知异常～", this@PartReturnOrderActivity)
                                    }
                                }

                                override fun onStart(request: Request<String?, out Request<Any, Request<*, *>>>?) {
                                    super.onStart(request)
                                    Utils.dailogShow(this@PartReturnOrderActivity, "加载中...")
                                }

                                override fun onFinish() {
                                    super.onFinish()
                                    Utils.hideProgressDialog()
                                }
                            })
                    }
                }).setNegativeButton("取消", null).show()
    }

    // Opens a dialog for one row where the bulk price is either typed as a barcode or scanned.
    // Both paths check the price against the row's SumNow, store it on the row, recompute
    // refundSumPrice and then ask dialogShow for confirmation.
    fun switchType(position: Int) {
        val builder = AlertDialog.Builder(this, R.style.DialogTheme)
        val inflate = layoutInflater.inflate(
                R.layout.dialog_input_or_scan, null)
        val input_et = inflate.findViewById<EditText>(R.id.dialog_input)
        val ll_scan = inflate.findViewById<LinearLayout>(R.id.dialog_scan)
        val rl_buttom = inflate.findViewById<ConnerLayout>(R.id.dialog_buttom)
        ll_scan.setOnClickListener {
            // The scanner needs camera and storage permissions. On grant, CommonScanActivity
            // starts with flag 3 and the row position under request code 1000, which
            // onActivityResult handles.
            Acp.getInstance(this@PartReturnOrderActivity).request(AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                    object : AcpListener{
                        override fun onGranted() {
                            val bundle = Bundle()
                            bundle.putInt("flag", 3)
                            bundle.putInt("position", position)
                            startActivityForResult(Intent(this@PartReturnOrderActivity, CommonScanActivity::class.java).putExtras(bundle), 1000)
                        }

                        override fun onDenied(permissions: MutableList<String>?) {
                            Utils.showToast("权限不足、打开相机失败！",this@PartReturnOrderActivity)
                        }

                    })
        }
        rl_buttom.setOnClickListener {
            val inputBar = input_et.text.toString().trim()
            // The input must be exactly 13 characters after trimming; any other length only shows
            // a toast.
            if (inputBar.length != 13) {
                Utils.showToast("商品条码不正确，请重新输入", this@PartReturnOrderActivity)
            } else {
                // Digits 8-10 of the barcode are the integer part of the price, digits 11-13 the fraction
                val bai = inputBar.substring(7, 10).toInt()
                // For "2001234012345", substring(7, 10) is "012", giving 12, and substring(10) is
                // "345", giving 0.345 before CommonScanActivity.convert is applied and the two
                // parts are added. Non-digit characters in the integer part make toInt throw.
                val shi = CommonScanActivity.convert(("0." + inputBar.substring(10)).toDouble())
                val price = bai + shi
                Log.e("???", Gson().toJson(datas!![position]) + "---" + price)
                // A price equal to the row's SumNow is accepted; only a larger one is refused.
                if (price > datas!![position].SumNow) {
                    Utils.showToast("扫码金额不能大于支付金额", this@PartReturnOrderActivity)
                } else {
                    datas!![position].BulkPayMoney = price
                    // The row's refund is the full goods value minus the bulk price: Price 10 and
                    // Count 2 with a price of 12.5 gives 7.5, passed through StringUtils.convert.
                    datas!![position].refundPrice = StringUtils.convert(datas!![position].Price * datas!![position].Count - price)
                    // Recomputed from zero over every row, so entering a new price for the same
                    // row replaces that row's share instead of adding to it.
                    refundSumPrice = 0.0
                    for (details in datas!!) {
                        refundSumPrice += details.refundPrice
                    }
                    // BulkPayMoney, refundPrice and refundSumPrice are already stored at this
                    // point. Cancelling the confirmation leaves them changed and skips only the
                    // itemAgrs update and the label refresh.
                    dialogShow(price, position)
                    dialog?.dismiss()
                }
            }
        }
        builder.setView(inflate)
        dialog = builder.create()
        dialog?.show()
    }

    // Receives the scanner's answer. The row position comes back in the result (defaulting to 0 if
    // missing) and the price comes from the "double" extra (defaulting to 0.0), then the same
    // checks and updates as the typed path are applied.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                1000 -> {
                    if (null != data) {
                        val position = data.getIntExtra("position", 0)
                        val price = data.getDoubleExtra("double", 0.0)
                        if (price > datas!![position].SumNow) {
                            Utils.showToast("扫码金额不能大于支付金额", this)
                        } else {
                            datas!![position].BulkPayMoney = price
                            datas!![position].refundPrice = StringUtils.convert(datas!![position].Price * datas!![position].Count - price)
                            refundSumPrice = 0.0
                            for (details in datas!!) {
                                refundSumPrice += details.refundPrice
                            }
                            // Reads the same "double" extra again, so it passes the same price
                            // that was just stored.
                            dialogShow(data.getDoubleExtra("double", 0.0), position)
                            dialog?.dismiss()
                        }
                    }
                }
            }
        }
    }

    // Confirms the entered price. On confirm, the row's itemAgrs entry is replaced so the next
    // preview or submit carries the new BulkPayMoney. Nothing is sent to the server here.
    fun dialogShow(price: Double, position: Int) {
        val builderS = android.app.AlertDialog.Builder(this)
        builderS.setMessage("该商品的价格为" + price + "元")
        builderS.setPositiveButton("确认") { dialogS, whichS ->
            if (itemAgrs!!.size > 0) {
                val iterator = itemAgrs!!.iterator()
                while (iterator.hasNext()) {
                    if (datas!!.size > 0) {
                        if (iterator.next().ComId == datas!![position].Com_ID) {
                            iterator.remove()
                        }
                    }
                }
                // The quantity uses temporaryNum because this path does not change the kept count:
                // Count 4 with temporaryNum 4 sends 0 returned together with the bulk price.
                itemAgrs!!.add(RequestListAgrs(
                        datas!![position].Com_ID,
                        datas!![position].Count - datas!![position].temporaryNum,
                        datas!![position].ID, datas!![position].HasBulk, datas!![position].IsCombo, datas!![position].BulkPayMoney))
            } else {
                itemAgrs!!.add(RequestListAgrs(datas!![position].Com_ID, datas!![position].Count - datas!![position].temporaryNum, datas!![position].ID, datas!![position].HasBulk, datas!![position].IsCombo, datas!![position].BulkPayMoney))
            }
            Utils.showToast("商品录入成功", this)
            adapter!!.notifyDataSetChanged()
            // Redraws the refund from the stored server amount plus the local refunds, matching
            // how bindPrice builds the same label.
            tv_show_other_fee.text = "退款:¥ ${StringUtils.convert(liulanRefundSumPrice + refundSumPrice)} 元"
        }
        builderS.setNegativeButton("取消", null)
        builderS.create().show()
    }
}
