package com.garlefen.future.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.garlefen.future.http.ServerDao;

public abstract class BaseActivity extends AppCompatActivity {

     protected Activity mContext;
     protected ServerDao mDao;

    /**
     * Here call initVariables, initData, handleUIEvent
     *
     * @desc {@link #initVariables(Bundle)} , {@link #initData(Bundle)} , {@link #handleUIEvent()}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getLayoutResource()!=0)
            setContentView(getLayoutResource());
        ButterKnife.bind(this);
        mDao = new ServerDao(this);
        mContext = this;
        initVariables(savedInstanceState);
        initData(savedInstanceState);
        handleUIEvent();
    }

    /**
     * Get the Main Layout resource to show AppCompatActivity UI
     */
    @LayoutRes
    protected abstract int getLayoutResource();

    /**
     * Init some variables which from {@link Intent} get data or others
     *
     * @param state this is activity onCreate state data
     */
    protected abstract void initVariables(Bundle state);

    /**
     * Init data which current Activity want
     *
     * @param state this is activity onCreate state data
     */
    protected abstract void initData(Bundle state);

    /**
     * Handle some UI create Event
     */
    protected abstract void handleUIEvent();



    /**
     * Start an activity
     *
     * @param clazz The Activity Class of Start to
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    /**
     * Start an activity
     *
     * @param clazz The Activity Class of Start to
     * @param bundle Data for a mediation with the Start of Activity
     */
    protected void startActivity(Class<?> clazz, Bundle bundle){
        Intent intent = new Intent(mContext, clazz);
        if(bundle!=null)
            intent.putExtras(bundle);
        startActivity(intent);
    }
}
