// Stand-in for the player library's codec registry: only the members app.callbacks calls.
package codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

public final class CodecRegistry {
    public static final class QueryException extends Exception {
        public QueryException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Lists the platform decoders for the MIME type; secure and tunneling keep only the decoders
     * that support secure or tunneled playback.
     */
    public static List<MediaCodecInfo> getCodecs(String mimeType, boolean secure, boolean tunneling) throws QueryException {
        List<MediaCodecInfo> codecs = new ArrayList<>();
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                for (String type : info.isEncoder() ? new String[0] : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.CodecCapabilities capabilities = info.getCapabilitiesForType(type);
                        if ((!secure || capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback))
                                && (!tunneling || capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback))) {
                            codecs.add(info);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new QueryException(e);
        }
        return codecs;
    }
}
