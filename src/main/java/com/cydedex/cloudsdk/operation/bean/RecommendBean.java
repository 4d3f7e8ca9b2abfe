/*
 * Recommendation config, all string fields, parsed by CloudOperation from the response's
 * recommendsConfig JSON string.
 */
package com.cydedex.cloudsdk.operation.bean;

import java.io.Serializable;

public class RecommendBean extends CloudBean implements Serializable {

    //推荐广告展示次数.
    public String recommendMaxTimes;
    //推荐箭头小图标.
    public String recommendSamll;
    //推荐箭头大图标.
    public String recommendBig;
    //跳转链接.
    public String recommendUrl;
}
