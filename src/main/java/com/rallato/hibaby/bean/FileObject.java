/*
 * File record persisted through LitePal. It stores the image or video url, upload keys, size,
 * dimensions, type codes and status of a file owned by a user and a class.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.manager.UserManager;

import org.litepal.crud.LitePalSupport;

public class FileObject extends LitePalSupport {
  /**
   * String fields default to empty, except classId, which stays null unless a constructor sets it.
   */
  public String userId = "";
  public String classId;
  public String url = "";
  public String videoUrl = "";
  public int type;
  public String key = "";
  public String videoKey = "";
  public int width, height;
  public int status;
  public int fileType;
  public long fsize;

  public FileObject() {

  }

  /**
   * Sets only url and key; userId stays empty.
   */
  public FileObject(String url, String key) {
    this.url = url;
    this.key = key;
  }

  /**
   * Stamps userId from the UserManager's current user at construction time.
   */
  public FileObject(String url, String classId, int type, int fileType) {
    this.url = url;
    this.classId = classId;
    this.type = type;
    this.fileType = fileType;
    this.userId = UserManager.getInstance().getUserId();
  }

  /**
   * Same as the four-argument constructor, with the video url added.
   */
  public FileObject(String url, String videoUrl, String classId, int type, int fileType) {
    this.url = url;
    this.videoUrl = videoUrl;
    this.classId = classId;
    this.type = type;
    this.fileType = fileType;
    this.userId = UserManager.getInstance().getUserId();
  }

  @Override
  public String toString() {
    return "FileObject{" +
        "userId='" + userId + '\'' +
        ", classId='" + classId + '\'' +
        ", url='" + url + '\'' +
        ", videoUrl='" + videoUrl + '\'' +
        ", type=" + type +
        ", key='" + key + '\'' +
        ", videoKey='" + videoKey + '\'' +
        ", width=" + width +
        ", height=" + height +
        ", status=" + status +
        ", fileType=" + fileType +
        ", fsize=" + fsize +
        '}';
  }
}
