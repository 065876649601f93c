/*
 * Holds one teacher record and turns its coded fields into string resources. Gender codes 1 to 3
 * and education codes "0" to "7" each pick a label. The position label comes from the current
 * user's role, not from this record, and getType always reports 1.
 */
package com.rallato.hibaby.bean;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.IType;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.manager.UserManager;

public class TeacherObject extends BaseObject implements IType {
    public String id;
    public String userId;
    public String idNumber;
    public int gender=0;
    public String telephone;
    public String education;
    public String imageurl;
    public String resume;
    public String name;
    public String lastName;
    public String cardNum;
    public String address;
    public String latitudeLongitude;
    public String teacherId;
    public String teacherLastName;
    public String teacherName;
    public String birthday;
    public String entryTime;
    public String position;
    public int status;
    public String imgurl;

    /**
     * Selection flag kept on the record itself; it starts false.
     */
    public boolean isSelected=false;

    public int getGenderResId() {
        int resId;
        switch (gender) {
            case 1:
                resId = R.string.me_gender_male;
                break;
            case 2:
                resId = R.string.me_gender_female;
                break;
            case 3:
                resId = R.string.me_gender_other;
                break;
            // Any code outside 1 to 3, including the initial 0, shows the "choose" prompt instead
            // of a gender.
            default:
                resId = R.string.attend_txt_choose;
        }
        return resId;
    }

    public int getPositionResId() {
        // Depends only on whether the logged-in user is a master, so every teacher object returns
        // the same label at a given moment.
        return UserManager.getInstance().isMaster()? R.string.me_position_1:R.string.me_position_0;
    }

    public int getEducationResId(){
        // Each comparison puts the literal first, so a null education yields -1 instead of
        // throwing; callers must check for -1 before using the result as a resource id.
        return "0".equals(education)? R.string.me_education_0:
                "1".equals(education)?R.string.me_education_1:
                "2".equals(education)?R.string.me_education_2:
                "3".equals(education)?R.string.me_education_3:
                "4".equals(education)?R.string.me_education_4:
                "5".equals(education)?R.string.me_education_5:
                "6".equals(education)?R.string.me_education_6:
                "7".equals(education)?R.string.me_education_7:-1;
    }

    @Override
    public int getType() {
        return 1;
    }
}
