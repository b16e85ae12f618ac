/*
 * Static helpers that send blocking HTTP requests with OkHttp and hand back the body as a
 * JSONObject, or as the marker "true" for log calls. Each request runs on a client from
 * buildOkHttpClient, derived from one shared base client with a fresh CookiesManager and 10 s
 * connect and 20 s read timeouts. Any status other than 200 or 304 throws ServerException. Two
 * custom Dns resolvers are defined: HTTPDNS_DNS maps every host to a fixed IP constant and backs
 * the lookup client. HTTP_DNS asks an HTTP lookup service through that client and caches answers
 * in dnsCache until clearDns.
 */
package com.garlefen.future.widget.http;

import android.text.TextUtils;

import com.garlefen.future.Application;
import com.garlefen.future.app.context.ApiConstant;
import com.garlefen.future.app.entity.UserEntity;
import com.garlefen.future.utils.FileUtils;
import com.garlefen.future.utils.IoUtils;
import com.garlefen.future.utils.PackageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class HttpManager {

    public static final String TAG = "HttpManager";
    public static final int CONNECTTIMEOUT = 10000;
    public static final int READTIMEOUT = 20000;

    /**
     * Computed once, when the class is first loaded.
     */
    public static final String HTTP_CONTENT_USER_AGENT = PackageUtils.userAgent(Application.get());
    /**
     * Created lazily by getHTTPDnsClient.
     */
    private static OkHttpClient httpDnsclient;

    /**
     * The base client: clients made from it with newBuilder share its connection pool and
     * dispatcher.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .build();
    /**
     * Maps a hostname to its resolved addresses. Only HTTP_DNS fills it. A concurrent map lets
     * lookups from several OkHttp threads read and write it at once.
     */
    private static Map<String, List> dnsCache;

    static {
        setDefaultHostnameVerifier();
        dnsCache = new ConcurrentHashMap<>();
    }


    /**
     * Synchronized, so concurrent first callers build only one client.
     */
    private static synchronized OkHttpClient getHTTPDnsClient() {
        if (HttpManager.httpDnsclient == null) {
            FileUtils.getCachePath();
            HttpManager.httpDnsclient = new OkHttpClient.Builder()
                    .dns(HTTPDNS_DNS)
                    .build();
        }
        return HttpManager.httpDnsclient;
    }

    // https默认域名校验沿用系统的校验
    private static void setDefaultHostnameVerifier() {
        // The current verifier is captured before replacing it. Capturing it afterwards would make
        // the wrapper call itself. This affects HttpsURLConnection only, not OkHttp's own
        // verifier.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return defaultVerifier.verify(hostname, session);
            }
        });
    }

    /**
     * 提供发射HTTP请求的静态方法, 此方法同步发送请求并返回结果.
     */
    public static JSONObject sendAndWaitResponse(ArrayList<NameValuePair> params, String url) throws Exception {
        // An empty media type selects the form-encoded branch.
        return sendAndWaitResponse(params, url, "");
    }

    /**
     * 提供发射HTTP请求的静态方法, 此方法同步发送请求并返回结果.
     */
    public static JSONObject sendAndWaitResponse(ArrayList<NameValuePair> params, String url, String mediaType) throws Exception {
        CookiesManager cookieManager = new CookiesManager();
        // Only spaces are escaped, e.g. "a b" becomes "a%20b".
        url = url.replaceAll(" ", "%20");
        Request.Builder req = new Request.Builder();

        // Only the exact string "application/json" takes this branch. "application/json;
        // charset=utf-8" falls to the form branch.
        if (!TextUtils.isEmpty(mediaType) && mediaType.equals("application/json")) {


            FormBody.Builder builder = new FormBody.Builder();

            for (NameValuePair nvp : params) {
                builder.add(nvp.getName(), nvp.getValue());
            }

            MediaType MEDIA_TYPE = MediaType.parse(mediaType);
            JSONObject jsonObject = new JSONObject();
            // putOpt skips pairs whose value is null, and a repeated name keeps its last value.
            for (NameValuePair nvp : params) {
                jsonObject.putOpt(nvp.getName(), nvp.getValue());
            }
            // Unlike the form branch, this request sets no User-Agent or Charset header.
            RequestBody postBody = RequestBody.create(MEDIA_TYPE, jsonObject.toString());
            req.url(url)
                    .header("Content-type", mediaType)
                    .post(postBody);

        } else {

            FormBody.Builder builder = new FormBody.Builder();
            // A null params list throws NullPointerException here. Repeated names are kept as
            // repeated form fields.
            for (NameValuePair nvp : params) {
                builder.add(nvp.getName(), nvp.getValue());
            }

            FormBody body = builder.build();
            req.url(url)
                    .header("Content-type", "application/x-www-form-urlencoded")
                    .header("Charset", "UTF-8")
                    .header("User-Agent", HTTP_CONTENT_USER_AGENT)
                    .post(body);
        }

        Request request = req.build();

        Call call = buildOkHttpClient()
                .newCall(request);
        // execute blocks the calling thread until the response arrives or a timeout fires.
        Response okResponse = call.execute();
        ResponseBody responseBody = okResponse.body();
        InputStream is = responseBody.byteStream();
        // The body is read and closed before the status is checked, so error bodies are released
        // too.
        String data = IoUtils.convertStream2String(is);
        IoUtils.close(responseBody);

        // Headers.get returns only the last Set-Cookie value, which may be null. Cookie.parseAll
        // below takes all of them.
        String cookieval = okResponse.headers().get("Set-Cookie");

        UserEntity.get().setCookie(cookieval);
        HttpUrl requestUrl = okResponse.request().url();
        List<Cookie> cookies = Cookie.parseAll(requestUrl, okResponse.headers());
        cookieManager.saveFromResponse(requestUrl, cookies);
        int code = okResponse.code();
        JSONObject jsonResult;
        // A 304 is treated as success; an empty body then makes new JSONObject throw
        // JSONException.
        if (code == HttpURLConnection.HTTP_OK
                || code == HttpURLConnection.HTTP_NOT_MODIFIED) {

            jsonResult = new JSONObject(data);
        } else {
            throw new ServerException();
        }
        return jsonResult;
    }


    /**
     * GET variant that attaches the user's stored cookie by hand rather than through the cookie
     * jar.
     */
    public static JSONObject sendAndWaitResponse(String url, boolean retStr) throws Exception {
        url = url.replaceAll(" ", "%20");
        Request.Builder builder = new Request.Builder();
        builder.get();
        builder.url(url);
        // Asks the server not to keep this connection alive after the response.
        builder.header("Connection", "close");
        builder.header("Charset", "UTF-8");
        builder.header("accept", "*/*");
        builder.header("User-Agent", HTTP_CONTENT_USER_AGENT);
        String cookie = UserEntity.get().getCookieIfExist();
        if (!TextUtils.isEmpty(cookie)) {
            builder.header("Cookie", cookie);
        }
        Request request = builder.build();

        Call call = buildOkHttpClient().newCall(request);
        Response okResponse = call.execute();
        ResponseBody responseBody = okResponse.body();
        int code = okResponse.code();
        String data;
        if (code == HttpURLConnection.HTTP_OK
                || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            InputStream is = responseBody.byteStream();
            data = IoUtils.convertStream2String(is);

        } else {
            // The body is closed before throwing so the connection is released.
            IoUtils.close(responseBody);
            throw new ServerException();
        }
        IoUtils.close(responseBody);
        JSONObject retResponse;
        // With retStr the raw text is wrapped, e.g. body "ok" gives {"data":"ok"}. Otherwise the
        // body must be a JSON object.
        if (retStr) {
            retResponse = new JSONObject();
            retResponse.put("data", data);
        } else {
            retResponse = new JSONObject(data);
        }

        return retResponse;
    }


    /**
     * 打印log接口http请求
     *
     * @throws Exception
     */
    public static String sendAndWaitResponseForLog(String url) throws Exception {

        // Success returns "true"; failure throws instead of returning, so an empty string never
        // comes back.
        String retStr = "";
        url = url.replaceAll(" ", "%20");
        Request.Builder req = new Request.Builder();

        // No method is set, so OkHttp sends a GET, and no body is sent despite the Content-type
        // header.
        req.url(url)
                .header("Content-type", "application/x-www-form-urlencoded")
                .header("Charset", "UTF-8")
                .header("Connection", "close")
                .header("accept", "*/*")
                .header("User-Agent", HTTP_CONTENT_USER_AGENT);
        Request request = req.build();

        Call call = buildOkHttpClient().newCall(request);
        Response okResponse = call.execute();
        ResponseBody responseBody = okResponse.body();

        int code = okResponse.code();
        if (code == HttpURLConnection.HTTP_OK
                || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
            retStr += "true";
        } else {
            IoUtils.close(responseBody);
            throw new ServerException();
        }

        IoUtils.close(responseBody);
        return retStr;
    }
    /**
     * Later HTTP_DNS lookups must query the service again.
     */
    public static void clearDns() {
        dnsCache.clear();
    }


    /**
     * Ignores the hostname apart from the null check and resolves ApiConstant.HTTPDNS_IP instead.
     * If that fails with an IOException, it falls back to system DNS for the real host.
     */
    private static Dns HTTPDNS_DNS = new Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            if (hostname == null) throw new UnknownHostException("hostname == null");
            try {
                //只返回写死的IP地址
                return Arrays.asList(InetAddress.getAllByName(ApiConstant.HTTPDNS_IP));
            } catch (IOException e) {
                //默认请求系统DNS服务
                return Dns.SYSTEM.lookup(hostname);
            }
        }
    };





    /**
     * Resolves through an HTTP lookup service and answers from dnsCache when it can. Cached
     * entries stay until clearDns runs.
     */
    private static Dns HTTP_DNS = new Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            if (hostname == null) throw new UnknownHostException("hostname == null");
            if (dnsCache.containsKey(hostname)) {
                return dnsCache.get(hostname);
            }
            // The hostname is appended to the service URL as is, with no encoding.
            Request request = new Request.Builder().url(ApiConstant.HTTPDNS_URL + hostname).get().build();
            try {
                okhttp3.Response okResponse = getHTTPDnsClient()
                        .newCall(request).execute();
                // The status code is not checked; string() reads the body to the end and closes
                // it.
                String ips = okResponse.body().string();
                if (!TextUtils.isEmpty(ips)) {
                    String[] ipAddress = ips.split(" ");
                    List<InetAddress> inetAddressList = new ArrayList<>();
                    for (String ip : ipAddress) {
                        if (ip.matches("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b"))
                            inetAddressList.add(InetAddress.getByName(ip));
                    }
                    // An empty result is not cached, so the next lookup asks the service again.
                    if (inetAddressList.size() > 0) {
                        dnsCache.put(hostname, inetAddressList);
                        return inetAddressList;
                    }
                }
                //默认请求系统DNS服务
                return Dns.SYSTEM.lookup(hostname);
            } catch (IOException e) {
                //默认请求系统DNS服务
                return Dns.SYSTEM.lookup(hostname);
            }
        }
    };


    /**
     * Each call builds a new client and a new CookiesManager; the connection pool and dispatcher
     * come from the base client.
     */
    public static OkHttpClient buildOkHttpClient() {
        return okHttpClient.newBuilder()
                .cookieJar(new CookiesManager())
                .connectTimeout(CONNECTTIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(READTIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }
    /**
     * Thrown for any status other than 200 or 304. It carries no message or code.
     */
    public static class ServerException extends HttpException {

        private static final long serialVersionUID = 4987010600174743503L;
    }

}
