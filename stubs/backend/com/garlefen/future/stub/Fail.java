// Stand-in for the app's servers (api.example, main.example, portal.example and the image store), which cannot be had.
package com.garlefen.future.stub;

/** Thrown by a route: the answer becomes {"result":"fail","msg":message}, still HTTP 200. */
public class Fail extends Exception {
    private static final long serialVersionUID = 1L;
    public Fail(String msg) {
        super(msg);
    }
}
