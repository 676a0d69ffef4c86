/*
 * Lets a logged-in user submit a new home address. onClick rejects an empty entry or the
 * placeholder text, then posts the address with OkGo. Unless the reply is the literal text null,
 * it saves the returned address under useraddress and closes with RESULT_OK. initDatas sets the
 * title and the preferences helper, initUI registers the screen with AppManager, and onDestroy
 * removes it.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.UserBean;
import com.lorvatec.delivery.utils.AppManager;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 修改地址
 */
public class ModifyAddressActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ModifyAddressActivity";

    /**
     * These fields are package-private so ModifyAddressActivity$$ViewBinder can assign them.
     */
    @Bind(R.id.ed_new_address)
    EditText ed_new_address;
    @Bind(R.id.btn_modify_address)
    Button btn_modify_address;

    /**
     * Set in initUI here, not in initDatas as in LoginActivity. Both onSuccess and onDestroy call
     * finishActivity on it.
     */
    private AppManager appManager;//定义管理类
    private MySharedPreferences sharedPreferences;


    @Override
    public void configViews() {
        btn_modify_address.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    /**
     * Left empty; this screen does its title setup in initDatas instead.
     */
    @Override
    public void initToolBar(String title) {
    }

    @Override
    public void initDatas() {
        // Unlike the login screen, this keeps the navigation icon and only hides iv_user.
        str_title = "修改地址";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
        sharedPreferences = new MySharedPreferences(this);
    }

    @Override
    public void initUI() {
        appManager = appManager.getAppManager();
        appManager.addActivity(this);//加入管理类中
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_address:
                // Both checks use trimmed text, so an entry of only spaces counts as empty. The
                // second case rejects text equal to the placeholder string.
                if (TextUtils.equals("", ed_new_address.getText().toString().trim()) || TextUtils.equals("请输入新地址", ed_new_address.getText().toString().trim())) {
                    Toast.makeText(this, "地址不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Tagged with this activity like the login request. The typed address is the only
                // parameter.
                OkGo.<String>post("https://api.delivery.example:1443/api/Employee/ChangeAddr")
                        .tag(this)
                        .params("", Utils.getEditTextStr(ed_new_address))
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                // Logs the full URL and the base URL before the dialog shows.
                                Log.i(TAG, "getUrl:" + request.getUrl() + "---getBaseUrl:" + request.getBaseUrl());
                                Utils.dailogShow(ModifyAddressActivity.this, "正在退出");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // A body equal to the string null counts as failure. Any other
                                // body is parsed as UserBean, so the stored address is the one the
                                // server returns, not the typed text.
                                if ("null".equals(response.body().toString())) {
                                    Utils.showToast("地址修改失败,请重试!", ModifyAddressActivity.this);
                                } else {
                                    UserBean user = new Gson().fromJson(response.body().toString(), UserBean.class);
                                    sharedPreferences.putString("useraddress",user.getData().getHomeAddress());

                                    // The result is set before finishing so the caller receives
                                    // RESULT_OK with an empty Intent.
                                    Intent i = new Intent();
                                    setResult(RESULT_OK, i);
                                    Utils.showToast("地址修改成功!", ModifyAddressActivity.this);
                                    appManager.finishActivity(ModifyAddressActivity.this);
                                }

                            }

                            @Override
                            public void onError(Response<String> response) {
                                // Logs the message and code, then maps codes the same way as the
                                // login screen.
                                Log.i(TAG, "message:" + response.message() + "---code:" + response.code());
                                switch (response.code()) {
                                    case -1://断网
                                        Utils.showToast("似乎网络开小差～", ModifyAddressActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", ModifyAddressActivity.this);

                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", ModifyAddressActivity.this);

                                        break;
                                    default:
                                        Utils.showToast("程序出现位置异常～", ModifyAddressActivity.this);
                                        break;
                                }

                            }

                            @Override
                            public void onFinish() {
                                // Hides the dialog shown in onStart whatever the outcome.
                                Log.i(TAG, "onFinish()");
                                Utils.hideProgressDialog();
                            }
                        });

                break;
        }

    }
}
