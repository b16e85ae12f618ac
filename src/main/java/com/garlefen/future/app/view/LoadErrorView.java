/*
 * Adds an overlay on top of this FrameLayout's own children once they are inflated, and switches
 * it between a spinning loading indicator and a tappable error panel. Callers use the show and
 * hide methods to change state, and the setters to change the error icon and text. While the
 * loading indicator is visible, every touch is intercepted, so the content underneath cannot be
 * used. Tapping the error panel hides it and notifies the listener only if the network is
 * available; otherwise it shows a short toast.
 */
package com.garlefen.future.app.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garlefen.future.R;
import com.garlefen.future.utils.NetworkUtil;

public class LoadErrorView extends FrameLayout {
    private View        loadLayout;
    private View        loadErrorView;
    private ImageView   loadErrorIcon;
    private TextView    loadErrorText;
    private OnClickErrorViewListener listener;
    private View loaddingView;

    public LoadErrorView(@NonNull Context context) {
        super(context);
    }

    public LoadErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflating after super appends the overlay after the XML children, so the FrameLayout
        // draws it on top of them.
        inflate(getContext(),R.layout.load_layout,this);

        loadLayout = findViewById(R.id.load_error_layout);
        // The overlay starts hidden, so the content shows until a show method is called.
        loadLayout.setVisibility(GONE);

        loadErrorView = findViewById(R.id.error_load_layout);

        loadErrorIcon = (ImageView) findViewById(R.id.load_error_icon);
        loadErrorText = (TextView) findViewById(R.id.load_error_tv);

        // Until this runs, the fields are null and the show, hide and setter methods do nothing
        // because of their null checks.
        loaddingView = loadLayout.findViewById(R.id.loading_layout);
        ImageView imgView = (ImageView) findViewById(R.id.img);
        TextView tipTextView = (TextView) findViewById(R.id.tipTextView);

        Animation animation= AnimationUtils.loadAnimation(getContext(), R.anim.rotate_animation);
        imgView.startAnimation(animation);

        loadErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NetworkUtil.isNetworkAvailable(getContext())){
                    // The panel is hidden before the listener runs, so a listener that calls
                    // showLoadingView is not undone afterwards.
                    hideLoadErrorView();
                    if(listener != null){
                        listener.onClickLoadErrorView();
                    }
                }else{
                    Toast.makeText(getContext(),"请检查网络连接",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(loaddingView != null){
            // Returning true sends every touch event to this view instead of its children while
            // loading; otherwise default dispatch applies.
            return loaddingView.getVisibility() == VISIBLE;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void showLoadingView(){
        if(loaddingView != null){
            loadLayout.setVisibility(VISIBLE);
            // A transparent background keeps the content visible behind the spinner, while the
            // error state at 104 covers it with white.
            loadLayout.setBackgroundColor(Color.argb(0,0,0,0));
            loaddingView.setVisibility(VISIBLE);
            loadErrorView.setVisibility(GONE);
        }
    }

    public void hideLoadingView(){
        if(loaddingView != null){
            loadLayout.setVisibility(GONE);
            loaddingView.setVisibility(GONE);
        }
    }

    public void showLoadErrorView() {
        if(loadLayout != null){
            loadLayout.setVisibility(VISIBLE);
            loadLayout.setBackgroundColor(getResources().getColor(R.color.white));
            loaddingView.setVisibility(GONE);
            loadErrorView.setVisibility(VISIBLE);
        }
    }

    public void hideLoadErrorView() {
        if(loadLayout != null){
            loadLayout.setVisibility(GONE);
            loadLayout.setBackgroundColor(Color.argb(0,0,0,0));
            loadErrorView.setVisibility(GONE);
        }
    }

    public void setLoadErrorIcon(int resId){
        if(this.loadErrorIcon != null){
            this.loadErrorIcon.setImageResource(resId);
        }
    }

    public void setLoadErrorText(String text){
        if(this.loadErrorText != null){
            this.loadErrorText.setText(text);
        }
    }

    public void setOnClickErrorViewListener(OnClickErrorViewListener loadErrorViewListener){
        // Only one listener is kept; a later call replaces it, and null stops notifications.
        this.listener = loadErrorViewListener;
    }


    public interface OnClickErrorViewListener{
        public void onClickLoadErrorView();
    }
}
