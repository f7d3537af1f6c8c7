/*
 * Debug screen that previews news detail styles 1 to 4, starting on style 2. Each radio selection
 * replaces the fragment in the R.id.X container with a new NewsDetailStyleFragment. The fragment's
 * "from" argument carries the chosen style number.
 */
package com.cmcm.onews.ui.debug;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.cmcm.onews.fragment.NewsDetailStyleFragment;
import com.cmcm.onews.sdk.R;

public class NewsDebugDetailStyleActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    private RadioGroup styleGroup;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.l);
        initViews();
        showStyle(2);
    }

    private void initViews() {
        fragmentManager = getSupportFragmentManager();
        styleGroup = (RadioGroup) findViewById(R.id.al);
        styleGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.er).setOnClickListener(new StyleBackClickListener(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps the four radio ids to style numbers; any other id changes nothing.
        if (checkedId == R.id.ew) {
            showStyle(1);
        } else if (checkedId == R.id.ev) {
            showStyle(2);
        } else if (checkedId == R.id.eu) {
            showStyle(3);
        } else if (checkedId == R.id.ex) {
            showStyle(4);
        }

    }

    /**
     * Every case builds the same fragment class, so the style number in the "from" argument is the
     * only thing that tells them apart.
     */
    private void showStyle(int type) {
        transaction = fragmentManager.beginTransaction();
        switch (type) {
        case 1:
            currentFragment = new NewsDetailStyleFragment();
            break;
        case 2:
            currentFragment = new NewsDetailStyleFragment();
            break;
        case 3:
            currentFragment = new NewsDetailStyleFragment();
            break;
        case 4:
            currentFragment = new NewsDetailStyleFragment();
            break;
        }
        // Replacing rather than adding keeps a single preview fragment in the container.
        transaction.replace(R.id.X, currentFragment);
        Bundle bundle = new Bundle();
        bundle.putInt("from", type);
        // Arguments are set before commit, so the fragment already has them when the transaction
        // runs.
        currentFragment.setArguments(bundle);
        transaction.commit();
    }
}
