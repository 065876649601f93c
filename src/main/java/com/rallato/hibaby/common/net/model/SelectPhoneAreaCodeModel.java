/*
 * Supplies phone area-code data for the area-code selection contract. It loads the list from
 * PhoneAreaCodeUtil and reorders it so common regions come first. Static lookups find the device's
 * default region and a region by dialing code. The sort changes and returns the list it is given,
 * while the lookups build new PhoneAreaCode objects from the matched entry.
 */
package com.rallato.hibaby.common.net.model;

import android.content.Context;
import android.text.TextUtils;

import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.mvp.IModel;
import com.rallato.hibaby.common.utils.PhoneAreaCodeUtil;
import com.rallato.hibaby.ui.login.SelectPhoneAreaCodeContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SelectPhoneAreaCodeModel extends IModel implements SelectPhoneAreaCodeContract.Model {

    public SelectPhoneAreaCodeModel(Context context) {
        super(context);
    }

    @Override
    public List<PhoneAreaCode> getPhoneCodeList() {
        return PhoneAreaCodeUtil.getCodeList();
    }


    /**
     * 将常用地区排列在首位，其后为按国家名称排序的全部地区
     *
     * @return 排序后的列表
     */
    @Override
    public List<PhoneAreaCode> sortPhoneCodeList(List<PhoneAreaCode> phoneAreaCodeList) {
        List<PhoneAreaCode> commonlyList = new ArrayList<>();
        List<PhoneAreaCode> sortList = new ArrayList<>();
        // Common entries go into both lists, so each appears twice in the result: once in the
        // leading block and once in alphabetical position. With 5 entries of which 2 are common, 7
        // come back.
        for (int i = 0; i < phoneAreaCodeList.size(); i++) {
            PhoneAreaCode phoneAreaCode = phoneAreaCodeList.get(i);
            if (PhoneAreaCodeUtil.isInCommon(phoneAreaCode.getChineseName())) {
                commonlyList.add(phoneAreaCode);
                sortList.add(phoneAreaCode);
            } else {
                sortList.add(phoneAreaCode);
            }
        }

        //按国家名称排序（忽略大小写）
        Collections.sort(sortList, new Comparator<PhoneAreaCode>() {
            @Override
            public int compare(PhoneAreaCode o1, PhoneAreaCode o2) {
                return compareByCountryName(o1, o2);
            }

            private int compareByCountryName(PhoneAreaCode o1, PhoneAreaCode o2) {
                return o1.getCountryName().compareToIgnoreCase(o2.getCountryName());
            }
        });

        // The caller's list is emptied only after every entry is held in sortList, then refilled
        // and returned as the same object.
        phoneAreaCodeList.clear();

        //标记常用地区
        for (int i = 0; i < commonlyList.size(); i++) {
            PhoneAreaCode phoneAreaCode = commonlyList.get(i);
            // commonlyList holds the same objects as sortList, so setting isCommon here also marks
            // their later alphabetical appearance. The set call stores back the same reference.
            phoneAreaCode.isCommon = true;
            commonlyList.set(i, phoneAreaCode);
        }
        phoneAreaCodeList.addAll(commonlyList);
        phoneAreaCodeList.addAll(sortList);
        return phoneAreaCodeList;
    }


    public static PhoneAreaCode getDefaultCountryCode() {
        PhoneAreaCode info = new PhoneAreaCode();
        String mark = Locale.getDefault().getCountry();
        List<PhoneAreaCode> infoList = PhoneAreaCodeUtil.getCodeList();
        int size = infoList.size();
        // Starts from a China Mainland / 86 / CN fallback. It then copies mark, names and code
        // from the first entry whose mark equals the default locale's country, such as "US". With
        // no match, the fallback is returned without a Chinese name.
        info.setCountryName("China Mainland");
        info.setCode("86");
        info.setMark("CN");
        for (int i = 0; i < size; i++) {
            PhoneAreaCode info1 = infoList.get(i);
            if (info1.getMark().equals(mark)) {
                info.setMark(info1.getMark());
                info.setCountryName(info1.getCountryName());
                info.setChineseName(info1.getChineseName());
                info.setCode(info1.getCode());
                break;
            }
        }
        return info;
    }

    public static PhoneAreaCode getCountryCode(String countryCode) {
        // Returns null for null or empty input and when no code matches. Otherwise it returns a
        // new object copied from the first match in list order, without a mark.
        if (TextUtils.isEmpty(countryCode)) {
            return null;
        }
        PhoneAreaCode info = null;
        List<PhoneAreaCode> infoList = PhoneAreaCodeUtil.getCodeList();
        int size = infoList.size();
        for (int i = 0; i < size; i++) {
            PhoneAreaCode info1 = infoList.get(i);
            if (info1.getCode().equals(countryCode)) {
                info = new PhoneAreaCode();
                info.setCountryName(info1.getCountryName());
                info.setChineseName(info1.getChineseName());
                info.setCode(info1.getCode());
                break;
            }
        }
        return info;
    }



}
