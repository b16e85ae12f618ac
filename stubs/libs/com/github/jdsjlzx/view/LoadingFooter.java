// Stand-in for LRecyclerView's LoadingFooter (com.github.jdsjlzx.view), which is not served here: only its State, which the app's list screens pass on.
package com.github.jdsjlzx.view;

/** There is no footer view in the stand-in; only the states remain. */
public final class LoadingFooter {

    private LoadingFooter() {
    }

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }
}
