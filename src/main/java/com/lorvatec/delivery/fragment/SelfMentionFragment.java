/*
 * Shows a paged list of orders in a pull-to-refresh list and lets the user open an order or start
 * its handover. initView binds the views and registers for events. initData then builds the
 * adapter over the shared order list, and initFresh wires refresh and load-more before calling
 * autoRefresh, so the first load comes through the refresh listener. A refresh, the fragment
 * becoming visible or resumed, and a matching event all reload page 1 through getNetData, while
 * load-more requests the following pages and appends them. Item taps come back through
 * onSelfMentionClick by position in that same list.
 */
package com.lorvatec.delivery.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.ActivitySelfMentionOrderDetails;
import com.lorvatec.delivery.activity.LoginActivity;
import com.lorvatec.delivery.activity.VerificationCodeActivity;
import com.lorvatec.delivery.adapter.fragment.AdapterSelfMention;
import com.lorvatec.delivery.bean.BeanSelfMention;
import com.lorvatec.delivery.bean.MessageEvent;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.MyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's click listener. The adapter is built over orderDetailsBeanList itself, so
 * each change to that list is followed by notifyDataSetChanged.
 */
public class SelfMentionFragment extends BaseFragment implements AdapterSelfMention.OnSelfMentionClick {
    /**
     * Set true once initView has inflated and bound the views; getNetData and onResume check it so
     * that no request runs before the views exist.
     */
    private boolean init;
    /**
     * Stays false until the first refresh runs, so visibility and resume reloads wait until the
     * initial autoRefresh has fired.
     */
    private boolean isGetNetData = false;
    private AdapterSelfMention adapterSelfMention;
    /**
     * Page number sent to the server: getNetData and refresh reset it to 1, and load-more raises
     * it and steps it back on failure.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Static, so it is shared by every instance of this fragment. When true, getNetData replaces
     * the list; otherwise it appends. Refresh sets it true and nothing here sets it back to false.
     */
    private static boolean isFlag = false;
    /**
     * Backs the adapter; every reply is merged into this one list.
     */
    private List<BeanSelfMention.DataBean> orderDetailsBeanList = new ArrayList<>();
    @Bind(R.id.recycler)
    RecyclerView recycler;
    @Bind(R.id.smart)
    SmartRefreshLayout smart;
    private Context mContext;
    private MySharedPreferences sp;

    @Override
    public void onAttach(Context context) {
        mContext = context;
        super.onAttach(context);
    }

    /**
     * Reloads page 1 when the fragment becomes visible, but only after a refresh has set
     * isGetNetData.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isGetNetData) {
            //判断fragment是否可见
            getNetData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs both the bound views and visibility to the user, so a hidden page that is resumed
        // does not fetch.
        if (this.getUserVisibleHint() && init) {
            if (isGetNetData) {
                getNetData();
            }
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_mention, container, false);
        ButterKnife.bind(this, view);
        init = true;
        // Registers messageEventBus as a subscriber; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        sp = new MySharedPreferences(getContext());
        adapterSelfMention = new AdapterSelfMention(getContext(), orderDetailsBeanList);
        adapterSelfMention.setOnSelfMentionClick(this);
        recycler.setAdapter(adapterSelfMention);
        // initFresh ends with autoRefresh, so it must run after sp, the adapter and recycler are
        // set up.
        initFresh();
    }

    private void getNetData() {
        // Does nothing until initView has run, because the callbacks update the adapter. It
        // fetches page 1, from which load-more goes on.
        if (init) {
            // Resetting the page here means the next load-more asks for page 2.
            page = 1;
            OkGo.<String>get("https://delivery.example:1443/api/Delivery/PageQuerySelfExtractList")
                    .tag(this)
                    .params("page", page)
                    .params("limit", limit)
                    .params("nodeId", sp.getInt("NodeId", 0))
                    .params("identId", sp.getInt("IdentId", 0))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("??", "onSuccess: "+response.body() );
                            BeanSelfMention SelfMentionBean = new Gson().fromJson(response.body(), BeanSelfMention.class);
                            if (SelfMentionBean.getStatus() == 200) {
                                // After any refresh isFlag is true, so page 1 replaces the old
                                // rows instead of being appended as duplicates.
                                if (isFlag) {
                                    orderDetailsBeanList.clear();
                                    orderDetailsBeanList.addAll(SelfMentionBean.getData());
                                    adapterSelfMention.notifyDataSetChanged();
                                } else {
                                    orderDetailsBeanList.addAll(SelfMentionBean.getData());
                                    adapterSelfMention.notifyDataSetChanged();
                                }
                            } else {
                                // Other non-200 statuses are dropped without a message; 401 shows
                                // a toast and opens the login screen.
                                if (SelfMentionBean.getStatus() == 401) {
                                    Utils.showToast("登录失效或没有权限!", getActivity());
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);

                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Chooses the toast by response code: -1, 404 and 500 each get their
                            // own message, and any other code gets a general one.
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
                    });
        }
    }

    private void initFresh() {
        // Lets the layout start load-more by itself as the end of the list is reached.
        smart.setEnableAutoLoadmore(true);
        smart.setEnableLoadmore(true);
        smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Setting init and isGetNetData here enables the later visibility and resume
                // reloads, and isFlag makes the reply replace the list.
                init = true;
                isGetNetData = true;
                isFlag = true;
                page = 1;
                // The 1000 ms delay comes before the request. finishRefresh is called right after
                // the request is sent, not when its reply arrives, and resetNoMoreData re-enables
                // load-more after an earlier empty page.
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
        smart.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                // page is raised before the delayed request, so the request reads the new value.
                // For example, from page 3 the request asks for page 4; on failure page goes back
                // to 3, so the next load-more asks for page 4 again.
                page++;
                refreshlayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        OkGo.<String>get("https://delivery.example:1443/api/Delivery/PageQuerySelfExtractList")
                                .tag(SelfMentionFragment.this)
                                .params("page", page)
                                .params("limit", limit)
                                .params("nodeId", sp.getInt("NodeId", 0))
                                .params("identId", sp.getInt("IdentId", 0))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.e("??", "onSuccess: "+response.body() );
                                        BeanSelfMention SelfMentionBean = new Gson().fromJson(response.body(), BeanSelfMention.class);
                                        if (SelfMentionBean.getStatus() == 200){
                                            // An empty page ends paging: page stays raised and the
                                            // layout shows no more data until a refresh calls
                                            // resetNoMoreData.
                                            if (SelfMentionBean.getData().size() != 0) {
                                                orderDetailsBeanList.addAll(SelfMentionBean.getData());
                                                adapterSelfMention.notifyDataSetChanged();
                                                smart.finishLoadmore();
                                            } else {
                                                smart.finishLoadmoreWithNoMoreData();//加载完成 显示没有更多数据
                                            }
                                        }else {
                                            // Undoes the increment so that the same page is
                                            // requested next time.
                                            page--;
                                            smart.finishLoadmore();
                                            if (SelfMentionBean.getStatus() == 401){
                                                Utils.showToast("登录失效或没有权限!",getActivity());
                                                Intent intent = new Intent(getActivity(),LoginActivity.class);
                                                startActivity(intent);
                                            }
                                        }

                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        // Same rollback as for a non-200 status, followed by a
                                        // toast chosen by code.
                                        page--;
                                        smart.finishLoadmore();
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
                                });
                    }
                }, 1000);
            }

        });
        // Starts the first load: it fires onRefresh, which calls getNetData after its delay.
        smart.autoRefresh();
    }

    @Override
    public void onSelfMentionClick(View view, int position) {
        // position indexes the same list the adapter was built over.
        final BeanSelfMention.DataBean bean = orderDetailsBeanList.get(position);
        switch (view.getId()) {
            case R.id.layout: {
                Bundle bundle = new Bundle();
                // Passes the whole order to the details screen as a Serializable under the key
                // orderBeen.
                bundle.putSerializable("orderBeen", bean);
                startActivity(new Intent(getContext(), ActivitySelfMentionOrderDetails.class).putExtras(bundle));
                break;
            }
            case R.id.btn_confirm_library: {
                // Asks for confirmation first. Only the yes button opens the code screen, with the
                // order id and fromType 1, and then closes the dialog.
                final MyDialog dialog = new MyDialog(getContext(), R.style.dialog_show_style);
                dialog.setTitle("提示!");
                dialog.setMessage("是否进行交接？");
                dialog.setYesOnclickListener("确定", new MyDialog.onYesOnclickListener() {
                    @Override
                    public void onYesOnclick() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", bean.getOrderId());
                        bundle.putInt("fromType", 1);
                        startActivity(new Intent(getContext(),
                                VerificationCodeActivity.class).putExtras(bundle));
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
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        // Matches on the event's string form. Delivery on the main thread lets the reply update
        // the adapter. The reload fetches page 1 again, and after a refresh it replaces the list.
        if (TextUtils.equals("messageEventBus", messageEvent.toString())) {
            //刷新界面
            getNetData();
        }
    }

}
