/*
 * Shows either a loading state or a no-network state within one inflated layout. showLoading and
 * showNoNet each swap the two sections' visibility, start or stop the progress bar and change the
 * root background.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.MareriaProgressBar;

/**
 * loading|nonet 布局
 */
public class NewsOneNoNetView extends RelativeLayout {
	private RelativeLayout rootLayout;
	private LinearLayout  loadingLayout;
	private LinearLayout  noNetLayout;
	private ImageView     noNetIcon;
	private MareriaProgressBar progressBar;

    /**
     * The attribute constructor inflates the layout and binds the child views.
     */
    public NewsOneNoNetView(Context context) {
        // Delegates with null attributes.
        this(context, null);
    }

    public NewsOneNoNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout as children, so the lookups below find
        // the views.
        LayoutInflater.from(context).inflate(R.layout.onews_no_net_view, this);
        loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);
        noNetLayout   = (LinearLayout)findViewById(R.id.no_net_layout);
        noNetIcon     = (ImageView)findViewById(R.id.no_net_icon);
        progressBar   = (MareriaProgressBar) findViewById(R.id.progress_bar);
        rootLayout    = (RelativeLayout)findViewById(R.id.root_layout);
    }

	public void setVisibilityIfChanged(final int visibility) {
		// Visibility is set only when it changes.
		if (visibility != getVisibility()) {
			this.setVisibility(visibility);
		}
	}
	
	public View getRootLayout() {
		return rootLayout;
	}

	// region: loading
	public void showLoading() {
		rootLayout.setBackgroundResource(R.drawable.onews_loading_bg);
		// The no-network section goes INVISIBLE and keeps its space, while its icon goes GONE.
		noNetLayout.setVisibility(View.INVISIBLE);
		noNetIcon.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.start();
	}

	public void showNoNet() {
		noNetLayout.setVisibility(View.VISIBLE);
		noNetIcon.setVisibility(View.VISIBLE);
		progressBar.stop();
		loadingLayout.setVisibility(View.GONE);
		rootLayout.setBackgroundResource(R.drawable.onews_no_net_bg);
	}
}
