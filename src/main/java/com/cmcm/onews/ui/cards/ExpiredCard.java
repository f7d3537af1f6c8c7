/*
 * Card for an expired-content marker. It supplies its label text from a string resource and
 * forwards clicks on its row to an ExpiredCardListener set by the owner.
 */
package com.cmcm.onews.ui.cards;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.R;

public class ExpiredCard extends NewsCard implements View.OnClickListener {

    private ExpiredCardListener listener;

    public void setListener(ExpiredCardListener listener) {
        this.listener = listener;
    }

    public String getExpiredText(Context context) {
        return context.getString(R.string.Y);
    }

    public ExpiredCard(NewsItem news, ONewsScenario scenario) {
        super(news, scenario);
        this.position = CardType.EXPIRED_CARD;
    }

    /**
     * Without a listener the click is ignored.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onAction();
        }
    }

    /**
     * Layout params are replaced only when the requested height differs from the current laid-out
     * height, which avoids a layout request on every bind.
     */
    static void setViewHeight(View v, int height) {
        if (height != v.getHeight()) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.height = height;
            v.setLayoutParams(lp);
        }
    }
}
