/*
 * Shows the employee's name, account, sex, phone, address and photo from values stored in
 * MySharedPreferences. It also links to the screens that change the password, phone and address or
 * show the recommend code. The phone and address screens are started for a result, and a RESULT_OK
 * from either redraws just those two lines from the stored values. The activity is added to
 * AppManager when its views are set up and removed from it on destroy.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.BaseActivity;
import com.lorvatec.delivery.utils.AppManager;
import com.lorvatec.delivery.utils.MySharedPreferences;

/**
 * 我的账户：显示登录时保存的员工信息，并进入修改密码、手机号、地址和推荐码页面
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult which screen returned; both lead to the same
     * redraw.
     */
    private static final int REQUEST_PHONE = 301;
    private static final int REQUEST_ADDRESS = 302;

    private RoundedImageView iv_avatar;
    private TextView tv_name, tv_login_number, tv_sex, tv_phone, tv_address;
    private MySharedPreferences sp;
    private AppManager appManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initUI() {
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        sp = new MySharedPreferences(this);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_name = findViewById(R.id.tv_name);
        tv_login_number = findViewById(R.id.tv_login_number);
        tv_sex = findViewById(R.id.tv_sex);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
    }

    @Override
    public void initToolBar(String title) {
        str_title = "我的账户";
        setTitle("");
        tv_title.setText(str_title);
        iv_user.setVisibility(View.GONE);
    }

    @Override
    public void initDatas() {
        tv_name.setText("姓名：" + sp.getString("username", ""));
        tv_login_number.setText("账号：" + sp.getString("userloginnumber", ""));
        // A stored usersex of true, which is also the default, shows 男, and false shows 女.
        tv_sex.setText("性别：" + (sp.getBoolean("usersex", true) ? "男" : "女"));
        showPhoneAndAddress();
        String photoUrl = sp.getString("photoUrl", "");
        // With no stored photo name, nothing is loaded and the avatar keeps its layout image.
        if (!TextUtils.isEmpty(photoUrl)) {
            // The stored value is a file name appended to the photo folder address; Glide crops
            // the image to fill the rounded view.
            Glide.with(this).load("https://app.example:1443/UserPhoto/" + photoUrl).centerCrop().into(iv_avatar);
        }
    }

    /**
     * Called both from initDatas and after the phone or address screen returns, so both reads stay
     * in one place.
     */
    private void showPhoneAndAddress() {
        tv_phone.setText("手机号：" + sp.getString("userphone", ""));
        tv_address.setText("地址：" + sp.getString("useraddress", ""));
    }

    @Override
    public void configViews() {
        findViewById(R.id.tv_modify_password).setOnClickListener(this);
        findViewById(R.id.tv_modify_phone).setOnClickListener(this);
        findViewById(R.id.tv_modify_address).setOnClickListener(this);
        findViewById(R.id.tv_recommend_code).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_password:
                startActivity(new Intent(this, ModifyPassWordActivity.class));
                break;
            case R.id.tv_modify_phone:
                startActivityForResult(new Intent(this, ModifyTelePhoneActivity.class), REQUEST_PHONE);
                break;
            case R.id.tv_modify_address:
                startActivityForResult(new Intent(this, ModifyAddressActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.tv_recommend_code:
                startActivity(new Intent(this, MyRecommendCodeActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two screens store the new phone or address before they return RESULT_OK.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_PHONE || requestCode == REQUEST_ADDRESS)) {
            showPhoneAndAddress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from AppManager's stack; that call runs finish only if the activity
        // is not already finishing.
        appManager.finishActivity(this);
    }
}
