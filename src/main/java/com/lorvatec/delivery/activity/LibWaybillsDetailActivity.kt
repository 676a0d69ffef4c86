/*
 * Shows the goods lines of one waybill in a vertical list, fetched from the server using a waybill
 * id and a store-or-supplier flag taken from the launching intent. initUI reads those extras,
 * builds the list and hands the same `datas` list to the adapter. Each fetch clears and refills
 * that list in place, then notifies the adapter. A fetch runs from initDatas, again when the
 * item-handling screen returns with result 2020, and again on any `EbWaybill` event. The scan icon
 * asks for camera and storage permissions before opening the scanner with this waybill's id and
 * flag.
 */
package com.lorvatec.delivery.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvatec.delivery.R
import com.lorvatec.delivery.adapter.fragment.WaybillDetailsAdapter
import com.lorvatec.delivery.baseClass.BaseActivity
import com.lorvatec.delivery.bean.EbWaybill
import com.lorvatec.delivery.bean.WaybillDetailsDTO
import com.lorvatec.delivery.utils.AppManager
import com.lorvatec.delivery.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LibWaybillsDetailActivity : BaseActivity() {
    private val TAG = "LibWaybillsDetail"

    /**
     * The adapter holds this exact list instance, so refreshes must mutate it with clear and
     * addAll; assigning a new list would leave the adapter showing stale rows.
     */
    lateinit var datas: MutableList<WaybillDetailsDTO>
    lateinit var adapter: WaybillDetailsAdapter
    lateinit var rv_waybill_details: RecyclerView

    /** 运单id */
    var waybillId: Int = -1
    /** 是否来自门店或供货商 */
    var isFromStroeOrSupplier = false

    /**
     * Set in initUI; onDestroy dereferences it with `!!`, so it must be assigned before the
     * activity is destroyed.
     */
    private var appManager: AppManager? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_waybills_detail
    }

    /**
     * The `title` argument is ignored; the toolbar always shows the fixed waybill-details title.
     */
    override fun initToolBar(title: String?) {
        str_title = "运单详情"
        super.setTitle("")
        tv_title.text = str_title
        iv_user.visibility = View.GONE //用户者中心不显示
        iv_sao_yi_sao.visibility = View.VISIBLE //显示扫一扫
    }

    override fun initDatas() {
        getNetData()

    }

    /**
     * 获取服务器数据
     */
    private fun getNetData() {
        // The query sends `WaybillDetailID` and `FromStore`; `tag(this)` labels the request with
        // this activity so it can be matched by tag.
        OkGo.get<String>("https://api.example:1443/api/InflowByApp/GetWaybillDetails")
                .tag(this)
                .params("WaybillDetailID", waybillId)
                .params("FromStore", isFromStroeOrSupplier)
                .execute(object : StringCallback() {


                    // Checks run in order: a literal `[]` body first, then a 401 code, otherwise
                    // the body is parsed as rows.
                    override fun onSuccess(response: Response<String>) {
                        /** 防止登录失效和无权限访问接口跳转到登录界面 */
                        if ("[]" == response.body().toString()) {
                            // An empty array clears the previous rows and shows a toast.
                            datas.clear()
                            adapter.notifyDataSetChanged()
                            Utils.showToast("数据为空!", this@LibWaybillsDetailActivity)
                        }else if(401 == response.code()){
                            Utils.showToast("登录失效或没有权限", this@LibWaybillsDetailActivity)
                            startActivity(Intent(this@LibWaybillsDetailActivity, LoginActivity::class.java))
                        }else{
                            datas.clear()
                            // The JSON array body becomes `WaybillDetailsDTO` rows that fully
                            // replace the previous ones.
                            datas.addAll(Utils.jsonToArrayList(response.body().toString(), WaybillDetailsDTO::class.java))
                            adapter.notifyDataSetChanged()
                        }

                    }

                    override fun onError(response: Response<String>) {
                        // Code -1 is treated as a network failure, while 404 and 500 get their own
                        // messages; any other code falls through to the generic message.
                        if (-1 == response.code()) {
                            Utils.showToast("似乎网络开小差～", this@LibWaybillsDetailActivity)
                        } else if (404 == response.code()) {
                            Utils.showToast("系统维护，请稍后再试", this@LibWaybillsDetailActivity)
                        } else if (500 == response.code()) {
                            Utils.showToast("系统故障，请稍后再试", this@LibWaybillsDetailActivity)
                        } else {
                            Utils.showToast("程序出现未知异常～", this@LibWaybillsDetailActivity)
                        }
                    }
                }
                )
    }


    override fun initUI() {
        // This registration is paired with the unregister in onDestroy, and it is what makes
        // messageEventBus receive events.
        EventBus.getDefault().register(this);

        /*获取上一个页面传递过来的intent数据*/
        waybillId = intent.getIntExtra("WaybillID", -1)
        // Missing extras give waybillId -1 and false, and those values are still sent to the
        // server.
        isFromStroeOrSupplier = intent.getBooleanExtra("FromStore", false)

        datas = mutableListOf()
        appManager = AppManager.getAppManager()
        appManager!!.addActivity(this) //在管理类里面加入此Activity

        rv_waybill_details = findViewById(R.id.rv_waybill_details) as RecyclerView

        /************************生成布局管理者**************************/
        val manager: LinearLayoutManager = LinearLayoutManager(this@LibWaybillsDetailActivity)
        // Uses a vertical orientation, so the rows stack top to bottom.
        manager.orientation = RecyclerView.VERTICAL

        rv_waybill_details.layoutManager = manager

        /************************* 生成适配器，并与RecyclerView关联 **************************************/
        adapter = WaybillDetailsAdapter(R.layout.item_lib_activity_detail_layout, datas)
        rv_waybill_details.adapter = adapter
    }

    override fun configViews() {
        //扫一扫监听
        iv_sao_yi_sao.setOnClickListener {
            //申请camera动态权限
            Acp.getInstance(this@LibWaybillsDetailActivity)
                    .request(AcpOptions.Builder()
                            .setPermissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            .build(), object : AcpListener {
                        // The extras carry flag 2, the waybill id, the source flag and camera 110,
                        // and go to CommonScanActivity.
                        override fun onGranted() {
                            //打开通用二维码扫描界面
                            val intent = Intent(this@LibWaybillsDetailActivity, CommonScanActivity::class.java)
                            // 携带数据
                            val bd = Bundle()
                            bd.putInt("flag", 2)
                            bd.putInt("waybillId", waybillId) //运单ID
                            bd.putBoolean("isFromStroeOrSupplier", isFromStroeOrSupplier) //是否来自门店或供货商
                            bd.putInt("camera", 110)
                            intent.putExtras(bd)
                            startActivity(intent)

                        }

                        // The scanner is not opened if any requested permission is denied; only a
                        // toast is shown.
                        override fun onDenied(permissions: List<String>) {
                            Utils.showToast("权限不足、打开相机失败！", this@LibWaybillsDetailActivity)
                        }
                    })
        }

        //设置子条目的点击事件
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            // `position` indexes `datas` directly, which works because the adapter displays that
            // same list.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                                     view: View, position: Int) {
                //运单详情->点击具体货物列项->跳转到处理(商品详情)
                val intent = Intent()
                intent.setClass(this@LibWaybillsDetailActivity, SaveInflowInfoActivity::class.java)
                val bundle = Bundle()
                //传值-id，
                bundle.putInt("WaybillID", datas[position].ID)
                bundle.putBoolean("FromStore", datas[position].FromStroeOrSupplier)
                //以下参数用于入库弹窗默认展示
                bundle.putInt("count", datas[position].ActualCoverCount) //实际户数
                bundle.putString("productionDate", datas[position].ProductionDate) //生产日期
                bundle.putString("barCode", datas[position].BarCode) //条形码
                bundle.putInt("shelfLife", datas[position].ShelfLife) //保质期
                bundle.putString("goodName", datas[position].CommodityName) //品名

                intent.putExtras(bundle)
                // Request code 2019 is the one onActivityResult checks before refetching.
                startActivityForResult(intent, 2019) //跳转界面携带数据(可返回)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        appManager!!.finishActivity(this) //在管理类里面移除此Activity
    }

    /**
     * 接收处理界面返回的结果
     * 然后重新请求数据，刷新页面
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code combined with result 2020 triggers a refetch; a cancel or any
        // other result leaves the list as it is.
        if (2019 == requestCode && 2020 == resultCode) { //处理Activity携带有返回
            getNetData()    //再次请求服务器，更新数据
        }
    }

    /************************ EventBus模块用于刷新数据 *************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEventBus(flag: EbWaybill) {
        // Any posted `EbWaybill` triggers a refetch on the main thread; the event's content is not
        // read.
        getNetData()    //再次请求服务器，更新数据
    }
}
