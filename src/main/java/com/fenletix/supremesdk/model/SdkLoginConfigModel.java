/*
 * Plain fields mirroring the login-config JSON. Java defaults leave every int at 0 and every
 * object null when a key is absent, so a missing login or reg reads as 0, not the closed value 1.
 */
package com.fenletix.supremesdk.model;

import java.util.List;

/**
 * 登录配置：login / reg 为 1 表示关闭，sort 为展示顺序
 */
public class SdkLoginConfigModel {

    public DataDTO data;

    public static class DataDTO {
        public FreeDTO free;
        public int realname;
        public SmsDTO sms;
        public PwdDTO pwd;
        /**
         * Each entry pairs an id with its own login flag.
         */
        public List<LoginconfigDTO> loginconfig;

        public static class FreeDTO {
            public int login;
        }

        public static class SmsDTO {
            public int login;
            public int sort;
        }

        public static class PwdDTO {
            public int login;
            public int sort;
            public int reg;
        }

        public static class LoginconfigDTO {
            public int id;
            public int login;
        }
    }
}
