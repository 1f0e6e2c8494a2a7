// Stand-in for the player library's format extractor: only the members app.callbacks calls.
package formats;

import extractor.Extractor;

public final class FormatExtractor implements Extractor {
}
