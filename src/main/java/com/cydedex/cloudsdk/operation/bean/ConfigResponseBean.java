package com.cydedex.cloudsdk.operation.bean;

import java.io.Serializable;

/**
 * 请求配置返回体
 */
public class ConfigResponseBean implements Serializable {

    //版本更新
    public String versionConfig;
    //推荐
    public String recommendsConfig;
}
