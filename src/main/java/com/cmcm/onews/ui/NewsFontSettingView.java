/*
 * A frame-layout panel with two buttons, a checked counter, and title and content text; it
 * forwards button clicks to a PraisePresenter and scales all its text and spacing by a FontStyle
 * ratio. The constructor inflates the layout, looks up the children and applies the saved font
 * choice at once. setTextSize reapplies later choices from the same base sizes, so the scaling
 * never compounds. Status, counts, titles and animations are pushed in through the CommentPanel
 * methods.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cmcm.onews.sdk.OnewsManager;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.sdk.SdkLog;
import com.cmcm.onews.ui.comment.CommentPanel;
import com.cmcm.onews.ui.comment.PraisePresenter;
import com.cmcm.onews.util.DisplayUtils;
import com.cmcm.onews.util.NewsPreferences;
import com.cmcm.onews.util.font.FontManager;

import java.util.Arrays;

public class NewsFontSettingView extends FrameLayout implements View.OnClickListener, CommentPanel {

    Button leftButton;
    Button rightButton;
    CheckedTextView checkView;
    TextView contentView, titleView;
    View spacerView;
    ViewVisibilityHelper visibilityHelper = new ViewVisibilityHelper();
    private PraisePresenter listener;

    @Override
    public void onClick(View v) {
        // Until setListener is called, clicks on either button do nothing.
        if (v.getId() == R.id.T) {
            if (listener != null) {
                listener.clickPraise();
            }
        } else if (v.getId() == R.id.A) {
            if (listener != null) {
                listener.clickDown();
            }
        }
    }

    public NewsFontSettingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.y, this);
        setBackgroundColor(context.getResources().getColor(R.color.j));
        initViews();
        // Typefaces are set after initViews because the button fields are still null until it
        // runs.
        leftButton.setTypeface(FontManager.getInstance().getTypeface(OnewsManager.INSTAMCE.getContext()));
        rightButton.setTypeface(FontManager.getInstance().getTypeface(OnewsManager.INSTAMCE.getContext()));

    }

    private void initViews() {
        leftButton = (Button) findViewById(R.id.T);
        rightButton = (Button) findViewById(R.id.A);
        titleView = (TextView) findViewById(R.id.dL);
        contentView = (TextView) findViewById(R.id.dM);
        checkView = (CheckedTextView) findViewById(R.id.dT);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        spacerView = findViewById(R.id.eg);

        // Unscaled values in applyScale's index order: five text sizes (left, right, check,
        // content, title), then four pixel sizes (spacer minimum width and height, check minimum
        // width and height); the dp values become pixels here once. This must come before
        // applyScale.
        baseSizes = new float[]{13, 13, 16, 16, 11, DisplayUtils.dipToPixels(48), DisplayUtils.dipToPixels(56),
         DisplayUtils.dipToPixels(48), DisplayUtils.dipToPixels(19)};

        // A saved font code with no matching style falls back to ratio 1, which means the base
        // sizes.
        FontStyle fontStyle = PraisePresenter.sizeFromCode(NewsPreferences.getInstance(getContext()).getSelectFont());
        applyScale(fontStyle == null? 1 : fontStyle.ratio);
    }

    @Override
    public void setStatus(boolean leftSelected, boolean rightSelected) {
        leftButton.setSelected(leftSelected);
        rightButton.setSelected(rightSelected);
        // The check view mirrors both flags: its selected state follows the left button and its
        // checked state follows the right one.
        checkView.setSelected(leftSelected);
        checkView.setChecked(rightSelected);
    }

    @Override
    public void setDownEnabled(boolean isEnable) {
        // The flag shows or hides the whole panel through the helper, not just the right button.
        visibilityHelper.setVisibilityAndHeight(this, isEnable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCountText(String countText) {
        // Leading and trailing spaces are trimmed before display; a null text throws here.
        checkView.setText(countText.trim());
    }

    public void setListener(PraisePresenter listener) {
        this.listener = listener;
    }

    @Override
    public void setTitles(String left, String right, String bottom) {
        // left is parsed as HTML into the content view, right is not used, and bottom goes to the
        // title view as plain text.
        contentView.setText(Html.fromHtml(left));
        titleView.setText(bottom);
    }

    @Override
    public void playAnimation(int anim) {
        leftButton.startAnimation(AnimationUtils.loadAnimation(getContext(), anim));
    }

    @Override
    public void playDownAnimation(int anim) {
        rightButton.startAnimation(AnimationUtils.loadAnimation(getContext(), anim));
    }

    public static final String TAG = NewsFontSettingView.class.getSimpleName();
    private float[] baseSizes;

    @Override
    public void setTextSize(FontStyle style) {
        // style must be non-null; unlike the constructor path, there is no fallback to ratio 1
        // here.
        float ratio = style.ratio;
        SdkLog.logRawWithTag(TAG, style.toString() + ":origin:" + Arrays.toString(baseSizes));
        applyScale(ratio);
    }

    /**
     * Every value is multiplied from baseSizes, not from the views' current sizes, so repeated
     * calls don't stack; e.g. ratio 1.111 turns 16 sp into about 17.8 sp and 48 px into 53 px
     * after int truncation.
     */
    private void applyScale(float ratio) {
        leftButton.setTextSize(baseSizes[0]*ratio);
        rightButton.setTextSize(baseSizes[1]*ratio);
        checkView.setTextSize(baseSizes[2]*ratio);
        contentView.setTextSize(baseSizes[3]*ratio);
        titleView.setTextSize(baseSizes[4]*ratio);
        spacerView.setMinimumWidth((int) (baseSizes[5]*ratio));
        spacerView.setMinimumHeight((int) (baseSizes[6]*ratio));
        checkView.setMinWidth((int) (baseSizes[7]*ratio));
        checkView.setMinHeight((int) (baseSizes[8]*ratio));
    }

}
