/*
 * Limits the field to one line of at most four characters and passes the text to a listener each
 * time an edit leaves it exactly four characters long.
 */
package com.lorvatec.delivery.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 收货码输入框：输入满 4 位时回调 onComplete
 */
public class PswCode extends EditText {

    public interface Listener {
        void onComplete(String content);
    }

    private static final int LENGTH = 4;
    private Listener listener;

    public PswCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter cuts typed or pasted text beyond four characters, so the length check below
        // cannot be skipped over.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setSingleLine();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, not only the fourth key: deleting back to three and
                // typing again fires a second callback, and any completion before
                // setOnCompleteListener is called is lost.
                if (s.length() == LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }
}
