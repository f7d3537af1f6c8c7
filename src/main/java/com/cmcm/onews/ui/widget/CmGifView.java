/*
 * Hosts a GIF-style video inside an inner view animator, which switches between a player child and
 * a thumbnail image child. A caller first binds a news item, which sets the video URL (mapped
 * through the file cache), the thumbnail and the start position. Attaching the view to a parent
 * then starts playback and registers a screen on/off receiver. On detach from the window, the
 * video is shrunk and paused, watch time and percentage are reported once to the play listener,
 * and the receiver is unregistered.
 */
package com.cmcm.onews.ui.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.onews.bitmapcache.AsyncImageView;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.VideoInfo;
import com.cmcm.onews.sdk.R;
import com.cmcm.onews.ui.video.cm.ExpandState;
import com.cmcm.onews.ui.video.cm.SuperGifVideoPlayer;
import com.cmcm.onews.ui.video.cm.VideoPlayerCallback;
import com.cmcm.onews.util.FileUtils;

/**
 * 显示GIF
 * <p>需要通过 {@link #bindData(NewsItem, long)} 绑定数据</p>
 */
public class CmGifView extends CmViewAnimator {


    private static boolean autoPlayEnabled = true;
    CmViewAnimator videoContainer;
    SuperGifVideoPlayer videoPlayer;

    CmDialogBuilder shareDialogBuilder;
    CmDialog dialog;

    private boolean receiverRegistered;
    RetryCallback sizeListener;
    DimensionListener playListener;
    ProgressListener stateListener;
    private VideoControlListener visibilityListener;

    /**
     * Set once handleDetach has reported to playListener; later detaches report nothing.
     */
    boolean reported;
    boolean paused;
    boolean playing = false;
    private long startPosition = 0;
    boolean started = false;
    long startTime = 0;
    boolean manualPause = false;
    boolean screenOff = false;
    /**
     * The value -100 makes getPlayPercent return -100, and it lets handleDetach report even when
     * the player is not playing.
     */
    int durationState = 0;
    String videoUrl = "";
    private String imageUrl = "";
    private VideoMode2 videoMode = VideoMode2.NORMAL_VIDEO;

    private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);


    public CmGifView(Context context) {
        super(context);
        ensureViews(context);
    }

    public CmGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ensureViews(context);
    }

    private void ensureViews(Context context) {
        if (videoContainer == null) {
            // The null check keeps the layout from being inflated into this view a second time.
            videoContainer = (CmViewAnimator) View.inflate(context, R.layout.c, this).findViewById(R.id.i);
        }
    }

    public void detachFrom(final ViewGroup cmViewAnimator) {
        if (cmViewAnimator != null && cmViewAnimator.indexOfChild(this) >= 0) {
            cmViewAnimator.removeView(this);
        }
    }

    public void attachTo(final ViewGroup cmViewAnimator) {
        // An index of -1 means this view is not yet a child of the target, so it is added only
        // once.
        if (cmViewAnimator != null && cmViewAnimator.indexOfChild(this) == -1) {
            cmViewAnimator.addView(this);
        }
        // Playback needs bindData to have set a URL first; without one, only the screen receiver
        // is registered.
        if (!TextUtils.isEmpty(videoUrl)) {
            playVideo();
        }
        registerScreenReceiver();
    }

    /**手动暂停
     * @param pause 传入true表示手动暂停
     */
    public void setManualPause(boolean pause){
        manualPause = pause;
    }

    public void setPlayListener(DimensionListener listener) {
        playListener = listener;
    }

    public void setStateListener(ProgressListener listener) {
        stateListener = listener;
    }

    public void handleDetach(){
        if (playing) {
            shrinkVideo();
        }
        pauseVideo();
        if(playListener != null && !reported){
            // Without a manual pause, the report is sent only if the player is still playing or
            // the duration state is -100. With a manual pause, it is always sent.
            if(!manualPause && (isVideoPlaying() || durationState == -100 )){
                playListener.onSizeChanged(getElapsedSeconds(), getPlayPercent());
                reported = true;
            }else if(manualPause){
                playListener.onSizeChanged(getElapsedSeconds(), getPlayPercent());
                reported = true;
            }
        }
    }

    public boolean isVideoPlaying() {
        // Exceptions from the player are logged and treated as not playing.
        try {
            if(videoPlayer != null && videoPlayer.getPlayer() != null){
                return videoPlayer.getPlayer().isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void resetStartTime(){
        if(videoPlayer != null && videoPlayer.getPlayer() != null) {
            videoPlayer.start();
        }
        startTime = System.currentTimeMillis();

    }

    private void registerScreenReceiver() {
        // The flag lets unregisterScreenReceiver skip the unregister call when nothing was
        // registered.
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        getContext().registerReceiver(screenReceiver, intentFilter);
    }

    public void bindData(NewsItem item, long position) {
        this.startPosition = position;
        if(item.getVideoSummary()!= null){
            VideoInfo info = item.getVideoSummary();
            this.videoUrl = info.url;
            this.imageUrl = info.thumbnail;
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // The stored URL is replaced by the path from the file cache lookup, and playVideo
            // passes this value to the player.
            videoUrl = FileUtils.getCachedFilePath(videoUrl);
        }
    }

    public void showImage() {
        // Child 2 of the inner animator holds the thumbnail image; playVideo uses child 1 for the
        // player.
        videoContainer.setDisplayedChild(2);
        AsyncImageView targetView = (AsyncImageView) videoContainer.getCurrentView().findViewById(R.id.cf);
        targetView.loadImage(imageUrl,null);
    }
    public void playVideo(){
        switch (videoMode) {
            case NORMAL_VIDEO:
                videoContainer.setDisplayedChild(1);
                videoPlayer = (SuperGifVideoPlayer) videoContainer.getCurrentView();
                videoPlayer.setCallback(playerCallback);
                // The long start position from bindData is narrowed to int for the player.
                videoPlayer.play(videoUrl, (int) startPosition);
                break;
        }

    }

    /**
     * 显示提示弹框
     * @param tipMsgRes 弹框显示的msg内容，string id
     */
    void showNetworkDialog(int tipMsgRes){
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated calls do not stack dialogs.
        if(dialog == null || !dialog.isShowing()){
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.R, null);
            View gplus = contentView.findViewById(R.id.am);
            gplus.setVisibility(GONE);
            TextView tvOk = (TextView) contentView.findViewById(R.id.ao);
            tvOk.setText(R.string.aD);
            TextView tvMsg = (TextView) contentView.findViewById(R.id.an);
            tvMsg.setText(tipMsgRes);

            //ok
            tvOk.setOnClickListener(new GifPopupDismissListener(this));
            shareDialogBuilder = new CmDialogBuilder(getContext());
            shareDialogBuilder.setView(contentView);
            dialog = shareDialogBuilder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(new PopupDismissListener(this));
            dialog.show();
        }
    }

    public long getVideoPosition(){
        if(videoPlayer != null && videoPlayer.getPlayer() != null){
            return videoPlayer.getPlayer().getCurrentPosition();
        }
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs the shrink, pause and one-time report, then drops the screen receiver.
        handleDetach();
        unregisterScreenReceiver();
    }

    private void unregisterScreenReceiver() {
        if (receiverRegistered && screenReceiver != null) {
            receiverRegistered = false;
            getContext().unregisterReceiver(screenReceiver);
        }
    }

    public int getPlayPercent(){
        if(durationState != -100){
            try {
                if(videoPlayer != null && videoPlayer.getPlayer() != null && videoPlayer.getPlayer().getDuration() != 0){
                    // Example: position 15000 with duration 60000 gives 25, using integer
                    // division. No player, a zero duration or an exception gives 0.
                    return videoPlayer.getPlayer().getCurrentPosition() * 100 / videoPlayer.getPlayer().getDuration();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
        return -100;
    }



    public int getElapsedSeconds() {
        // Whole seconds since startTime, truncated: 4500 ms elapsed gives 4. startTime is stamped
        // by resetStartTime.
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    private void notifyVisibility(boolean visible) {
        if(visibilityListener != null){
            visibilityListener.onVisibilityChanged(visible);
        }
    }


    public void pauseVideo(){
        if(videoPlayer != null) videoPlayer.pause(true);
    }

    public void setVisibilityListener(VideoControlListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Assigned during field initialisation, before the constructor body runs, so playVideo always
     * has a callback to hand to the player.
     */
    private VideoPlayerCallback playerCallback = new GifPlayerListener(this);

    public void shrinkVideo(){
        if(videoPlayer != null){
            // Clearing playing keeps a later handleDetach from shrinking again; the visibility
            // listener is told the video is hidden.
            playing = false;
            videoPlayer.setExpandState(ExpandState.SHRINK);
            notifyVisibility(false);
            if(!manualPause){
            }
        }
    }

    public void setSizeListener(RetryCallback listener) {
        this.sizeListener = listener;
    }

}
