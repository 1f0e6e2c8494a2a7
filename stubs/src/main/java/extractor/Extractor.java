// Stand-in for the player library's extractor: only the members app.callbacks calls.
package extractor;

public interface Extractor {
}
