/*
 * Every progress change, from the user or from code, is passed straight to AudioManager as the
 * music stream's volume index with flags 0, so no system volume panel or sound appears; the touch
 * start and stop callbacks do nothing.
 */
package com.ixrania.tautvydas.lithuanianradioonline.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Sets the music stream volume to the seek bar's progress.
 */
public final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;

    public VolumeChangeListener(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
