/*
 * Shows a pull-to-refresh list of waybills loaded from a server and opens a detail screen when a
 * row is tapped. initView inflates the layout, connects the RecyclerView and adapter to one shared
 * mutable list, sets up click handling and starts an automatic refresh. Each refresh waits one
 * second, then sends a GET request whose JSON result replaces the list contents in place. The
 * adapter holds the same list instance as datas, so clearing and refilling datas and then calling
 * notifyDataSetChanged updates the screen.
 */
package com.lorvatec.delivery.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvatec.delivery.R
import com.lorvatec.delivery.activity.LibWaybillsDetailActivity
import com.lorvatec.delivery.activity.LoginActivity
import com.lorvatec.delivery.adapter.fragment.LibWaybillsAdapter
import com.lorvatec.delivery.bean.WaybillsDTO
import com.lorvatec.delivery.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class LibFragment : BaseFragment() {
    val TAG = "LibFragment"
    lateinit var rv_library_list:RecyclerView
    lateinit var refreshLayout:SmartRefreshLayout
    lateinit var datas:MutableList<WaybillsDTO>
    lateinit var waybillsAdapter:LibWaybillsAdapter
    override fun initView(inflater: LayoutInflater?,container: ViewGroup?,savedInstanceState: Bundle?): View {
        val v = inflater!!.inflate(R.layout.item_lib_for_fragment,container,false)
        // doProgress must run before doClick, because doClick uses waybillsAdapter, a lateinit
        // field assigned in doProgress; swapping them throws UninitializedPropertyAccessException.
        doProgress(v)
        doClick()
        return v
    }

    override fun initData() {

    }

    private fun doProgress(v:View){
        rv_library_list = v.findViewById(R.id.rv_library_list)
        refreshLayout = v.findViewById(R.id.refreshLayout)
        val linearLayoutManager = LinearLayoutManager(this@LibFragment.activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        datas = ArrayList()
        // The adapter receives datas itself, so every later change to datas is what the adapter
        // displays.
        waybillsAdapter = LibWaybillsAdapter(R.layout.item_for_libfragment_layout,datas)
        rv_library_list.layoutManager = linearLayoutManager
        rv_library_list.adapter = waybillsAdapter
        // initFresh ends with autoRefresh, so the first load starts here during view creation.
        initFresh()
    }

    private fun doClick(){
        waybillsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                var intent = Intent()
                intent.setClass(this@LibFragment.activity,LibWaybillsDetailActivity::class.java)
                var bundle = Bundle()
                // position indexes datas directly, which matches the tapped row because the
                // adapter's list is datas.
                bundle.putInt("WaybillID",datas[position].ID)
                bundle.putBoolean("FromStore",datas[position].FromStroeOrSupplier)
                intent.putExtras(bundle)
                startActivity(intent)
            }

        })
    }


    private fun doData(){
        // The request is tagged with this fragment, which OkGo uses to group requests so they can
        // be cancelled by tag.
        OkGo.get<String>("https://lrw.example:1443/api/InflowByApp/GetWaybills").tag(this).execute(object :StringCallback(){
            override fun onSuccess(response: Response<String>) {
                Log.i(TAG,response.body().toString())
                // The exact body "[]" means an empty JSON array: the list is emptied and a toast
                // is shown. This check runs before the 401 check.
                if("[]" == response.body().toString()){
                    datas.clear()
                    waybillsAdapter.notifyDataSetChanged()
                    Utils.showToast("数据为空!",this@LibFragment.activity)
                }else{
                    // A 401 response whose body is not "[]" opens LoginActivity and leaves the
                    // current list unchanged.
                    if(401 == response.code()){
                        Utils.showToast("登录失效或没有权限",this@LibFragment.activity)
                        this@LibFragment.startActivity(Intent(this@LibFragment.activity,LoginActivity::class.java))
                    }else{
                        datas.clear()
                        // Any other successful body is parsed as a JSON array of WaybillsDTO and
                        // replaces the whole list.
                        datas.addAll(Utils.jsonToArrayList<WaybillsDTO>(response.body().toString(),WaybillsDTO::class.java))
                        waybillsAdapter.notifyDataSetChanged()
                    }

                }

            }

            override fun onError(response: Response<String>) {
                // Each failure code maps to one toast, and any unlisted code shows the generic
                // message.
                when(response.code()){
                    -1 -> Utils.showToast("似乎网络开小差～",this@LibFragment.activity)
                    404 -> Utils.showToast("系统维护，请稍后再试",this@LibFragment.activity)
                    500 -> Utils.showToast("系统故障，请稍后再试",this@LibFragment.activity)
                    else -> Utils.showToast("程序出现未知异常～",this@LibFragment.activity)
                }
            }
        })
    }
    private fun initFresh(){
        refreshLayout.setEnableAutoLoadmore(true)
        // Load-more is turned off, so only pull-to-refresh triggers loading.
        refreshLayout.setEnableLoadmore(false)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // reload the waybills after a short delay, then end the refresh animation
                refreshlayout.layout.postDelayed( {
                    doData()
                    refreshlayout.finishRefresh()
                    // Clears any no-more-data state on the layout after each refresh.
                    refreshlayout.resetNoMoreData()
                },1000)
            }
        })
        // Fires onRefresh programmatically, which runs the delayed doData call.
        refreshLayout.autoRefresh()
    }

}
