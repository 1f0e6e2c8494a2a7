/*
 * Robolectric tests for DrmFactory as DrmBackend.Provider, InterceptorProvider as ExtractorFactory
 * and SystemPropertyProvider as CodecSelector, and for the object-wrapper parcel readers and the
 * log output of DrmFactory and ReportHandler.logWarning. ShadowMediaCodecList supplies the
 * decoders and ShadowLog captures the logs.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

import codec.CodecSelector;
import com.google.android.gms.dynamic.IObjectWrapper;
import drm.DrmBackend;
import drm.NoOpDrm;
import drm.PlatformDrm;
import extractor.Extractor;
import extractor.ExtractorFactory;
import formats.FormatExtractor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodecList;

/** The helpers that need Android classes, called through the library interfaces. */
@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {
    private static final String AAC = "audio/mp4a-latm";

    /**
     * Registers a fake AAC decoder with the given name in Robolectric's codec list, so the
     * selector has something to return.
     */
    private static void addDecoder(String name) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, AAC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build());
    }

    @Test
    public void libraryCallerGetsDrmExtractorsAndCodecs() throws Exception {
        DrmBackend.Provider provider = new DrmFactory();
        // A UUID the platform MediaDrm accepts yields PlatformDrm.
        DrmBackend drm = provider.acquire(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"));
        assertTrue(drm instanceof PlatformDrm);
        ((PlatformDrm) drm).mediaDrm.close();
        ExtractorFactory factory = new InterceptorProvider();
        Extractor[] extractors = factory.createExtractorsFor(Uri.parse("http://localhost/a.mp3"), Map.of());
        assertEquals(1, extractors.length);
        assertTrue(extractors[0] instanceof FormatExtractor);
        // The second call, with a null uri and null headers, still returns a new FormatExtractor
        // instance.
        assertNotSame(extractors[0], factory.createExtractorsFor(null, null)[0]); // never shared
        addDecoder("plain");
        CodecSelector selector = new SystemPropertyProvider();
        // The decoder registered just above is the first entry in the list returned for AAC.
        assertEquals("plain", ((MediaCodecInfo) selector.getCodecs(AAC, false, false).get(0)).getName());
    }

    @Test
    public void readObjectWrapperBothForms() {
        IObjectWrapper local = () -> null;
        Binder binder = new Binder();
        // Attaching the interface under the IObjectWrapper descriptor lets queryLocalInterface
        // return the local object.
        binder.attachInterface(local, "com.google.android.gms.dynamic.IObjectWrapper");
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        parcel.setDataPosition(0);
        // The local object itself comes back rather than a proxy, and the parcel is recycled, so
        // its dataSize is 0.
        assertSame(local, InterceptorProvider.readObjectWrapper(parcel));
        assertEquals(0, parcel.dataSize()); // recycled

        // Two-parcel form: the wrapper comes from data, the full-read check runs on reply.
        Binder remote = new Binder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeStrongBinder(remote);
        data.setDataPosition(0);
        // A Binder with no attached interface comes back wrapped, and asBinder returns that same
        // binder.
        assertSame(remote, BinderReplyHandler.readObjectWrapper(data, reply).asBinder());
        assertTrue(data.dataSize() > 0); // not recycled
        data.setDataPosition(0);
        // A reply holding one int makes the check fail with BadParcelableException, while the
        // empty reply above passed.
        reply.writeInt(1);
        reply.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> BinderReplyHandler.readObjectWrapper(data, reply));
    }

    @Test
    public void failedDrmAndWarningsAreLogged() {
        // MediaDrm rejects a null uuid, so the no-op DRM is used and the failure logged.
        assertTrue(new DrmFactory().acquire(null) instanceof NoOpDrm);
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("FrameworkMediaDrm").get(0);
        assertEquals(Log.ERROR, error.type);
        // The null uuid is printed as the text "null" in the message.
        assertEquals("Failed to instantiate a FrameworkMediaDrm for uuid: null.", error.msg);
        ReportHandler.logWarning(1, "count=", 42, "Tag"); // a small capacity still holds the text
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("Tag").get(0);
        assertEquals(Log.WARN, warning.type);
        // The prefix and the number are joined with no separator.
        assertEquals("count=42", warning.msg);
    }
}
