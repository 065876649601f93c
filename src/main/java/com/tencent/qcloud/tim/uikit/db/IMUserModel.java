/*
 * Static helpers over the LitePal IMUser table: merge incoming users by userId, list all rows,
 * look up one user with a non-null fallback, and search by substring across names and phone.
 */
package com.tencent.qcloud.tim.uikit.db;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class IMUserModel {

    public static void saveAll(ArrayList<IMUser> users) {
        if (users == null) {
            return;
        }
        // An empty table takes one bulk save; otherwise each user is matched by userId so the
        // unique column is not saved twice.
        if (LitePal.count(IMUser.class) <= 0) {
            LitePal.saveAll(users);
        } else {
            for (IMUser user :
                    users) {
                IMUser u = LitePal.where("userId = ?", user.userId).findFirst(IMUser.class);
                if (u != null) {
                    // Only the avatar and the two names are overwritten; the stored telephone and
                    // isActive stay as they were.
                    u.imgurl = user.imgurl;
                    u.userName = user.userName;
                    u.userLastName = user.userLastName;
                    u.save();
                } else {
                    user.save();
                }
            }
        }

    }

    public static List<IMUser> getList() {
        return LitePal.findAll(IMUser.class);
    }

    public static IMUser getUser(String userId) {
        IMUser imUser = null;
        try {
            imUser = LitePal.where("userId = ?", userId).findFirst(IMUser.class);
        } catch (Exception ex) {

        }
        // A failed or empty lookup returns an unsaved placeholder with empty avatar and last name
        // and the id as userName, so callers never get null.
        if (imUser == null) {
            imUser = new IMUser(userId, "", "", userId);
        }
        return imUser;
    }

    public static List<IMUser> getUserList(String name) {
        // The term is wrapped in % on both sides, so "an" matches "Jane" in any of the three
        // columns.
        return LitePal.
                where("userName like ? or userLastName like ? or telephone like ?", "%" + name + "%", "%" + name + "%", "%" + name + "%")
                .find(IMUser.class);
    }
}
