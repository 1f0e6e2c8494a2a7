// Stand-in for the player library's metadata entry: only the members app.callbacks calls.
package model;

public final class Entry {
}
