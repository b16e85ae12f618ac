/*
 * Builds the base address for relative API endpoints and holds the endpoint paths and absolute
 * URLs the app requests. getApiBase joins the host from getApiHost with the path from
 * getHttpParams. getApiHost fills the private API_HOST through initApiHost the first time it finds
 * it empty, and later calls reuse the stored value. The relative endpoint strings carry no host,
 * while the constants from API_APPNEW_HOST down already hold full URLs. Most fields are public and
 * non-final, so any code can replace a value at run time and the next read sees the new one.
 */
package com.garlefen.future.app.context;

import android.text.TextUtils;

public class ApiConstant {

	/**
	 * 接口主机地址，为空时取 BASE_HOST
	 */
	private static String API_HOST = "";
	/**
	 * getHttpParams removes a leading & from this segment before getApiBase appends it to the
	 * host.
	 */
	public static String API_PATH = "api.php/";

	public static final String API = "";

	public static String HTTPDNS_IP = "127.0.0.1";
	public static String HTTPDNS_URL = "http://main.example/";

	/** Base URL.直接取值 */
	private static String BASE_HOST = "http://main.example/";

	/**
	 * Endpoint paths with no host and no leading slash, unlike the full URLs further down.
	 */
	public static String API_INDEX_COUNT="Milayee/index";//首页
	public static String API_INDEX_LIST="Milayee/indexlist";//首页筛选
	public static String API_INDEX_CLASS_LIST="Milayee/classlist";//设计分类

	public static String API_SEND_CODE="Verify/index";//验证码
	public static String API_LOGIN="datastem/login";//登录
	public static String API_DATASTEM_REGISTER="datastem/regin";//注册
	public static String API_DATASTEM_GETPASS="datastem/getpass";//忘记密码
	public static String API_DATASTEM_EDITDATA="datastem/editdata";//修改组合和梳头
	public static String API_DATASTEM_REPASS="datastem/repass";//修改密码

	public static String API_MILATEE_CODE_LIST="Milayee/c_codelist";//客户分类
	public static String API_DATASTEM_ADDCODE="datastem/addcode";//添加编号

	public static String API_DATASTEM_EQU_LIST="datastem/equipmentlist";//设备列表
	public static String API_DATASTEM_EQU_DEL="datastem/equipmentdel";//设备删除
	public static String API_DATASTEM_EQU_READ="datastem/equipmentread";//设备更新
	public static String API_DATASTEM_SAOCODE="datastem/saocode";//扫一扫

	public static String API_CUSTOMER_LIST="Milayee/hair_file";//顾客列表
	public static String API_CUSTOMER_LIST_NEW="Milayee/hair_file_new";//新顾客列表
	public static String API_ADD_CUSTOMER="Milayee/adduser";//添加顾客
	public static String API_CUSTOMER_HAIR_LIST="Milayee/hair_filelist";//选项列表

	public static String API_IMAGE_ALL_LIST="datastem/imageailist";//获取所有图片
	public static String API_IMAGE_UPLOAD="datastem/imageuploadbase";//上传
	public static String API_HAIR_FILEADDPRICE="Milayee/hair_fileaddprice";//我的设计
	public static String API_HAIR_FILEADDPRICE_NEW="Milayee/hair_fileaddprice_new";//新我的设计
	public static String API_HAIR_FILEREAD="Milayee/hair_fileread";//我的设计详情
	public static String API_MILATEE_FILE_READOK="Milayee/hair_filereadok";//我的设计上架
	public static String API_IMAGE_ADD="Milayee/imageadd";//添加设计图片
	public static String API_IMAGE_DEL="Milayee/imagedel";//删除设计图片

	public static String API_IMAGE_SET_ADD="datastem/imagesetadd_new";//添加套组
	public static String API_IMAGE_SET_DEL="datastem/imagesetdel";//删除组合
	public static String API_IMAGE_SET_LIST="datastem/imagesetlist";//套组查询
	public static String API_IMAGE_SET_READ="datastem/imagesetread";//套组查询

	public static String API_IMAGE_AIT_ADD="datastem/imageaitadd";//添加图片到组合
	public static String API_IMAGE_AIT_DEL="datastem/imageaitdel";//删除组合图片

	public static String API_MILATEE_PROJECT="Milayee/project";//项目列表
	public static String API_MILATEE_MY_ADD_PROJECT="Milayee/my_projectadd";//添加项目
	public static String API_MILATEE_MY_ADD_THR_PROJECT="Milayee/my_projectthreeadd";//添加4级分类
	public static String API_MILATEE_MY_ADD_TWO_PROJECT="Milayee/my_projecttwoadd";//添加3级分类

	public static String API_MILATEE_MY_DEL_PROJECT="Milayee/my_projectdel";//删除我的项目
	public static String API_MILATEE_MY_DEL_THR_PROJECT="Milayee/my_projectthreedel";// 删除4级分类
	public static String API_MILATEE_MY_DEL_TWO_PROJECT="Milayee/my_projecttwodel";// 删除3级分类

	public static String API_MILATEE_DEL_PROJECT="Milayee/delproject";//删除我的项目
	public static String API_MILATEE_ADD_PROJECT="Milayee/addproject";//添加我的项目
	public static String API_MILATEE_MY_PROJECT="Milayee/my_project";//我的项目
	public static String API_MILATEE_MY_EDIT_PROJECT="Milayee/my_projectedit";//修改项目
	public static String API_MILATEE_MY_EDIT_THR_PROJECT="Milayee/my_projectthreeedit";//修改4级分类
	public static String API_MILATEE_MY_EDIT_TWO_PROJECT="Milayee/my_projecttwoedit";//修改3级分类

	public static String API_MILATEE_EDITPROJECT="Milayee/editproject";//修改我的项目
	public static String API_PROJECT_JSCZ="Milayee/projectjscz";//添加我的设计操作
	public static String API_PROJECT_EDIT_JSCZ="Milayee/editprojectjscz";//修改我的设计操作

	/**
	 * From here on each value already includes host and api.php path, so none of them is read by
	 * getApiBase.
	 */
	public static String API_APPNEW_HOST="http://portal.example";
	public static String API_APPNEW_C_CLASS_LIST="http://portal.example/api.php/Design/c_class_list";
	public static String API_APPNEW_F_CLASS_LIST="http://portal.example/api.php/Design/f_class_list";
	public static String API_APPNEW_L_CLASS_LIST="http://portal.example/api.php/Design/l_class_list";
	public static String API_APPNEW_R_CLASS_LIST="http://portal.example/api.php/Design/r_class_list";
	public static String API_APPNEW_REQUEST_study_read="http://portal.example/api.php/Index/study_read";
	public static String API_APPNEW_REQUEST_trend_read="http://portal.example/api.php/Index/trend_read";
	public static String API_APPNEW__class_info="http://portal.example/api.php/Index/class_trend";

	public static final String REQUEST_alipay_pay="http://portal.example/api.php/Alipay/index";
	public static final String REQUEST_new_trent_info="http://portal.example/api.php/Index/index_trend";
	public static final String REQUEST_read_trend="http://portal.example/api.php/Index/read_trend";

	/**
	 * Concatenates with no separator added, so it relies on the host ending in /; for example a
	 * host ending in / plus api.php/ gives host/api.php/.
	 */
	public static String getApiBase() {
		return getApiHost() + getHttpParams();
	}

	/**
	 * The first branch appends / to a host that lacks it, so a value like host:8080 becomes
	 * host:8080/; the else branch copies BASE_HOST unchanged.
	 */
	public static void initApiHost() {
		if (!TextUtils.isEmpty("")) {//输入:测试地址,请保证以/结尾
			API_HOST = "";
			//针对恶意改成没有/ 的情况
			if (!API_HOST.endsWith("/")) {
				API_HOST = API_HOST + "/";
			}
		} else {
			//不是debug包
			API_HOST = BASE_HOST;
		}
	}

	/**
	 * An empty API_HOST triggers initApiHost, so the first caller fixes the host and later calls
	 * return the stored string without re-running the setup.
	 */
	private static String getApiHost() {
		if (TextUtils.isEmpty(API_HOST)) {
			initApiHost();
		}
		return API_HOST;
	}

	/**
	 * @return API_PATH，若以&开头则去掉第一个&及其之前的部分
	 */
	public static String getHttpParams() {
		String params = API_PATH;
		// Only a leading & is handled: since startsWith("&") holds, indexOf returns 0 and
		// substring(1) drops just that character, so &api.php/ becomes api.php/; a null or empty
		// path is returned unchanged.
		if (!TextUtils.isEmpty(params) && params.startsWith("&")) {
			params = params.substring(params.indexOf("&") + 1);
		}
		return params;
	}
}
