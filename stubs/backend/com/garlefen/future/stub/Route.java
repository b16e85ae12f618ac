// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

/**
 * One server path the app posts to. Returns the {@code info} of the answer (a Map, List, String, JsonElement or bean;
 * null leaves {@code info} out), or {@link Backend#ok(String, Object)} to set {@code msg} too; throws {@link Fail} for
 * {"result":"fail","msg":…}.
 */
public interface Route {
    Object handle(Call c) throws Fail;
}
