/*
 * Interface for objects that supply a c2_2 video controller on request.
 */
package app.ads;

import n4.c2_2;

public interface VideoControllerProvider {
    c2_2 getVideoController();
}
