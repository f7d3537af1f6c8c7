/*
 * Focus listener that sets the register edit text's title color whenever focus changes. It chooses
 * between the two colors the edit text holds, based on whether focus was gained or lost.
 */
package com.cmcm.onews.ui.widget;

import android.view.View;

class RegisterEditTextFocusListener implements View.OnFocusChangeListener {

    final RegisterEditText editText;

    RegisterEditTextFocusListener(RegisterEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.titleView.setTextColor(editText.normalColor);
        } else {
            editText.titleView.setTextColor(editText.focusedColor);
        }
    }
}
