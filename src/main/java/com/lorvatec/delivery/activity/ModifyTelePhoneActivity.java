/*
 * Moves the account to a new phone number in three server steps. First it requests a verification
 * code for the entered number, then it verifies the code the user types, and finally it submits
 * the new number and stores the phone the server returns. A successful send of the code starts two
 * counters: the TimeCount countdown locks the send button for 60 seconds, and a background thread
 * counts the shared TIME field down, posting each second to the handler. A successful change sets
 * RESULT_OK and closes the screen through AppManager. onDestroy cancels the countdown and zeroes
 * TIME so the counting thread stops.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.lorvatec.delivery.utils.RsaUtils;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * 修改手机号
 */
public class ModifyTelePhoneActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ModifyTelePhoneActivity.class.getSimpleName();
    @Bind(R.id.btn_send_verification_code)//发送验证码
    Button btn_send_verification_code;
    @Bind(R.id.btn_post_pw)//提交新手机号
    Button btn_post_pw;
    @Bind(R.id.ed_input_verification)//输入验证码
    EditText ed_input_verification;
    @Bind(R.id.ed_input_new_phone)//输入新手机号
    EditText ed_input_new_phone;
    private MySharedPreferences sharedPreferences;
    private AppManager appManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_telephone;
    }

    @Override
    public void initToolBar(String titles) {

    }


    @Override
    public void initDatas() {
        str_title = "绑定新手机号";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
        // Created here rather than in initUI; modifyPhone writes the returned number through it.
        sharedPreferences = new MySharedPreferences(ModifyTelePhoneActivity.this);
    }

    @Override
    public void configViews() {
        btn_send_verification_code.setOnClickListener(this);
        btn_post_pw.setOnClickListener(this);
    }

    @Override
    public void initUI() {
        // modifyPhone finishes through this AppManager on success, and onDestroy hands this
        // activity back to it.
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_verification_code://发送验证码
                // Utils.editTextStrValid decides with the argument 11 whether the phone field is
                // acceptable. If it refuses, no request is sent.
                if (!Utils.editTextStrValid(ed_input_new_phone, 11)) {//验证手机号
                    Utils.showToast("手机号有误", ModifyTelePhoneActivity.this);
                    break;
                }
                // The number is encrypted with RsaUtils and sent as a single parameter with an
                // empty name.
                OkGo.<String>post("https://api.delivery.example:1443/api/Base/SendVCEmployee")
                        .tag(this)
                        .params("", RsaUtils.encrypt(Utils.getEditTextStr(ed_input_new_phone)))
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(ModifyTelePhoneActivity.this, "请稍等");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.i(TAG, response.body().toString());
                                // The body must be the JSON string literal "OK" with its quotes.
                                // Anything else, including a bare OK, is reported as a failure
                                // with the body appended to the toast.
                                if ("\"OK\"".equals(response.body().toString())) {
                                    Utils.showToast("验证码发送成功,请注意查收!", ModifyTelePhoneActivity.this);
                                    // Starts the button countdown (60000 ms total, ticking every
                                    // 1000 ms), which keeps the button unclickable until
                                    // TimeCount.onFinish re-enables it.
                                    time.start();
                                    // Starting from TIME = 60, each pass posts -1 and sleeps one
                                    // second, so the values 60 down to 1 give sixty -1 messages
                                    // over about 60 s. TIME then reaches 0, the loop ends and -2
                                    // is posted.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //倒计时
                                            while (TIME > 0) {
                                                handler.sendEmptyMessage(-1);
                                                // Checked again after posting so that TIME set to 0
                                                // elsewhere, such as in onDestroy, ends the loop
                                                // before another one-second sleep.
                                                if (TIME <= 0) {
                                                    break;
                                                }
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                TIME--;
                                            }
                                            handler.sendEmptyMessage(-2);
                                        }
                                    }).start();
                                } else {
                                    Utils.showToast("验证码发送失败" + response.body().toString(), ModifyTelePhoneActivity.this);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                Toast.makeText(ModifyTelePhoneActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                                Utils.hideProgressDialog();
                            }
                        });
                break;
            case R.id.btn_post_pw://确认修改
                // The entered code must pass Utils.editTextStrValid with the argument 6 before
                // anything is sent; otherwise a toast reports it as wrong.
                if (Utils.editTextStrValid(ed_input_verification, 6)) {//验证码验证
                    OkGo.<String>post("https://api.delivery.example:1443/api/Base/VerifyCode")
                            .tag(this)
                            .params("", Utils.getEditTextStr(ed_input_verification))
                            .execute(new StringCallback() {
                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    Utils.dailogShow(ModifyTelePhoneActivity.this, "请稍等");
                                }

                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i(TAG, response.body().toString());
                                    // Only the exact body true moves on, starting the change
                                    // request from inside this success callback. Any other body
                                    // ends the flow with a toast.
                                    if ("true".equals(response.body().toString())) {
                                        Utils.showToast("验证码验证成功", ModifyTelePhoneActivity.this);
                                        modifyPhone();
                                    } else {
                                        Utils.showToast("验证码验证失败", ModifyTelePhoneActivity.this);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    Log.i(TAG, "message:" + response.message() + "---code:" + response.code());
                                    // Only -1, 404 and 500 have dedicated messages; any other
                                    // code, for example 401, gets the default toast.
                                    switch (response.code()) {
                                        case -1://网络异常
                                            Utils.showToast("似乎网络开小差～", ModifyTelePhoneActivity.this);
                                            break;
                                        case 404://系统维护
                                            Utils.showToast("系统维护，请稍后再试", ModifyTelePhoneActivity.this);
                                            break;
                                        case 500://系统故障
                                            Utils.showToast("系统故障，请稍后再试", ModifyTelePhoneActivity.this);
                                            break;
                                        default:
                                            Utils.showToast("程序出现位置异常～", ModifyTelePhoneActivity.this);
                                            break;
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    Log.i(TAG, "onFinish()");
                                    Utils.hideProgressDialog();
                                }
                            });

                } else {
                    Utils.showToast("验证码有误！", ModifyTelePhoneActivity.this);
                }
                break;
        }

    }

    /**
     * Reached only after the server accepted the code. It posts whatever is in the new-phone field
     * at that moment, so editing the field between the steps changes what is submitted.
     */
    private void modifyPhone() {
        OkGo.<String>post("https://api.delivery.example:1443/api/Employee/ChangePhone")
                .tag(this)
                .params("", Utils.getEditTextStr(ed_input_new_phone))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(ModifyTelePhoneActivity.this, "请稍等");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The literal body null marks a failed change; any other body is parsed as
                        // UserBean JSON.
                        if ("null".equals(response.body().toString())) {
                            Utils.showToast("手机号修改失败", ModifyTelePhoneActivity.this);
                        } else {
                            Gson gson = new Gson();
                            UserBean userBeanValid = gson.fromJson(response.body().toString(), UserBean.class);
                            // Stores the phone the server returned, not the typed text, under the
                            // key userphone.
                            sharedPreferences.putString("userphone", userBeanValid.getData().getPhone());
                            Intent intent = new Intent();
                            // RESULT_OK with an empty Intent tells a caller that started this
                            // screen for a result that the number changed. The number itself is
                            // passed only through the preferences.
                            setResult(RESULT_OK, intent);
                            Utils.showToast("手机号修改成功!", ModifyTelePhoneActivity.this);
                            // Uses the no-argument finishActivity, unlike onDestroy, which passes
                            // this activity explicitly.
                            appManager.finishActivity();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1://网络异常
                                Utils.showToast("似乎网络开小差～", ModifyTelePhoneActivity.this);
                                break;
                            case 404://系统维护
                                Utils.showToast("系统维护，请稍后再试", ModifyTelePhoneActivity.this);
                                break;
                            case 500://系统故障
                                Utils.showToast("系统故障，请稍后再试", ModifyTelePhoneActivity.this);
                                break;
                            default:
                                Utils.showToast("程序出现位置异常～", ModifyTelePhoneActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "onFinish()");
                        Utils.hideProgressDialog();
                    }
                });
    }


    /**
     * 60000 ms total with a 1000 ms interval labels the button roughly once per second, counting
     * down from about 60.
     */
    TimeCount time = new TimeCount(60000, 1000);
    /**
     * Volatile because the counting thread decrements it while the main thread resets it in the
     * handler and zeroes it in onDestroy.
     */
    private volatile int TIME = 60;
    /**
     * Built with the no-argument constructor during activity construction, so its messages run on
     * the main thread. The -1 and -2 messages only print to standard output or reset TIME; they
     * never touch the button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //倒计时结束，可以重新点击发送
                case -2:
                    System.out.println("重新发送");
                    // Resetting to 60 readies TIME for the counting thread started by a later
                    // successful send.
                    TIME = 60;
                    break;
                //倒计时，不可重复点击发送
                case -1:
                    System.out.println(TIME + " s");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls on the button. Setting TIME to 0
        // makes the counting thread leave its loop at its next check.
        time.cancel();
        TIME = 0;
        appManager.finishActivity(this);
    }

    /**
     * Drives the visible lockout of the send-code button. Each tick disables the button and shows
     * the remaining whole seconds, and onFinish restores the label, clickability and normal style.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btn_send_verification_code.setText("获取验证码");
            btn_send_verification_code.setClickable(true);
            btn_send_verification_code.setTextColor(Color.parseColor("#ffffff"));
            btn_send_verification_code.setBackgroundResource(R.drawable.btn_login_style);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btn_send_verification_code.setClickable(false);
            // Integer division truncates; for example, 59400 ms left shows 59 seconds.
            btn_send_verification_code.setText("剩余" + millisUntilFinished / 1000 + "秒");
            btn_send_verification_code.setTextColor(Color.parseColor("#ffffff"));
            btn_send_verification_code.setBackgroundResource(R.drawable.btn_verification_code_style);
        }
    }

}
