/*
 * Compound form field. It inflates a title label and an edit box into itself, gives the edit box a
 * fixed hint color and installs a focus listener bound to this view. That listener is in the same
 * package, so it can reach the package-private titleView, normalColor and focusedColor.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import news.scanner.technology.locker.R;

public class RegisterEditText extends LinearLayout {
    private EditText contentEdit;
    TextView titleView;
    private View rootView;
    /**
     * These two colors and titleView are package-private; hintColor is private and only applied in
     * initViews.
     */
    int normalColor = 0xFFD60912;
    int focusedColor = 0xFF7A7A7A;
    private int hintColor = 0xFFC4C4C4;

    public RegisterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public RegisterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        // With this as root and attachToRoot implied, inflate returns this view itself, so
        // rootView is this layout.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_register_edittext, this);
        titleView = (TextView) rootView.findViewById(R.id.txtv_title);
        contentEdit = (EditText) rootView.findViewById(R.id.edit_content);
        contentEdit.setHintTextColor(hintColor);
        // The listener gets this view, not the edit box, so it can change sibling state such as
        // the title's color.
        contentEdit.setOnFocusChangeListener(new RegisterEditTextFocusListener(this));
    }
}
