/*
 * Shows a message with yes and no buttons and hands each button's click to a listener given by the
 * caller. Texts and listeners are kept in fields and pushed to the views by showTexts, so the
 * setters work both before the dialog is first shown, when the views do not exist yet, and after
 * onCreate has found them.
 */
package com.lorvatec.delivery.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvatec.delivery.R;

/**
 * 确认对话框：一段提示和“是/否”两个按钮，按钮文字和回调由调用方给出
 */
public class MyDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private TextView tvMessage;
    private Button btnYes, btnNo;
    private String message, yesText, noText;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.tv_message);
        btnYes = findViewById(R.id.btn_yes);
        btnNo = findViewById(R.id.btn_no);
        // The buttons do not dismiss the dialog themselves; a listener that should close it has to
        // call dismiss, and with no listener set a click does nothing.
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        // Applies whatever the setters stored before the views existed.
        showTexts();
    }

    private void showTexts() {
        // Before onCreate the views are null, so the texts wait in the fields until onCreate calls
        // this again.
        if (tvMessage == null) {
            return;
        }
        tvMessage.setText(message);
        // A null button text keeps the label from the layout, whereas a null message is set as it
        // is and leaves the message blank.
        if (yesText != null) {
            btnYes.setText(yesText);
        }
        if (noText != null) {
            btnNo.setText(noText);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        showTexts();
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        this.yesText = text;
        this.yesOnclickListener = listener;
        showTexts();
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        this.noText = text;
        this.noOnclickListener = listener;
        showTexts();
    }
}
