/*
 * Binds a list of GoodsDiffBean items to stock-check rows inside a CheckFragment, showing each
 * item's image, name and current stock, plus either its recorded stock difference or a
 * tap-to-confirm button. onBindViewHolder fills a row and hands the choice between difference text
 * and button to stockDiff. Tapping the button posts to the inventory API. On a "true" reply it
 * flips the bean's tallied flag, redraws the button and asks the fragment to reload through
 * getTwoLevelGoodsList with the id set by setId. Clicks on the row body go to an optional
 * OnItemClickListener, which must be registered before rows are bound.
 */
package com.lorvatec.delivery.adapter.fragment;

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
import com.lorvatec.delivery.bean.GoodsDiffBean;
import com.lorvatec.delivery.fragment.CheckFragment;
import com.lorvatec.delivery.utils.MySharedPreferences;
import com.lorvatec.delivery.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

/**
 * 明细适配器
 */

public class RightAdapter extends RecyclerView.Adapter<RightAdapter.ViewProductHolder> implements View.OnClickListener {

    public static final String TAG = "RightAdapter";
    /**
     * Host fragment: supplies the Activity for inflation, toasts and the preferences helper, is
     * the Glide lifecycle owner, and receives the reload call after a successful tally change.
     */
    private CheckFragment context;
    /**
     * Held by reference, not copied, so changes the fragment makes to this list show up on the
     * next bind; getItemCount and every bind read it directly.
     */
    private List<GoodsDiffBean> goodsDiffList;
    /**
     * Built from the fragment's Activity in the constructor; login is the only method here that
     * reads from it.
     */
    private MySharedPreferences sharedPreferences;
    /**
     * Optional row-click callback; when it is null at bind time the row body gets no click
     * listener at all.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Id passed back to CheckFragment.getTwoLevelGoodsList after a successful tally change; it
     * stays 0 until setId is called.
     */
    private int goodId;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Calls context.getActivity() here, so the fragment should already be attached when the
     * adapter is created.
     */
    public RightAdapter(CheckFragment context, List<GoodsDiffBean> goodsDiffList) {
        this.context = context;
        this.goodsDiffList = goodsDiffList;
        sharedPreferences = new MySharedPreferences(context.getActivity());
    }

    public void setId(int goodId) {
        this.goodId = goodId;
    }

    @Override
    public ViewProductHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates against the parent without attaching, so the layout's params apply while
        // RecyclerView performs the attach itself.
        View view = LayoutInflater.from(context.getActivity()).inflate(R.layout.item_goods_diff_list, parent, false);
        final ViewProductHolder hodler = new ViewProductHolder(view);
        // Child views are looked up once per holder here, so each bind only sets content.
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
        // The image URL is the CommodityImage base path with the bean's MainDiagram name appended,
        // e.g. "a.jpg" goes right after "CommodityImage/"; DiskCacheStrategy.SOURCE keeps the
        // downloaded source on disk.
        Glide.with(context)
                .load("https://shop.example:1443/CommodityImage/" + goodsDiffList.get(position).getMainDiagram())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop().
                into(holder.good_imageView);
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        holder.good_name.setText(goodsDiffList.get(position).getName() + "");
        // Shows the bean's count after the current-stock label, e.g. a count of 12 shows 当前库存:12.
        holder.good_stock_num.setText("当前库存:" + goodsDiffList.get(position).getCount());

        // 盘点、盘点差异的显示
        stockDiff(goodsDiffList, holder.tv_stock_true, holder.tv_stock_txt, position);

        // 正确点击事件
        holder.tv_stock_true.setOnClickListener(new View.OnClickListener() {

            // The listener captures the position passed to this bind, not the holder's live layout
            // position, so it acts on whichever bean sat at that index when the row was bound.
            @Override
            public void onClick(View view) {
                // Tallied rows call DelCallOut and untallied rows call CreateCallOut, both with
                // the item's Com_ID; success turns the row's flag over.
                final GoodsDiffBean bean = goodsDiffList.get(position);
                // The branch is chosen from the bean's flag at tap time, so after a success a
                // second tap calls the opposite endpoint.
                if (goodsDiffList.get(position).isHasTallied()) {// 已盘点则撤销
                    // The request is tagged with the listener object, which OkGo can use to cancel
                    // requests by tag.
                    OkGo.<String>post("https://shop.example:1443/api/Inventory/DelCallOut")
                            .tag(this)
                            .params("", goodsDiffList.get(position).getCom_ID())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i(TAG, "false is  X: " + response.body().toString() + ",code:" + response.code());
                                    // Only a body of exactly "true" counts as success; the row
                                    // then goes back to the 正确 button and the fragment reloads its
                                    // list.
                                    if ("true".equals(response.body().toString())) {
                                        holder.tv_stock_true.setText("正确");
                                        holder.tv_stock_true.setBackgroundResource(R.drawable.btn_stock_style);
                                        bean.setHasTallied(false);
                                        context.getTwoLevelGoodsList(goodId);
                                    } else if (410 == response.code()) {
                                        Utils.showToast("上次盘点还未审批通过，请等待！", context.getActivity());
                                    } else {
                                        Log.i(TAG, "其他error ");
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Maps the code to a toast: 404 maintenance, 500 server
                                    // failure, -1 (no HTTP status received) network trouble, and
                                    // anything else an unknown error.
                                    switch (response.code()) {
                                        case 404:
                                            Utils.showToast("系统维护，请稍后再试", context.getActivity());
                                            break;
                                        case 500:
                                            Utils.showToast("系统故障，请稍后再试", context.getActivity());
                                            break;
                                        case -1:
                                            Utils.showToast("似乎网络开小差～", context.getActivity());
                                            break;
                                        default:
                                            Utils.showToast("出现了未知异常～", context.getActivity());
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
                } else {    // 标记为正确
                    OkGo.<String>post("https://shop.example:1443/api/Inventory/CreateCallOut")
                            .tag(this)
                            .params("", goodsDiffList.get(position).getCom_ID())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Log.i(TAG, "true is ∨: " + response.body().toString() + ",code:" + response.code());
                                    // On "true" the text is cleared and the tallied icon replaces
                                    // the 正确 style, matching what stockDiff draws for a tallied
                                    // bean.
                                    if ("true".equals(response.body().toString())) {
                                        holder.tv_stock_true.setText("");
                                        holder.tv_stock_true.setBackgroundResource(R.mipmap.icon_good_inventory);
                                        bean.setHasTallied(true);
                                        context.getTwoLevelGoodsList(goodId);
                                    } else if (410 == response.code()) {
                                        Utils.showToast("上次盘点还未审批通过，请等待！", context.getActivity());
                                    } else {
                                        Log.i(TAG, "其他error ");
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // The same code-to-toast mapping as the undo request's error
                                    // handler.
                                    switch (response.code()) {
                                        case 404:
                                            Utils.showToast("系统维护，请稍后再试", context.getActivity());
                                            break;
                                        case 500:
                                            Utils.showToast("系统故障，请稍后再试", context.getActivity());
                                            break;
                                        case -1:
                                            Utils.showToast("似乎网络开小差～", context.getActivity());
                                            break;
                                        default:
                                            Utils.showToast("出现了未知异常～", context.getActivity());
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


        // 绑定条目点击监听
        if (mOnItemClickListener != null) {
            // Registered only when a listener exists at bind time; a listener set later reaches a
            // row only after that row is bound again.
            holder.ll_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's live layout position rather than the captured one, so the
                    // index reflects where the row is at click time.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.ll_goods_item, position);
                }
            });
        }
    }

    /**
     * 盘点显示
     *
     * @param goodsDiffList
     * @param tv_bg_true
     * @param tv_num
     * @param position
     */
    private void stockDiff(List<GoodsDiffBean> goodsDiffList, TextView tv_bg_true, TextView tv_num, int position) {
        // A non-empty diff list takes priority over the tallied flag: the button is hidden and
        // only the first entry is read, e.g. a first Diff_Count of -2 shows 库存差异:-2.
        if (goodsDiffList.get(position).getDiff().size() > 0) { // 盘点差异数据
            tv_bg_true.setVisibility(View.GONE);
            tv_num.setVisibility(View.VISIBLE);
            tv_num.setText("库存差异:" + goodsDiffList.get(position).getDiff().get(0).getDiff_Count());
        } else {
            // With no differences the button shows either the tallied icon with empty text or the
            // 正确 label waiting for a tap.
            if (goodsDiffList.get(position).isHasTallied()) { // 已盘点
                // Both visibilities are set in every branch because a reused holder may still be
                // in the other state from an earlier bind.
                tv_bg_true.setVisibility(View.VISIBLE);
                tv_num.setVisibility(View.GONE);
                tv_bg_true.setText("");
                tv_bg_true.setBackgroundResource(R.mipmap.icon_good_inventory);
            } else {
                tv_bg_true.setVisibility(View.VISIBLE);
                tv_num.setVisibility(View.GONE);
                tv_bg_true.setText("正确");
                tv_bg_true.setBackgroundResource(R.drawable.btn_stock_style);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView hands a recycled holder only
        // to the position it was created for.
        return position;
    }

    @Override
    public int getItemCount() {
        // Read straight from the shared list, so the fragment must notify the adapter after
        // changing that list.
        return goodsDiffList.size();
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }

    /**
     * The holder's fields are filled in onCreateViewHolder rather than in this constructor.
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


    /**
     * Returns early when the stored number or password is empty; otherwise posts them with
     * userType 1, ignores the success body, and shows a toast only for 404 or 500 errors.
     */
    private void login() {
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            Log.i("RightAdapter", "似乎登不了");
            return;
        }
        OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                .tag(this)
                .params("phone", user_num)//手机号
                .params("psw", user_psw)//密码
                .params("userType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", context.getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", context.getActivity());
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

    /**
     * 定义接口，这里定义了二个事件的接口，实现接口，方便器使用
     */
    public interface OnItemClickListener {
        /**
         * Receives the row container view and the row's layout position at click time.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
