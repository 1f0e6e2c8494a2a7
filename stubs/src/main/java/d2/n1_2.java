// Stand-in for ExoPlayer 2.15 (not served here): the player, with its builder a_2.
// prepare (u) opens the media item's URI over HTTP with the factory's user agent off the main
// thread; the listeners hear state 2 (buffering), then 3 (ready) once audio bytes arrive, or b0
// when the stream can't be opened, always on the main thread with d.w.e holding the state.
// g() stops playback and closes the connection; after it the listeners hear nothing more.
package d2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import f3.j_2;

public final class n1_2 {
    public static final int STATE_IDLE = 1, STATE_BUFFERING = 2, STATE_READY = 3;

    public final PlayerImpl d = new PlayerImpl();
    public final j_2 mediaSourceFactory;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<s0_2> mediaItems = new ArrayList<>();
    public volatile HttpURLConnection connection;
    public volatile boolean released;

    public n1_2(a_2 builder) {
        mediaSourceFactory = builder.e;
    }

    /** Sets the media items. */
    public void l(List<s0_2> items) {
        mediaItems = items;
    }

    /** Prepares the player: starts buffering the first media item. */
    public void u() {
        mainHandler.post(() -> setState(STATE_BUFFERING));
        Thread loader = new Thread(this::load, "player");
        loader.setDaemon(true);
        loader.start();
    }

    /** Plays as soon as the stream is ready. */
    public void w() {
        d.playWhenReady = true;
    }

    /** Checks that the player is used from its own thread; the stand-in has nothing to check. */
    public void z() {
    }

    /** Stops playback and closes the connection. */
    public void g() {
        released = true;
        close();
    }

    /** Closes the connection, if one is open. */
    public void close() {
        HttpURLConnection open = connection;
        if (open != null) {
            open.disconnect();
        }
    }

    public void load() {
        try {
            HttpURLConnection open = (HttpURLConnection) new URL(mediaItems.get(0).uri.toString()).openConnection();
            open.setRequestProperty("User-Agent", mediaSourceFactory.dataSourceFactory.httpFactory.userAgent);
            connection = open;
            if (open.getResponseCode() != 200) {
                throw new IOException("Response code " + open.getResponseCode());
            }
            InputStream audio = open.getInputStream();
            byte[] buffer = new byte[4096];
            if (audio.read(buffer) < 0) {
                throw new IOException("The stream ended before any audio");
            }
            mainHandler.post(() -> setState(STATE_READY));
            // Plays on, taking the audio as it comes, until g() closes the connection.
            while (!released && audio.read(buffer) >= 0) {
            }
        } catch (IOException | RuntimeException e) {
            mainHandler.post(() -> {
                if (released) {
                    return;
                }
                d.w.e = STATE_IDLE;
                for (f1_2.b_2 listener : d.listeners) {
                    listener.b0(new m_2(e));
                }
            });
        } finally {
            close();
        }
    }

    public void setState(int state) {
        if (released) {
            return;
        }
        d.w.e = state;
        for (f1_2.b_2 listener : d.listeners) {
            listener.N(state);
        }
    }

    public static final class PlayerImpl {
        public final PlaybackInfo w = new PlaybackInfo();
        public final CopyOnWriteArrayList<f1_2.b_2> listeners = new CopyOnWriteArrayList<>();
        public boolean playWhenReady;

        /** Adds a listener. */
        public void r(f1_2.b_2 listener) {
            listeners.add(listener);
        }
    }

    public static final class PlaybackInfo {
        /** The playback state: 1 idle, 2 buffering, 3 ready. */
        public int e = STATE_IDLE;
    }

    public static final class a_2 {
        public final Context context;
        /** The media source factory. */
        public j_2 e;
        /** build() was called. */
        public boolean q;

        public a_2(Context context) {
            this.context = context;
        }
    }
}
