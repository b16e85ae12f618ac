/*
 * Wraps each backend endpoint in one method that posts form fields with OkGo to HOST plus a fixed
 * path, tags the request with the owner object, and reports the outcome to a RequestCallback
 * together with the caller's requestCode. Every reply that arrives goes through analysis, which
 * turns it into exactly one onSuccess or onFail call, or into none when the callback is null.
 * Network and HTTP errors go through NetCallback.onError to the same failure path. Paged calls
 * either take page and count from the caller or read the shared statics PageStart and PageSize.
 */
package com.garlefen.future.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garlefen.future.app.feature.home.index.entity.CustomerEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

/**
 * An instance holds no per-request state besides the owner tag, so one instance can run many
 * requests at once. Each request keeps its own requestCode and callback inside its NetCallback.
 */
public class ServerDao {

    /**
     * Base address that every method adds an /api.php/... path to, so changing it moves every
     * endpoint at once.
     */
    private final String HOST = "http://api.example";
    /**
     * Message for every failure made locally: empty body, unparsable body, and network or HTTP
     * error. A failure the server itself reports carries the server's PublicResult instead.
     */
    private final String ERROR = "网络异常，请检查网络设置";

    /**
     * Sent as pagecount by getClubMembers and getFashion. It is a mutable static, so a change made
     * anywhere applies to every later request of both methods, from every instance.
     */
    public static int PageSize = 100;

    /**
     * Page number that getFashion, getChatList and getHistoryMessage send. Each of them always
     * asks for this single page.
     */
    public static int PageStart = 1;

    public static int PageSizeMore = 20;

    public static String UPDATE_SERVICES_PROGRESS = "update_services_progress";

    //请求标识
    public static final int PROJECTMANAGER = 0X01;
    /**
     * The request identifiers are distinct powers of two (1, 2, 4), so no two share a value.
     */
    public static final int PROJECTADD = 0X02;
    public static final int PROJECTCLASSIFILIST = 0X04;

    /**
     * Used only as the OkGo tag of each request, so any object works. OkGo can cancel all requests
     * carrying the same tag together.
     */
    private Object activity;

    /**
     * The reference stays for the life of the instance; nothing here clears it.
     */
    public ServerDao(Object activity) {
        this.activity = activity;
    }

    /**
     * The body is parsed with a fresh Gson into PublicResult only to read its result field.
     * Example: a body with result "succ" goes to onSuccess, while a body with result "fail" goes
     * to onFail carrying that parsed object.
     */
    private void analysis(int requestCode, RequestCallback callback, Response<String> response) {
        // A null callback means fire and forget: the request still runs, and its reply is dropped
        // here.
        if (callback == null) return;
        // TextUtils.isEmpty is true for a null or zero-length body. A body of only spaces passes
        // this check and is handled by the parse step below.
        if (TextUtils.isEmpty(response.body())) {
            callback.onFail(requestCode, new PublicResult(ERROR));
        } else {
            // Any exception ends in the generic ERROR failure instead of escaping into OkGo's
            // callback. That covers a body that is not JSON, a field of the wrong type, and a null
            // parse result, which makes reading result.result throw.
            try {
                PublicResult result = new Gson().fromJson(response.body(), PublicResult.class);
                // The comparison is exact and case-sensitive. Calling equals on the literal keeps
                // a missing result field, which arrives as null, on the failure branch.
                if ("succ".equals(result.result)) {
                    // Passes the raw body rather than the PublicResult, so the caller must parse
                    // its own entity from the string, and fields outside PublicResult stay
                    // available to it.
                    callback.onSuccess(requestCode, response.body());
                } else {
                    // A failure the server reports keeps the server's own parsed result rather
                    // than the ERROR message.
                    callback.onFail(requestCode, result);
                }
            } catch (Exception e) {
                // The stack trace goes only to standard error; the caller learns nothing beyond
                // the ERROR failure.
                e.printStackTrace();
                callback.onFail(requestCode, new PublicResult(ERROR));
            }
        }
    }

    /** OkGo calls onError, not onSuccess, on a network failure or an HTTP error: the caller hears it as a failure. */
    private abstract class NetCallback extends StringCallback {
        /**
         * Abstract, so every request must supply onSuccess. In this class each onSuccess forwards
         * to analysis with the same code and callback given to this constructor, which keeps
         * success and error reports tied to the one request.
         */
        private final int requestCode;
        private final RequestCallback callback;

        NetCallback(int requestCode, RequestCallback callback) {
            this.requestCode = requestCode;
            this.callback = callback;
        }

        /**
         * The response is ignored here, so any error text the server sent with an HTTP error
         * status is not passed on. The caller always gets the ERROR message, and a null callback
         * makes the error silent.
         */
        @Override
        public void onError(Response<String> response) {
            if (callback != null) callback.onFail(requestCode, new PublicResult(ERROR));
        }
    }

    /**
     * Reads one club by club_id. On success the caller receives the raw JSON string and parses it
     * itself.
     */
    public void clubMessage(final int requestCode, final String clubId, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/club_read")
                .tag(activity)
                .params("club_id", clubId)
                .execute(new NetCallback(requestCode, callback) {
                    // Same pattern in every request below: OkGo hands a completed reply here, and
                    // analysis picks onSuccess or onFail. A reply whose result is not succ
                    // therefore still counts as a failure even though the HTTP call succeeded.
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Posts u_id alone; the reply takes the shared analysis path.
     */
    public void systemData(final int requestCode, final String userId, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/data")
                .tag(activity)
                .params("u_id", userId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Sends the image as an ordinary string field, not a file part, so the caller must already
     * hold it in the text form this endpoint takes. The int type travels as its decimal text.
     */
    public void imageFileUpload(final int requestCode, final String image, final int type, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/imageuploadbase")
                .tag(activity)
                .params("image", image)
                .params("type", type)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Saves content and images for one u_id and datatype pair. The int arguments dataType and
     * useType travel as their decimal text in the form body.
     */
    public void submitIntroduction(final int requestCode, final String userId, final int dataType,
                                   final String content, final String images, final int useType,
                                   final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/data_data_edit")
                .tag(activity)
                .params("u_id", userId)
                .params("datatype", dataType)
                .params("content", content)
                .params("images", images)
                .params("usetype", useType)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Posts the same u_id and datatype pair that submitIntroduction sends, without content, images
     * or usetype.
     */
    public void getIntroduction(final int requestCode, final String userId, final int dataType, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/data_data")
                .tag(activity)
                .params("u_id", userId)
                .params("datatype", dataType)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //创建俱乐部
    public void createClub(final int requestCode, final String userId, final String title, final RequestCallback callback) {
        // Sends u_id and title; unlike the other club calls, it carries no club_id.
        OkGo.<String>post(HOST + "/api.php/datastem/club_add")
                .tag(activity)
                .params("u_id", userId)
                .params("title", title)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //加入俱乐部
    public void addClub(final int requestCode, final String tId, final String clubId, final RequestCallback callback) {
        // Keyed by t_id rather than u_id, together with club_id. The two id fields are separate
        // form names and are not interchangeable.
        OkGo.<String>post(HOST + "/api.php/datastem/club_add_apply")
                .tag(activity)
                .params("t_id", tId)
                .params("club_id", clubId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Sends the club-user id cu_id within club_id. agreeApplyClub sends the same pair to a
     * different path, so a shared callback must tell their replies apart by requestCode.
     */
    public void deleteClub(final int requestCode, final String clubUserId, final String clubId, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/club_del_user")
                .tag(activity)
                .params("cu_id", clubUserId)
                .params("club_id", clubId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * The caller picks page, but pagecount is always the current PageSize, 100 by default. To spot
     * a short last page, the caller should compare the returned count against that same PageSize.
     */
    public void getClubMembers(final int requestCode, final String clubId,
                               final int page, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/my_club_users")
                .tag(activity)
                .params("club_id", clubId)
                .params("page", page)
                .params("pagecount", PageSize)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Same cu_id and club_id fields as deleteClub, posted to the approval path.
     */
    public void agreeApplyClub(final int requestCode, final String clubUserId, final String clubId, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/club_apply_ok")
                .tag(activity)
                .params("cu_id", clubUserId)
                .params("club_id", clubId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Sends t_id, club_id, title, t_type and ret_id together to the club edit path. The method
     * itself checks none of them.
     */
    public void transferManager(final int requestCode, final String tId, final String clubId,
                                final String title, final String tType, final String retId,
                                final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/club_edit")
                .tag(activity)
                .params("t_id", tId)
                .params("club_id", clubId)
                .params("title", title)
                .params("t_type", tType)
                .params("ret_id", retId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * The code parameter is spelled requcestCode here but plays the usual role: it is passed both
     * to NetCallback and to analysis.
     */
    public void homeClubMembersList(final int requcestCode, final String userId, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/my_users_list")
                .tag(activity)
                .params("u_id", userId)
                .execute(new NetCallback(requcestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requcestCode, callback, response);
                    }
                });
    }

    /**
     * The only call in this club group that posts under the Milayee path; it sends t_id alone.
     */
    public void copyClubProject(final int requestCode, final String tId, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/Milayee/copy_club_project")
                .tag(activity)
                .params("t_id", tId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }


    //高颜值后台接口
    //筛选图开关
    public void screenSet(final int requestCode, final String userId, final int useType, final RequestCallback callback) {
        // useType goes in usetype as the decimal text of the int, alongside u_id.
        OkGo.<String>post(HOST + "/api.php/datastem/screen_set")
                .tag(activity)
                .params("u_id", userId)
                .params("usetype", useType)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //上传图片(单个)
    public void uploadScreenImage(final int requestCode, final String userId, final File file, final String types, final RequestCallback callback) {
        // Passing a File to params makes OkGo send multipart form data, with the file content
        // under t_image and the other fields as text parts. The upload runs after this method
        // returns, so the File must still exist and be readable then.
        OkGo.<String>post(HOST + "/api.php/datastem/screen_image")
                .tag(activity)
                .params("u_id", userId)
                .params("t_image", file)
                .params("types", types)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //查看筛选图(整个列表)
    public void Screen(final int requestCode, final String userId, final RequestCallback callback) {
        // Lists by u_id alone, with no paging fields.
        OkGo.<String>post(HOST + "/api.php/datastem/screen")
                .tag(activity)
                .params("u_id", userId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //删除筛选图
    public void ScreenDeleteImage(final int requestCode, final String userId, final String iId, final RequestCallback callback) {
        // Sends i_id together with u_id, whereas getImageDetail takes i_id without u_id.
        OkGo.<String>post(HOST + "/api.php/datastem/screen_image_del")
                .tag(activity)
                .params("u_id", userId)
                .params("i_id", iId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //筛选结果保存
    public void ScreenTime(final int requestCode, final String userId, final String uImage, final String uName, final String engTimes, final RequestCallback callback) {
        // Saves u_image, u_name and eng_times for u_id to the editdata path. All three are plain
        // strings, so the caller owns their formatting.
        OkGo.<String>post(HOST + "/api.php/datastem/editdata")
                .tag(activity)
                .params("u_id", userId)
                .params("u_image", uImage)
                .params("u_name", uName)
                .params("eng_times", engTimes)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获得图片详情
    public void getImageDetail(final int requestCode, final String iId, final RequestCallback callback) {
        // Keyed by i_id alone.
        OkGo.<String>post(HOST + "/api.php/datastem/imagesetread_new")
                .tag(activity)
                .params("i_id", iId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //拿到趋势分析图片列表
    public void getImageSreenTypeList(final int requestCode, final String userId, final String types, final RequestCallback callback) {
        // Sends types as a string. getFashion and getFashionSelect take types as an int, and both
        // forms reach the body as text.
        OkGo.<String>post(HOST + "/api.php/datastem/screen_list")
                .tag(activity)
                .params("u_id", userId)
                .params("types", types)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }


    //删除订单（单个）
    public void deleteOrder(final int requestCode, final String xId, final RequestCallback callback) {
        // Keyed by x_id, the same field that saveNote and hairSave send.
        OkGo.<String>post(HOST + "/api.php/Milayee/hair_filedel")
                .tag(activity)
                .params("x_id", xId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //项目管理列表(项目分类列表)
    public void projectManager(final int requestCode, final String tId, final int clId, final RequestCallback callback) {
        // Lists projects for t_id, filtered by the int cl_id, which is sent as its decimal text.
        OkGo.<String>post(HOST + "/api.php/Milayee/projects")
                .tag(activity)
                .params("t_id", tId)
                .params("cl_id", clId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //项目增加，修改
    public void addEditProjectManager(final int requestCode, final String tId, final int clId, final String cdId,
                                      final String cdName, final String cdPrice, final RequestCallback callback) {
        // Adding and editing share one path. The method always sends cd_id as given and does no
        // checking of cd_price, which stays a string.
        OkGo.<String>post(HOST + "/api.php/Milayee/projectadd")
                .tag(activity)
                .params("t_id", tId)
                .params("cl_id", clId)
                .params("cd_id", cdId)
                .params("cd_name", cdName)
                .params("cd_price", cdPrice)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //项目删除
    public void deleteProject(final int requestCode, final String cdId, final RequestCallback callback) {
        // Keyed by cd_id alone, the same id that addEditProjectManager sends.
        OkGo.<String>post(HOST + "/api.php/Milayee/projectdel")
                .tag(activity)
                .params("cd_id", cdId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Ten store fields plus u_id. Longitude and latitude go as strings in store_long and
     * store_lat, so their number format is whatever the caller passes. The callback parameter is
     * named requestCallback and is the one handed to both NetCallback and analysis.
     */
    public void setStoreManager(final int requestCode, final String userId, final String storeLogo,
                                final String storeName, final String storeTime, final String storeWork,
                                final String storeTel, final String storeLong, final String storeLat,
                                final String storeContent, final String storeAddress,
                                final RequestCallback requestCallback) {
        OkGo.<String>post(HOST + "/api.php/datastem/editmd")
                .tag(activity)
                .params("u_id", userId)
                .params("store_logo", storeLogo)
                .params("store_name", storeName)
                .params("store_time", storeTime)
                .params("store_work", storeWork)
                .params("store_tel", storeTel)
                .params("store_long", storeLong)
                .params("store_lat", storeLat)
                .params("store_content", storeContent)
                .params("store_address", storeAddress)
                .execute(new NetCallback(requestCode, requestCallback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, requestCallback, response);
                    }
                });
    }

    /**
     * Reads by u_id alone.
     */
    public void getStoreManager(final int requestCode, final String userId, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/datamd")
                .tag(activity)
                .params("u_id", userId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取流行趋势
    public void getFashion(final int requestCode, final String tId, final int types, final RequestCallback callback) {
        // Always asks for page PageStart with PageSize items, 1 and 100 by default. Items past the
        // first PageSize are never requested by this method.
        OkGo.<String>post(HOST + "/api.php/datastem/fashion_trends")
                .tag(activity)
                .params("t_id", tId)
                .params("types", types)
                .params("page", PageStart)
                .params("pagecount", PageSize)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取会话列表
    public void getChatList(final int requestCode, final String tId, final RequestCallback callback) {
        // page comes from PageStart, but pagecount is the literal 500 and does not follow
        // PageSize. Changing PageSize leaves this list unaffected.
        OkGo.<String>post(HOST + "/api.php/datastem/my_smschat")
                .tag(activity)
                .params("t_id", tId)
                .params("page", PageStart)
                .params("pagecount", 500)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //发送聊天消息
    public void sendMessage(final int requestCode, final String userId, final String tId,
                            final String smsContent, final String types, final RequestCallback callback) {
        // types is sent as a string, unlike the int types of getFashion. u_id and t_id both go in
        // the same request.
        OkGo.<String>post(HOST + "/api.php/datastem/add_sms_chat")
                .tag(activity)
                .params("u_id", userId)
                .params("t_id", tId)
                .params("sms_content", smsContent)
                .params("types", types)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取历史会话
    public void getHistoryMessage(final int requestCode, final String sId, final String tId,
                                  final String uId, final RequestCallback callback) {
        // Same single-page request as getChatList, page PageStart with a fixed 500 items, keyed by
        // s_id, t_id and u_id.
        OkGo.<String>post(HOST + "/api.php/datastem/sms_chat")
                .tag(activity)
                .params("s_id", sId)
                .params("t_id", tId)
                .params("u_id", uId)
                .params("page", PageStart)
                .params("pagecount", 500)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取最新一条消息
    public void getNewMessage(final int requestCode, final String sId, final String tId,
                              final String uId, final RequestCallback callback) {

        // Same s_id, t_id and u_id keys as getHistoryMessage, but with no paging fields.
        OkGo.<String>post(HOST + "/api.php/datastem/new_sms_chat")
                .tag(activity)
                .params("s_id", sId)
                .params("t_id", tId)
                .params("u_id", uId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取文档详情
    public void getDocumendDetail(final int requestCode, final String reId, final RequestCallback callback) {
        // Keyed by re_id alone; getShareContent sends the same re_id field together with t_id and
        // types.
        OkGo.<String>post(HOST + "/api.php/Milayee/set_report")
                .tag(activity)
                .params("re_id", reId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获得参谋数据
    public void getFashionSelect(final int requestCode, final String tId, final int types, final RequestCallback callback) {
        // Same t_id and int types pair as getFashion, but without page fields.
        OkGo.<String>post(HOST + "/api.php/datastem/img_option")
                .tag(activity)
                .params("t_id", tId)
                .params("types", types)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //保存配方
    public void saveNote(final int requestCode, final String xId, final String jContent,
                         final String tContent, final String rContent, final String content,
                         final String dContent, final RequestCallback callback) {

        // Sends five separate content fields for one x_id. Each is posted as given, with no checks
        // here.
        OkGo.<String>post(HOST + "/api.php/Milayee/hair_fileaddcon")
                .tag(activity)
                .params("x_id", xId)
                .params("j_content", jContent)
                .params("t_content", tContent)
                .params("r_content", rContent)
                .params("content", content)
                .params("d_content", dContent)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取分享内容
    public void getShareContent(final int requestCode, final String reId, final String tId,
                                final String types, final RequestCallback callback) {
        // types is a string here; re_id and t_id are added as given.
        OkGo.<String>post(HOST + "/api.php/datastem/applets_share")
                .tag(activity)
                .params("re_id", reId)
                .params("t_id", tId)
                .params("types", types)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }


    //获取设备列表
    public void getEquipmentList(final int requestCode, final String userId, final String empTypes,
                                 final int page, final int pageCount, final RequestCallback callback) {
        // Unlike getFashion, page and pagecount come from the caller rather than the statics. For
        // example, page 3 with pageCount 20 sends page 3 and pagecount 20 as decimal text.
        OkGo.<String>post(HOST + "/api.php/datastem/equipmentlist_new")
                .tag(activity)
                .params("u_id", userId)
                .params("emp_types", empTypes)
                .params("page", page)
                .params("pagecount", pageCount)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //读取设备信息
    public void getEquimentRead(final int requestCode, final String userId, final String eId, final RequestCallback callback) {
        // Keyed by the u_id and e_id pair that equimentDelNew also sends.
        OkGo.<String>post(HOST + "/api.php/datastem/equipmentread_new")
                .tag(activity)
                .params("u_id", userId)
                .params("e_id", eId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //支付（生成订单）
    public void addOrder(final int requestCode, final String userId, final String macId,
                         final int payType, final String price, final String useTimeNum,
                         final RequestCallback requestCallback) {
        // payType is sent as int text, while price and use_time_num stay strings. No amount
        // checking happens here, so the caller owns the price format.
        OkGo.<String>post(HOST + "/api.php/datastem/addorder")
                .tag(activity)
                .params("u_id", userId)
                .params("mac_id", macId)
                .params("pay_type", payType)
                .params("price", price)
                .params("use_time_num", useTimeNum)
                .execute(new NetCallback(requestCode, requestCallback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, requestCallback, response);
                    }
                });
    }

    //微信支付
    public void wxPay(final int requestCode, final String orderIds, final String orderPrice,
                      final String productName, final RequestCallback requestCallback) {
        // Same three fields as aliPay (orderids, order_price, product_name), posted to a different
        // path. order_price is a string and is not validated here.
        OkGo.<String>post(HOST + "/api.php/Wx/index")
                .tag(activity)
                .params("orderids", orderIds)
                .params("order_price", orderPrice)
                .params("product_name", productName)
                .execute(new NetCallback(requestCode, requestCallback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, requestCallback, response);
                    }
                });
    }

    //支付宝支付
    public void aliPay(final int requestCode, final String orderIds, final String orderPrice,
                       final String productName, final RequestCallback requestCallback) {
        // Mirror of wxPay with identical fields; only the path differs.
        OkGo.<String>post(HOST + "/api.php/Alipay/index")
                .tag(activity)
                .params("orderids", orderIds)
                .params("order_price", orderPrice)
                .params("product_name", productName)
                .execute(new NetCallback(requestCode, requestCallback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, requestCallback, response);
                    }
                });
    }

    //删除设备
    public void equimentDelNew(final int requestCode, final String userId, final String eId, final RequestCallback requestCallback) {
        // Same u_id and e_id pair as getEquimentRead, posted to the delete path.
        OkGo.<String>post(HOST + "/api.php/datastem/equipmentdel_new")
                .tag(activity)
                .params("u_id", userId)
                .params("e_id", eId)
                .execute(new NetCallback(requestCode, requestCallback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, requestCallback, response);
                    }
                });
    }

    //添加设备操作码
    public void addCodeNew(final int requestCode, final String userId, final String macId, final String eId, final String eName, final RequestCallback callback) {
        // Adds mac_id and e_name on top of the u_id and e_id pair used by the other device calls.
        OkGo.<String>post(HOST + "/api.php/datastem/addcode_new")
                .tag(activity)
                .params("u_id", userId)
                .params("mac_id", macId)
                .params("e_id", eId)
                .params("e_name", eName)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }


    //保存订单标题
    public void hairSave(final int requestCode, final String xId, final String title, final RequestCallback callback) {
        // Keyed by x_id, like deleteOrder and saveNote, with the title string as given.
        OkGo.<String>post(HOST + "/api.php/Milayee/xtitleadd")
                .tag(activity)
                .params("x_id", xId)
                .params("title", title)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //客户搜索  参数：search
    public void searchUser(final int requestCode, final String tId, final String search, final RequestCallback callback) {
        // search is sent as typed, with no trimming or empty check, so an empty search string is
        // still posted.
        OkGo.<String>post(HOST + "/api.php/Milayee/touser_list")
                .tag(activity)
                .params("t_id", tId)
                .params("search", search)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //无档案创建
    public void documentMerge(final int requestCode, final String tId, final CustomerEntity entity,
                              final String toUid, final RequestCallback callback) {
        // Every customer field is read from entity's getters while the request is built, so entity
        // must be non-null; state_to is always 1. The getter-to-field pairs are fixed here, for
        // example getMid() fills birthday and getAge() fills fashion, so renaming either side
        // means updating this list.
        OkGo.<String>post(HOST + "/api.php/Milayee/adduser")
                .tag(activity)
                .params("t_id", tId)
                .params("name", entity.getName())
                .params("birthday", entity.getMid())
                .params("sex", entity.getSex())
                .params("fashion", entity.getAge())
                .params("tel", entity.getPhone())
                .params("u_id", entity.getUid())
                .params("state_to", 1)
                .params("to_uid", toUid)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }


    //关于流行趋势客户管理
    //获取客户管理
    public void getFashionManagerList(final int requestCode, final String userId, final RequestCallback callback) {
        // Posts u_id to fashion_list, the same path and field as getFashionClassifiList. The two
        // requests are identical, and only the requestCode the caller supplies tells their replies
        // apart in a shared callback.
        OkGo.<String>post(HOST + "/api.php/datastem/fashion_list")
                .tag(activity)
                .params("u_id", userId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //添加、修改客户
    public void fashsionAdd(final int requestCode, final String userId, final String ccId,
                            final String ccName, final String ccImage, final RequestCallback callback) {
        // Adding and editing share one path; cc_id, cc_name and cc_image are always sent as given.
        OkGo.<String>post(HOST + "/api.php/datastem/fashion_add")
                .tag(activity)
                .params("u_id", userId)
                .params("cc_id", ccId)
                .params("cc_name", ccName)
                .params("cc_image", ccImage)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //删除客户
    public void fashionDelete(final int requestCode, final String ccId, final RequestCallback callback) {
        // Keyed by cc_id alone, the same field that fashsionAdd and fashionImgList send.
        OkGo.<String>post(HOST + "/api.php/datastem/fashion_del")
                .tag(activity)
                .params("cc_id", ccId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取客户图片列表
    public void fashionImgList(final int requestCode, final String userId, final String ccId,
                               final int page, final int pageCount,
                               final RequestCallback callback) {
        // Scoped by u_id and cc_id, with page and pageCount chosen by the caller and sent as
        // decimal text.
        OkGo.<String>post(HOST + "/api.php/datastem/fashion_img_list")
                .tag(activity)
                .params("u_id", userId)
                .params("cc_id", ccId)
                .params("page", page)
                .params("pagecount", pageCount)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //删除客户图片
    public void FashionImgDelete(final int requestCode, final String cId, final RequestCallback callback) {
        // Keyed by c_id, the same field fashionImgAdd sends alongside cc_id.
        OkGo.<String>post(HOST + "/api.php/datastem/fashion_img_del")
                .tag(activity)
                .params("c_id", cId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取客户分类列表
    public void getFashionClassifiList(final int requestCode, final String userId, final RequestCallback callback) {
        // Builds the same request as getFashionManagerList.
        OkGo.<String>post(HOST + "/api.php/datastem/fashion_list")
                .tag(activity)
                .params("u_id", userId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //添加客户图片
    public void fashionImgAdd(final int requestCode, final String userId, final String ccId,
                              final String cId, final String image, final String name,
                              final RequestCallback callback) {
        // image is a string field, not a File, so no multipart upload happens here, unlike
        // uploadScreenImage.
        OkGo.<String>post(HOST + "/api.php/datastem/fashion_img_add")
                .tag(activity)
                .params("u_id", userId)
                .params("cc_id", ccId)
                .params("c_id", cId)
                .params("image", image)
                .params("name", name)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //关于护理品公司
    //获取品牌数据列表
    public void getBrandList(final int requestCode, final String userId, final RequestCallback callback) {
        // Reads by u_id alone.
        OkGo.<String>post(HOST + "/api.php/datastem/pp_list")
                .tag(activity)
                .params("u_id", userId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //添加，修改品牌数据列表
    public void addEditBrand(final int requestCode, final String userId, final String ppId,
                             final String ppName, final RequestCallback callback) {
        // Add and edit share one path; pp_id is always sent as given, with pp_name.
        OkGo.<String>post(HOST + "/api.php/datastem/pp_add")
                .tag(activity)
                .params("u_id", userId)
                .params("pp_id", ppId)
                .params("pp_name", ppName)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //删除品牌数据列表
    public void deleteBrand(final int requestCode, final String ppId, final RequestCallback callback) {
        // Keyed by pp_id alone.
        OkGo.<String>post(HOST + "/api.php/datastem/pp_del")
                .tag(activity)
                .params("pp_id", ppId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //品牌下的护理品分类
    public void getBrandClassifiList(final int requestCode, final String userId, final String ppId,
                                     final RequestCallback callback) {
        // Categories are scoped by pp_id, the same field that addEditBrand and deleteBrand send.
        OkGo.<String>post(HOST + "/api.php/datastem/lx_list")
                .tag(activity)
                .params("u_id", userId)
                .params("pp_id", ppId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //添加、修改品分类
    public void addEditClassifi(final int requestCode, final String userId, final String lxId,
                                final String ppId, final String lxName, final RequestCallback callback) {
        // Same add-or-edit pattern, with lx_id for the category and pp_id for its brand.
        OkGo.<String>post(HOST + "/api.php/datastem/lx_add")
                .tag(activity)
                .params("u_id", userId)
                .params("lx_id", lxId)
                .params("pp_id", ppId)
                .params("lx_name", lxName)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //删除品分类
    public void deleteClassifi(final int requestCode, final String lxId, final RequestCallback callback) {
        // Keyed by lx_id alone.
        OkGo.<String>post(HOST + "/api.php/datastem/lx_del")
                .tag(activity)
                .params("lx_id", lxId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取护理品列表
    public void getHairProductsList(final int requestCode, final String userId, final String ppId,
                                    final String lxId, final int page, final int pageCount,
                                    final RequestCallback callback) {
        // Scoped by both pp_id and lx_id, with paging chosen by the caller.
        OkGo.<String>post(HOST + "/api.php/datastem/jj_pro_list")
                .tag(activity)
                .params("u_id", userId)
                .params("pp_id", ppId)
                .params("lx_id", lxId)
                .params("page", page)
                .params("pagecount", pageCount)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //添加、修改保护理品
    public void saveGoods(final int requestCode, final String userId, final String jjId,
                          final String ppId, final String lxId, final String jjTitle,
                          final String jjImage, final String jjPrice, final String jjContent,
                          final String jjGg, final RequestCallback callback) {
        // jj_id is added after pp_id and lx_id, not in parameter order. Form fields are matched by
        // name, so the order has no effect; nine string fields follow u_id.
        OkGo.<String>post(HOST + "/api.php/datastem/jj_pro_add")
                .tag(activity)
                .params("u_id", userId)
                .params("pp_id", ppId)
                .params("lx_id", lxId)
                .params("jj_id", jjId)
                .params("jj_title", jjTitle)
                .params("jj_image", jjImage)
                .params("jj_price", jjPrice)
                .params("jj_content", jjContent)
                .params("jj_gg", jjGg)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //删除保护理品
    public void deleteProGoods(final int requestCode, final String jjId, final RequestCallback callback) {
        // Keyed by jj_id alone.
        OkGo.<String>post(HOST + "/api.php/datastem/jj_pro_del")
                .tag(activity)
                .params("jj_id", jjId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    //获取项目分类
    public void getProjectClassifi(final int requectCode, final String tId, final RequestCallback callback) {
        // The code parameter is spelled requectCode here and is passed to both NetCallback and
        // analysis.
        OkGo.<String>post(HOST + "/api.php/Milayee/projects_cl")
                .tag(activity)
                .params("t_id", tId)
                .execute(new NetCallback(requectCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requectCode, callback, response);
                    }
                });
    }

    /**
     * Sends t_id and u_id together to the Milayee add_report path.
     */
    public void createHairDocument(final int requestCode, final String tId, final String userId,
                                   final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/Milayee/add_report")
                .tag(activity)
                .params("t_id", tId)
                .params("u_id", userId)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Reads by u_id alone; the callback parameter is named requestCallback.
     */
    public void getEqList(final int requestCode, final String userId, final RequestCallback requestCallback) {
        OkGo.<String>post(HOST + "/api.php/datastem/eq_list")
                .tag(activity)
                .params("u_id", userId)
                .execute(new NetCallback(requestCode, requestCallback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, requestCallback, response);
                    }
                });
    }

    /**
     * page and pageCount are turned into strings with + "" before posting, so the form gets the
     * same decimal text the int values would give. strTime and endTime pass through as the caller
     * formatted them.
     */
    public void getProList(final int requestCode, final String userId, final String macId,
                           final String strTime, final String endTime, final int page,
                           final int pageCount, final RequestCallback requestCallback) {
        OkGo.<String>post(HOST + "/api.php/datastem/my_profit_list")
                .tag(activity)
                .params("u_id", userId)
                .params("mac_id", macId)
                .params("str_time", strTime)
                .params("end_time", endTime)
                .params("page", page + "")
                .params("pagecount", pageCount + "")
                .execute(new NetCallback(requestCode, requestCallback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, requestCallback, response);
                    }
                });
    }

    /**
     * Same u_id, mac_id and time range as getProList, without paging.
     */
    public void getProfit(final int requestCode, final String userId, final String macId,
                          final String strTime, final String endTime, final RequestCallback requestCallback) {
        OkGo.<String>post(HOST + "/api.php/datastem/my_profit")
                .tag(activity)
                .params("u_id", userId)
                .params("mac_id", macId)
                .params("str_time", strTime)
                .params("end_time", endTime)
                .execute(new NetCallback(requestCode, requestCallback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, requestCallback, response);
                    }
                });
    }

    /**
     * name and address are added in the opposite order to the parameters. Because fields are
     * matched by name this changes nothing, but swapping the two string arguments at a call site
     * would go unnoticed.
     */
    public void withdrawal(final int requestCode, final String userId, final String price,
                           final String rawalType, final String rawal, final String address,
                           final String name, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/withdrawal")
                .tag(activity)
                .params("u_id", userId)
                .params("price", price)
                .params("rawal_type", rawalType)
                .params("rawal", rawal)
                .params("name", name)
                .params("address", address)
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

    /**
     * Same string conversion of page and pageCount as getProList, keyed by u_id alone.
     */
    public void withDrawalRecord(final int requestCode, final String userId, final int page,
                                 final int pageCount, final RequestCallback callback) {
        OkGo.<String>post(HOST + "/api.php/datastem/withdrawal_list")
                .tag(activity)
                .params("u_id", userId)
                .params("page", page + "")
                .params("pagecount", pageCount + "")
                .execute(new NetCallback(requestCode, callback) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        analysis(requestCode, callback, response);
                    }
                });
    }

}
