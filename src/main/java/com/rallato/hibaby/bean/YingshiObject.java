/*
 * Holds an access token, area domain and app key together.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class YingshiObject extends BaseObject {
    public String accessToken;
    public String areaDomain;

    public String appKey;
}
