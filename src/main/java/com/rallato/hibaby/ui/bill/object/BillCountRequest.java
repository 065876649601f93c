/*
 * Holds the filters for a bill statistics query as public fields: ID and name lists, time bounds,
 * amount range and remark keyword, plus int flags for including past students, time granularity
 * and entry source. getMin and getMax turn the text amount bounds into BigDecimal values.
 */
package com.rallato.hibaby.ui.bill.object;

import android.text.TextUtils;

import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.ui.bill.BillFilterTimeActivity;

import java.math.BigDecimal;

public class BillCountRequest extends BaseObject {

    public String createIds = "";  //记录人ID集合
    public String billBookTypeIds; //账单类型ID集合
    public String bookId; //账单本ID
    public String beginTime; //开始时间
    public String endTime; //截止时间

    public String begin; //筛序-开始时间
    public String end; //筛序-结束时间
    public String classIds; //筛序-班级ID集合
    public String halfClassIds; //筛序-虚拟班级ID集合
    public String studentIds; //筛序-宝宝ID集合
    public String billBookTypeNames; //账单类型名称，用多个逗号分隔
    public String recorderNames; //记录人名称集合，用多个逗号分隔
    public String studentNames; //学生名称集合，用多个逗号分隔
    public String min; //筛选-最小金额
    public String max; //筛选-最大金额
    public String remarkKey; //筛选-备注信息中的关键字
    public int includeStudent = 1; //是否包含往届毕业和退学的 0 不包含，1 包含
    public int timeType = BillFilterTimeActivity.TYPE_YEAR;
    public int source = 0; //是否是从统计界面添加筛选进入

    /**
     * A null or empty min gives zero; any other text goes to the BigDecimal constructor, so
     * "12.50" gives 12.50 and non-numeric text throws NumberFormatException.
     */
    public BigDecimal getMin() {
        if (TextUtils.isEmpty(min)) {
            return new BigDecimal(0);
        }
        return new BigDecimal(min);
    }

    /**
     * Follows the same rule as getMin, so an empty max also yields zero.
     */
    public BigDecimal getMax() {
        if (TextUtils.isEmpty(max)) {
            return new BigDecimal(0);
        }
        return new BigDecimal(max);
    }
}
