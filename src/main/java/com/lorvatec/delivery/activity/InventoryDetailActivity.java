/*
 * Shows one product's stock record and lets the user submit a stock difference with a reason. On
 * creation it binds the views and reads the launching extras, then fetches the record by id or by
 * barcode depending on the "tag" extra, and fills the views from the parsed GoodsDiffBean. The
 * chosen difference is kept in offset: it starts from the record's first diff entry and is
 * replaced by the picker. Committing posts it with the reason and, on a "true" reply, returns
 * result code 6547 with a refresh extra. Every request is tagged with the activity so that
 * onDestroy can cancel pending ones.
 */
package com.lorvatec.delivery.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.baseClass.OkGoListener;
import com.lorvatec.delivery.bean.GoodsDiffBean;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class InventoryDetailActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * 商品详情
     */

    @Bind(R.id.iv_goods_details)
    ImageView iv_goods_details;

    @Bind(R.id.tv_good_name)
    TextView tv_good_name;

    @Bind(R.id.tv_stock_num)
    TextView tv_stock_num;

    @Bind(R.id.tv_input_stock_num)
    TextView tv_input_stock_num;

    @Bind(R.id.ed_input_stock_reason)
    EditText ed_input_stock_reason;

    @Bind(R.id.btn_commit_stock)
    Button btn_commit_stock;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.tv_good_barCode)
    TextView tv_good_barCode;

    private Intent intent;
    /**
     * The "tag" extra decides the lookup: "click" looks up by id, "scan" looks up by barcode, and
     * anything else, including a missing extra, closes the screen.
     */
    private String tag;
    private String barCode;
    /**
     * Defaults to 0 when the "id" extra is missing.
     */
    private int goodId;
    private int index;

    private List<GoodsDiffBean> goodsDiffList;
    /**
     * Stays null until a lookup succeeds; the commit button checks it before submitting.
     */
    private GoodsDiffBean goodsDiffBean = null;
    /**
     * Values offered by the picker, -50 to 50, filled by initStocks.
     */
    private List<Integer> stocks = new ArrayList<>();
    /**
     * The difference sent by updateDiff. bindData seeds it from the first diff entry, or 0, and
     * each picker selection overwrites it.
     */
    private int offset;

    /**
     * Same value as the framework's light-status-bar flag, used to request dark status bar icons
     * on the white bar set in initUI.
     */
    private static final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 8192;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_detail);

        // initUI must run first, because it binds the views and reads the extras that getNetData
        // and the listeners rely on.
        initUI();

        getNetData();   //获取网络数据

        initOnClickListener();  //点击事件
    }

    private void getNetData() {

        // The lookup path depends on tag. Tagging each request with this activity lets onDestroy
        // cancel it if the screen closes first.
        if("click".equals(tag)) {
            // 使用 类 GetInventoryById + id

            OkGo.<String>get("https://shop.example:1443/api/Inventory/GetInventoryById?id=" + goodId)//
                    .tag(this)//

                    .execute(new OkGoListener(InventoryDetailActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {

                            super.onSuccess(response);

                            // Both lookup branches treat an empty body, "[]" or "null" as no
                            // product and close the screen after a delay. A 401 is only logged and
                            // leaves the screen unfilled.
                            if(response.body().toString()==null||"null" ==response.body().toString()||"".equals(response.body().toString())||"[]".equals(response.body().toString())||"null".equals(response.body().toString())) {

                                Toast.makeText(InventoryDetailActivity.this,"暂无此商品!!!",Toast.LENGTH_SHORT).show();
                                // 1.5秒之后结束此页面
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 1500);
                            } else {

                                if(401 == response.code()) {
                                    Log.d("app","登录失效或没有权限 401");
                                } else {
                                    //商品信息绑定
                                    Gson gson = new Gson();
                                    // The body is parsed as a single JSON object into
                                    // GoodsDiffBean, which is kept for the commit check and then
                                    // shown.
                                    goodsDiffBean = gson.fromJson(response.body().toString(), GoodsDiffBean.class);
                                    bindData(goodsDiffBean);

                                }
                            }
                        }

                    });

        } else if("scan".equals(tag)) {
            // 使用 类 GetInventoryByBarcode + barCode

            OkGo.<String>get("https://shop.example:1443/api/Inventory/GetInventoryByBarcode?id=" + barCode)//
                    .tag(this)//

                    .execute(new OkGoListener(InventoryDetailActivity.this) {
                        @Override
                        public void onSuccess(Response<String> response) {

                            super.onSuccess(response);

                            Log.d("InventoryDetailActivity",response.body().toString());

                            if(response.body().toString()==null||"null" ==response.body().toString()||"".equals(response.body().toString())||"[]".equals(response.body().toString())||"null".equals(response.body().toString())) {

                                Log.d("app","data is null");

                                Toast.makeText(InventoryDetailActivity.this,"暂无此商品!!!",Toast.LENGTH_SHORT).show();
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        finish();
                                    }
                                }, 2000);

                            } else {

                                if(401 == response.code()) {
                                    Log.d("app","登录失效或没有权限 401");
                                } else {
                                    //商品信息绑定
                                    Gson gson = new Gson();
                                    goodsDiffBean = gson.fromJson(response.body().toString(), GoodsDiffBean.class);
                                    bindData(goodsDiffBean);

                                }


                            }
                        }

                    });
        } else {
            // Neither known tag was supplied, so there is nothing to load; the screen closes two
            // seconds after the toast.
            Toast.makeText(this,"无数据!!!",Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 2000);
        }
    }

    private void initOnClickListener() {

        iv_back.setOnClickListener(this);
        btn_commit_stock.setOnClickListener(this);
        // Tapping the difference text opens the picker instead of a keyboard.
        tv_input_stock_num.setOnClickListener(this);

    }

    private void bindData(GoodsDiffBean goodsDiffBean) {

        // The image URL is the image path plus the record's main diagram name. SOURCE caches the
        // downloaded original on disk, and centerCrop fills the ImageView.
        Glide.with(this)
                .load("https://shop.example:1443/CommodityImage/" + goodsDiffBean.getMainDiagram())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(iv_goods_details);

        tv_good_name.setText(goodsDiffBean.getName()+"");
        tv_good_barCode.setText("商品条码："+goodsDiffBean.getBarCode());
        tv_stock_num.setText("当前库存:  "+goodsDiffBean.getCount()+"");

        // Only the first diff entry is shown. A count of 0 leaves the field blank, so the commit
        // button reports an empty difference until the picker is used. A literal "null" reason is
        // hidden.
        if(goodsDiffBean.getDiff().size() > 0) {
            if(goodsDiffBean.getDiff().get(0).getDiff_Count() != 0) {
                tv_input_stock_num.setText(goodsDiffBean.getDiff().get(0).getDiff_Count() + "");
            }
            //原因为 "null" 时不显示
            if(!"null".equals(goodsDiffBean.getDiff().get(0).getReason())) {
                ed_input_stock_reason.setText(goodsDiffBean.getDiff().get(0).getReason());
            }
        }

        // offset mirrors the first entry, so committing without touching the picker resends that
        // count; for example, a stored diff of -3 is submitted as -3.
        if(goodsDiffBean.getDiff().size() > 0) {
            offset = goodsDiffBean.getDiff().get(0).getDiff_Count();
        } else {
            offset = 0;
        }
    }

    private void initUI() {
        ButterKnife.bind(this);
        intent = getIntent();

        tag = intent.getStringExtra("tag");
        barCode = intent.getStringExtra("barCode");
        goodId = intent.getIntExtra("id",0);

        // Status bar colour and the light-bar flag need API 23. setSystemUiVisibility replaces any
        // other visibility flags with this single one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//android6.0以后可以对状态栏文字颜色和图标进行修改
        }

        initStocks();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_input_stock_num :

                //库存差异

                setStockOffset();
                break;

            case R.id.btn_commit_stock :
                //提交差异

                if("".equals(tv_input_stock_num.getText().toString())) {
                    Utils.showToast("差异不能为空!",this);
                } else if(goodsDiffBean == null) {
                    Utils.showToast("暂无此商品!!!",this);
                } else {
                    updateDiff(goodsDiffBean.getCom_ID(),offset,getReason(ed_input_stock_reason));
                }

                break;

            case R.id.iv_back :
                //返回

                Intent intent = new Intent();
                // The back icon, the back key and a successful submit all return result code 6547
                // carrying refresh=1001 before finishing.
                intent.putExtra("refresh", 1001);
                //设置返回数据
                InventoryDetailActivity.this.setResult(6547, intent);
                InventoryDetailActivity.this.finish();
                break;
        }

    }

    private String getReason(EditText ed_input_stock_reason) {

        // Returns the typed reason unchanged; an empty field yields an empty string.
        return "".equals(ed_input_stock_reason.getText().toString())?"" : ed_input_stock_reason.getText().toString();
    }

    private void initStocks() {

        stocks.clear();

        // Builds 101 values where index i holds i - 50, so index 50 is 0; the picker's default
        // position depends on this mapping.
        for (int i = -50; i <= 50; i++) {
            stocks.add(i);
        }

    }

    private void setStockOffset(){
        // 弹出选择库存差异的pickerview

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 is an index into stocks: for example, index 53 gives 3 and index 0
                // gives -50. The other two options are unused because only one column is set.
                int s = stocks.get(options1);
                offset = s;

                tv_input_stock_num.setText(""+s);  //替换
            }
        })
                .setSubCalSize(20)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(50,1,1)    //默认位置
                .build();

        pvOptions.setPicker(stocks);
        pvOptions.show();
    }

    /**
     *
     * 提交差异
     Com_ID=1&Diff=12&Reason=123
     * */

    private void updateDiff(int goodId, int diff, String reason) {

        // Sends the difference as form fields Com_ID, Diff and Reason. It uses a plain
        // StringCallback, so error codes are turned into toasts here in onError.
        OkGo.<String>post("https://shop.example:1443/api/Inventory/UpdateDiff")//
                .tag(this)//
                .params("Com_ID", goodId)
                .params("Diff", diff)
                .params("Reason", reason)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Only a body of exactly "true" counts as success; any other body is
                        // classed by HTTP code. A 401 opens LoginActivity and leaves this screen
                        // open, and a 410 means a previous count is still awaiting approval.
                        if("true".equals(response.body().toString())) {
                            //修改成功

                            Intent intent = new Intent();
                            intent.putExtra("refresh", 1001);
                            //设置返回数据
                            InventoryDetailActivity.this.setResult(6547, intent);
                            finish();
                        } else {

                            if(401 == response.code()) {
                                Utils.showToast("登录失效或没有权限",InventoryDetailActivity.this);
                                startActivity(new Intent(InventoryDetailActivity.this,LoginActivity.class));
                            } else if(410 == response.code()) {
                                Utils.showToast("上次盘点还未审批通过，请等待！",InventoryDetailActivity.this);
                            } else {
                                Utils.showToast("修改失败!", InventoryDetailActivity.this);
                            }


                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Code -1 is treated as no network response. 404 and 500 get service
                        // messages, and any other code gets a generic one.
                        switch (response.code()) {

                            case -1 :
                                Utils.showToast("似乎网络开小差～",InventoryDetailActivity.this);
                                break;

                            case 404 :
                                Utils.showToast("系统维护，请稍后再试",InventoryDetailActivity.this);
                                break;
                            case 500 :
                                Utils.showToast("系统故障，请稍后再试",InventoryDetailActivity.this);
                                break;

                            default:
                                Utils.showToast("出现了未知异常～",InventoryDetailActivity.this);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onFinish() {
                        Log.i("InventoryDetailActivity", "onFinish()");
                    }


                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips default handling: it sets the same result, finishes and returns
        // false. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent();
            intent.putExtra("refresh", 1001);
            //设置返回数据
            InventoryDetailActivity.this.setResult(6547, intent);
            InventoryDetailActivity.this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests that getNetData and updateDiff tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
