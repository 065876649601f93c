/*
 * A fixed table of dialling regions turned into PhoneAreaCode beans, plus a check for the regions
 * shown first. Each CODES row holds a mark, dialling code, English name and Chinese name at
 * indices 0 to 3, and getCodeList copies the rows in table order. isInCommon compares a Chinese
 * name against COMMON, so callers that sort the list must pass getChineseName values rather than
 * marks or codes. Several rows share a code, such as "7" for Kazakhstan and Russia and "1" for the
 * United States and Canada, so a code alone does not pick out one row.
 */
package com.rallato.hibaby.common.utils;

import com.rallato.hibaby.bean.PhoneAreaCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The countries and regions a phone number may be dialled from, with their codes.
 */
public class PhoneAreaCodeUtil {
    // mark, code, English name, Chinese name
    private static final String[][] CODES = {
            {"CN", "86", "China", "中国"}, {"HK", "852", "Hong Kong", "中国香港"}, {"MO", "853", "Macao", "中国澳门"},
            {"TW", "886", "Taiwan", "中国台湾"}, {"ID", "62", "Indonesia", "印度尼西亚"}, {"MY", "60", "Malaysia", "马来西亚"},
            {"SG", "65", "Singapore", "新加坡"}, {"TH", "66", "Thailand", "泰国"}, {"VN", "84", "Vietnam", "越南"},
            {"PH", "63", "Philippines", "菲律宾"}, {"MM", "95", "Myanmar", "缅甸"}, {"KH", "855", "Cambodia", "柬埔寨"},
            {"LA", "856", "Laos", "老挝"}, {"BN", "673", "Brunei", "文莱"}, {"JP", "81", "Japan", "日本"},
            {"KR", "82", "South Korea", "韩国"}, {"MN", "976", "Mongolia", "蒙古"}, {"IN", "91", "India", "印度"},
            {"PK", "92", "Pakistan", "巴基斯坦"}, {"BD", "880", "Bangladesh", "孟加拉国"}, {"LK", "94", "Sri Lanka", "斯里兰卡"},
            {"NP", "977", "Nepal", "尼泊尔"}, {"AE", "971", "United Arab Emirates", "阿联酋"}, {"SA", "966", "Saudi Arabia", "沙特阿拉伯"},
            {"QA", "974", "Qatar", "卡塔尔"}, {"IL", "972", "Israel", "以色列"}, {"TR", "90", "Turkey", "土耳其"},
            {"IR", "98", "Iran", "伊朗"}, {"KZ", "7", "Kazakhstan", "哈萨克斯坦"}, {"RU", "7", "Russia", "俄罗斯"},
            {"GB", "44", "United Kingdom", "英国"}, {"IE", "353", "Ireland", "爱尔兰"}, {"FR", "33", "France", "法国"},
            {"DE", "49", "Germany", "德国"}, {"IT", "39", "Italy", "意大利"}, {"ES", "34", "Spain", "西班牙"},
            {"PT", "351", "Portugal", "葡萄牙"}, {"NL", "31", "Netherlands", "荷兰"}, {"BE", "32", "Belgium", "比利时"},
            {"CH", "41", "Switzerland", "瑞士"}, {"AT", "43", "Austria", "奥地利"}, {"SE", "46", "Sweden", "瑞典"},
            {"NO", "47", "Norway", "挪威"}, {"DK", "45", "Denmark", "丹麦"}, {"FI", "358", "Finland", "芬兰"},
            {"PL", "48", "Poland", "波兰"}, {"GR", "30", "Greece", "希腊"}, {"UA", "380", "Ukraine", "乌克兰"},
            {"US", "1", "United States", "美国"}, {"CA", "1", "Canada", "加拿大"}, {"MX", "52", "Mexico", "墨西哥"},
            {"BR", "55", "Brazil", "巴西"}, {"AR", "54", "Argentina", "阿根廷"}, {"CL", "56", "Chile", "智利"},
            {"PE", "51", "Peru", "秘鲁"}, {"CO", "57", "Colombia", "哥伦比亚"}, {"AU", "61", "Australia", "澳大利亚"},
            {"NZ", "64", "New Zealand", "新西兰"}, {"ZA", "27", "South Africa", "南非"}, {"EG", "20", "Egypt", "埃及"},
            {"NG", "234", "Nigeria", "尼日利亚"}, {"KE", "254", "Kenya", "肯尼亚"}, {"MA", "212", "Morocco", "摩洛哥"}
    };
    // The countries the app serves, listed first on the code screen (by Chinese name).
    private static final List<String> COMMON = Arrays.asList("中国", "印度尼西亚", "马来西亚", "新加坡", "泰国", "越南");

    /**
     * A new list on every call, so callers may reorder it.
     */
    public static List<PhoneAreaCode> getCodeList() {
        // The list is built fresh from CODES, so changes made to it or to its beans never reach
        // the table or later calls.
        List<PhoneAreaCode> list = new ArrayList<>();
        // Rows keep table order, which starts with China and the nearby regions; any other order
        // is left to the caller.
        for (String[] row : CODES) {
            PhoneAreaCode code = new PhoneAreaCode();
            code.setMark(row[0]);
            code.setCode(row[1]);
            code.setCountryName(row[2]);
            code.setChineseName(row[3]);
            list.add(code);
        }
        return list;
    }

    /**
     * Matching is exact on the Chinese name: "中国" matches, but "China", "CN" or "86" do not, and
     * null gives false.
     */
    public static boolean isInCommon(String chineseName) {
        return COMMON.contains(chineseName);
    }
}
