// Stand-in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe), which is not served here: only the calls publishArchives/PublishViewHolder.java makes, plus open() and close().
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * A FrameLayout without the swipe gesture: a view added with {@link #addDrag} stays hidden while the layout is
 * closed; {@link #open()} shows it above the other children and {@link #close()} hides it again.
 */
public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown, PullOut
    }

    public enum DragEdge {
        Left, Right, Top, Bottom
    }

    private final Map<DragEdge, View> dragViews = new EnumMap<>(DragEdge.class);
    private boolean open;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without the gesture both modes look the same, so there is nothing to set. */
    public void setShowMode(ShowMode mode) {
    }

    public void addDrag(DragEdge dragEdge, View child) {
        dragViews.put(dragEdge, child);
        child.setVisibility(open ? VISIBLE : INVISIBLE);
        if (open) {
            child.bringToFront();
        }
    }

    public void open() {
        open = true;
        for (View child : dragViews.values()) {
            child.setVisibility(VISIBLE);
            child.bringToFront();
        }
    }

    public void close() {
        open = false;
        for (View child : dragViews.values()) {
            child.setVisibility(INVISIBLE);
        }
    }
}
