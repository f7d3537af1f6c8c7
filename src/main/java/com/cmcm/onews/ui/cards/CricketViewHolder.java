/*
 * Holds the views of a cricket game card and fills them from the match chosen by
 * CricketGameCard.onWaveDone. A match with status 3 shows a single end background and the wider
 * icon spacing. Other statuses show the second background and the narrower spacing, and live
 * matches (status 2) also show the arrow and footer. The first two teams supply the two icon
 * images, and the card's bindItems then fills the link row. The holder counts as recyclable only
 * when all four async images report ready.
 */
package com.cmcm.onews.ui.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.ImageViewHolder;
import com.cmcm.onews.model.sports.MatchInfo;
import com.cmcm.onews.model.sports.ResponseItem;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.widget.ONewsCricketGameView;

public class CricketViewHolder extends ImageViewHolder {

    /**
     * Icons of the first and second team in the match's team list.
     */
    AsyncImageView        imageOne;
    AsyncImageView        imageTwo;
    /**
     * Backgrounds: teamImageOne is used for a finished match and teamImageTwo for the others, with
     * only one visible at a time.
     */
    AsyncImageView        teamImageOne;
    AsyncImageView        teamImageTwo;
    /**
     * Receives the chosen match in bind, and is paused or resumed by CricketGameCard.onHide and
     * onShow.
     */
    ONewsCricketGameView gameView;
    LinearLayout           infoLayout;
    RelativeLayout         actionLayout;
    RelativeLayout         secondActionLayout;
    TextView               actionText;
    TextView               secondActionText;
    View                   divider;
    ImageView              arrowIcon;
    LinearLayout           footerLayout;

    @Override
    public boolean canRecycle() {
        return isImageReady(imageOne)
                && isImageReady(imageTwo)
                && isImageReady(teamImageOne)
                && isImageReady(teamImageTwo);
    }

    public CricketViewHolder(View itemView) {
        super(itemView);

        imageOne = (AsyncImageView) itemView.findViewById(R.id.dz);
        imageTwo = (AsyncImageView) itemView.findViewById(R.id.dB);
        teamImageOne = (AsyncImageView) itemView.findViewById(R.id.dy);
        teamImageTwo = (AsyncImageView) itemView.findViewById(R.id.dA);
        gameView = (ONewsCricketGameView) itemView.findViewById(R.id.dC);
        infoLayout = (LinearLayout) itemView.findViewById(R.id.ds);
        arrowIcon = (ImageView) itemView.findViewById(R.id.dF);
        actionLayout = (RelativeLayout) itemView.findViewById(R.id.dt);
        actionText = (TextView) itemView.findViewById(R.id.du);
        divider = itemView.findViewById(R.id.dx);
        secondActionLayout = (RelativeLayout) itemView.findViewById(R.id.dv);
        secondActionText = (TextView) itemView.findViewById(R.id.dw);
        footerLayout = (LinearLayout) itemView.findViewById(R.id.dG);
    }

    @Override
    public void bind(NewsCardBase model, boolean isNight, boolean showRelativeTime, boolean isLast, boolean isMultiCell,
                     boolean isTransparent, ImageLoader.ImageListener imageLoader) {
        // The cast requires this holder to be bound only to CricketGameCard models.
        CricketGameCard gameCard = (CricketGameCard) model;
        MatchInfo matchInfo = gameCard.onWaveDone();
        // matchInfo is null when the item has no matches. The game view still receives it, while
        // the whole status-dependent block below is skipped.
        gameView.setModel(matchInfo);
        //加载队员图标
        imageOne.setDefaultImageResId(R.drawable.K);
        imageTwo.setDefaultImageResId(R.drawable.K);

        if (null != matchInfo) {
            //如果是laster 背景用tail
            if (3 == matchInfo.getStatus()) {
                // Status 3 uses teamImageOne with the end background, and passes true for the
                // 100dp spacing.
                teamImageTwo.setVisibility(View.GONE);
                teamImageOne.loadImage(matchInfo.getBgUrlEnd(), imageLoader);
                teamImageOne.setVisibility(View.VISIBLE);
                gameCard.updateLayout(true, this);
            } else {
                teamImageTwo.setVisibility(View.VISIBLE);
                teamImageOne.setVisibility(View.GONE);
                // Status 2 loads the live background and status 1 the regular one; any other
                // status loads nothing into teamImageTwo.
                if (2 == matchInfo.getStatus()) {
                    teamImageTwo.loadImage(matchInfo.getBgUrlLive(), imageLoader);
                } else if (1 == matchInfo.getStatus()) {
                    teamImageTwo.loadImage(matchInfo.getBgUrl(), imageLoader);
                }
                gameCard.updateLayout(false, this);
            }

            //live, 显示箭头图标
            if (2 == matchInfo.getStatus()) {
                arrowIcon.setVisibility(View.VISIBLE);
                footerLayout.setVisibility(View.VISIBLE);
            } else {
                arrowIcon.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
            }

            // Only the first two teams are used. Their icons load with a null listener, unlike the
            // backgrounds, which get the caller's listener.
            if (matchInfo.getTeams() != null) {
                for (int i = 0; i < matchInfo.getTeams().size(); i++) {
                    ResponseItem teamInfo = matchInfo.getTeams().get(i);
                    if (i == 0) {
                        imageOne.loadImage(teamInfo.getIconUrl(), null);
                    } else if (i == 1) {
                        imageTwo.loadImage(teamInfo.getIconUrl(), null);
                    }
                }
            }
        }

        // Runs even when no match was found, so the link row and its listeners are always
        // refreshed.
        gameCard.bindItems(this);
    }

}
