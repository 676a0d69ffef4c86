/*
 * Stand-in for the kotlin-android-extensions accessors of layout activity_return_order_part
 * (that compiler plugin cannot run with this Kotlin): the views PartReturnOrderActivity uses.
 */
package kotlinx.android.synthetic.main.activity_return_order_part

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.lorvatec.delivery.R

val Activity.rv_return_goods_list: RecyclerView get() = findViewById(R.id.rv_return_goods_list)
val Activity.rv_other_fee_list: RecyclerView get() = findViewById(R.id.rv_other_fee_list)
val Activity.tv_show_total_money: TextView get() = findViewById(R.id.tv_show_total_money)
val Activity.tv_show_other_fee: TextView get() = findViewById(R.id.tv_show_other_fee)
val Activity.btn_confirm_submit: Button get() = findViewById(R.id.btn_confirm_submit)
