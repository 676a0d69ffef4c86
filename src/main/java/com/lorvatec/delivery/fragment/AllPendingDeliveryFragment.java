/*
 * Shows a pull-to-refresh list of delivery orders fetched from GetDeliveryOrderList, and lets the
 * user open an order or post its id to Receipt1. initView inflates and binds the views, then
 * initData wires the refresh layout and the adapter and makes the first fetch. getData refills
 * orderBeanList, the list the adapter was built with, and notifies the adapter. Pull-to-refresh
 * calls getData again, and after the first pull so does each return of the page to view.
 */
package com.lorvatec.delivery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.LoginActivity;
import com.lorvatec.delivery.activity.OrderDetailsActivity;
import com.lorvatec.delivery.adapter.fragment.AllPendingOrderAdapter;
import com.lorvatec.delivery.bean.OrderEntity;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllPendingDeliveryFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.delivery_smart)
    SmartRefreshLayout delivery_smart;
    @Bind(R.id.delivery_recycler)
    RecyclerView delivery_recycler;

    /**
     * Filled in place with clear and addAll and never reassigned, so it stays the instance handed
     * to the adapter and the ArrayList that onItemChildClick casts to Serializable.
     */
    private List<OrderEntity> orderBeanList = new ArrayList<>();
    private AllPendingOrderAdapter adapter;
    /**
     * Sent as "flag" to OrderDetailsActivity; AllPendingOrderFragment sends the same value.
     */
    private static final int All_OTHER_FLAG = 101;
    /**
     * Starts false and is set only in onRefresh, so becoming visible refetches only after the user
     * has pulled to refresh once.
     */
    private boolean isGetNetData = false;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_all_pending_delivery, null);
        // Fills the @Bind fields through AllPendingDeliveryFragment$$ViewBinder.
        ButterKnife.bind(this, rootview);
        return rootview;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Example: before any pull isGetNetData is false and showing the page fetches nothing
        // here; after one pull, each later switch to this page reloads the list.
        if (isVisibleToUser && isGetNetData) {
            getData();
        }
    }

    @Override
    protected void initData() {
        delivery_smart.setRefreshHeader(new ClassicsHeader(getContext()));
        delivery_smart.setRefreshFooter(new ClassicsFooter(getContext()));
        delivery_smart.setOnRefreshListener(this); //下拉刷新
        delivery_smart.setOnLoadmoreListener(this);//上拉加载
        delivery_smart.setEnableLoadmore(false);//禁用加载更多
        delivery_smart.setEnableAutoLoadmore(true);
        // The third argument is true here and false in AllPendingOrderFragment, which uses the
        // same adapter class for waiting orders.
        adapter = new AllPendingOrderAdapter(getActivity(), orderBeanList, true);
        adapter.setOnItemChildClickListener(this);
        delivery_recycler.setAdapter(adapter);
        // The first load runs without a pull gesture, so it leaves isGetNetData false.
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getData() {
        // The request runs asynchronously; the list and the indicators change only when a callback
        // below runs.
        OkGo.<String>get("https://delivery.example:1443/api/Delivery/GetDeliveryOrderList")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both indicators are closed first, whatever the body holds, so a pull
                        // ends even when the body is "null" or the reply is a 401.
                        delivery_smart.finishRefresh();
                        delivery_smart.finishLoadmore();
                        // A body of exactly "null" changes nothing, so the previous orders stay on
                        // screen.
                        if (!"null".equals(response.body().toString())) {
                            // This 401 check sits in onSuccess, so it applies only to replies OkGo
                            // passes here; it opens LoginActivity without closing this screen.
                            if (401 == response.code()) {
                                Utils.showToast("登录失效或没有权限", getActivity());
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            } else {
                                Log.e("請求成功",response.body().toString());
                                // Clear then addAll keeps the same list object;
                                // notifyDataSetChanged then redraws every row.
                                orderBeanList.clear();
                                orderBeanList.addAll(Utils.jsonToArrayList(response.body().toString(), OrderEntity.class));
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only the refresh indicator is closed on error, while onSuccess also
                        // closes load more.
                        delivery_smart.finishRefresh();
                        // Example: code 500 shows the system fault toast; -1, which OkGo reports
                        // when no HTTP status was received, shows the network toast; any other
                        // code takes the default.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            default:
                                Utils.showToast("程序出现位置异常～", getActivity());
                                break;
                        }
                    }

                    // Left empty, so list loads show no progress dialog, unlike the item post
                    // below.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Empty because pulling up to load more is turned off in initData.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isGetNetData = true;
        getData();
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
        // Ids other than ll_content and btn_reorder match no case and do nothing.
        switch (view.getId()) {
            case R.id.ll_content:
                Bundle bundle = new Bundle();
                // The whole list goes along with "index" so the details screen can pick out the
                // tapped order; the cast holds because orderBeanList is always the ArrayList from
                // its declaration.
                bundle.putSerializable("orderBeen", (Serializable) orderBeanList);
                bundle.putInt("index", position);
                bundle.putInt("flag", All_OTHER_FLAG);
                startActivity(new Intent(getContext(), OrderDetailsActivity.class).putExtras(bundle));
                break;
            case R.id.btn_reorder:
                // This posts to Receipt1, while the waiting-order list posts to Receipt. The reply
                // removes the order tapped, where it still stands in the list.
                final OrderEntity order = orderBeanList.get(position);
                // The order id is read when the button is tapped and sent as a POST parameter.
                PostRequest request = (PostRequest) OkGo.<String>post("https://delivery.example:1443/api/Delivery/Receipt1")
                        .tag(this)
                        .params("", orderBeanList.get(position).getID(), new boolean[0]);
                request.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                        // The dialog opened here is closed in onFinish, which OkGo calls after
                        // onSuccess or onError, so it closes on both outcomes.
                        Utils.dailogShow(getActivity(), "加载中");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body must be exactly "true"; the 401 branch is tested only when it
                        // is not.
                        if ("true".equals(response.body().toString())) {
                            Utils.showToast("接单成功!", getActivity());
                            int index = orderBeanList.indexOf(order);
                            if (index >= 0) {
                                // adapter here is the BaseQuickAdapter passed to onItemChildClick,
                                // which shadows the field; indexOf compares with
                                // OrderEntity.equals, so after a reload has refilled the list the
                                // order may not be found and no row is removed.
                                adapter.remove(index);
                            }
                        } else if (401 == response.code()) {
                            Utils.showToast("登录失效或没有权限!", getActivity());
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        } else {
                            Utils.showToast("接单失败!", getActivity());
                            // The list is unchanged; the rows are only redrawn.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            default:
                                Utils.showToast("程序出现位置异常～", getActivity());
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
                break;
        }
    }
}
