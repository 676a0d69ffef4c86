/*
 * A modal consent dialog. It shows a long notice with two tappable phrases, each opening
 * ActivityPrivacyPolicy with a different "type" extra. It also has disagree and agree buttons.
 * Callers may chain the two setters to attach listeners before the dialog is shown. onCreate wires
 * each button to call its listener, if one is set, and then dismiss. The dialog cannot be
 * cancelled by back or an outside touch, so only those buttons close it. Its width is 70% of the
 * display width.
 */
package com.lorvatec.delivery.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.delivery.R;
import com.lorvatec.delivery.activity.ActivityPrivacyPolicy;

public class EmpowerDialog extends Dialog {

    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.unagree)
    ConnerLayout unagree;
    @Bind(R.id.agree)
    ConnerLayout agree;
    /**
     * The constructor's context, used to start the policy activity from the spans.
     */
    private Context context;
    private View.OnClickListener onAgreeClickListener;
    private View.OnClickListener onUnAgreeClickListener;

    public EmpowerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public EmpowerDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    /**
     * Returns this so both setters can be chained. It must be called before onCreate runs, because
     * the click handlers read the field at click time.
     */
    public EmpowerDialog setAgreeClickListener(View.OnClickListener onAgreeClickListener) {
        this.onAgreeClickListener = onAgreeClickListener;
        return this;
    }

    public EmpowerDialog setUnAgreeClickListener(View.OnClickListener onUnAgreeClickListener) {
        this.onUnAgreeClickListener = onUnAgreeClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_empower);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // The span offsets below are character indexes into this string, counting the three
        // leading tabs. Any edit to the text means recalculating them.
        String contents = "\t\t\t欢迎您使用“云栈同城送”服务，请您点击查看云栈同城送《隐私政策》和《用户协议》，并审慎阅读相关条款，特别是加粗部分。只有您同意遵守前述全部条款的约定，方可开始使用“云栈同城送” 服务。当您于线上点击同意或登录、使用“云栈同城送”服务时，即视为您已充分理解并同意接受相关条款，该条款将构成对您具有法律约束力的文件。";

        SpannableString courseSpannable = new SpannableString(contents);
        courseSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the page only if at least a second has passed since the previous tap on
                // either span.
                if (preventRepeatClick.isFastClick()) {
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type", 1));
                }
            }
        }, 29, 35, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        courseSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (preventRepeatClick.isFastClick()) {
                    context.startActivity(new Intent(context, ActivityPrivacyPolicy.class).putExtra("type", 0));
                }
            }
        }, 36, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(courseSpannable);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, and the
        // spans would never fire.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs first, then the dialog dismisses itself whether or
                // not a listener was set.
                if (onUnAgreeClickListener != null)
                    onUnAgreeClickListener.onClick(view);
                dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAgreeClickListener != null)
                    onAgreeClickListener.onClick(view);
                dismiss();
            }
        });

        //获取窗口对象
        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        //获取屏幕解析度
        Display d = m.getDefaultDisplay();
        //获取对话框当前的参数
        WindowManager.LayoutParams lp = window.getAttributes();
        //给对话框指定宽度为当前屏幕宽度的0.7
        lp.width = (int) (d.getWidth() * 0.7);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);//与窗口关联
        getWindow().setAttributes(lp);
    }

    /**
     * Static state shared by every instance of this dialog and both spans, so a tap on one link
     * also throttles the other.
     */
    private static class preventRepeatClick {
        private static long lastClickTime;
        private static final int MIN_CLICK_DELAY_TIME = 1000;

        /**
         * lastClickTime starts at 0, so the first call returns true. It is updated even when false
         * is returned. For taps at t, t+500 and t+1200, the results are true, false, false,
         * because each gap is measured from the latest tap.
         */
        public static boolean isFastClick() {
            boolean flag = false;
            long curClickTime = System.currentTimeMillis();
            if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
                flag = true;
            }
            lastClickTime = curClickTime;
            return flag;
        }
    }
}
