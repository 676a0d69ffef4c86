/*
 * Shows the orders currently in progress in a refreshable RecyclerView, replacing the whole list
 * with each GET response. A refresh, fired once by autoRefresh at setup, enables fetching; after
 * that, becoming visible, onResume and any EventBus MessageEvent each refetch. The adapter reports
 * two kinds of click back to this fragment. A confirm button asks in a dialog, then posts an
 * out-of-node confirmation for that order and refetches when the server answers true. A row click
 * opens the details screen with the whole list, the index and a flag.
 */
package com.lorvatec.delivery.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.ActivityProcessingOrderDetails;
import com.lorvatec.delivery.activity.LoginActivity;
import com.lorvatec.delivery.adapter.fragment.AllProcessingAdapter;
import com.lorvatec.delivery.bean.MessageEvent;
import com.lorvatec.delivery.bean.OrderEntity;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.MyDialog;
import com.lorvatec.delivery.view.RvItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderProcessingFragment extends BaseFragment implements AllProcessingAdapter.OnItemClickListener {
    public static final String TAG = "AllOrderProcessingFragment";
    @Bind(R.id.rv_finished_my)
    RecyclerView rv_finished_my;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private AllProcessingAdapter allProcessingAdapter;
    /**
     * Created with the field so it exists before the adapter built on it. getNetData clears and
     * refills this same instance, and both click handlers index into it by adapter position.
     */
    private List<OrderEntity> orderBeanList = new ArrayList<>();
    /**
     * True once initView has bound the views; getNetData does nothing until then.
     */
    private boolean init;
    /**
     * False until the first refresh, so visibility changes and onResume don't fetch before that.
     */
    private boolean isGetNetData = false;
    private static final int All_OTHER_FLAG = 666;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches each time this page becomes visible, once the first refresh has run.
        if (isVisibleToUser && isGetNetData) {
            getNetData();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && init && isGetNetData) {
            getNetData();
        }

    }

    private void initFresh() {
        refreshLayout.setEnableAutoLoadmore(true);
        // Load-more stays off because the endpoint takes no page parameters and the whole list
        // comes in one request.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                init = true;
                isGetNetData = true;
                // Waits 1000 ms, sends the request and closes the indicator straight away, before
                // the response has arrived.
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
        // Fires the refresh listener once at setup, which sets the flags and performs the first
        // fetch.
        refreshLayout.autoRefresh();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.item_all_order_processing, null);
        ButterKnife.bind(this, rootview);
        init = true;
        // Registered when the view is created and unregistered in onDestroy, so events arrive only
        // between those two calls.
        EventBus.getDefault().register(this);
        return rootview;
    }

    public void getNetData() {
        if (init) {
            OkGo.<String>get("https://delivery.example:1443/api/Delivery/GetActiveOrderList5")
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("请求成功", "数据:" + response.body());
                            // A body of the literal text null leaves the list unchanged. Any other
                            // body with a non-401 status replaces the list entirely with the
                            // parsed array, since it is cleared before adding.
                            if (!"null".equals(response.body().toString())) {
                                if (401 == response.code()) {
                                    Utils.showToast("登录失效或没有权限", getActivity());
                                    startActivity(new Intent(getActivity(), LoginActivity.class));
                                } else {
                                    orderBeanList.clear();
                                    orderBeanList.addAll(Utils.jsonToArrayList(response.body().toString(), OrderEntity.class));
                                    allProcessingAdapter.notifyDataSetChanged();
                                }
                            }
                        }


                        @Override
                        public void onError(Response<String> response) {
                            // Maps -1, 404 and 500 to their own messages and any other code to a
                            // generic one; the list stays as it was.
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
                        public void onStart(Request<String, ? extends Request> request) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_finished_my.addItemDecoration(new RvItemDecoration(mContext, linearLayoutManager.getOrientation()));
        rv_finished_my.setLayoutManager(linearLayoutManager);
        allProcessingAdapter = new AllProcessingAdapter(getActivity(), orderBeanList);
        rv_finished_my.setAdapter(allProcessingAdapter);
        initFresh();
        // The fragment itself receives both the button clicks and the row clicks.
        allProcessingAdapter.setOnItemClickListener(this);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        // Both branches refetch, so every MessageEvent reloads the list whatever its text. It is
        // delivered on the main thread, as the annotation requests.
        if (TextUtils.equals("chukuSuccess", messageEvent.toString())) {
            getNetData();
        } else {
            getNetData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.btn_confirm_library:
                final MyDialog dialog = new MyDialog(getContext(), R.style.dialog_show_style);
                dialog.setTitle("提示!");
                dialog.setMessage("是否确认出库？");
                dialog.setYesOnclickListener("确认", new MyDialog.onYesOnclickListener() {
                    @Override
                    public void onYesOnclick() {
                        // The path depends on whether this order is a store delivery. The order ID
                        // goes as a form parameter with an empty name, and the tag here is the
                        // dialog listener, not the fragment.
                        OkGo.<String>post("https://delivery.example:1443"
                                + "/api"
                                + (orderBeanList.get(position).isStoreDelivery() ? "/Delivery/OutOfNodeConfirm1" : "/Delivery/OutOfNodeConfirm")
                        )
                                .tag(this)
                                .params("", orderBeanList.get(position).getID())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onStart(Request<String, ? extends Request> request) {
                                        // A progress dialog covers the request, and onFinish hides
                                        // it again.
                                        Utils.dailogShow(getActivity(), "加载中");
                                    }

                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.e("确认出库", "onSuccess: " + response.body());
                                        // Only a body of exactly true counts as confirmed and
                                        // fetches a fresh list; other non-401 answers just redraw
                                        // the current list.
                                        if ("true".equals(response.body().toString())) {
                                            getNetData();
                                        } else {
                                            if (401 == response.code()) {
                                                Toast.makeText(getActivity(), "登录失效或没有权限!", Toast.LENGTH_SHORT).show();
                                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                            } else {
                                                allProcessingAdapter.notifyDataSetChanged();
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        Toast.makeText(getActivity(), "请求失败,错误代码:", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFinish() {
                                        Utils.hideProgressDialog();
                                    }
                                });
                        // The confirm dialog closes as soon as the request is sent; from then on
                        // only the progress dialog tracks the request.
                        dialog.dismiss();
                    }
                });
                dialog.setNoOnclickListener("取消", new MyDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        Log.e("进行中", "onItemClick: " + new Gson().toJson(orderBeanList));
        Bundle bundle = new Bundle();
        // The details screen gets the whole list, the tapped index and All_OTHER_FLAG under the
        // key flag, rather than a single order.
        bundle.putSerializable("orderBeen", (Serializable) orderBeanList);
        bundle.putInt("index", position);
        bundle.putInt("flag", All_OTHER_FLAG);
        startActivity(new Intent(getContext(), ActivityProcessingOrderDetails.class).putExtras(bundle));
    }
}
