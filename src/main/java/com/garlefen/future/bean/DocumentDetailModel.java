/*
 * Holds the response of a detail request: PublicResult supplies the fields shared by responses,
 * and info carries one InfoBean. InfoBean is a flat set of String fields whose names match the
 * keys of the sample in the comment below, plus pjtarr, a list of PjtarrBean rows. Every value is
 * held as text, including those that look numeric in the sample such as rm_face or cy_k, so any
 * arithmetic or numeric comparison needs the caller to parse them first. The beans do no checking
 * or conversion; getters return exactly what was set, null included.
 */
package com.garlefen.future.bean;

import com.garlefen.future.http.PublicResult;

import java.util.List;

/**
 * 档案    详情  --- 我的档案
 *
 */

public class DocumentDetailModel extends PublicResult {


    /**
     * info : {"content":"是否看过专业理（客服）发的短信，而看过读取图片不够好的。\n要求你当面给我拿来我要锁！！之前是村子乡村里面广播播播播播不肯亲自说说说说。\n毫无价值的东西说说说以来。\n了KFC栗子陆金所，七夕一不。\n而我拿来，我自己都能拿来的东西。\n那边是一米，我的确知人，可是识不不识。没办法领证啊。","cy_a":"4","rm_stbili":"24","cy_ids":"16","xh_fz":"是","rm_mouth":"38","rm_face":"31","rm_k":"20","rm_r":"07","rm_a":"11","rm_eyebrow":"24","rm_ids":"8","cy_img":"20180823\\xx17.png","xh_color":"2(程度)","rm_lxbili":"31","rm_q":"9","xh_ids":"1","xh_r":"8","rm_stcon":"浓密中","rm_img":"20180823\\xx16.png","title":"标题","xh_q":"8","cy_r":"10","rm_beauty":"36","cy_k":"23","xh_a":"5","rm_eye":"40","cy_q":"7","xh_k":"21","rm_lxcon":"标准","rm_jaw":"76"}
     * msg : 成功
     * code : 200
     */

    private InfoBean info;

    /**
     * Null until setInfo is called, so callers check it before reading nested fields.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * One record of the detail. Its fields fall into rm_, cy_ and xh_ prefix groups, and each
     * group has its own ids field and its own q, r, a and k fields alongside others.
     */
    public static class InfoBean {

        /**
         * content may contain newline characters, as in the sample, so a single-line view would
         * show only its first line unless it wraps.
         */
        private String content;
        private String cy_a;
        private String rm_stbili;
        private String cy_ids;
        private String xh_fz;
        private String rm_mouth;
        private String rm_face;
        private String rm_k;
        private String rm_r;
        private String rm_a;
        private String rm_eyebrow;
        /**
         * rm_ids, cy_ids and xh_ids are text, so comparing them as strings puts "16" before "8";
         * parse them when numeric order matters.
         */
        private String rm_ids;
        /**
         * cy_img and rm_img hold relative paths with a backslash separator in the sample, so
         * building a URL or file path from them needs that separator handled.
         */
        private String cy_img;
        /**
         * xh_color mixes a number with text in parentheses in the sample, so it cannot be parsed
         * as a number directly.
         */
        private String xh_color;
        /**
         * In the sample the *bili fields (rm_lxbili, rm_stbili) hold numeric text, while the
         * matching *con fields hold words.
         */
        private String rm_lxbili;
        private String rm_q;
        private String xh_ids;
        private String xh_r;
        private String rm_stcon;
        private String rm_img;
        /**
         * title is separate from content; the sample shows a short heading there.
         */
        private String title;
        private String xh_q;
        private String cy_r;
        private String rm_beauty;
        private String cy_k;
        private String xh_a;
        private String rm_eye;
        /**
         * rm_nose has no key in the sample response, so it keeps Java's default null unless
         * something sets it.
         */
        private String rm_nose;
        private String cy_q;
        private String xh_k;
        private String rm_lxcon;
        private String rm_jaw;
        /**
         * pjtarr and the four *_content fields below have no key in the sample either, so pjtarr
         * can be null rather than empty, and code iterating it checks for null first.
         */
        private List<PjtarrBean> pjtarr;

        /**
         * j_content, t_content, r_content and d_content are plain text fields set independently of
         * content.
         */
        private String j_content;
        private String t_content;
        private String r_content;
        private String d_content;

        public String getJ_content() {
            return j_content;
        }

        public void setJ_content(String j_content) {
            this.j_content = j_content;
        }

        public String getT_content() {
            return t_content;
        }

        public void setT_content(String t_content) {
            this.t_content = t_content;
        }

        public String getR_content() {
            return r_content;
        }

        public void setR_content(String r_content) {
            this.r_content = r_content;
        }

        public String getD_content() {
            return d_content;
        }

        public void setD_content(String d_content) {
            this.d_content = d_content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
         * every later getPjtarr call.
         */
        public List<PjtarrBean> getPjtarr() {
            return pjtarr;
        }

        public void setPjtarr(List<PjtarrBean> pjtarr) {
            this.pjtarr = pjtarr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRm_stbili() {
            return rm_stbili;
        }

        public void setRm_stbili(String rm_stbili) {
            this.rm_stbili = rm_stbili;
        }

        public String getRm_stcon() {
            return rm_stcon;
        }

        public void setRm_stcon(String rm_stcon) {
            this.rm_stcon = rm_stcon;
        }

        public String getRm_lxbili() {
            return rm_lxbili;
        }

        public void setRm_lxbili(String rm_lxbili) {
            this.rm_lxbili = rm_lxbili;
        }

        public String getRm_lxcon() {
            return rm_lxcon;
        }

        public void setRm_lxcon(String rm_lxcon) {
            this.rm_lxcon = rm_lxcon;
        }


        public String getXh_ids() {
            return xh_ids;
        }

        public void setXh_ids(String xh_ids) {
            this.xh_ids = xh_ids;
        }



        public String getXh_fz() {
            return xh_fz;
        }

        public void setXh_fz(String xh_fz) {
            this.xh_fz = xh_fz;
        }

        public String getXh_color() {
            return xh_color;
        }

        public void setXh_color(String xh_color) {
            this.xh_color = xh_color;
        }

        public String getXh_q() {
            return xh_q;
        }

        public void setXh_q(String xh_q) {
            this.xh_q = xh_q;
        }

        public String getXh_r() {
            return xh_r;
        }

        public void setXh_r(String xh_r) {
            this.xh_r = xh_r;
        }

        public String getXh_a() {
            return xh_a;
        }

        public void setXh_a(String xh_a) {
            this.xh_a = xh_a;
        }

        public String getXh_k() {
            return xh_k;
        }

        public void setXh_k(String xh_k) {
            this.xh_k = xh_k;
        }

        public String getRm_ids() {
            return rm_ids;
        }

        public void setRm_ids(String rm_ids) {
            this.rm_ids = rm_ids;
        }

        public String getRm_img() {
            return rm_img;
        }

        public void setRm_img(String rm_img) {
            this.rm_img = rm_img;
        }



        public String getRm_face() {
            return rm_face;
        }

        public void setRm_face(String rm_face) {
            this.rm_face = rm_face;
        }

        public String getRm_eyebrow() {
            return rm_eyebrow;
        }

        public void setRm_eyebrow(String rm_eyebrow) {
            this.rm_eyebrow = rm_eyebrow;
        }

        public String getRm_nose() {
            return rm_nose;
        }

        public void setRm_nose(String rm_nose) {
            this.rm_nose = rm_nose;
        }

        public String getRm_eye() {
            return rm_eye;
        }

        public void setRm_eye(String rm_eye) {
            this.rm_eye = rm_eye;
        }

        public String getRm_mouth() {
            return rm_mouth;
        }

        public void setRm_mouth(String rm_mouth) {
            this.rm_mouth = rm_mouth;
        }

        public String getRm_jaw() {
            return rm_jaw;
        }

        public void setRm_jaw(String rm_jaw) {
            this.rm_jaw = rm_jaw;
        }

        public String getRm_beauty() {
            return rm_beauty;
        }

        public void setRm_beauty(String rm_beauty) {
            this.rm_beauty = rm_beauty;
        }

        public String getRm_q() {
            return rm_q;
        }

        public void setRm_q(String rm_q) {
            this.rm_q = rm_q;
        }

        public String getRm_r() {
            return rm_r;
        }

        public void setRm_r(String rm_r) {
            this.rm_r = rm_r;
        }

        public String getRm_a() {
            return rm_a;
        }

        public void setRm_a(String rm_a) {
            this.rm_a = rm_a;
        }

        public String getRm_k() {
            return rm_k;
        }

        public void setRm_k(String rm_k) {
            this.rm_k = rm_k;
        }

        public String getCy_ids() {
            return cy_ids;
        }

        public void setCy_ids(String cy_ids) {
            this.cy_ids = cy_ids;
        }

        public String getCy_img() {
            return cy_img;
        }

        public void setCy_img(String cy_img) {
            this.cy_img = cy_img;
        }

        public String getCy_q() {
            return cy_q;
        }

        public void setCy_q(String cy_q) {
            this.cy_q = cy_q;
        }

        public String getCy_r() {
            return cy_r;
        }

        public void setCy_r(String cy_r) {
            this.cy_r = cy_r;
        }

        public String getCy_a() {
            return cy_a;
        }

        public void setCy_a(String cy_a) {
            this.cy_a = cy_a;
        }

        public String getCy_k() {
            return cy_k;
        }

        public void setCy_k(String cy_k) {
            this.cy_k = cy_k;
        }

        /**
         * One row of pjtarr: an id, two names and a price, all held as text.
         */
        public static class PjtarrBean {

            /**
             * p_id : 2
             * p_name : 燕窝，虫草，当归，大蒜
             * pp_name : 根据头皮情况开出处方进行服药
             * p_price : 18000
             */

            private String p_id;
            /**
             * p_name holds several items separated by a full-width comma in the sample, so
             * splitting it needs that character rather than an ASCII comma.
             */
            private String p_name;
            private String pp_name;
            /**
             * p_price is text holding a whole number in the sample; parse it before any
             * arithmetic.
             */
            private String p_price;

            public String getP_id() {
                return p_id;
            }

            public void setP_id(String p_id) {
                this.p_id = p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }

            public String getPp_name() {
                return pp_name;
            }

            public void setPp_name(String pp_name) {
                this.pp_name = pp_name;
            }

            public String getP_price() {
                return p_price;
            }

            public void setP_price(String p_price) {
                this.p_price = p_price;
            }
        }
    }
}
