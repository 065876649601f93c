/*
 * Describes a media file by its path, its width and height stored as strings, and an integer
 * duration.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.common.bean.BaseObject;

public class MediaObject extends BaseObject {
    public String width;
    public String height;
    public String path;
    public int duration;
}
