/*
 * Shows a single web page for a URL passed in the fragment arguments, with a progress bar that
 * moves faster than the page's real progress. The URL and source value are stored in a Bundle by
 * newInstance or setArgument and read in onCreate. When the view is built, a WebView is taken from
 * WebViewManager; if none is ready, a retry is queued on the main thread after 400 ms. Once a
 * WebView is available, fillWebView sets it up, adds it to the container and loads the URL. The
 * WebView is paused and resumed with the fragment and destroyed with its view. Chrome-client
 * progress reaches upProgress, which scales the value through magicProgress and never lets the bar
 * move back.
 */
package com.cmcm.onews.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.DetailWebview;
import com.cmcm.onews.ui.webView.DetailWebViewClient;
import com.cmcm.onews.ui.webView.WebViewManager;

public class NewsWebViewFragment extends NewsBaseFragment {

    private String mUrl;
    private DetailWebview mWebView;
    ProgressBar mProgressBar;
    /**
     * Holds the raw progress last received, the highest value shown (secondaryProgress) and
     * whether loading has finished; it is reset before each page load.
     */
    private ProgressState mProgressStatus = new ProgressState(this);

    private int mFrom;
    private Handler mHandler = new ProgressHandler(this, Looper.getMainLooper());
    private FrameLayout inter_container;

    private static final int TO_PROGRESS_BAR_GONE = 0;

    private static final int FILL_WEB = 8;
    private static final int DELAYED = 400;
    private Handler mWebViewHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.L, container, false);
        initView(view);
        return view;
    }


    /**
     * A missing Bundle or key leaves mUrl null and mFrom at 0.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(":url")) {
                mUrl = bundle.getString(":url");
            }
            if (bundle.containsKey(":from")) {
                mFrom = bundle.getInt(":from");
            }
        }
    }

    private void initView(View contentView) {
        inter_container = (FrameLayout) contentView.findViewById(R.id.bV);
        prepareWebView();
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.ec);
    }

    /**
     * If WebViewManager has no WebView to give, a FILL_WEB message is queued on the main looper
     * after DELAYED ms and handled by PrepareWebViewCallback. Any pending FILL_WEB is removed
     * first, so only one is ever queued.
     */
    final void prepareWebView() {
        mWebView = WebViewManager.getInstance().obtainWebView();
        if (mWebView == null) {
            mWebViewHandler = new Handler(Looper.getMainLooper(), new PrepareWebViewCallback(this));
            mWebViewHandler.removeMessages(FILL_WEB);
            mWebViewHandler.sendEmptyMessageDelayed(FILL_WEB, DELAYED);
        } else {
            fillWebView();
        }
    }

    /**
     * The order matters: settings and both clients are set and progress state is reset before the
     * view is attached and the URL loaded, so the first progress callbacks start from zero. The -1
     * layout values are MATCH_PARENT, so the WebView fills the container.
     */
    private void fillWebView() {
        getActivity();
        setWebSettings();
        setWebViewClient();
        setWebChromeClient();
        mProgressStatus.reset();
        resumeWebView();
        inter_container.addView(mWebView, new ViewGroup.LayoutParams(-1, -1));
        mWebView.loadUrl(mUrl);
    }

    public void pauseWebView() {
        if (mWebView == null) {
            return;
        }
        mWebView.onPause();
        try {
            Class.forName("android.webkit.WebView").getMethod("onPause", (Class[]) null).invoke(mWebView,
                    (Object[]) null);
            // Below API 18 timers are also paused here, and resumeWebView resumes them under the
            // same check, so the two calls stay in step.
            if (Build.VERSION.SDK_INT < 18) {
                mWebView.pauseTimers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeWebView() {
        // After destroyWebView sets mWebView to null, lifecycle calls land here and do nothing.
        if (mWebView == null) {
            return;
        }
        try {
            mWebView.onResume();
            if (Build.VERSION.SDK_INT < 18) {
                mWebView.resumeTimers();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView();
    }

    private void setWebViewClient() {
        mWebView.setWebViewClient(new DetailWebViewClient(mWebView));
    }

    private void setWebChromeClient() {
        mWebView.setWebChromeClient(new ProgressChromeClient(this));
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setWebSettings() {
        WebSettings mWebSettings = mWebView.getSettings();
        if (mWebSettings != null) {
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setBuiltInZoomControls(true);
            mWebSettings.setLoadWithOverviewMode(true);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setDefaultTextEncodingName("UTF-8");
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setDomStorageEnabled(true);
            // On API 17 and above, pages loaded from file URLs are kept from reading other files
            // or origins.
            if (Build.VERSION.SDK_INT >= 17) {
                mWebSettings.setAllowUniversalAccessFromFileURLs(false);
                mWebSettings.setAllowFileAccessFromFileURLs(false);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                mWebSettings.setDisplayZoomControls(false);
            }
            if (Build.VERSION.SDK_INT >= 17) {
                mWebSettings.setMediaPlaybackRequiresUserGesture(false);
            }
        }
        // On API 11 to 16 the named JavaScript interfaces are removed from the WebView.
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Hardware layers are used from API 19; older versions draw the WebView in software.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending FILL_WEB so the prepare callback cannot run after the view is gone.
        if (this.mWebViewHandler != null) {
            this.mWebViewHandler.removeMessages(FILL_WEB);
        }
        destroyWebView();
    }

    private void destroyWebView() {
        if (mWebView != null) {
            try {
                // The WebView is taken out of its parent before it is destroyed; a failure here is
                // logged, and the WebView is still destroyed.
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    final void upProgress(int newProgress) {
        // Only a raw value larger than the last one moves the bar, so repeated or smaller
        // callbacks are ignored.
        if (mProgressStatus.progress < newProgress) {
            mProgressStatus.progress = newProgress; 
            newProgress = magicProgress(newProgress, 100);
            if (newProgress < 0) {
                return;
            }

            mProgressBar.setProgress(newProgress);
            // At 100 a TO_PROGRESS_BAR_GONE message is sent to mHandler after 100 ms and the state
            // is marked complete; below 100 the bar is only made visible if loading has not
            // finished.
            if (newProgress >= 100) {
                Message msg = new Message();
                msg.what = TO_PROGRESS_BAR_GONE;
                mHandler.sendMessageDelayed(msg, 100); 
                mProgressStatus.complete();
            } else if (!mProgressStatus.finished) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps raw progress to shown progress. With total 100, speedFull is 40, speedLowThreshold 50
     * and speedLowMax (int)(40/1.2) = 33. So 30 becomes 36, 33 becomes 39, 45 stays 45, 60 becomes
     * 66 and 95 becomes 104, which is capped at 100. A negative value or a total of zero or less
     * returns -1, and upProgress then skips the update.
     */
    private int magicProgress(int newProgress, int total) {
        if (total <= 0 || newProgress < 0) {
            return -1;
        }

        int speedProgress = newProgress; 
        if (speedProgress < total) { 
            int speedFull = (int) (total * 0.4);
            int speedLowThreshold = (int) (total * 0.5);
            final float speedLowRate = 1.2f;
            final float speedHighRate = 1.1f;
            int speedLowMax = (int) (speedFull / speedLowRate);

            if (speedProgress <= speedLowMax) {
                speedProgress = (int) (speedProgress * speedLowRate);
                if (speedProgress > speedFull) {
                    speedProgress = speedFull;
                }
            } else if (speedLowMax < speedProgress
                    && speedProgress <= speedLowThreshold) {
                // progress is shown unchanged in this range
            } else {
                speedProgress = (int) (speedProgress * speedHighRate);
            }
        }
        if (speedProgress > total) { 
            speedProgress = total;
        }
        // Keeps the shown value from going down. For example, if 33 has shown 39, a later 34 (left
        // at 34) still returns 39.
        if (mProgressStatus.secondaryProgress > speedProgress) {
            speedProgress = mProgressStatus.secondaryProgress;
        } else {
            mProgressStatus.secondaryProgress = speedProgress;
        }
        return speedProgress;
    }

    public static NewsWebViewFragment newInstance(String url, int from) {
        NewsWebViewFragment fragment = new NewsWebViewFragment();
        setArgument(fragment, url, from);
        return fragment;
    }

    /**
     * The ":url" and ":from" keys here must match the ones read in initData.
     */
    public static NewsWebViewFragment setArgument(NewsWebViewFragment fragment, String url, int from) {
        Bundle bundle = new Bundle();
        bundle.putString(":url", url);
        bundle.putInt(":from", from);
        fragment.setArguments(bundle);
        return fragment;
    }
}
