/*
 * Empty serializable base type shared by VersionBean and RecommendBean results.
 */
package com.cydedex.cloudsdk.operation.bean;

import java.io.Serializable;

public class CloudBean implements Serializable {

}
