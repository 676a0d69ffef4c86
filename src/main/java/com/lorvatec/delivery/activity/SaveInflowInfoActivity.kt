/*
 * Confirms a stock inflow for one waybill detail. initUI reads the waybill, goods and prefill
 * values from the launching intent, binds the views and fills them in. configViews wires the date
 * picker and the save button, and the listeners there use the lateinit views, so initUI must bind
 * them first. The save button checks the quantity, production date and shelf life, except that a
 * quantity of zero skips the date and shelf-life checks. save then posts the form with OkGo, and
 * on a "true" reply the camera extra decides whether to post EventBus refresh events or return a
 * result before finishing.
 */
package com.lorvatec.delivery.activity

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView

import com.lorvatec.delivery.R
import com.lorvatec.delivery.baseClass.BaseActivity
import com.lorvatec.delivery.bean.CommonScanWaybill
import com.lorvatec.delivery.bean.EbWaybill
import com.lorvatec.delivery.utils.Utils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import org.greenrobot.eventbus.EventBus

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SaveInflowInfoActivity  : BaseActivity() {
    /**
     * Sent as WaybillDetailID and stays -1 when the intent has no WaybillID extra.
     */
    var waybillId = -1
    var isFromStroeOrSupplier = false
    var goodName: String = ""
    var strBarCode: String = ""
    /**
     * Only the value 108 selects the EventBus path after a successful save; any other value
     * returns result code 2020 to the caller.
     */
    var camera: Int = 0
    /**
     * Prefill values from the intent, where zero means the matching field is left empty.
     */
    var count = 0
    var shelfLife = 0
    /**
     * Production date from the intent, normalised to yyyy-MM-dd in initUI and empty when the extra
     * is absent.
     */
    var date: String = ""

    private lateinit var et_inventory_info: EditText
    private lateinit var et_EXP: EditText
    private lateinit var et_choose_date: TextView
    private lateinit var btn_save: Button

    private lateinit var tv_good_name: TextView
    private lateinit var tv_good_barcode: TextView


    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    /**
     * Posted as ProductionDate and set either from the intent date or by the picker, so it stays
     * empty if neither supplied one.
     */
    var strDate: String = ""
    private lateinit var ca: Calendar

    override fun getLayoutId(): Int {
        return R.layout.activity_save_inflow_info
    }

    override fun initToolBar(title: String?) {
        str_title = "入库确认"
        setTitle("")
        tv_title.text = str_title
        iv_user.setVisibility(View.GONE)
        iv_sao_yi_sao.setVisibility(View.GONE)
    }

    override fun configViews() {
        btn_save.setOnClickListener(View.OnClickListener {
            // An empty quantity blocks saving with a prompt.
            if (TextUtils.equals("", et_inventory_info.text.toString())) {
                AlertDialog.Builder(this@SaveInflowInfoActivity)
                        .setTitle("温馨提示!")
                        .setMessage("请输入入库量!")
                        .setPositiveButton("确定", null).show()
            } else {
                // A nonzero quantity needs both a production date and a shelf life, while "0" or
                // "00" parse to 0 and post at once with whatever date and shelf life are present.
                if (Integer.parseInt(et_inventory_info.text.toString()) != 0) {
                    if (TextUtils.equals("", et_choose_date.text.toString())) {
                        AlertDialog.Builder(this@SaveInflowInfoActivity)
                                .setTitle("温馨提示!")
                                .setMessage("生产日期不能为空!")
                                .setPositiveButton("确定", null).show()
                    } else {

                        if (TextUtils.equals("", et_EXP.text.toString())) {
                            AlertDialog.Builder(this@SaveInflowInfoActivity)
                                    .setTitle("温馨提示!")
                                    .setMessage("保质期不能为空!")
                                    .setPositiveButton("确定", null).show()
                        } else {
                            //生产日期不为空且保质期不为空，就需要提交
                            save()
                        }
                    }
                } else {
                    save()
                }
            }
        })
        // Each tap reopens the picker on today's date, not on the date already shown.
        et_choose_date.setOnClickListener(View.OnClickListener {
            ca = Calendar.getInstance() //此为系统当前时间
            year = ca.get(Calendar.YEAR) //此为获取的是当前系统是那一年，为默认选择的年份
            // Calendar.MONTH is zero-based, and DatePickerDialog takes and returns zero-based
            // months too, so no adjustment is needed.
            month = ca.get(Calendar.MONTH)
            day = ca.get(Calendar.DAY_OF_MONTH)

            // The dialog uses this object only in its OnDateSetListener role.
            DatePickerDialog(this, object : CalendarView.OnDateChangeListener, DatePickerDialog.OnDateSetListener {
                override fun onSelectedDayChange(view: CalendarView?, year: Int, month: Int, dayOfMonth: Int) {
                    if (view != null) {
                        Log.v("SaveInflowInfoActivity2", view.toString())
                    } else {
                        throw NullPointerException()
                    }
                }

                override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
                    val c = Calendar.getInstance()
                    // The month from the dialog is zero-based, so index 0 formats as "01" in
                    // yyyy-MM-dd.
                    c.set(year, month, day)
                    val strFormat = "yyyy-MM-dd"
                    val sdf = SimpleDateFormat(strFormat, Locale.CHINA)
                    val s = sdf.format(c.time)
                    // The picked date goes into strDate as well as the text view, because save
                    // reads strDate rather than the view.
                    strDate = s
                    et_choose_date.text = strDate
                }
            }, year, month, day).show()
        })
    }

    override fun initDatas() {

    }

    override fun initUI() {
        // Missing extras fall back to -1, false or 0, while the two string extras are read without
        // a default.
        waybillId = intent.getIntExtra("WaybillID", -1)
        isFromStroeOrSupplier = intent.getBooleanExtra("FromStore", false)
        goodName = intent.getStringExtra("goodName")
        strBarCode = intent.getStringExtra("barCode")
        camera = intent.getIntExtra("camera", 0)
        count = intent.getIntExtra("count", 0)
        shelfLife = intent.getIntExtra("shelfLife", 0)
        if (intent.getStringExtra("productionDate") != null) {
            date = intent.getStringExtra("productionDate")
            // Parsing then formatting normalises the date, and since parse reads only from the
            // start, a value such as "yyyy-MM-ddTHH:mm:ss" keeps just its date part.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val d = sdf.parse(date)
            date = sdf.format(d)
            strDate = date
        }

        et_inventory_info = findViewById<EditText>(R.id.et_inventory_info)
        et_choose_date = findViewById<TextView>(R.id.et_choose_date)
        et_EXP = findViewById<EditText>(R.id.et_EXP)
        btn_save = findViewById<Button>(R.id.btn_save)
        tv_good_name = findViewById<TextView>(R.id.tv_good_name)
        tv_good_barcode = findViewById<TextView>(R.id.tv_good_barcode)

        tv_good_name.text = goodName
        tv_good_barcode.text = strBarCode
        // A zero count leaves the quantity empty, so the empty-quantity check makes the user type
        // one.
        if (count != 0) {
            et_inventory_info.setText(count.toString())
        }
        if (shelfLife != 0) {
            et_EXP.setText(shelfLife.toString())
        }
        if (!TextUtils.equals("", date)) {
            et_choose_date.text = date
        }
        et_inventory_info.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the exact text "0" shows the hint that date and shelf life may be empty, so
                // "00" saves the same way without the hint.
                if (TextUtils.equals("0", s)) {
                    AlertDialog.Builder(this@SaveInflowInfoActivity)
                            .setTitle("温馨提示!")
                            .setMessage("生产日期和保质期可以为空!")
                            .setPositiveButton("确定", null).show()
                }

            }

        })
    }

    private fun save() {
        // The request is tagged with this activity and sends quantity and shelf life as the raw
        // field text.
        OkGo.post<String>("https://inflow.example:1443/api/InflowByApp/SaveInflowInfo").tag(this)
                .params("WaybillDetailID", waybillId)
                .params("FromStore", isFromStroeOrSupplier)
                .params("Count", et_inventory_info.text.toString())
                .params("ProductionDate", strDate)
                .params("ShelfLife", et_EXP.text.toString())
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // The checks run in order, so an empty "[]" body reports no data before
                        // the status code or a "true" body is looked at.
                        if ("[]" == response.body().toString()) {//无数据时为[]
                            Utils.showToast("数据为空!", this@SaveInflowInfoActivity)
                        } else if (401 == response.code()) {
                            Utils.showToast("登录失效或没有权限", this@SaveInflowInfoActivity)
                            // The login screen opens on top of this one, and this activity is not
                            // finished.
                            startActivity(Intent(this@SaveInflowInfoActivity, LoginActivity::class.java))
                        } else if (TextUtils.equals("true", response.body().toString())) {
                            if (108 == camera) {
                                AlertDialog.Builder(this@SaveInflowInfoActivity)
                                        .setTitle("温馨提示!")
                                        .setMessage("提交成功!")
                                        .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                                            EventBus.getDefault().post(EbWaybill("net"))
                                            EventBus.getDefault().post(CommonScanWaybill("net"))
                                            finish()
                                        }).show()
                            } else {
                                AlertDialog.Builder(this@SaveInflowInfoActivity)
                                        .setTitle("温馨提示!")
                                        .setMessage("提交成功!")
                                        .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                                            val intent = Intent()
                                            // Result code 2020 with an empty intent tells the
                                            // caller the save succeeded.
                                            setResult(2020, intent)
                                            finish()
                                        }).show()
                            }
                        } else {
                            // Any other body, such as "false", counts as a failed save.
                            Utils.showToast("提交失败!", this@SaveInflowInfoActivity)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        // Maps the status to a message, where -1 is the code OkGo reports when no
                        // HTTP response arrived.
                        when (response.code()) {
                            404 -> Utils.showToast("系统维护，请稍后再试", this@SaveInflowInfoActivity)
                            -1 -> Utils.showToast("似乎网络开小差～", this@SaveInflowInfoActivity)
                            500 -> Utils.showToast("系统故障，请稍后再试", this@SaveInflowInfoActivity)
                            else -> Utils.showToast("程序出现未知异常～", this@SaveInflowInfoActivity)
                        }
                    }
                })
    }

}
