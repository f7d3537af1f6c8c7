/*
 * RecyclerView adapter for related news cards. It creates a news or image-list holder by view
 * type, binds each card with the shared enabled flag and gives news cards a click handler. The
 * visible count is min(items, limit), computed only when items are handed over, so changes to the
 * list aren't seen until setItems is called again. Clicks reach OnRelatedItemClickListener through
 * RelatedItemClickListener, which reads itemClickListener directly.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.cards.CardType;
import com.cmcm.onews.ui.cards.ExpiredCard;
import com.cmcm.onews.ui.cards.ImageListHolder;
import com.cmcm.onews.ui.cards.NewsCard;
import com.cmcm.onews.ui.cards.NewsCardBase;
import com.cmcm.onews.ui.cards.NewsCardHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class RelatedNewsAdapter extends RecyclerView.Adapter {
    public static final String TAG = RelatedNewsAdapter.class.getSimpleName();
    OnRelatedItemClickListener itemClickListener;
    private Context context;
    private List items;
    private LayoutInflater inflater;
    private int limit;
    private boolean compact;
    /**
     * Number of visible rows, recomputed in the constructor and in setItems; it stays 0 when the
     * constructor gets a null list.
     */
    private int itemCount = 0;
    private boolean enabledFlag = true;
    /**
     * Cards that have passed through bindViewHolder; being a set, it keeps each card once however
     * often it is rebound.
     */
    private HashSet boundItems = new HashSet();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageViewHolder) holder, position);
    }


    public RelatedNewsAdapter(Context context, List items, int limit, boolean useCompact) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        this.limit = limit;
        compact = useCompact;
        if (items != null) {
            itemCount = Math.min(items.size(), limit);
            Log.d(TAG, "NewsRelateAdapter items : " + itemCount);
        }
    }

    public void setItems(List items) {
        this.items = items;
        if (items != null) {
            // No notify call follows, so the RecyclerView sees the new items only after a separate
            // notify; a null list leaves itemCount at its old value.
            itemCount = Math.min(items.size(), limit);
            Log.d(TAG, "NewsRelateAdapter setData items : " + itemCount);
        }
    }

    public ImageViewHolder createCardHolder(ViewGroup parent, int viewType) {
        ImageViewHolder holder = null;
        // Any view type other than NEWS or IMAGE_LIST only logs and returns null.
        if (viewType == CardType.NEWS) {
            View item = inflater.inflate(R.layout.P, parent, false);
            holder = new NewsCardHolder(item);
        } else if (viewType == CardType.IMAGE_LIST) {
            View item = inflater.inflate(R.layout.Q, parent, false);
            holder = new ImageListHolder(item);
        } else {
            Log.d(TAG, "onCreateViewHolder : Undefined");
        }
        return holder;
    }

    public void bindViewHolder(ImageViewHolder holder, int position) {
        // The cast assumes items holds NewsCardBase objects; only NewsCard cards get the holder
        // link and a click handler.
        NewsCardBase card = (NewsCardBase) items.get(position);
        if (card instanceof NewsCard) {
            ((NewsCard) card).setHolder(holder);
            setClickListener(holder, position, (NewsCard) card);
        }
        Log.d(TAG, "onBindViewHolder:: " + position);
        boundItems.add(card);
        holder.bind(card, enabledFlag, false, true, false, false, null);
    }

    private void setClickListener(ImageViewHolder holder, int position, NewsCard card) {
        // Expired cards, and holders without an itemView, get no click handler.
        if (holder.itemView != null && !(card instanceof ExpiredCard)) {
            holder.itemView.setOnClickListener(new RelatedItemClickListener(this, card, position));
        }
    }

    public void updateBoundItems() {
        Iterator i = boundItems.iterator();
        while (i.hasNext()) {
            NewsCardBase card = (NewsCardBase) i.next();
            if (card.handled) {
                continue;
            }
        }
    }

    public void setOnItemClickListener(OnRelatedItemClickListener listener) {
        itemClickListener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // The card's getPosition value serves as its view type and is matched against CardType in
        // createCardHolder; a null card gives CardType.DEFAULT.
        NewsCardBase card = (NewsCardBase) items.get(position);
        return card != null ? card.getPosition() : CardType.DEFAULT;
    }

    public NewsCardBase getItem(int position) {
        NewsCardBase card = null;
        // Positions at or past itemCount give null instead of reading past the visible range; e.g.
        // 8 items with limit 5 make getItem(6) return null.
        if (position < itemCount) {
            card = (NewsCardBase) items.get(position);
        }
        return card;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        // Takes effect on the next bind; rows already bound keep the old flag until they are
        // rebound.
        this.enabledFlag = enabledFlag;
    }
}
