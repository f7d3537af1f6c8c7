/*
 * Share menu listener for a news activity. On dismiss it hides floatView and resets its
 * translation to 0 on both axes. It then calls onPageShow, which happens even when floatView is
 * null. A share click binds the item and scenario to the activity, then shows a short toast.
 */
package com.cmcm.onews.ui;

import android.view.View;
import android.widget.Toast;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.ShareMenuListener;

class NewsBaseItemListener implements ShareMenuListener {
	final NewsBaseActivity activity;

	NewsBaseItemListener(NewsBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMenuDismissed() {
		if (activity.floatView != null) {
			activity.floatView.setVisibility(View.GONE);
			activity.floatView.setTranslationX(0);
			activity.floatView.setTranslationY(0);
		}
		activity.onPageShow();
	}

	@Override
	public void onShareClick(NewsItem item, ONewsScenario scenario1) {
		activity.onScenarioBound(item, scenario1);
		// The toast uses the manager's Context, not the activity.
		Toast.makeText(OnewsManager.INSTAMCE.getContext(), R.string.V, Toast.LENGTH_SHORT).show();
	}
}
