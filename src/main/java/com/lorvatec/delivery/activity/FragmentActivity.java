/*
 * Hosts the main screen. A bottom bar with three tabs swaps fragments inside fl_content, and
 * toolbar icons open the account, search and scan screens. On start it fetches the user's shop
 * list and shows the selected shop's name as the title. A tap on the title opens
 * ActivitySwitchShop, and a RESULT_OK from there triggers a fresh fetch. Each fragment is created
 * the first time its tab is chosen, and after that it is only hidden and shown, so it keeps its
 * state across tab switches. The back key must be pressed twice within two seconds to close every
 * activity AppManager tracks and end the process.
 */
package com.lorvatec.delivery.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.BeanShopInfo;
import com.lorvatec.delivery.fragment.CheckFragment;
import com.lorvatec.delivery.fragment.LibFragment;
import com.lorvatec.delivery.fragment.OrderFragment;
import com.lorvatec.delivery.utils.AppManager;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentActivity extends BaseActivity implements View.OnClickListener {
    private FragmentActivity activity = this;
    private TextView order_txt, check_txt, lib_txt;
    private ImageView order_image, check_image, lib_image;
    private FrameLayout fl_content;
    private RelativeLayout order_layout, check_layout, lib_layout;
    private FragmentManager fragmentManager;
    private OrderFragment orderFragment;
    private CheckFragment checkFragment;
    private LibFragment libFragment;
    /**
     * This holds the stored post code, and the value "6" is refused the check tab.
     */
    private String post;
    private MySharedPreferences sharedPreferences;
    private AppManager appManager;
    /**
     * This is the time of the last back press that showed the exit hint. It stays 0 until then, so
     * the first press always shows the hint.
     */
    private long mExitTime;
    /**
     * getShopInfo fills this list. The title tap opens the switch screen only once the list is
     * non-empty.
     */
    private List<BeanShopInfo.DataBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment;
    }

    /**
     * These listeners need the tab layouts found in initUI, because the fields are null until
     * then.
     */
    @Override
    public void configViews() {
        order_layout.setOnClickListener(this);
        check_layout.setOnClickListener(this);
        lib_layout.setOnClickListener(this);
        iv_user.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_sao_yi_sao.setOnClickListener(this);
    }

    @Override
    public void initToolBar(String title) {
        // This placeholder stays until getShopInfo finds a shop flagged as selected.
        str_title = "正在加载中...";
        setTitle("");
        tv_title.setText(str_title);
        tv_title1.setVisibility(View.VISIBLE);
        mCommonToolbar.setNavigationIcon(null);
    }

    @Override
    public void initDatas() {
        sharedPreferences = new MySharedPreferences(this);
        // An empty string is used when nothing was stored, and that leaves the check tab allowed.
        post = sharedPreferences.getString("post", "");

        getShopInfo();

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful fetch, or if the server returned no shops, the tap
                // does nothing.
                if (list.size() != 0) {
                    Bundle bundle = new Bundle();
                    // The list is an ArrayList, so the Serializable cast holds, and
                    // ActivitySwitchShop reads it back under the same key.
                    bundle.putSerializable("bean", (Serializable) list);
                    // Request code 200 is matched in onActivityResult, where a successful switch
                    // reloads the shop info.
                    startActivityForResult(new Intent(activity, ActivitySwitchShop.class).putExtras(bundle), 200);
                }
            }
        });
    }

    @Override
    public void initUI() {
        appManager = AppManager.getAppManager();
        // Registering here lets exit() close this activity through finishAllActivity, and
        // onDestroy hands it back to AppManager.
        appManager.addActivity(this);
        fl_content = findViewById(R.id.fl_content);
        order_layout = findViewById(R.id.order_layout);

        check_layout = findViewById(R.id.check_layout);
        order_image = findViewById(R.id.order_image);
        check_image = findViewById(R.id.check_image);
        order_txt = findViewById(R.id.order_txt);
        check_txt = findViewById(R.id.check_txt);

        lib_layout = findViewById(R.id.lib_layout);
        lib_image = findViewById(R.id.lib_image);
        lib_txt = findViewById(R.id.lib_txt);

        // The fragment manager and all three tabs' views must be assigned before this call,
        // because setTabSelection reads every one of them.
        fragmentManager = getSupportFragmentManager();
        // 初始化项目时设置默认选中第一个Tab
        setTabSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_layout:
                setTabSelection(0);
                str_title = "订单";
                setTitle("");
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(str_title);
                iv_search.setVisibility(View.GONE);
                iv_user.setVisibility(View.VISIBLE);
                iv_sao_yi_sao.setVisibility(View.GONE);
                break;
            case R.id.check_layout:
                // The break inside the if leaves the whole switch, so a refused user stays on the
                // current tab and toolbar.
                if (TextUtils.equals("6", post)) {
                    Utils.showToast("对不起，您没有权限!", this);
                    break;
                }
                setTabSelection(1);
                str_title = "盘点";
                setTitle("");
                tv_title.setVisibility(View.GONE);
                iv_user.setVisibility(View.GONE);
                iv_search.setVisibility(View.VISIBLE);
                iv_sao_yi_sao.setVisibility(View.VISIBLE);
                break;
            case R.id.lib_layout:
                setTabSelection(2);
                str_title = "入库";
                setTitle("");
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(str_title);
                iv_search.setVisibility(View.GONE);
                iv_user.setVisibility(View.GONE);
                iv_sao_yi_sao.setVisibility(View.GONE);
                break;

            case R.id.iv_sao_yi_sao:
                // The scan screen opens only after both camera and storage permissions are
                // granted. Otherwise a toast is shown and nothing opens.
                Acp.getInstance(this).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(FragmentActivity.this, CommonScanActivity.class);
                                Bundle bundle1 = new Bundle();
                                bundle1.putInt("flag", 1);
                                intent.putExtras(bundle1);
                                startActivity(intent);

                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                Utils.showToast("权限不足、打开相机失败！", FragmentActivity.this);
                            }
                        });
                break;
            case R.id.iv_user:
                startActivity(new Intent(this, MyAccountActivity.class));
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    /**
     * Resets every tab to its grey look and hides every fragment that already exists. Then it
     * highlights the chosen tab and adds that tab's fragment the first time or shows the existing
     * one, all in one transaction. For example, index 1 on first use creates CheckFragment and
     * adds it while OrderFragment is hidden. A later index 0 hides CheckFragment and shows
     * OrderFragment again. An index outside 0 to 2 commits a transaction that only hides.
     */
    private void setTabSelection(int index) {
        clearSelection();//重置按钮
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Without this step, a newly added or shown fragment would sit on top of the previous one
        // in the same container.
        hideFragments(transaction);//隐藏所有fragment
        switch (index) {
            case 0:
                order_image.setImageResource(R.mipmap.tab_home_focus);
                order_txt.setTextColor(Color.parseColor("#f7981a"));
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.fl_content, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                break;
            case 1:
                check_image.setImageResource(R.mipmap.tab_class_focus);
                check_txt.setTextColor(Color.parseColor("#f7981a"));
                if (checkFragment == null) {
                    checkFragment = new CheckFragment();
                    transaction.add(R.id.fl_content, checkFragment);
                } else {
                    transaction.show(checkFragment);
                }
                break;
            case 2:
                lib_image.setImageResource(R.mipmap.tab_class_focus);
                lib_txt.setTextColor(Color.parseColor("#f7981a"));
                if (libFragment == null) {
                    libFragment = new LibFragment();
                    transaction.add(R.id.fl_content, libFragment);
                } else {
                    transaction.show(libFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    //重置所有按钮
    private void clearSelection() {
        order_image.setImageResource(R.mipmap.tab_home);
        order_txt.setTextColor(Color.parseColor("#999999"));
        check_image.setImageResource(R.mipmap.tab_class);
        check_txt.setTextColor(Color.parseColor("#999999"));
        lib_image.setImageResource(R.mipmap.tab_class);
        lib_txt.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Only fragments that have been created are hidden, because null ones were never added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (checkFragment != null) {
            transaction.hide(checkFragment);
        }
        if (libFragment != null) {
            transaction.hide(libFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This call matches the addActivity in initUI.
        appManager.finishActivity(this);
    }

    /**
     * For example, a first press at t=10000 ms shows the hint and stores 10000. A second press at
     * 11500 ms is 1500 ms later, which is not over 2000, so every tracked activity is finished and
     * the process exits. A press at 13000 ms would instead show the hint again.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            appManager.finishAllActivity();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled, so holding back down cannot count as the
        // second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getShopInfo() {
        OkGo.<String>get("https://delivery-api.example:1443/api/Login/GetNodeList")
                .tag(this)
                .params("model.loginName", new MySharedPreferences(this).getString("userAccount", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BeanShopInfo beanShopInfo = new Gson().fromJson(response.body(), BeanShopInfo.class);
                        if (beanShopInfo.getStatus() != 200) {
                            Utils.showToast("获取门店信息异常：" + beanShopInfo.getMsg(), activity);
                        } else {
                            // The list is cleared first, so a fetch after a shop switch replaces
                            // the entries instead of appending duplicates.
                            list.clear();
                            list.addAll(beanShopInfo.getData());
                            // Every flagged entry overwrites the title, so if several are flagged
                            // the last one wins. If none is flagged, the title keeps its previous
                            // text.
                            for (BeanShopInfo.DataBean dataBean : list) {
                                if (dataBean.isHasSelect()) {
                                    str_title = dataBean.getNodeName();
                                    tv_title.setText(str_title);
                                }
                            }
                        }
                    }

                    // No progress dialog is shown for this fetch, so it runs without blocking the
                    // screen.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed switch triggers a refetch. Backing out of the switch screen leaves the
        // list and title unchanged.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            getShopInfo();
        }
    }
}
