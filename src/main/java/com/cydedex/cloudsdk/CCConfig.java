/*
 * Holds the cloud-config setup in one static instance: a project name and a server URL, plus the
 * numeric config types and the string keys they map to. builder replaces the stored instance on
 * every call. getInstance returns it, and is null until builder runs. isConfigInit reports whether
 * builder has run.
 */
package com.cydedex.cloudsdk;

import org.jetbrains.annotations.NotNull;

public class CCConfig {
    public static final int CONFIG_TYPE_VERSION = 1; //配置
    public static final int CONFIG_TYPE_FESTIVAL = 2; //配置
    public static final int CONFIG_TYPE_AD = 3; //配置
    public static final int CONFIG_TYPE_RECOMMEND = 4; //配置
    public static final int CONFIG_TYPE_OTHER = 5; //配置

    public static final String CONFIG_KEY_VERSION = "versionConfig"; //配置
    public static final String CONFIG_KEY_FESTIVAL = "festivalConfig"; //配置
    public static final String CONFIG_KEY_AD = "adConfig"; //配置
    public static final String CONFIG_KEY_RECOMMEND = "recommendsConfig"; //配置

    public @interface ConfigType {
    }

    //项目名
    @NotNull
    public String spaceName;
    //域名
    @NotNull
    public String cloudUrl;
    private static CCConfig ccConfig;

    private CCConfig(String spaceName, String cloudUrl) {
        this.spaceName = spaceName;
        this.cloudUrl = cloudUrl;
    }


    /**
     * Each call builds a new instance and overwrites the previous one, so the latest project name
     * and URL win.
     */
    public static  CCConfig builder(@NotNull String spaceName, @NotNull String cloudUrl) {
        ccConfig = new CCConfig(spaceName, cloudUrl);
        return ccConfig;
    }

    public static CCConfig getInstance() {
        return ccConfig;
    }

    public static boolean isConfigInit(){
        return ccConfig != null;
    }
}
