/*
 * Handles the "my" host with path /userinfo. A logged-in user is taken to SettingActivity, and a
 * logged-out user gets nothing opened. Either way process returns true, so the URI counts as
 * handled.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl.my;

import android.content.Context;
import android.content.Intent;

import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;
import com.garlefen.future.app.feature.setting.SettingActivity;

@Schemer(host = "my", path = "/userinfo")
public class UserInfoMatcher extends AbsSchemeMatcher {

    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        schemeBuilder.getSource();
        if(!UserEntity.get().isLogin()) {
            return true;
        }
        startActivity(context, new Intent(context,SettingActivity.class));
        return true;
    }
}
