// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

/** The routes of one part of the app. Each area is listed once in {@link Backend#AREAS}. */
public interface Area {
    void register(Backend b);
}
