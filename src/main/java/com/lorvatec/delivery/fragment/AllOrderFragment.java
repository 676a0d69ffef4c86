/*
 * Shows a paged list of all orders in a RecyclerView inside a pull-to-refresh layout, posting page
 * and pageSize to the order-list endpoint. Pull-to-refresh sets the flags that let getNetData run
 * and then loads page 1; autoRefresh fires it once at setup. Load-more increments page and appends
 * the next page. isGetNetData stays false until that first refresh, so visibility changes and
 * onResume only refetch afterwards. The static isFlag decides whether a page-1 result replaces the
 * list or is appended to it.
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
import com.google.gson.Gson;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.AllOrderDetailsActivity;
import com.lorvatec.delivery.activity.LoginActivity;
import com.lorvatec.delivery.adapter.fragment.AllOrderAdapter;
import com.lorvatec.delivery.bean.AllOrderEntity;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.RvItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseFragment {
    private static final String TAG = "AllOrderFragment";
    /**
     * Sent as pageSize with every request, both the page-1 fetch and load-more, so each page holds
     * at most this many orders.
     */
    private static int PAGE_SIZE = 5;
    private static final int PAGE = 1;
    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them. The
     * refresh listener sets it to true and no shown code sets it back, so a page-1 result is
     * appended before the first refresh and replaces the list after it.
     */
    private static boolean isFlag = false;
    private AllOrderAdapter allOrderAdapter;
    /**
     * Owned here and updated only in place, by clear and addAll followed by notifyDataSetChanged.
     * It is also handed whole to the details screen on a row tap.
     */
    private List<AllOrderEntity.ListBean> allOrderList;
    @Bind(R.id.rv_all_goods)
    RecyclerView rv_all_goods;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set once initView has bound the views; getNetData does nothing while it is false.
     */
    private boolean init;
    /**
     * Stays false until the first refresh runs, which keeps setUserVisibleHint and onResume from
     * fetching before the refresh listener has set things up.
     */
    private boolean isGetNetData = false;
    private static final int ALL_ORDER_FLAG = 100;
    /**
     * The page number used by load-more. Refresh and each fetch of page 1 reset it to 1; load-more
     * increments it before requesting and takes it back when the request fails.
     */
    private int page = 1;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches page 1 each time the page becomes visible again, but only after the first
        // refresh. A hint that arrives before the view exists is still stopped by the init check
        // in getNetData.
        if (isVisibleToUser && isGetNetData) {
            getNetData();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this screen reloads page 1 only when all three hold: the page is the one
        // shown, its views are bound and it has been refreshed once.
        if (getUserVisibleHint() && init && isGetNetData) {
            getNetData();
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.item_all_order, container, false);
        ButterKnife.bind(this, view);
        init = true;
        return view;
    }


    @Override
    protected void initData() {
        // Created before the adapter, which is built on it; later updates change this instance
        // rather than replacing it.
        allOrderList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_all_goods.addItemDecoration(new RvItemDecoration(mContext, linearLayoutManager.getOrientation()));

        rv_all_goods.setLayoutManager(linearLayoutManager);
        allOrderAdapter = new AllOrderAdapter(getActivity(), allOrderList);
        rv_all_goods.setAdapter(allOrderAdapter);
        // Must come after the adapter is set, because initFresh ends with autoRefresh, which leads
        // to getNetData writing into allOrderList and notifying allOrderAdapter.
        initFresh();
        allOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_content:
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AllOrderDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The details screen gets the whole list plus the tapped position rather
                        // than a single order; the cast relies on the list being an ArrayList,
                        // which is Serializable.
                        bundle.putSerializable("allOrderList", (Serializable) allOrderList);
                        bundle.putInt("index", position);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getNetData() {
        if (init) {
            // Always asks for page 1; later pages come only from the load-more listener.
            OkGo.<String>post("https://delivery.example:1443/api/Delivery/GetOrderList2")
                    .tag(this)
                    .params("page", 1)
                    .params("pageSize", PAGE_SIZE)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {

                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // An empty JSON array clears the list so no stale orders remain. This
                            // check runs before the status check, so the 401 branch is reached
                            // only for other bodies.
                            if ("[]".equals(response.body().toString())) {
                                Log.i(TAG, "数据返回为null");
                                allOrderList.clear();
                                allOrderAdapter.notifyDataSetChanged();
                            } else {
                                if (401 == response.code()) {
                                    Utils.showToast("登录失效或没有权限", getActivity());
                                    // On 401 the user is sent to the login screen and the list is
                                    // left as it was.
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                } else {
                                    Gson gson = new Gson();
                                    AllOrderEntity allOrderEntity = gson.fromJson(response.body(), AllOrderEntity.class);
                                    Log.e(TAG, "onSuccess: " + new Gson().toJson(allOrderEntity));
                                    // Example: before any refresh isFlag is false, so the five
                                    // returned orders are appended. After a pull-to-refresh it is
                                    // true, so the list is cleared and refilled with those five,
                                    // and page is reset to 1 so the next load-more asks for page
                                    // 2.
                                    if (isFlag) {
                                        page = 1;
                                        allOrderList.clear();
                                        allOrderList.addAll(allOrderEntity.getList());
                                        allOrderAdapter.notifyDataSetChanged();
                                    } else {
                                        allOrderList.addAll(allOrderEntity.getList());
                                        allOrderAdapter.notifyDataSetChanged();
                                    }
                                }

                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Maps -1, 404 and 500 to their own messages and any other code to a
                            // generic one; the list is left unchanged.
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", getActivity());
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                    break;
                                default:
                                    Utils.showToast("程序出现位置异常～", getActivity());
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }


    private void initFresh() {
        // Auto load-more starts loading when the list is scrolled to its end, so the load-more
        // listener below runs without a pull-up gesture.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // These flags are what let getNetData run and, from then on, let visibility
                // changes and onResume fetch. isFlag makes the page-1 result replace the list, and
                // page returns to 1 so load-more restarts at page 2.
                init = true;
                isGetNetData = true;
                isFlag = true;
                page = 1;
                // Waits 1000 ms before requesting. finishRefresh runs right after the asynchronous
                // request is sent, so the indicator closes before the list updates.
                // resetNoMoreData lets load-more work again after an earlier empty page.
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
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // Incremented before the delayed request so the request reads the new value, and
                // onError takes it back. Example: after a refresh page is 1, the first load-more
                // asks for page 2, and a failure returns page to 1.
                page++;
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OkGo.<String>post("https://delivery.example:1443/api/Delivery/GetOrderList2")
                                .tag(AllOrderFragment.this)
                                .params("page", page)
                                .params("pageSize", PAGE_SIZE)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onStart(Request<String, ? extends Request> request) {
                                        super.onStart(request);
                                    }

                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // An empty array body only logs; the indicator is still
                                        // closed in onFinish.
                                        if ("[]".equals(response.body().toString())) {
                                            Log.i(TAG, "数据返回为null");
                                        } else {
                                            if (401 == response.code()) {
                                                Utils.showToast("登录失效或没有权限", getActivity());
                                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                            } else {
                                                Gson gson = new Gson();
                                                AllOrderEntity allOrderEntity = gson.fromJson(response.body().toString(), AllOrderEntity.class);
                                                // An empty page marks the end of the data and stops
                                                // further load-more until resetNoMoreData runs on
                                                // the next refresh.
                                                if (allOrderEntity.getList().size() == 0) {
                                                    refreshLayout.finishLoadmoreWithNoMoreData();//设置之后，触发加载事件将不再生效
                                                } else {
                                                    allOrderList.addAll(allOrderEntity.getList());
                                                    allOrderAdapter.notifyDataSetChanged();
                                                    refreshLayout.finishLoadmore();
                                                }
                                            }

                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        // Undoes the increment so the next load-more retries the
                                        // same page.
                                        page--;
                                        switch (response.code()) {
                                            case -1:
                                                Utils.showToast("似乎网络开小差～", getActivity());
                                                break;
                                            case 404:
                                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                                break;
                                            case 500:
                                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                                break;
                                            default:
                                                Utils.showToast("程序出现未知异常～", getActivity());
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        // Closes the load-more indicator after success and error
                                        // alike.
                                        refreshLayout.finishLoadmore();
                                    }
                                });
                    }

                }, 1000);
            }
        });
        // Fires the refresh listener once at setup, which sets the flags and performs the first
        // load of page 1.
        refreshLayout.autoRefresh();
    }

}
