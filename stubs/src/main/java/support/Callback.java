// Stand-in for an outside library's callback interface (no members): only what app.callbacks calls.
package support;

public interface Callback {
}
