/*
 * Supplies one AtlasViewGroup page per image URL held by the atlas activity. It reads the
 * activity's imageUrls list afresh on every call, so the page count follows whatever that list
 * holds at the time. Each page gets a tap listener bound to this adapter, and pages are released
 * and detached when the pager discards them.
 */
package com.cmcm.onews.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.onews.ui.atlas.AtlasViewGroup;

class AtlasPagerAdapter extends PagerAdapter {
    final NewsSdkAltasActivity activity;
    View primaryView = null;
    boolean notified;

    AtlasPagerAdapter(NewsSdkAltasActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        int count = 0;
        // A null list yields zero pages instead of failing.
        if (this.activity.imageUrls != null) {
            count += this.activity.imageUrls.size();
        }

        return count;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view;

        view = new AtlasViewGroup(container.getContext());
        ((AtlasViewGroup) view).setUrl((String) this.activity.imageUrls.get(position));
        ((AtlasViewGroup) view).setListener(new AtlasTapListener(this));
        // Both -1 values are MATCH_PARENT, so each page fills the pager in width and height.
        container.addView(view, -1, -1);

        if (position == activity.imageUrls.size() - 1) {
        }

        return view;
    }

    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // The notified flag makes only the first finishUpdate force a notifyDataSetChanged; every
        // later update skips it.
        if (!notified) {
            notified = true;
            notifyDataSetChanged();
        }
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only atlas pages have a release step; any other object is simply removed from the
        // container.
        if (object != null && object instanceof AtlasViewGroup) {
            ((AtlasViewGroup) object).release();
        }
        container.removeView((View) object);
    }

    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }
}
