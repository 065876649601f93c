/*
 * Base student record: id, names, active flag, birthday, blood type code, allergy and image. It
 * builds a full name and turns the blood type code into a number or a label.
 */
package com.rallato.hibaby.bean;

import android.content.Context;
import android.text.TextUtils;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.bean.BaseObject;

public class BaseStudentObject extends BaseObject {
    public String studentId;
    public String studentName;
    public String studentLastName;

    public boolean isActive;
    public String birthday;
    public String bloodType;
    public String allergy;
    public String imgurl;


    //获取完整姓名
    public String getStudentName() {
        // Last name first with one space: last name "X" and name "Y" give "X Y"; a null part
        // prints as "null".
        return String.format("%s %s", studentLastName, studentName);
    }

    //获取血型
    public int getBloodType (){
        // Codes "0" to "4" become 0 to 4; a null, empty or any other string gives -1.
        if (TextUtils.isEmpty(bloodType)) return -1;
        int type = -1;
        switch (bloodType) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
            case "4":
                type = 4;
                break;
        }
        return type;
    }

    /**
     * Uses the same codes: "0" gives A, "1" B, "2" AB, "3" O and "4" the localized other label.
     * Null, empty or unknown codes give "", and the context is only read for code 4.
     */
    public String getBlood(Context context) {
        if (TextUtils.isEmpty(bloodType)) return "";
        String blood = "";
        switch (bloodType) {
            case "0":
                blood = "A";
                break;
            case "1":
                blood = "B";
                break;
            case "2":
                blood = "AB";
                break;
            case "3":
                blood = "O";
                break;
            case "4":
                blood = context.getResources().getString(R.string.me_gender_other);
                break;
        }
        return blood;
    }
}
