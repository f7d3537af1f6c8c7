/*
 * On click, checks whether channelId is a valid channel at that moment and passes the answer to
 * the owner's onPushBack.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.view.View;

import com.cmcm.onews.model.RelateNewsHelper;

class PageHeaderClickListener implements View.OnClickListener {
    final NewsOnePageHeaderGuiPushBack owner;
    final Context context;
    final String channelId;

    PageHeaderClickListener(NewsOnePageHeaderGuiPushBack owner, Context context, String channelId) {
        this.owner = owner;
        this.context = context;
        this.channelId = channelId;
    }

    @Override
    public void onClick(View view) {
        owner.onPushBack(RelateNewsHelper.isValidChannel(context, channelId));
    }
}
