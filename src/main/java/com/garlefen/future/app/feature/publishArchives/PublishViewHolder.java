/*
 * Binds one published-archive entry to a list row: it shows the title, turns the entry's content
 * into one label view per piece, and offers swipe-out edit and delete controls only on editable
 * entries owned by the current user. The constructor looks up the row's views once and keeps the
 * callback and techId. bind must run before any click, since onClick reads the entity that bind
 * stored. Clicks on the delete and edit views go to the callback.
 */
package com.garlefen.future.app.feature.publishArchives;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.garlefen.future.R;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.view.autoLine.AutoLineLinearLayout;

public class PublishViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context mContext;
    private SwipeLayout swipeLayout;
    private View deleteView;
    private View editorView;
    private View swipeLeft;
    private TextView title;
    private PublishEntity publishEntity;
    private AutoLineLinearLayout labels;
    private PublishArchivesActivity.CallBack mCb;
    private String techId = "";
    private View mContentView;

    public PublishViewHolder(Context context, View view, PublishArchivesActivity.CallBack cb, String techId) {
        super(view);

        this.mContext = context;
        this.mCb = cb;

        view.setOnClickListener(this);

        swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        swipeLeft = view.findViewById(R.id.left);
        title = (TextView) view.findViewById(R.id.title);
        labels = (AutoLineLinearLayout) view.findViewById(R.id.labels);
        editorView = view.findViewById(R.id.editor_view);
        deleteView = view.findViewById(R.id.delete_view);

        // A null techId becomes "" so the techId.equals(uid) check in bind can run without its own
        // null check.
        this.techId = techId == null ? "" : techId;
    }

    public void bind(final PublishEntity publishEntity) {
        this.publishEntity = publishEntity;
        title.setText(publishEntity.getName());
        if (publishEntity!=null) {
            // Rows are reused by the RecyclerView, so old labels are cleared first; otherwise
            // labels from an earlier entry would pile up.
            labels.removeAllViews();
            String content = publishEntity.getContent();
            // For example, content "a-b-c" yields three labels "a", "b" and "c", while the literal
            // text "null" yields none.
            if(!TextUtils.isEmpty(content) && !"null".equals(content)){
                // labels are stored as one string separated by "-"
                String[] allLabels = content.split("-");
                if(!TextUtils.isEmpty(content)) {
                for (int i = 0; i < allLabels.length; i++) {
                    View view = createChildLabelView(allLabels[i]);
                    labels.addView(view);
                }
            }
        }
            String uid = UserEntity.get().uid;
            // only the owner can edit or delete, and not when state is "2"
            if (techId.equals(uid) && !"2".equals(publishEntity.getState())) {
                swipeLeft.setVisibility(View.VISIBLE);
                editorView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
                // The left view becomes the drawer revealed by dragging from the left edge; in
                // LayDown mode it stays in place under the sliding surface.
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, swipeLeft);
                editorView.setOnClickListener(this);
                deleteView.setOnClickListener(this);
            } else {
                // Hiding the controls here keeps a reused row from showing edit and delete set up
                // for an earlier, editable entry.
                swipeLeft.setVisibility(View.GONE);
                editorView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
            }
        }
    }

    public View createChildLabelView(String label) {
        LinearLayout.LayoutParams matchWrap = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With no parent given, the layout's own root params are dropped, so the full-width,
        // wrap-height params are set explicitly on the next line.
        final View childLabel = LayoutInflater.from(mContext).
                inflate(R.layout.view_text_label, null);
        childLabel.setLayoutParams(matchWrap);
        ((TextView) childLabel.findViewById(R.id.label)).setText(label);
        return childLabel;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_view:
                // Delete sends the bound entity's id, while edit below passes nothing.
                mCb.onDeleteClick(publishEntity.getP_id());
                break;
            case R.id.editor_view:
                mCb.onEditorClick();
                break;
        }
    }
}
