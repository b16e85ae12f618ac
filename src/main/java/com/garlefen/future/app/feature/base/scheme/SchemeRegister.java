/*
 * Creates one process-wide SchemeDispatcher on first use and registers matcher classes on it that
 * decide whether a Uri is handled. All registration runs in the private constructor, so the set of
 * matchers is fixed once getInstance first returns; callers reach it through
 * getInstance().getSchemeDispatcher().
 */
package com.garlefen.future.app.feature.base.scheme;

import android.app.Activity;

import com.garlefen.future.app.feature.base.scheme.dispatch.SchemeDispatcher;
import com.garlefen.future.app.feature.base.scheme.matcher.ISchemeMatcher;
import com.garlefen.future.app.feature.base.scheme.matcher.impl.action.CopyMatcher;
import com.garlefen.future.app.feature.base.scheme.matcher.impl.growth.GrowthGetAppInstallMatcher;
import com.garlefen.future.app.feature.base.scheme.matcher.impl.growth.GrowthLaunchAppMatcher;
import com.garlefen.future.app.feature.base.scheme.matcher.impl.home.HomeIndexMatcher;
import com.garlefen.future.app.feature.base.scheme.matcher.impl.http.HttpMatcher;
import com.garlefen.future.app.feature.base.scheme.matcher.impl.http.HttpsMatcher;

public class SchemeRegister {

    /**
     * volatile makes the double-checked locking below work: no thread can see a reference to a
     * partly built instance.
     */
    private static volatile SchemeRegister mInstance = null;
    private final SchemeDispatcher mSchemeDispatcher = new SchemeDispatcher();

    private SchemeRegister(){
        // Both registration steps finish inside the constructor, before the instance is published.
        initAllMatcher();
        initActivitySchemers();
    }

    public static SchemeRegister getInstance(){
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if(mInstance == null){
            synchronized (SchemeRegister.class) {
                if (mInstance == null) {
                    mInstance = new SchemeRegister();
                }
            }
        }
        return mInstance;
    }

    // 添加 Activity，交由其去处理 Uri
    private void registerActivitySchemer(Class<? extends Activity> clazz){
        mSchemeDispatcher.registerActivitySchemer(clazz);
    }
    // 添加 Matcher，判断 Uri
    private void registerMatcher(Class<? extends ISchemeMatcher> clazz){
        mSchemeDispatcher.registerMatcher(clazz);
    }

    public SchemeDispatcher getSchemeDispatcher(){
        return mSchemeDispatcher;
    }

    /**
     * 初始化所有的 Matcher
     */
    private void initAllMatcher(){
        // Classes are registered, not instances, so the dispatcher decides how each matcher is
        // created.
        registerMatcher(HomeIndexMatcher.class);
        registerMatcher(CopyMatcher.class);
        registerMatcher(GrowthGetAppInstallMatcher.class);
        registerMatcher(GrowthLaunchAppMatcher.class);

        registerMatcher(HttpMatcher.class);
        registerMatcher(HttpsMatcher.class);
    }

    private void initActivitySchemers(){

    }
}
