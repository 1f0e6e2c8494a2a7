// Stand-in for the player library's function interface: only the members app.callbacks calls.
package functions;

public interface Function {
    Object apply(Object input);
}
