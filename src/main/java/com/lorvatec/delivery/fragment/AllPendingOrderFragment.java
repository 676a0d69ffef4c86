/*
 * Shows a pull-to-refresh list of waiting orders from GetWaitingOrderList, and lets the user open
 * one in OrderDetailsActivity or post its id to Receipt. initView binds the views, sets init and
 * calls TimerService.getConnet, and onDestroy stops TimerService. initData builds the list, the
 * adapter and the click handler, then initFresh starts an automatic refresh that makes the first
 * load. Loads go through getNetData, which does nothing until init is true and refills orderLists
 * in place. Once a refresh has set isGetNetData, becoming visible and resuming while visible both
 * fetch the list again.
 */
package com.lorvatec.delivery.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lorvatec.delivery.service.TimerService;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.RvItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllPendingOrderFragment extends BaseFragment {
    @Bind(R.id.rv_pending_my)
    RecyclerView rv_pending_my;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private static final String TAG = "AllPendingOrderFragment";
    /**
     * Set in initView and again on each refresh; getNetData does nothing while it is false, and
     * onResume checks it too.
     */
    private boolean init;
    private Context mContext;
    private AllPendingOrderAdapter adapter;
    /**
     * Created in initData and filled in place afterwards, so it stays the list given to the
     * adapter; it is null until initData runs.
     */
    private List<OrderEntity> orderLists;
    private static final int All_OTHER_FLAG = 101;
    /**
     * Becomes true only in the refresh listener, which autoRefresh fires during setup, so the flag
     * is set by the first automatic load.
     */
    private boolean isGetNetData = false;

    @Override
    public void onAttach(Context context) {
        // Kept so initData can build RvItemDecoration with the attached context.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: switching to this page before any refresh has run only logs; once isGetNetData
        // is true, each switch back reloads the list.
        if (isVisibleToUser) {
            if (isGetNetData) {
                getNetData();
            }
            Log.i(TAG, "setUserVisibleHint---------");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reloads only when this page is marked visible, so a resumed page marked hidden
        // makes no request.
        if (getUserVisibleHint()) {
            if (init && isGetNetData) {
                getNetData();
            }
            Log.i(TAG, "onResume---------");
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.item_all_pending_order_list, null);
        ButterKnife.bind(this, rootview);
        // Marks the views as bound for getNetData and onResume.
        init = true;
        // Called on each view creation; the service is stopped in onDestroy.
        TimerService.getConnet(getContext());
        return rootview;
    }

    @Override
    protected void initData() {
        // A new list is made each time initData runs and handed to the adapter below.
        orderLists = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_pending_my.addItemDecoration(new RvItemDecoration(mContext, linearLayoutManager.getOrientation()));
        rv_pending_my.setLayoutManager(linearLayoutManager);

        // False here and true in AllPendingDeliveryFragment, for the same adapter class.
        adapter = new AllPendingOrderAdapter(getActivity(), orderLists, false);
        rv_pending_my.setAdapter(adapter);

        // initFresh comes after the adapter exists; its autoRefresh ends in getNetData, whose
        // reply updates orderLists and notifies the adapter.
        initFresh();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_content:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), OrderDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // Hands over the whole list plus the tapped index; the cast holds while
                        // orderLists is the ArrayList made in initData.
                        bundle.putSerializable("orderBeen", (Serializable) orderLists);
                        bundle.putInt("index", position);
                        bundle.putInt("flag", All_OTHER_FLAG);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case R.id.btn_reorder:
                        // Posts to Receipt, while the delivery list posts to Receipt1. A "true"
                        // reply removes the order tapped, where it still stands in the list.
                        final OrderEntity order = orderLists.get(position);
                        // The tag names AllPendingOrderFragment.this because a plain this here is
                        // the anonymous listener; the order id is read at tap time.
                        PostRequest request = (PostRequest) OkGo.<String>post("https://delivery.example:1443/api/Delivery/Receipt")
                                .tag(AllPendingOrderFragment.this)
                                .params("", orderLists.get(position).getID(), new boolean[0]);
                        request.execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {

                                // The loading dialog opened here is closed in onFinish, which OkGo
                                // calls after either onSuccess or onError.
                                Utils.dailogShow(getActivity(), "加载中");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                if ("true".equals(response.body().toString())) {
                                    Utils.showToast("接单成功!", getActivity());
                                    // indexOf relies on OrderEntity.equals; if a refresh has
                                    // refilled orderLists in the meantime, the tapped order may no
                                    // longer be found and no row is removed.
                                    int index = orderLists.indexOf(order);
                                    if (index >= 0) {
                                        // adapter is the listener's parameter, the
                                        // BaseQuickAdapter that raised the click, not the field.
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
                                // Example: a 404 shows the maintenance toast, and a -1, OkGo's
                                // code when no HTTP status came back, shows the network toast;
                                // other codes take the default.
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
        });
    }

    private void getNetData() {
        // Without init the call returns at once, so a call made before initView sends no request.
        if (init) {
            OkGo.<String>get("https://delivery.example:1443/api/Delivery/GetWaitingOrderList")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            Log.i(TAG, "getUrl:" + request.getUrl() + "---getBaseUrl:" + request.getBaseUrl());
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // An empty array, a null string or "null" all clear the list, so stale
                            // orders disappear; this test comes before the 401 check, so a 401
                            // reply with such a body only clears the list.
                            if ("[]".equals(response.body().toString()) || response.body().toString() == null || "null".equals(response.body().toString())) {
                                Log.i(TAG, "数据返回为null");
                                orderLists.clear();
                                adapter.notifyDataSetChanged();
                            } else {
                                // Only replies with a non-empty body reach this 401 check, which
                                // opens LoginActivity over this screen.
                                if (401 == response.code()) {
                                    Utils.showToast("登录失效或没有权限!", getActivity());
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                } else {
                                    // Clear then addAll keeps orderLists the same object the
                                    // adapter was built with.
                                    orderLists.clear();
                                    orderLists.addAll(Utils.jsonToArrayList(response.body().toString(), OrderEntity.class));
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            Log.i(TAG, "message:" + response.message() + "---code:" + response.code());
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
                            // Nothing here ends the refresh animation; the refresh listener does
                            // that before the reply arrives.
                            Log.i(TAG, "onFinish()");
                        }
                    });
        }
    }

    private void initFresh() {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableLoadmore(false);//禁用加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {

                // init is set again here, so a refresh also lets getNetData run.
                init = true;
                isGetNetData = true;

                // Example: a pull waits 1000 ms, then starts the request and closes the refresh
                // header at once, so the header closes before the reply arrives and the list
                // changes later in onSuccess.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getNetData();
                        refreshlayout.finishRefresh();
                        refreshlayout.resetNoMoreData();
                    }
                }, 1000);
            }
        });
        // autoRefresh plays the refresh animation and calls the listener above, so the first load
        // follows the same 1000 ms delay and sets isGetNetData.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Both TimerService.stop and stopService run before super.onDestroy, while the fragment is
        // still attached to its context.
        TimerService.stop(getContext());
        Intent service = new Intent(getContext(), TimerService.class);
        getContext().stopService(service);
        super.onDestroy();
    }
}
