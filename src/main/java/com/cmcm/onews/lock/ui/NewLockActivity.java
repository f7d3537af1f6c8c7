/*
 * Lock-screen activity: it prepares the window with NewsUtils.setupLockWindow and hidden
 * navigation, shows a NewFullScreenFragment, and attaches NewLockRefreshListener to the unlock
 * view. It listens to EventManager from onCreate until onDestroy and wraps each event in a
 * NewLockDelayedLoadRunnable run on the UI thread. handleEvent updates the offline state when the
 * network changes and passes every event on to the fragment.
 */
package com.cmcm.onews.lock.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cmcm.onews.event.BaseEvent;
import com.cmcm.onews.event.EventListener;
import com.cmcm.onews.event.EventManager;
import com.cmcm.onews.event.NetworkChangedEvent;
import com.cmcm.onews.lock.widget.NewsUnLockView;
import com.cmcm.onews.ui.HomeBaseActivity;
import com.cmcm.onews.util.NewsUtils;

import news.scanner.technology.locker.R;

public class NewLockActivity extends HomeBaseActivity implements EventListener {

    private BaseNewLockFragment fragment;

    private boolean networkAvailable;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NewsUtils.setupLockWindow(getWindow());
        final Window window = getWindow();
        final WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(attrs);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__newlock_activity);
        initViews();
        // Registration comes after initViews, so fragment is already set by the time an event
        // reaches handleEvent.
        EventManager.getInstance()
                .addListener(this);
    }

    private void initViews() {
        fragment = NewFullScreenFragment.newInstance(ScenarioProvider.getScenario());
        FragmentManager fragmentMag = getSupportFragmentManager();
        FragmentTransaction ft = fragmentMag.beginTransaction();
        ft.replace(R.id.container, fragment);
        ft.commitAllowingStateLoss();
        NewsUnLockView unLockView = (NewsUnLockView) findViewById(R.id.unlock);
        unLockView.setUnlockListener(new NewLockRefreshListener(this));
    }


    final void dismiss() {
        finish();
    }

    @Override
    protected void onHomeKeyPressed() {

    }

    public static boolean launch(Context ctx){
        if (ctx == null) {
            return false;
        }
        Intent intent = new Intent(ctx, NewLockActivity.class);
        // NEW_TASK lets a context that is not an Activity start this screen; EXCLUDE_FROM_RECENTS
        // keeps it out of the recents list; BROUGHT_TO_FRONT is added as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ctx.startActivity(intent);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again on every focus gain, since the system can show the bars
        // again; IMMERSIVE_STICKY needs KitKat (API 19) or later.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener here pairs with addListener in onCreate, so EventManager no longer
        // reaches a destroyed activity.
        EventManager.getInstance()
                .removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onEvent(BaseEvent event) {
        runOnUiThread(new NewLockDelayedLoadRunnable(this, event));
    }

    void handleEvent(BaseEvent event) {
        if (event == null) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        if (event instanceof NetworkChangedEvent) {
            NetworkChangedEvent networkEvent = (NetworkChangedEvent) event;
            // Either Wi-Fi or mobile counts as connected. refreshNetwork then removes the last
            // list item when connected, or appends the offline placeholder when not.
            networkAvailable = networkEvent.isWifi() || networkEvent.isMobile();
            refreshNetwork(networkAvailable);
        }
        // Every event that is not null reaches the fragment, network events included, after the
        // offline state has been updated.
        fragment.onEventInUiThread(event);
    }

    private void refreshNetwork(boolean connected) {
        if (fragment != null) {
            fragment.handleNetWorChange(connected);
        }
    }


}
