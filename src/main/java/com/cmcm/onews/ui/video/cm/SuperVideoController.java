/*
 * Builds its row in code: play button, elapsed time, a 0 to 100 seek bar taking the spare width,
 * total time and a full-screen button. The owning player pushes state in through setPlaying,
 * showPlayTime, showTotalTime and showProgress. User input goes out through the PlayerControl for
 * play and seeking and through the PlaybackGate for full screen. Both are optional, and every
 * handler checks them for null.
 */
package com.cmcm.onews.ui.video.cm;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The bar under a playing video: play or pause, the time played, the seek bar, the length and
 * the full-screen switch. Seeking is told to the player control in its three phases.
 */
class SuperVideoController extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final TextView playButton;
    private final TextView playTime;
    private final TextView totalTime;
    private final TextView fullScreenButton;
    private final SeekBar seekBar;
    private PlayerControl control;
    private PlaybackGate fullScreenGate;

    SuperVideoController(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Black at alpha 0x99, so the video shows through the bar.
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        playButton = label(context, "");
        playTime = label(context, format(0));
        seekBar = new SeekBar(context);
        // The scale is a percentage, matching the values showProgress passes in.
        seekBar.setMax(100);
        totalTime = label(context, format(0));
        fullScreenButton = label(context, "[ ]");
        addView(playButton);
        addView(playTime);
        // Width 0 with weight 1, so the seek bar takes what the four labels leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(totalTime);
        addView(fullScreenButton);
        playButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        // Starts by showing the play sign.
        setPlaying(false);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        // Padding is in raw pixels.
        view.setPadding(12, 8, 12, 8);
        view.setText(text);
        return view;
    }

    static String format(int millis) {
        // Whole seconds, truncated. Minutes are never capped or split into hours: 3725000 ms gives
        // 62:05. Locale.US keeps the digits ASCII.
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    void setPlayerControl(PlayerControl control) {
        this.control = control;
    }

    void setFullScreenGate(PlaybackGate gate) {
        this.fullScreenGate = gate;
    }

    void setPlaying(boolean playing) {
        // Pause bars while playing, a play triangle otherwise.
        playButton.setText(playing ? "||" : "\u25B6");
    }

    void showTotalTime(int millis) {
        totalTime.setText(format(millis));
    }

    void showPlayTime(int millis) {
        playTime.setText(format(millis));
    }

    void showProgress(int percent) {
        seekBar.setProgress(percent);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by identity, since this one listener serves both buttons.
        if (v == playButton && control != null) {
            control.togglePlay();
        } else if (v == fullScreenButton && fullScreenGate != null) {
            fullScreenGate.isPlayable();
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user drags are reported; setProgress from showProgress also lands here with
        // fromUser false and is ignored.
        if (fromUser && control != null) {
            control.onSeekStateChanged(SeekState.DOING, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (control != null) {
            // Start and stop also pass the bar's current progress, so the receiver sees the whole
            // drag from its first value to its last.
            control.onSeekStateChanged(SeekState.START, bar.getProgress());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (control != null) {
            control.onSeekStateChanged(SeekState.STOP, bar.getProgress());
        }
    }
}
