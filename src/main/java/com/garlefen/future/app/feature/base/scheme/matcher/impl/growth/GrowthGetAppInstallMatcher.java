/*
 * Handles the "growth" host with path "/getAppInstall". It checks whether the package named in the
 * "pkgName" extra is installed and reports the answer through JS callbacks. The "installCallback"
 * callback gets 1 or 0 with a message, then the default callback reports success. An exception
 * sends a failure to the default callback instead.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl.growth;

import android.content.Context;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.app.feature.base.scheme.matcher.AbsSchemeMatcher;
import com.garlefen.future.utils.PackageUtils;

import org.json.JSONObject;

/**
 * 判断三方应用是否安装
 *
 */
@Schemer(host = "growth", path = "/getAppInstall")
public class GrowthGetAppInstallMatcher extends AbsSchemeMatcher {

    @Override
    public boolean process(Context context, SchemeBuilder schemeBuilder) {
        if (context == null || schemeBuilder == null) {
            return false;
        }
        String pkgName = schemeBuilder.getExtraValue("pkgName");
        try {
            boolean isInstall = PackageUtils.checkInstalledApp(context, pkgName);
            // For example, an installed package sends code 1 to installCallback, and a missing one
            // sends code 0.
            handleJsCallback(schemeBuilder, isInstall ? 1 : 0, isInstall ? "已经安装" : "未安装", new JSONObject(), "installCallback");
            handleJsCallback(schemeBuilder, 1, "成功", new JSONObject());
        } catch (Exception err) {
            // If the check throws, installCallback is never called and only this failure is sent.
            handleJsCallback(schemeBuilder, 0, "解析失败，请检查参数是否正确", new JSONObject());
        }
        // The result always goes back through the callbacks, so the scheme counts as handled even
        // after a failure.
        return true;
    }

}
