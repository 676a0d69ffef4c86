/*
 * Shows the staff login screen, checks the agreement box and both field lengths, then posts the
 * credentials with OkGo. On a status-200 reply it stores the returned profile in
 * MySharedPreferences and opens FragmentActivity. The overridden hooks supply the layout and
 * toolbar and wire the clicks. initDatas creates the preferences helper and registers the screen
 * with AppManager, and onDestroy removes it again. onClick also handles two links that open
 * ActivityPrivacyPolicy.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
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
 * 用户登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    /**
     * These fields are package-private rather than private because LoginActivity$$ViewBinder
     * assigns them directly.
     */
    @Bind(R.id.ed_user_num)
    EditText ed_user_num;
    @Bind(R.id.ed_user_pw)
    EditText ed_user_pw;
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.login_tvAgreement)
    TextView login_tvAgreement;
    @Bind(R.id.login_tvPolicy)
    TextView login_tvPolicy;
    @Bind(R.id.cb_sign_agree)
    CheckBox cb_sign_agree;


    /**
     * Created in initDatas. onSuccess writes the login profile through it, so it must exist before
     * any login response arrives.
     */
    private MySharedPreferences sp;
    /**
     * Used to register this screen, to finish the registered screens after a successful login, and
     * to drop this screen in onDestroy.
     */
    private AppManager appManager;//定义管理类


    /**
     * The checkbox gets no listener because its state is only read when the login button is
     * pressed.
     */
    @Override
    public void configViews() {
        btn_login.setOnClickListener(this);
        login_tvAgreement.setOnClickListener(this);
        login_tvPolicy.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    /**
     * Ignores the title argument and uses the fixed login title. It clears the activity title so
     * only tv_title shows text, removes the navigation icon, and hides iv_user.
     */
    @Override
    public void initToolBar(String title) {
        str_title = "登录";
        setTitle("");
        tv_title.setText(str_title);
        mCommonToolbar.setNavigationIcon(null);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        sp = new MySharedPreferences(this);
        appManager = appManager.getAppManager();
        appManager.addActivity(this);//加入管理类中
    }

    @Override
    public void initUI() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://用户登录
                // The checks run in order: agreement checkbox, then username length, then password
                // length. The first failure shows a toast and returns before any request is sent.
                if (!cb_sign_agree.isChecked()){
                    Toast.makeText(this,"请先同意相关条款隐私政策和用户协议",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Length is counted on the raw, untrimmed text and must be 6 to 32 characters
                // inclusive. For example, 5 or 33 characters are rejected, while 6 and 32 pass.
                if (ed_user_num.getText().toString().length() < 6 || ed_user_num.getText().toString().length() > 32) {
                    Toast.makeText(this, "请输入正确的用户名号!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (ed_user_pw.getText().toString().length() < 6 || ed_user_pw.getText().toString().length() > 32) {
                    Toast.makeText(this, "密码必须为6～32位之间", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The request is tagged with this activity so OkGo can find it by tag. The account
                // and password go as the UserName and Password parameters.
                OkGo.<String>post("https://api.delivery.example:1443/api/Login/StaffLogin")
                        .tag(this)
                        .params("UserName", Utils.getEditTextStr(ed_user_num))
                        .params("Password", Utils.getEditTextStr(ed_user_pw))
                        .execute(new StringCallback() {
                            // Shows the progress dialog before sending. onFinish hides it again
                            // after either success or error.
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(LoginActivity.this, "登录中");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // The body is parsed into UserBean. Any status other than 200 is
                                // reported as a wrong or unregistered account, and nothing is
                                // stored.
                                UserBean userBean = new Gson().fromJson(response.body(),UserBean.class);
                                if(userBean.getStatus()!=200){
                                    Toast.makeText(LoginActivity.this,"账号密码错误或者改账号尚未注册!",Toast.LENGTH_SHORT).show();
                                }else {
                                    // Saves the typed account under both userAccount and
                                    // userloginnumber, plus the returned profile fields, then sets
                                    // isLogin to true. ModifyAddressActivity later overwrites
                                    // useraddress under the same key.
                                    UserBean.DataBean dataBean = userBean.getData();
                                    sp.putString("userAccount", Utils.getEditTextStr(ed_user_num));
                                    sp.putString("username", dataBean.getName());
                                    sp.putString("userphone", dataBean.getPhone());
                                    sp.putString("useraddress", dataBean.getHomeAddress());
                                    sp.putString("userloginnumber", Utils.getEditTextStr(ed_user_num));
                                    sp.putBoolean("usersex", dataBean.getSex());
                                    sp.putString("photoUrl", dataBean.getPhotoUrl());
                                    sp.putString("post", dataBean.getPost());
                                    sp.putInt("deliveryMode", dataBean.getDeliveryMode());
                                    sp.putInt("NodeId", dataBean.getNodeId());
                                    sp.putInt("IdentId", dataBean.getIdentId());
                                    sp.putBoolean("isLogin", true);

                                    // Starts the main screen first, then asks AppManager to finish
                                    // its registered screens, which include this one from
                                    // initDatas.
                                    startActivity(new Intent(LoginActivity.this, FragmentActivity.class));//跳转到主页
                                    appManager.finishAllActivity();//关闭其他界面

                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // A code of -1 is taken as no network. 404 and 500 get their own
                                // messages, and every other code falls through to the generic
                                // message.
                                switch (response.code()) {
                                    case -1://断网
                                        Utils.showToast("似乎网络开小差～", LoginActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", LoginActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", LoginActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", LoginActivity.this);
                                        break;
                                }

                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }
                        });

                break;
            // Both links open ActivityPrivacyPolicy and differ only in the type extra: 0 for the
            // agreement, 1 for the privacy policy.
            case R.id.login_tvAgreement://相关协议
                startActivity(new Intent(LoginActivity.this, ActivityPrivacyPolicy.class).putExtra("type", 0));
                break;
            case R.id.login_tvPolicy://隐私政策
                startActivity(new Intent(LoginActivity.this, ActivityPrivacyPolicy.class).putExtra("type", 1));
                break;
        }
    }

    /**
     * Relies on initDatas having set appManager before this runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }

}
