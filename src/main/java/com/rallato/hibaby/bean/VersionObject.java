/*
 * Version information: a download url, description text, and current and latest version codes and
 * names; versionCode starts at 0.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class VersionObject extends BaseObject {
    public int id;
    public String content;
    public int versionCode=0;
    public String url;
    public int devType;
    public boolean status;
    public int latestVersionCode;
    public String latestVersionName;

    public String versionName;
}
