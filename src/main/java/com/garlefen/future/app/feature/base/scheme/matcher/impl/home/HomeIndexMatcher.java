package com.garlefen.future.app.feature.base.scheme.matcher.impl.home;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;

/**
 *
 * 跳转首页
 */

@Schemer(host = "home",path = "/index")
public class HomeIndexMatcher extends BaseHomeMatcher{


}
