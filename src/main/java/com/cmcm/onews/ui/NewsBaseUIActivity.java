/*
 * Adds SDK lifecycle hooks and font-size handling on top of the base news screen. onCreate and
 * onDestroy tell NewsSdkManager when the activity starts and stops. onFontSizeChanged sends a
 * FloatReport with both values, then stores a font choice through applyScreenMode.
 */
package com.cmcm.onews.ui;

import android.os.Bundle;

import com.cmcm.onews.NewsSdkManager;
import com.cmcm.onews.dislike.FloatReport;
import com.cmcm.onews.util.NewsPreferences;

public class NewsBaseUIActivity extends NewsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsSdkManager.getInstance().onActivityStart(this);
    }

    @Override
    protected void onDestroy() {
        NewsSdkManager.getInstance().onActivityStop(this);
        super.onDestroy();
    }

    public void onFontSizeChanged(int modelFontSize, int color) {
        FloatReport report = new FloatReport();
        report.setFrom(modelFontSize);
        report.setTo(color);
        report.report();
        this.applyScreenMode(modelFontSize);
    }

    public void applyScreenMode(int modelFontSize) {
        // Maps 1 to stored font 2, and both 2 and 3 to stored font 1; any other value leaves the
        // preference unchanged.
        switch (modelFontSize) {
            case 1:
                NewsPreferences.getInstance(this).setSelectFont(2);
                break;
            case 3:
                NewsPreferences.getInstance(this).setSelectFont(1);
                break;
            case 2:
                NewsPreferences.getInstance(this).setSelectFont(1);
                break;
            default:
                break;
            }
    }
}
