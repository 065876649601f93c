/*
 * Builds the list of country dialing codes once from an embedded JSON array, sorts it by the
 * pinyin of each entry's display name and caches it in a static field. Later calls return the same
 * cached list object, so a caller that edits it changes what every other caller sees.
 */
package com.rallato.hibaby.common.utils;

import com.rallato.hibaby.bean.PhoneAreaCode;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 国际区号util
 */

public class CountryAreaCodeUtil {
    /**
     * Null until the first getCodeList call, then holds the parsed and sorted list.
     */
    private static List<PhoneAreaCode> codeList;

    public static List<PhoneAreaCode> getCodeList() {
        if (codeList != null) {
            return codeList;
        }
        // Each JSON entry carries country names, a two-letter mark, the dialing code and that
        // country's number and date patterns.
        codeList = GsonUtils.jsonToList("[{\"countryName\":\"China\",\"chineseName\":\"中国\",\"viName\":\"Trung Quốc\",\"mark\":\"CN\",\"code\":\"86\",\"numberFormat\":\",###.##\",\"dateFormat\":\"yyyy/MM/dd\",\"monthFormat\":\"MM/dd\",\"yearFormat\":\"yyyy/MM\"},{\"countryName\":\"Indonesia\",\"chineseName\":\"印度尼西亚\",\"viName\":\"Indonesia\",\"mark\":\"ID\",\"code\":\"62\",\"numberFormat\":\".###,##\",\"dateFormat\":\"dd/MM/yyyy\",\"monthFormat\":\"dd/MM\",\"yearFormat\":\"MM/yyyy\"},{\"countryName\":\"Malaysia\",\"chineseName\":\"马来西亚\",\"viName\":\"Malaysia\",\"mark\":\"MY\",\"code\":\"60\",\"numberFormat\":\",###.##\",\"dateFormat\":\"dd/MM/yyyy\",\"monthFormat\":\"dd/MM\",\"yearFormat\":\"MM/yyyy\"},{\"countryName\":\"Singapore\",\"chineseName\":\"新加坡\",\"viName\":\"Singapore\",\"mark\":\"SG\",\"code\":\"65\",\"numberFormat\":\",###.##\",\"dateFormat\":\"dd/MM/yyyy\",\"monthFormat\":\"dd/MM\",\"yearFormat\":\"MM/yyyy\"},{\"countryName\":\"Thailand\",\"chineseName\":\"泰国\",\"viName\":\"Thái Lan\",\"mark\":\"TH\",\"code\":\"66\",\"numberFormat\":\",###.##\",\"dateFormat\":\"dd/MM/yyyy\",\"monthFormat\":\"dd/MM\",\"yearFormat\":\"MM/yyyy\"},{\"countryName\":\"Vietnam\",\"chineseName\":\"越南\",\"viName\":\"Việt Nam\",\"mark\":\"VN\",\"code\":\"84\",\"numberFormat\":\".###,##\",\"dateFormat\":\"dd/MM/yyyy\",\"monthFormat\":\"dd/MM\",\"yearFormat\":\"MM/yyyy\"}]", PhoneAreaCode.class);
        codeList = sortByPinyin(codeList);
        return codeList;
    }

    /**
     * Sorts the given list in place and returns the same reference, so the assignment in
     * getCodeList keeps the object it already had.
     */
    private static List<PhoneAreaCode> sortByPinyin(List<PhoneAreaCode> codeList) {

        Collections.sort(codeList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PhoneAreaCode code1 = (PhoneAreaCode) o1;
                PhoneAreaCode code2 = (PhoneAreaCode) o2;
                return comparePinyin(code1, code2);
            }

            public int comparePinyin(PhoneAreaCode code1, PhoneAreaCode code2) {
                String py1 = LanguageConvent.getPinYin(code1.getShowName());
                String py2 = LanguageConvent.getPinYin(code2.getShowName());
                // Case is ignored, so names whose pinyin differs only in letter case compare as
                // equal and keep their parsed order, since Collections.sort is stable.
                return py1.compareToIgnoreCase(py2);
            }
        });

        return codeList;

    }
}
