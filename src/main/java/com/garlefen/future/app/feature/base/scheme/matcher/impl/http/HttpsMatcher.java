/*
 * Sends https URIs through exactly the same web view handling as http, by inheriting it.
 */
package com.garlefen.future.app.feature.base.scheme.matcher.impl.http;

import com.garlefen.future.app.feature.base.scheme.annotation.Schemer;

@Schemer(scheme = "https")
public class HttpsMatcher extends HttpMatcher {
}
