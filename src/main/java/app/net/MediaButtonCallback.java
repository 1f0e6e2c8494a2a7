/*
 * Media session callback that turns hardware media button presses into playback commands on the
 * foreground music service. A key event is acted on only when the service is running and the event
 * is the first key-down of a press. Play, pause, play-pause and stop all toggle between pausing
 * and resuming, based on the service's static paused flag, while next and previous switch
 * stations. The superclass result is returned on every path.
 */
package app.net;

import android.content.Intent;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import com.ixrania.tautvydas.lithuanianradioonline.service.ForegroundMusicService;

import app.util.ServiceUtils;

public final class MediaButtonCallback extends MediaSession.Callback {

    public final ForegroundMusicService service;

    public MediaButtonCallback(ForegroundMusicService service) {
        this.service = service;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        if (Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonIntent.getAction())) {
            KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // A media button intent without a key event goes straight to the default handling.
            if (event == null) {
                return super.onMediaButtonEvent(mediaButtonIntent);
            }
            // Presses are ignored unless the music service reports as running.
            if (ServiceUtils.isServiceRunning(service.getApplicationContext(), ForegroundMusicService.class)) {
                int action = event.getAction();
                int keyCode = event.getKeyCode();
                // Only the first key-down of a press is handled
                if (event.getRepeatCount() == 0 && action == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_STOP:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            // Each of these keys toggles playback
                            if (!ForegroundMusicService.paused) {
                                service.pausePlayback();
                            } else {
                                service.resumePlayback();
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            service.playNextStation();
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            service.playPreviousStation();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Even a handled event is still passed to the superclass, and its return value is what the
        // session gets.
        return super.onMediaButtonEvent(mediaButtonIntent);
    }
}
