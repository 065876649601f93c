package com.rallato.hibaby.ui.health.object;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.bean.BaseObject;

/**
 * A student's latest height, weight and body mass index.
 */
public class HealthBMIObject extends BaseObject {
    public double height;
    public double weight;
    public double bmiValue;

    /**
     * Level text for bmiValue, with bounds for young children.
     */
    public int getLevelResId() {
        if (bmiValue < 14) {
            return R.string.health_bmi_thin;
        } else if (bmiValue < 17.5) {
            return R.string.health_bmi_normal;
        } else if (bmiValue < 19) {
            return R.string.health_bmi_overweight;
        }
        return R.string.health_bmi_obese;
    }
}
