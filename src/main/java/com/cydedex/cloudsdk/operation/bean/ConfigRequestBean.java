/*
 * Request payload with config key and namespace; CloudOperation fills both fields and serializes
 * it to JSON as the request body.
 */
package com.cydedex.cloudsdk.operation.bean;

import java.io.Serializable;

public class ConfigRequestBean implements Serializable {


    public String configKey;
    public String nameSpace;

    public ConfigRequestBean() {
    }

    public ConfigRequestBean(String configKey, String nameSpace) {
        this.configKey = configKey;
        this.nameSpace = nameSpace;
    }

    public ConfigRequestBean(String nameSpace) {
        this.nameSpace = nameSpace;
    }
}
