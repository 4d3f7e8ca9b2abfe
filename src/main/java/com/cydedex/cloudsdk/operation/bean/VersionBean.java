/*
 * Version-update config parsed by CloudOperation from the response's versionConfig JSON string.
 */
package com.cydedex.cloudsdk.operation.bean;

import java.io.Serializable;

public class VersionBean extends CloudBean implements Serializable {

    public int versionCode;
    public String versionName;
    public String content;
    public String isForce;
    public String address;
}
