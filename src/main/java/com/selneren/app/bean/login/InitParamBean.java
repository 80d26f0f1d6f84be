/*
 * Read-only startup configuration: link and resource strings, several is_ flags kept as Strings,
 * two avatar strings, three ints, and a nested ThirdConfigBean of app ids, app keys and other
 * strings. No field has a setter or constructor argument, so each value keeps its Java default
 * (null for strings and third_config, 0 for ints) unless filled reflectively. Callers read the
 * top-level getters directly and must null-check getThird_config before using anything inside it.
 */
package com.selneren.app.bean.login;

public class InitParamBean {

    /**
     * This field and the other is_ fields below are Strings rather than booleans or ints, so
     * callers compare their text and must handle null.
     */
    private String is_jianhuang_switch;
    private String private_link;
    private String protocol_link;
    private String is_balance_tips;
    private String is_freedom_send_photo;
    private String resource_url;
    private String avatar_woman;
    private String avatar_men;
    /**
     * man_refresh, woman_refresh and online_callback_time are plain ints with no unit attached
     * here; a value of 0 can mean either absent or a real zero.
     */
    private int man_refresh;
    private int woman_refresh;
    private int online_callback_time;
    private ThirdConfigBean third_config;

    public String getIs_jianhuang_switch() {
        return is_jianhuang_switch;
    }

    public String getPrivate_link() {
        return private_link;
    }

    public String getProtocol_link() {
        return protocol_link;
    }

    public String getIs_balance_tips() {
        return is_balance_tips;
    }

    public String getIs_freedom_send_photo() {
        return is_freedom_send_photo;
    }

    public String getResource_url() {
        return resource_url;
    }

    public String getAvatar_woman() {
        return avatar_woman;
    }

    public String getAvatar_men() {
        return avatar_men;
    }

    public int getMan_refresh() {
        return man_refresh;
    }

    public int getWoman_refresh() {
        return woman_refresh;
    }

    public int getOnline_callback_time() {
        return online_callback_time;
    }

    public ThirdConfigBean getThird_config() {
        return third_config;
    }

    /**
     * Static nested, so it can be built without an InitParamBean; every field is a String with
     * only a getter, null when absent.
     */
    public static class ThirdConfigBean {
        private String ry_appKey;
        private String wxPay_appsecret;
        private String qq_appId;
        private String qq_appKey;
        private String ym_appKey;
        private String ry_authority_push;
        private String ry_system_push;
        private String ry_wx_push;
        private String ry_kefu;
        private String ry_kefu_msg;
        private String sw_appId;
        private String cl_appId;
        private String sm_appId;

        public String getRy_appKey() {
            return ry_appKey;
        }

        public String getWxPay_appsecret() {
            return wxPay_appsecret;
        }

        public String getQq_appId() {
            return qq_appId;
        }

        public String getQq_appKey() {
            return qq_appKey;
        }

        public String getYm_appKey() {
            return ym_appKey;
        }

        public String getRy_authority_push() {
            return ry_authority_push;
        }

        public String getRy_system_push() {
            return ry_system_push;
        }

        public String getRy_wx_push() {
            return ry_wx_push;
        }

        public String getRy_kefu() {
            return ry_kefu;
        }

        public String getRy_kefu_msg() {
            return ry_kefu_msg;
        }

        public String getSw_appId() {
            return sw_appId;
        }

        public String getCl_appId() {
            return cl_appId;
        }

        public String getSm_appId() {
            return sm_appId;
        }
    }
}
