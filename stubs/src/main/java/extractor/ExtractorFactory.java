// Stand-in for the player library's extractor factory: only the members app.callbacks calls.
package extractor;

import android.net.Uri;

import java.util.Map;

public interface ExtractorFactory {
    Extractor[] createExtractorsFor(Uri uri, Map responseHeaders);
}
