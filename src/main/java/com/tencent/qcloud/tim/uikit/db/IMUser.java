/*
 * Stores one cached chat user as a LitePal table row, unique by userId, holding avatar URL, first
 * and last name, phone and an active flag.
 */
package com.tencent.qcloud.tim.uikit.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class IMUser extends LitePalSupport {

    @Column(unique = true)
    public String userId;

    public String imgurl;

    public String userName;

    public String telephone;

    public String userLastName;

    public IMUser(String userId, String imgurl) {
        this.userId = userId;
        this.imgurl = imgurl;
    }

    public boolean isActive;

    /**
     * The last name comes before the first name here, so getUser's placeholder gets userName set
     * to the id.
     */
    public IMUser(String userId, String imgurl, String userLastName, String userName) {
        this.userId = userId;
        this.imgurl = imgurl;
        this.userLastName = userLastName;
        this.userName = userName;
    }
}
