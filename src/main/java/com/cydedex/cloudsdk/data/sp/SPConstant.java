/*
 * Holds the shared-preference keys under which the stored configuration and recommend-times data
 * are kept; it cannot be instantiated.
 */
package com.cydedex.cloudsdk.data.sp;

public class SPConstant {

    //kv
    public static final String SP_CONFIG_RECOMMEND="sp_config_recommend";
    public static final String SP_CONFIG_VERSION="sp_config_version";
    public static final String SP_CONFIG_all="sp_config_all";

    public static final String SP_RECOMMEND_TIMES="sp_recommend_times";

    private SPConstant() {
    }
}
