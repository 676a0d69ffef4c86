/*
 * Displays inventory-check rows for a list of GoodsDiffBean items inside SearchResultActivity and
 * lets the user toggle each item's tallied state on the server. onBindViewHolder loads the item
 * image with Glide, fills in the name and stock, and hands the remaining display to stockDiff.
 * stockDiff picks between a stock-difference label and a tally button. Tapping the tally button
 * posts the item's Com_ID to a cancel or create endpoint, chosen by isHasTallied. On a true reply
 * the button is updated and the activity reloads through getNetData, while row taps go to an
 * optional OnItemClickListener.
 */
package com.lorvatec.delivery.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.SearchResultActivity;
import com.lorvatec.delivery.bean.GoodsDiffBean;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewProductHolder> implements View.OnClickListener {
    public static final String TAG = "RightAdapter";

    /**
     * Optional row-tap callback. It must be set before rows are bound, because onBindViewHolder
     * attaches the row click handler only when this field is non-null at that moment.
     */
    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Held as the concrete activity type so the tally callbacks can call getNetData on it to
     * reload the list.
     */
    private SearchResultActivity context;
    private List<GoodsDiffBean> goodsDiffList;
    /**
     * Created from the activity in the constructor; login reads the stored phone number and
     * password from it.
     */
    private MySharedPreferences sharedPreferences;

    public SearchResultAdapter(SearchResultActivity context, List<GoodsDiffBean> goodsList) {
        this.context = context;
        this.goodsDiffList = goodsList;
        sharedPreferences = new MySharedPreferences(context);
    }

    public void setId(int id) {
        this.goodId = id;
    }

    private int goodId;

    @Override
    public ViewProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder's view fields are filled here with findViewById, once per created holder,
        // because the ViewProductHolder constructor assigns none of them.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_diff_list, parent, false);
        ViewProductHolder hodler = new ViewProductHolder(view);
        hodler.good_imageView = view.findViewById(R.id.good_imageView);
        hodler.good_name = view.findViewById(R.id.good_name);
        hodler.good_stock_num = view.findViewById(R.id.good_stock_num);
        hodler.tv_stock_true = view.findViewById(R.id.tv_stock_true);
        hodler.tv_stock_txt = view.findViewById(R.id.tv_stock_txt);
        hodler.ll_goods_item = view.findViewById(R.id.ll_goods_item);
        return hodler;
    }

    @Override
    public void onBindViewHolder(final ViewProductHolder holder, final int position) {
        // The image path is the item's main diagram name appended to the server's image folder.
        // DiskCacheStrategy.SOURCE keeps the downloaded original in Glide's disk cache, and
        // centerCrop fills the ImageView.
        Glide.with(context)
                .load("https://shop-api.example:1443/CommodityImage/" + goodsDiffList.get(position).getMainDiagram())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .into(holder.good_imageView);

        holder.good_name.setText(goodsDiffList.get(position).getName() + "");
        holder.good_stock_num.setText("当前库存:" + goodsDiffList.get(position).getCount());
        // Sets which views are visible before the click handler is attached. The handler below
        // only matters when stockDiff leaves tv_stock_true visible, which happens only for items
        // whose difference list is empty.
        stockDiff(goodsDiffList, holder.tv_stock_true, holder.tv_stock_txt, position);
        holder.tv_stock_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at the position captured at bind time. A tallied item gets a
                // cancel request, and an untallied one gets a create request.
                if (goodsDiffList.get(position).isHasTallied()) {
                    //该产品已经盘点，需要取消
                    OkGo.<String>post("https://shop-api.example:1443/api/Inventory/DelCallOut")
                            .tag(this)
                            .params("", goodsDiffList.get(position).getCom_ID(), new boolean[0])
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i(TAG, "false is  X: " + response.body().toString() + ",code:" + response.code());
                                    // Success is a body of exactly true. The button is switched to
                                    // the untallied look, with the same text and background
                                    // stockDiff uses for untallied items, and the activity then
                                    // reloads so that isHasTallied is refreshed.
                                    if ("true".equals(response.body().toString())) {
                                        holder.tv_stock_true.setText("正确");
                                        holder.tv_stock_true.setBackgroundResource(R.drawable.btn_stock_style);
                                        //到这里还需要进行刷新list列表
                                        context.getNetData();
                                    } else if (410 == response.code()) {
                                        // Reached when the body is not true and the status is 410.
                                        // The toast tells the user that the previous count is
                                        // still awaiting approval.
                                        Utils.showToast("上次盘点还未审批通过，请等待！", context);
                                    } else {
                                        // Any other reply that is not true is only logged, and the
                                        // button stays unchanged.
                                        Log.i(TAG, "其他error ");
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Failures map to a toast by status. 404 and 500 get server
                                    // messages, -1 is what OkGo reports when no HTTP response
                                    // arrived, and every other code gets a generic message.
                                    switch (response.code()) {
                                        case 404:
                                            Utils.showToast("系统维护，请稍后再试", context);
                                            break;
                                        case 500:
                                            Utils.showToast("系统故障，请稍后再试", context);
                                            break;
                                        case -1:
                                            Utils.showToast("似乎网络开小差～", context);
                                            break;
                                        default:
                                            Utils.showToast("出现了未知异常～", context);
                                            break;
                                    }

                                }

                                @Override
                                public void onStart(Request<String, ? extends Request> request) {

                                }

                                @Override
                                public void onFinish() {
                                    Log.i(TAG, "onFinish()");
                                }
                            });
                } else {
                    //该产品是未盘点。切换至盘点
                    OkGo.<String>post("https://shop-api.example:1443/api/Inventory/CreateCallOut")
                            .tag(this)
                            .params("", goodsDiffList.get(position).getCom_ID(), new boolean[0])
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i(TAG, "true is ∨: " + response.body().toString() + ",code:" + response.code());
                                    // Mirrors the cancel branch. A true body switches the button
                                    // to the tallied icon with empty text, matching stockDiff's
                                    // tallied state, and then the list is reloaded.
                                    if ("true".equals(response.body().toString())) {
                                        holder.tv_stock_true.setText("");
                                        holder.tv_stock_true.setBackgroundResource(R.mipmap.icon_good_inventory);
                                        //到这里还需要进行刷新list列表
                                        context.getNetData();
                                    } else if (410 == response.code()) {
                                        Utils.showToast("上次盘点还未审批通过，请等待！", context);
                                    } else {
                                        Log.i(TAG, "其他error ");
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Uses the same status-to-toast mapping as the cancel request.
                                    switch (response.code()) {
                                        case 404:
                                            Utils.showToast("系统维护，请稍后再试", context);
                                            break;
                                        case 500:
                                            Utils.showToast("系统故障，请稍后再试", context);
                                            break;
                                        case -1:
                                            Utils.showToast("似乎网络开小差～", context);
                                            break;
                                        default:
                                            Utils.showToast("出现了未知异常～", context);
                                            break;
                                    }
                                }

                                @Override
                                public void onStart(Request<String, ? extends Request> request) {

                                }

                                @Override
                                public void onFinish() {
                                    Log.i(TAG, "onFinish()");
                                }
                            });
                }

            }
        });

        if (mOnItemClickListener != null) {
            holder.ll_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's layout position at click time, so the reported index
                    // reflects where the row currently sits.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.ll_goods_item, pos);

                }
            });
        }

    }

    /**
     * Decides which of the two views shows for an item. A non-empty diff list wins: the button is
     * hidden and the label shows the first entry's Diff_Count, so a first difference of 3 gives a
     * label ending in 3. With no differences, the button shows either the tallied icon with no
     * text or the text-styled button for an untallied item.
     */
    private void stockDiff(List<GoodsDiffBean> goodsDiffList, TextView tv_stock_true, TextView tv_stock_txt, int position) {
        //先看是否有否异
        if (goodsDiffList.get(position).getDiff().size() > 0) {
            //有否异
            tv_stock_true.setVisibility(View.GONE);
            tv_stock_txt.setVisibility(View.VISIBLE);
            tv_stock_txt.setText("库存差异:" + goodsDiffList.get(position).getDiff().get(0).getDiff_Count());
        } else {
            //无差异
            if (goodsDiffList.get(position).isHasTallied()) {
                //已盘点
                tv_stock_true.setVisibility(View.VISIBLE);
                tv_stock_txt.setVisibility(View.GONE);
                // Text is cleared so that only the icon background is seen.
                tv_stock_true.setText("");
                tv_stock_true.setBackgroundResource(R.mipmap.icon_good_inventory);
            } else {
                //未盘点
                tv_stock_true.setVisibility(View.VISIBLE);
                tv_stock_txt.setVisibility(View.GONE);
                tv_stock_true.setText("正确");
                tv_stock_true.setBackgroundResource(R.drawable.btn_stock_style);

            }
        }

    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return goodsDiffList.size();
    }

    @Override
    public void onClick(View v) {

        v.getId();

    }

    /**
     * Holds the row views as public fields, which onCreateViewHolder assigns after construction.
     */
    public class ViewProductHolder extends RecyclerView.ViewHolder {
        public ImageView good_imageView;
        public TextView good_name;
        public TextView good_stock_num;
        public TextView tv_stock_true;
        public TextView tv_stock_txt;
        public LinearLayout ll_goods_item;

        public ViewProductHolder(View itemView) {
            super(itemView);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int pos);
    }

    /**
     * Posts the stored phone number and password with userType 1 to the login endpoint, but only
     * when both stored values are non-empty; otherwise it only writes a log line.
     */
    private void login() {
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        if (!TextUtils.equals("", user_num) && !TextUtils.equals("", user_psw)) {
            OkGo.<String>post("https://shop-api.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num, new boolean[0])
                    .params("psw", user_psw, new boolean[0])
                    .params("userType", 1, new boolean[0])
                    .execute(new StringCallback() {
                        // A successful login reply is not read.
                        @Override
                        public void onSuccess(Response<String> response) {
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Only 404 and 500 produce a toast here; any other failure code,
                            // including -1, passes without a message.
                            switch (response.code()) {
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", context);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", context);
                                    break;
                            }

                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {


                        }


                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                        }
                    });
        } else {
            Log.i(TAG, "似乎登不了");
        }

    }

}
