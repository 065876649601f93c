/*
 * Models one home-screen menu entry and turns a tap on it into navigation. getType maps the
 * iconCode string to a number from 1 to 25, or 0 when the code is unknown. launch uses that number
 * to gate the tap, showing an update toast for 0 or a no-permission toast when UserManager rejects
 * the iconCode. It then uses the same number to pick the screen to open, adding Bundle extras for
 * screens that serve more than one menu code.
 */
package com.rallato.hibaby.bean;

import android.os.Bundle;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.BaseActivity;
import com.rallato.hibaby.common.bean.BaseObject;
import com.rallato.hibaby.common.utils.ToastUtils;
import com.rallato.hibaby.manager.UserManager;
import com.rallato.hibaby.ui.activities.ActivitiesListActivity;
import com.rallato.hibaby.ui.album.AlbumHomeActivity;
import com.rallato.hibaby.ui.approval.ApprovalHomeActivity;
import com.rallato.hibaby.ui.attend.AttendDetailActivity;
import com.rallato.hibaby.ui.attend.ClassAttendActivity;
import com.rallato.hibaby.ui.attend.EmployeeAttendActivity;
import com.rallato.hibaby.ui.attend.LeaveListActivity;
import com.rallato.hibaby.ui.bill.BillHomeActivity;
import com.rallato.hibaby.ui.bus.BusHomeActivity;
import com.rallato.hibaby.ui.classmanagement.ChooseClassActivity;
import com.rallato.hibaby.ui.classmanagement.ClassManagementActivity;
import com.rallato.hibaby.ui.contacts.ContactsHomeActivity;
import com.rallato.hibaby.ui.dynamic.MyDynamicActivity;
import com.rallato.hibaby.ui.health.HealthClassActivity;
import com.rallato.hibaby.ui.homework.HomeworkListActivity;
import com.rallato.hibaby.ui.introduction.SchoolIntroductionActivity;
import com.rallato.hibaby.ui.news.NewsHomeActivity;
import com.rallato.hibaby.ui.notice.NoticeActivity;
import com.rallato.hibaby.ui.payment.PaymentHomeActivity;
import com.rallato.hibaby.ui.recipe.RecipeListActivity;
import com.rallato.hibaby.ui.remind.RemindHomeActivity;
import com.rallato.hibaby.ui.setting.PasswordVerifyActivity;
import com.rallato.hibaby.ui.video.VideoListActivity;

public class HomeMenuObject extends BaseObject {

    public String iconPath = "";
    public int iconLabel = 0;
    public int logoResId;
    /**
     * Key that drives both getType and the permission check in launch; it must be non-null before
     * either is called, because getType calls equals on it.
     */
    public String iconCode;
    public int contentResId;
    public String name = "";
    public int unRead;
    public int type;
    public boolean onHome;
    public int iconOrder;

    /**
     * Leaves iconCode null, so iconCode has to be assigned before getType or launch runs.
     */
    public HomeMenuObject() {
    }

    /**
     * Sets the numeric type and two resource ids; name stays empty and iconCode stays null.
     */
    public HomeMenuObject(int type, int logoResId, int contentResId) {
        this.type = type;
        this.logoResId = logoResId;
        this.contentResId = contentResId;
    }

    /**
     * Like the constructor above, but takes a display name instead of contentResId, which stays 0.
     */
    public HomeMenuObject(int type, int logoResId, String name) {
        this.type = type;
        this.logoResId = logoResId;
        this.name = name;
    }

    /**
     * The result depends only on iconCode; the type field is not read. Checks run top to bottom
     * and the first exact, case-sensitive match wins, so "leave_menu" gives 17 and "Leave_menu"
     * falls through to 0.
     */
    public int getType() {
        if (iconCode.equals("introduction_menu")) {
            return 1;
        } else if (iconCode.equals("class_menu")) {
            return 2;
        } else if (iconCode.equals("class_attendance_menu")) {
            return 3;
        } else if (iconCode.equals("approval_follow_menu")) {
            return 4;
        } else if (iconCode.equals("class_info_menu")) {
            return 5;
        } else if (iconCode.equals("event_info_menu")) {
            return 6;
        } else if (iconCode.equals("pay_info_menu")) {
            return 7;
        } else if (iconCode.equals("homework_menu")) {
            return 8;
        } else if (iconCode.equals("week_plan_menu")) {
            return 9;
        } else if (iconCode.equals("baby_food_menu")) {
            return 10;
        } else if (iconCode.equals("my_attendance_menu")) {
            return 11;
        } else if (iconCode.equals("class_moment_app")) {
            return 12;
        } else if (iconCode.equals("baby_online_menu")) {
            return 13;
        } else if (iconCode.equals("address_book_menu")) {
            return 14;
        } else if (iconCode.equals("workers_attendance_menu")) {
            return 15;
        } else if (iconCode.equals("press_notice_menu")) {
            return 16;
        } else if (iconCode.equals("leave_menu")) {
            return 17;
        } else if (iconCode.equals("attendance_ad_menu")) {
            return 18;
        } else if (iconCode.equals("remind_menu")) {
            return 19;
        } else if (iconCode.equals("bill_menu")) {
            return 20;
        } else if (iconCode.equals("school_bus_menu")) {
            return 21;
        } else if (iconCode.equals("class_album_app")) {
            return 22;
        } else if (iconCode.equals("baby_health_app")) {
            return 23;
        } else if (iconCode.equals("growth_manual_app")) {
            return 24;
        } else if (iconCode.equals("cost_record_menu")) {
            return 25;
        }
        // Any unlisted code, including an empty string, ends here; launch then shows
        // home_tips_update_version and opens nothing.
        return 0;
    }

    /**
     * All navigation goes through the given BaseActivity's launchActivity overloads.
     */
    public void launch(BaseActivity activity) {
        // A Bundle is made on every call, but only the cases that need extras fill it and pass it
        // on.
        Bundle bundle = new Bundle();
        int type = getType();
        // Unknown codes return before the permission check, so UserManager is asked only about
        // recognised codes.
        if (type == 0) {
            ToastUtils.show(activity, R.string.home_tips_update_version);
            return;
        } else if (type > 0 && !UserManager.getInstance().hasPermission(iconCode)) {
            ToastUtils.show(activity, R.string.home_tips_no_permission);
            return;
        }
        // At this point type is between 1 and 25, so exactly one case runs and no default branch
        // is needed.
        switch (type) {
            case 1:
                activity.launchActivity(SchoolIntroductionActivity.class);
                break;
            case 2:
                activity.launchActivity(ClassManagementActivity.class);
                break;
            case 3:
                activity.launchActivity(ClassAttendActivity.class);
                break;
            case 4:
                activity.launchActivity(ApprovalHomeActivity.class);
                break;
            // Codes 5 and 7 both open NoticeActivity and differ only in the "type" extra, 2 versus
            // 3.
            case 5:
                bundle.putInt("type", 2);
                activity.launchActivity(NoticeActivity.class, false, bundle);
                break;
            case 6:
                activity.launchActivity(ActivitiesListActivity.class);
                break;
            case 7:
                bundle.putInt("type", 3);
                activity.launchActivity(NoticeActivity.class, false, bundle);
                break;
            case 8:
                activity.launchActivity(HomeworkListActivity.class);
                break;
            // Codes 9 and 24 both open ChooseClassActivity; only the "source" extra (1 or 2) and
            // the localized "title" differ.
            case 9:
                bundle.putInt("source", 1);
                bundle.putString("title", activity.getResources().getString(R.string.plan_title));
                activity.launchActivity(ChooseClassActivity.class, false, bundle);
                break;
            case 10:
                activity.launchActivity(RecipeListActivity.class);
                break;
            // My-attendance opens AttendDetailActivity with type 2.
            case 11:
                bundle.putInt("type", 2);
                activity.launchActivity(AttendDetailActivity.class, false, bundle);
                break;
            case 12:
                bundle.putInt("type", 1);
                activity.launchActivity(MyDynamicActivity.class, false, bundle);
                break;
            case 13:
                activity.launchActivity(VideoListActivity.class);
                break;
            case 14:
                activity.launchActivity(ContactsHomeActivity.class);
                break;
            case 15:
                bundle.putInt("type", 1);
                activity.launchActivity(EmployeeAttendActivity.class, false, bundle);
                break;
            case 16:
                activity.launchActivity(NewsHomeActivity.class);
                break;
            case 17:
                bundle.putInt("type", 5);
                activity.launchActivity(LeaveListActivity.class, false, bundle);
                break;
            // Code 18 opens PasswordVerifyActivity with type 2 instead of a screen of its own.
            case 18:
                bundle.putInt("type", 2);
                activity.launchActivity(PasswordVerifyActivity.class, false, bundle);
                break;
            case 19:
                activity.launchActivity(RemindHomeActivity.class);
                break;
            case 20:
                activity.launchActivity(BillHomeActivity.class);
                break;
            case 21:
                activity.launchActivity(BusHomeActivity.class);
                break;
            case 22:
                activity.launchActivity(AlbumHomeActivity.class);
                break;
            case 23:
                activity.launchActivity(HealthClassActivity.class);
                break;
            case 24:
                bundle.putInt("source", 2);
                bundle.putString("title", activity.getResources().getString(R.string.growth_title));
                activity.launchActivity(ChooseClassActivity.class, false, bundle);
                break;
            case 25:
                activity.launchActivity(PaymentHomeActivity.class);
                break;
        }
    }
}
