/*
 * Builds an explicit Intent for album or live-blog items by comparing the item's action, ignoring
 * case, with hex flags. It returns null for any other action or for a null context or item.
 */
package com.cmcm.onews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.onews.model.ItemFlags;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.IntentFactory;
import com.cmcm.onews.ui.NewsAlbumActivity;
import com.cmcm.onews.ui.NewsLiveBlogActivity;

class DefaultIntentFactory implements IntentFactory {

    final MainEntry entry;

    DefaultIntentFactory(MainEntry entry) {
        this.entry = entry;
    }

    @Override
    public Intent createIntent(Context context, ONewsScenario scenario, NewsItem item, int from) {
        Intent intent = null;
        if (context == null || item == null) return null;
        if (ItemFlags.toHexFlag(32).equalsIgnoreCase(item.getAction())) {
            intent = new Intent(context, NewsAlbumActivity.class);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flags are added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        if(ItemFlags.toHexFlag(16384).equalsIgnoreCase(item.getAction())){
            intent = new Intent(context,NewsLiveBlogActivity.class);
            Bundle pack = new Bundle();
            pack.putParcelable(":scenario", scenario);
            intent.putExtra(":bundle", pack);
            intent.putExtra(":news",item.toContentValues());

            intent.putExtra(":from",from);
            if(!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        // Every matched intent gets the item as ContentValues, the scenario wrapped in a Bundle,
        // and the source code, so both screens read the same extras under the same keys.
        if (intent != null) {
            intent.putExtra(":news", item.toContentValues());
            Bundle pack = new Bundle();
            pack.putParcelable(":scenario", scenario);
            intent.putExtra(":bundle", pack);
            intent.putExtra(":from", from);
        }

        return intent;
    }
}
