/*
 * Collects a four-character receipt code and submits it for an order, either as an outbound
 * delivery check or as a self-pickup. initUI reads orderId and fromType from the intent and
 * registers with AppManager. configViews makes this activity the PswCode completion listener and
 * the submit button's click handler. onComplete stores the entered text in code, and a submit with
 * exactly four characters posts OrderId and Code to VerifyCode when fromType is 0, or to
 * PickUpOrder otherwise. Each request shows a progress dialog from onStart to onFinish and maps
 * HTTP failures to toasts. On success it posts an EventBus MessageEvent and finishes the activity.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.bean.BeanSuccess;
import com.lorvatec.delivery.bean.MessageEvent;
import com.lorvatec.delivery.utils.AppManager;
import com.lorvatec.delivery.utils.Utils;
import com.lorvatec.delivery.view.PswCode;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;

public class VerificationCodeActivity extends BaseActivity implements View.OnClickListener, PswCode.Listener {

    @Bind(R.id.psw_code)
    PswCode pswCode;
    @Bind(R.id.btn_commit)
    Button btn_commit;//提交
    private String str_code;
    private int orderId;
    /**
     * Starts empty, so submitting before PswCode reports completion fails the length check.
     */
    private String code = "";
    private int fromType;//0：出库验证收获码；1：自提
    private AppManager appManager;

    @Override
    public void configViews() {
        pswCode.setOnCompleteListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    public void initToolBar(String title) {
        str_title = "输入收货码";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void initUI() {
        Intent in = getIntent();
        // A missing extra gives orderId 0 and fromType 0, so an intent without fromType takes the
        // outbound path.
        orderId = in.getIntExtra("orderId", 0);
        fromType = in.getIntExtra("fromType", 0);
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit://提交
                // Only a length of exactly 4 submits; for example, "123" shows the prompt and
                // nothing is sent.
                if (code.length() == 4) {
                    if (fromType == 0)
                        chukuCode();//出库
                    else
                        zitiCode();//自提
                } else {
                    Toast.makeText(VerificationCodeActivity.this, "请输入4位收获码", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void chukuCode() {//出库
        OkGo.<String>post("https://delivery.example:1443/api/Delivery/VerifyCode")
                .params("OrderId", orderId)
                .params("Code", code)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success is the body text exactly "true"; any other body, such as
                        // "false", is reported as a wrong code.
                        if ("true".equals(response.body().toString())) {
                            Utils.showToast("成功!", VerificationCodeActivity.this);
                            // The event string "chukuSuccess" tells EventBus subscribers that
                            // outbound verification passed, before this screen is finished.
                            EventBus.getDefault().post(new MessageEvent("chukuSuccess"));
                            appManager.finishActivity(VerificationCodeActivity.this);
                        } else {
                            Utils.showToast("收获码错误，请重试!", VerificationCodeActivity.this);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        int errorCode = response.code();
                        // 500 and 404 get server messages, -1 is treated as a network problem, and
                        // any other code gets a generic message.
                        switch (errorCode) {
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", VerificationCodeActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", VerificationCodeActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", VerificationCodeActivity.this);
                                break;
                            default:
                                Utils.showToast("程序出现位置异常～", VerificationCodeActivity.this);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The dialog opened here is closed in onFinish, which runs after either
                        // onSuccess or onError.
                        Utils.dailogShow(VerificationCodeActivity.this, "加载中");
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
    }

    private void zitiCode() {//自提
        OkGo.<String>post("https://delivery.example:1443/api/Delivery/PickUpOrder")
                .params("OrderId", orderId)
                .params("Code", code)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // PickUpOrder answers with JSON parsed into BeanSuccess. A status other
                        // than 200 shows the server's message, and the activity stays open for
                        // another try.
                        BeanSuccess beanSuccess = gson.fromJson(response.body(), BeanSuccess.class);
                        if (beanSuccess.getStatus() != 200) {
                            Utils.showToast(beanSuccess.getMsg(), VerificationCodeActivity.this);
                        } else {
                            Utils.showToast("成功!", VerificationCodeActivity.this);
                            // "zitiSuccess" tells subscribers a self-pickup completed, as distinct
                            // from the outbound event.
                            EventBus.getDefault().post(new MessageEvent("zitiSuccess"));
                            appManager.finishActivity(VerificationCodeActivity.this);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        int errorCode = response.code();
                        switch (errorCode) {
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", VerificationCodeActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", VerificationCodeActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", VerificationCodeActivity.this);
                                break;
                            default:
                                Utils.showToast("程序出现位置异常～", VerificationCodeActivity.this);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(VerificationCodeActivity.this, "加载中");
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from AppManager's list, relying on initUI having set appManager.
        appManager.finishActivity(this);
    }

    @Override
    public void onComplete(String content) {
        // PswCode reports the full entered text here. The value is kept until the next completion
        // and is read by onClick.
        code = content;
        Log.v("VerCodeActivity", code + " ,  " + content);
    }
}
