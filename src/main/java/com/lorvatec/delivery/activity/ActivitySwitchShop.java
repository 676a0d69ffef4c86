/*
 * Shows the shops handed over by the caller and, when one is tapped, posts its NodeId with the
 * stored IdentId to the server to make it the current shop. A reply with status 200 stores the new
 * NodeId in preferences, returns RESULT_OK and closes the screen. FragmentActivity opens this
 * screen with request code 200 and reloads its shop list and title on that result. A progress
 * dialog stays up from the start of the request until it finishes.
 */
package com.lorvatec.delivery.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.adapter.AdapterSwitchShop;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.BeanShopInfo;
import com.lorvatec.delivery.bean.BeanSuccess;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class ActivitySwitchShop extends BaseActivity implements AdapterSwitchShop.OnSwitchShopClick {

    /**
     * The network callback uses this as the context for toasts and the dialog, and to close the
     * screen.
     */
    private ActivitySwitchShop activity = this;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * The adapter is given this same list, so a tapped position indexes straight into it.
     */
    private List<BeanShopInfo.DataBean> list;
    private AdapterSwitchShop adapterSwitchShop;
    private MySharedPreferences sp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_shop;
    }

    @Override
    public void configViews() {

    }

    @Override
    public void initToolBar(String title) {
        setTitle("");
        iv_user.setVisibility(View.GONE);
        tv_title.setText("选择要配送的门店");
    }

    @Override
    public void initDatas() {
        // With no "bean" extra the method stops before the adapter is built, so the recycler has
        // no items to tap.
        if (getIntent().getSerializableExtra("bean") == null) {
            Utils.showToast("当前无可切换门店", activity);
            return;
        } else {
            // The caller puts an ArrayList in as a Serializable, so this unchecked cast gets back
            // a list.
            list = (List<BeanShopInfo.DataBean>) getIntent().getSerializableExtra("bean");
        }
        adapterSwitchShop = new AdapterSwitchShop(list, this);
        adapterSwitchShop.setOnSwitchShopClick(this);
        recycler.setAdapter(adapterSwitchShop);
    }

    @Override
    public void initUI() {
        // sp is read when a shop is tapped and written on success, so it has to exist before the
        // first tap.
        sp = new MySharedPreferences(this);
    }

    @Override
    public void onSwitchShopClick(View view, int position) {
        BeanShopInfo.DataBean dataBean = list.get(position);
        // IdentId is 0 if it was never stored.
        int identId = sp.getInt("IdentId", 0);
        getSwitchShop(dataBean.getNodeId(), identId, dataBean.getNodeName());

    }

    /*
         * 切换门店
         * */
    private void getSwitchShop(int nodeId, int identId, final String name) {
        // The request is tagged with this activity, so it can be looked up or cancelled by that
        // tag.
        OkGo.<String>post("https://delivery-api.example:1443/api/Node/SetEmployeeNode")
                .tag(this)
                .params("NodeId", nodeId)
                .params("IdentId", identId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BeanSuccess beanSuccess = new Gson().fromJson(response.body(), BeanSuccess.class);
                        // Any other status leaves the screen open and shows no message; onFinish
                        // still closes the dialog.
                        if (beanSuccess.getStatus() == 200) {
                            Utils.showToast("已切换至" + name, activity);
                            // The NodeId preference changes only after the server has accepted the
                            // switch.
                            sp.putInt("NodeId", nodeId);
                            // This RESULT_OK is what makes FragmentActivity fetch the shop list
                            // again and update its title.
                            setResult(RESULT_OK);
                            activity.finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(activity, "正在切换门店");
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Code -1 is handled as a request that got no HTTP response. 500 and 404
                        // each get their own message, and every other code gets the generic one.
                        switch (response.code()) {
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", activity);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", activity);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", activity);
                                break;
                            default:
                                Utils.showToast("程序出现位置异常～", activity);
                                break;
                        }
                    }
                });
    }
}
