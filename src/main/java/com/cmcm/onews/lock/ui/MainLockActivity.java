/*
 * Hosts a NewLockFragment built with ScenarioProvider's scenario, registers itself as that
 * fragment's page listener, and tints the main_contaner view according to the page. onCreate
 * inflates the layout and adds the fragment, then gives the settings button FontManager's typeface
 * and attaches its click listener.
 */
package com.cmcm.onews.lock.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cmcm.onews.ui.NewsBaseUIActivity;
import com.cmcm.onews.util.font.FontManager;

import news.scanner.technology.locker.R;

public class MainLockActivity extends NewsBaseUIActivity implements PageSelectedListener {

    private View container;
    private NewLockFragment lockFragment;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newlock_main_activity_layout);
        setupContent();
        setupSettingsButton();
    }

    private void setupSettingsButton() {
        TextView v = (TextView) findViewById(R.id.onews_lock_setting);
        v.setTypeface(FontManager.getInstance().getTypeface(this));
        findViewById(R.id.onews_lock_setting).setOnClickListener(
                new MainLockSettingsClickListener(this));
    }

    private void setupContent() {

        container = findViewById(R.id.main_contaner);
        // setupContent must run before any page callback, because onPageSelected writes to the
        // container view that is assigned here.
        lockFragment = (NewLockFragment) NewLockFragment.newInstance(ScenarioProvider.getScenario());
        lockFragment.setIMainLockController(this);

        FragmentManager fragmentMag = getSupportFragmentManager();
        FragmentTransaction ft = fragmentMag.beginTransaction();
        ft.replace(R.id.container, lockFragment);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onPageSelected(int position) {
        // The colours repeat every eight pages, two pages per colour: position 11 gives 11 % 8 = 3
        // and so 0xff66cc66. A negative position gives a negative remainder, matches no case, and
        // leaves the colour as it was.
        switch (position % 8) {
            case 0:
            case 1:
                container.setBackgroundColor(0xffccffcc);
                break;
            case 2:
            case 3:
                container.setBackgroundColor(0xff66cc66);
                break;
            case 4:
            case 5:
                container.setBackgroundColor(0xff009999);
                break;
            case 6:
            case 7:
                container.setBackgroundColor(0xffffcccc);
                break;
        }
    }

}
