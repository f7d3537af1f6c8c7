/*
 * Everything funnels through loadVideo, which picks one of three outcomes from the network state:
 * the retry page and a notice with no connection, the mobile-data question off Wi-Fi until the
 * reader agrees once, or playback on the player page. startPlay and onCreateView both lead there,
 * whichever comes last, so the URL may be set before or after the view exists. Player events come
 * through VideoPlayerStateListener and YouTubePlayerInitRunnable, dialog buttons through small
 * listener classes, and all of them share this fragment's package-level fields. onDestroyView
 * removes the screen receiver and stops and drops the player.
 */
package com.cmcm.onews.ui.widget;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.ui.video.cm.ExpandState;
import com.cmcm.onews.ui.video.cm.SuperVideoPlayer;
import com.cmcm.onews.util.FileUtils;
import com.cmcm.onews.util.NetworkUtils;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import news.scanner.technology.locker.R;

/**
 * Plays one story's video: in a list card or on the video page. On mobile data it asks once
 * before playing; without a network, or when the video fails, it shows its retry view. In the
 * YouTube mode the YouTube player API's player plays it.
 */
public class CmVideoFragment extends Fragment implements YouTubePlayer.OnInitializedListener {
    /**
     * Child indexes of mAnimator: the player page and the retry page.
     */
    static final int PAGE_PLAYER = 0;
    static final int PAGE_NO_NETWORK = 1;
    /** Cleared once the reader agrees to play over mobile data. */
    static boolean sNeedShow23GDialog = true;

    /**
     * Only one dialog is kept; showDialog opens no other while this one shows.
     */
    Dialog mDialog;
    boolean mIsFullScreen;
    boolean mIsScreenOff;
    boolean mIsVideoDetail;
    /**
     * getPercent reports -100 whenever this equals -100.
     */
    int mError;
    SuperVideoPlayer mCmVideoPlayer;
    CmViewAnimator mAnimator;
    DimensionListener mOnReproterListener;
    ProgressListener mOnReporterDurationListener;
    VideoControlListener mOnLanScapeListener;
    String mVideoUrl;
    /**
     * Start position in milliseconds, handed to the player as an int.
     */
    long mStartSeekTime;
    /**
     * Zero until a load starts playback; getAllTime counts from here.
     */
    private long mStartTime;
    VideoMode mVideoMode = VideoMode.NORMAL_VIDEO;
    YouTubePlayer mYouTubePlayer;
    YouTubePlayer.PlayerStyle mStyle = YouTubePlayer.PlayerStyle.DEFAULT;
    boolean mWasRestored;
    YouTubePlayer.OnFullscreenListener mOnFullscreenListener = new FullscreenChangeListener(this);
    /** Set while the fragment itself is paused, so that the player's pause is not the reader's. */
    boolean mIsPause;
    private final BroadcastReceiver mScreenReceiver = new ScreenStateReceiver2(this);

    public static CmVideoFragment newInstance() {
        return new CmVideoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onews__fragment_video, container, false);
        mAnimator = (CmViewAnimator) view.findViewById(R.id.video_animator);
        mCmVideoPlayer = (SuperVideoPlayer) view.findViewById(R.id.video_player);
        // The callback holds this fragment, so player events can update its fields.
        mCmVideoPlayer.setCallback(new VideoPlayerStateListener(this));
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_SCREEN_ON);
        // Registered here and unregistered in onDestroyView, so each view creation must pair with
        // one destroy.
        getContext().registerReceiver(mScreenReceiver, screen);
        // A startPlay made before the view existed left its URL waiting; it plays now.
        if (!TextUtils.isEmpty(mVideoUrl)) {
            loadVideo();
        }
        return view;
    }

    /**
     * Keeps the story's video and where to start; it plays now if the view exists, else when it
     * is made.
     */
    public void startPlay(NewsItem news, boolean isDetail, long seekTime) {
        mIsVideoDetail = isDetail;
        mStartSeekTime = seekTime;
        // With no video summary the URL is null and nothing plays; otherwise it is the cached-file
        // path for the summary's URL.
        mVideoUrl = news.getVideoSummary() == null ? null : FileUtils.getCachedFilePath(news.getVideoSummary().url);
        // Before onCreateView the player is null, so loading waits for the view.
        if (mCmVideoPlayer != null && !TextUtils.isEmpty(mVideoUrl)) {
            loadVideo();
        }
    }

    public void loadVideo() {
        Context context = getContext();
        // A detached fragment has no context, so nothing is shown or played.
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            toNoNetWorkDisplay();
            showNoNetDialog(R.string.aG);
        } else if (sNeedShow23GDialog && !NetworkUtils.isWifiConnected(context)) {
            showContinueDialog(context);
        } else {
            mAnimator.setDisplayedChild(PAGE_PLAYER);
            // The clock for getAllTime restarts at every load that plays, not at the first frame.
            mStartTime = System.currentTimeMillis();
            if (mVideoMode == VideoMode.YOUTUBE_VIDEO) {
                // The app holds no developer key for the player API.
                YouTubePlayerSupportFragment.newInstance().initialize(null, this);
            } else {
                // The seek time is cut to int milliseconds for the player.
                mCmVideoPlayer.play(mVideoUrl, (int) mStartSeekTime);
            }
        }
    }

    /** YOUTUBE_VIDEO plays the video with the YouTube player from the next load on. */
    public void setVideoMode(VideoMode mode) {
        mVideoMode = mode;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Kept for YouTubePlayerInitRunnable, which is posted to the view's queue so it runs on
        // the main thread after this callback returns.
        mYouTubePlayer = player;
        mWasRestored = wasRestored;
        mAnimator.post(new YouTubePlayerInitRunnable(this));
    }

    /**
     * Asks before the video uses mobile data.
     */
    void showContinueDialog(Context context) {
        showDialog(context, R.string.onews_video_mobile_data, true);
    }

    void showNoNetDialog(int strRes) {
        showDialog(getContext(), strRes, false);
    }

    private void showDialog(Context context, int messageRes, boolean askToPlay) {
        // With no context, or a dialog already showing, nothing new opens, so repeated loads do
        // not stack dialogs.
        if (context == null || (mDialog != null && mDialog.isShowing())) {
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.R, null);
        TextView cancel = (TextView) contentView.findViewById(R.id.am);
        TextView ok = (TextView) contentView.findViewById(R.id.ao);
        ((TextView) contentView.findViewById(R.id.an)).setText(messageRes);
        ok.setText(R.string.aD);
        // Asking mode offers cancel and a play button; notice mode hides cancel, and ok only
        // dismisses.
        if (askToPlay) {
            cancel.setText(R.string.onews__cancle);
            cancel.setOnClickListener(new DismissDialogCancelListener(this));
            ok.setOnClickListener(new Load23GVideoClickListener(this));
        } else {
            cancel.setVisibility(View.GONE);
            ok.setOnClickListener(new DismissDialogClickListener(this));
        }
        CmDialogBuilder builder = new CmDialogBuilder(context);
        builder.setView(contentView);
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    void toNoNetWorkDisplay() {
        // Stops playback before the retry page replaces the player page.
        mCmVideoPlayer.pause(false);
        mAnimator.setDisplayedChild(PAGE_NO_NETWORK);
    }

    void onToLandscape(boolean byUser) {
        if (mOnLanScapeListener != null) {
            mOnLanScapeListener.onFullscreenChanged(true);
        }
    }

    void onToPortrait(boolean byUser) {
        if (mOnLanScapeListener != null) {
            mOnLanScapeListener.onVisibilityChanged(false);
        }
    }

    public void backToPortrait() {
        // The flag is cleared before the listener is told, so a listener that asks isFull already
        // sees portrait.
        if (mIsFullScreen) {
            mIsFullScreen = false;
            onToPortrait(true);
            // Only outside the video page does the player leave full screen on the activity; both
            // cases shrink it.
            if (!mIsVideoDetail) {
                mCmVideoPlayer.setFullScreen(getActivity(), false);
            }
            mCmVideoPlayer.setExpandState(ExpandState.SHRINK);
        }
    }

    /**
     * The back key leaves full screen first; true when it did.
     */
    public boolean exitFullScreen() {
        if (mIsFullScreen) {
            backToPortrait();
            return true;
        }
        return false;
    }

    public boolean isFull() {
        return mIsFullScreen;
    }

    /** Seconds since the video started. */
    public int getAllTime() {
        // Zero before any start; 95,400 ms elapsed gives 95.
        return mStartTime == 0 ? 0 : (int) ((System.currentTimeMillis() - mStartTime) / 1000);
    }

    /** How much of the video was played, 0 to 100; -100 after an error. */
    public int getPercent() {
        if (mError == -100) {
            return -100;
        }
        int duration = mCmVideoPlayer == null ? 0 : mCmVideoPlayer.getDuration();
        // Integer percentage: position 30,000 of 120,000 ms gives 25; a zero or unknown duration
        // gives 0 instead of dividing by zero.
        return duration > 0 ? mCmVideoPlayer.getCurrentPosition() * 100 / duration : 0;
    }

    /** The play position in milliseconds. */
    public long getCurrentTime() {
        return mCmVideoPlayer == null ? 0 : mCmVideoPlayer.getCurrentPosition();
    }

    public void pauseVideo() {
        if (mCmVideoPlayer != null) {
            mCmVideoPlayer.pause(true);
        }
    }

    public void setOnLanScapeListener(VideoControlListener listener) {
        mOnLanScapeListener = listener;
    }

    public void setOnReporterDurationListener(ProgressListener listener) {
        mOnReporterDurationListener = listener;
    }

    public void setOnReproterListener(DimensionListener listener) {
        mOnReproterListener = listener;
    }

    public void setIdVideoDetial(boolean isVideoDetail) {
        mIsVideoDetail = isVideoDetail;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before pauseVideo, so the flag is already true when the player reports the pause.
        mIsPause = true;
        pauseVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        getContext().unregisterReceiver(mScreenReceiver);
        mCmVideoPlayer.stop();
        // Nulled so startPlay and the getters treat the fragment as having no view until the next
        // onCreateView.
        mCmVideoPlayer = null;
    }
}
