// Stand-in for the player library's codec selector: only the members app.callbacks calls.
package codec;

import java.util.List;

public interface CodecSelector {
    List getCodecs(String mimeType, boolean secure, boolean tunneling) throws CodecRegistry.QueryException;
}
