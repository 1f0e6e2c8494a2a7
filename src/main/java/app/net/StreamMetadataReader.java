package app.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads the song title that Icecast/Shoutcast streams send in-band: with the request header
 * "Icy-MetaData: 1" the server names the audio block size in "icy-metaint", and after each block
 * comes a length byte (times 16) and text such as "StreamTitle='Artist - Title';".
 */
public final class StreamMetadataReader {
    public static final class SongInfo {
        public String artist = "";
        public String title = "";
    }

    public SongInfo fetchMetadata(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Icy-MetaData", "1");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            SongInfo songInfo = new SongInfo();
            String metaInt = connection.getHeaderField("icy-metaint");
            if (metaInt == null) {
                return songInfo;
            }
            DataInputStream stream = new DataInputStream(connection.getInputStream());
            stream.readFully(new byte[Integer.parseInt(metaInt.trim())]);
            byte[] metadata = new byte[stream.readUnsignedByte() * 16];
            stream.readFully(metadata);
            return parse(new String(metadata, StandardCharsets.UTF_8), songInfo);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Splits the StreamTitle at its first " - "; a title without one is all title.
     */
    public static SongInfo parse(String metadata, SongInfo songInfo) {
        int start = metadata.indexOf("StreamTitle='");
        if (start < 0) {
            return songInfo;
        }
        start += "StreamTitle='".length();
        int end = metadata.indexOf("';", start);
        String streamTitle = metadata.substring(start, end < 0 ? metadata.length() : end).trim();
        int separator = streamTitle.indexOf(" - ");
        if (separator < 0) {
            songInfo.title = streamTitle;
        } else {
            songInfo.artist = streamTitle.substring(0, separator);
            songInfo.title = streamTitle.substring(separator + 3);
        }
        return songInfo;
    }
}
