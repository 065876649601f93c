/*
 * Binds each method to one HTTP verb and a /v2 path on the app's server, and returns an RxJava 1
 * Observable of a Response wrapper around the decoded payload. Arguments travel four ways:
 * @QueryMap and @Query entries become URL query parameters, @Body objects are serialized by the
 * Retrofit instance's converter, @Path values fill path placeholders, and @PartMap entries form a
 * multipart body. Every path starts with a slash, so Retrofit resolves it against the base URL's
 * host and drops any path the base URL carries. The interface holds no state, and any order
 * between calls is left to callers.
 */
package com.rallato.hibaby.common.net;

import com.rallato.hibaby.bean.ActivitiesJoinObject;
import com.rallato.hibaby.bean.ActivitiesObject;
import com.rallato.hibaby.bean.ApprovalUnReadObject;
import com.rallato.hibaby.bean.ApproverObject;
import com.rallato.hibaby.bean.AttendCountObject;
import com.rallato.hibaby.bean.AttendGroupObject;
import com.rallato.hibaby.bean.AttendObject;
import com.rallato.hibaby.bean.AttendSignObject;
import com.rallato.hibaby.bean.AttendStatisticsObject;
import com.rallato.hibaby.bean.AttentionObject;
import com.rallato.hibaby.bean.BannerObject;
import com.rallato.hibaby.bean.ClassObject;
import com.rallato.hibaby.bean.CurrencyObject;
import com.rallato.hibaby.bean.DynamicObject;
import com.rallato.hibaby.bean.EntrustmentObject;
import com.rallato.hibaby.bean.FaqObject;
import com.rallato.hibaby.bean.FeedbackOptionObject;
import com.rallato.hibaby.bean.FileObject;
import com.rallato.hibaby.bean.GradeObject;
import com.rallato.hibaby.bean.HomeMenuObject;
import com.rallato.hibaby.bean.HomeworkObject;
import com.rallato.hibaby.bean.HomeworkStatisticsObject;
import com.rallato.hibaby.bean.IMUserListObject;
import com.rallato.hibaby.bean.IMUserObject;
import com.rallato.hibaby.bean.LeaveObject;
import com.rallato.hibaby.bean.NoticeObject;
import com.rallato.hibaby.bean.OptionObject;
import com.rallato.hibaby.bean.ParentObject;
import com.rallato.hibaby.bean.PayObject;
import com.rallato.hibaby.bean.PlanDayObject;
import com.rallato.hibaby.bean.PlanTimeObject;
import com.rallato.hibaby.bean.PlanTimeTemplateObject;
import com.rallato.hibaby.bean.PlanWeekObject;
import com.rallato.hibaby.bean.PushStatusObject;
import com.rallato.hibaby.bean.RecipeDayObject;
import com.rallato.hibaby.bean.RecipeWeekObject;
import com.rallato.hibaby.bean.RemindObject;
import com.rallato.hibaby.bean.RoomObject;
import com.rallato.hibaby.bean.SchoolObject;
import com.rallato.hibaby.bean.SearchObject;
import com.rallato.hibaby.bean.SearchResultObject;
import com.rallato.hibaby.bean.StudentObject;
import com.rallato.hibaby.bean.TeacherObject;
import com.rallato.hibaby.bean.TypeObject;
import com.rallato.hibaby.bean.UserObject;
import com.rallato.hibaby.bean.VersionObject;
import com.rallato.hibaby.bean.VideoClassObject;
import com.rallato.hibaby.bean.VideoObject;
import com.rallato.hibaby.bean.YingshiObject;
import com.rallato.hibaby.ui.album.object.AlbumDayObject;
import com.rallato.hibaby.ui.album.object.AlbumDeleteObject;
import com.rallato.hibaby.ui.album.object.AlbumGradeObject;
import com.rallato.hibaby.ui.attend.object.AttendOfDayObject;
import com.rallato.hibaby.ui.attend.object.AttendTotalOfDayObject;
import com.rallato.hibaby.ui.bill.object.BillCountRequest;
import com.rallato.hibaby.ui.bill.object.BillObject;
import com.rallato.hibaby.ui.bill.object.BillOperateObject;
import com.rallato.hibaby.ui.bill.object.BillRecorderObject;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByMonthObject;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByStudentObject;
import com.rallato.hibaby.ui.bill.object.BillStatisticsByTypeObject;
import com.rallato.hibaby.ui.bill.object.BillTypeObject;
import com.rallato.hibaby.ui.bill.object.BookObject;
import com.rallato.hibaby.ui.bill.object.BookTotalObject;
import com.rallato.hibaby.ui.bus.object.BusRouteHistoryObject;
import com.rallato.hibaby.ui.bus.object.BusRouteObject;
import com.rallato.hibaby.ui.bus.object.BusStationStudentObject;
import com.rallato.hibaby.ui.bus.object.BusStudentObject;
import com.rallato.hibaby.ui.bus.object.DriverObject;
import com.rallato.hibaby.ui.contacts.object.ContactsClassObject;
import com.rallato.hibaby.ui.contacts.object.ContactsGradeObject;
import com.rallato.hibaby.ui.contacts.object.ContactsParentObject;
import com.rallato.hibaby.ui.contacts.object.ContactsUserObject;
import com.rallato.hibaby.ui.contacts.object.SearchUserObject;
import com.rallato.hibaby.ui.discovery.object.ArticalColumnObject;
import com.rallato.hibaby.ui.discovery.object.ArticalCommentObject;
import com.rallato.hibaby.ui.discovery.object.ArticalObject;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateObject;
import com.rallato.hibaby.ui.growth.object.GrowthEvaluateTypeObject;
import com.rallato.hibaby.ui.growth.object.GrowthRecordObject;
import com.rallato.hibaby.ui.growth.object.GrowthStudentObject;
import com.rallato.hibaby.ui.health.object.HealthBMIObject;
import com.rallato.hibaby.ui.health.object.HealthObject;
import com.rallato.hibaby.ui.health.object.HealthRecordObject;
import com.rallato.hibaby.ui.payment.object.PaymentCountObject;
import com.rallato.hibaby.ui.payment.object.PaymentDetailObject;
import com.rallato.hibaby.ui.payment.object.PaymentObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordDetailObject;
import com.rallato.hibaby.ui.payment.object.PaymentRecordObject;
import com.rallato.hibaby.ui.recipe.object.RecipeDishObject;
import com.rallato.hibaby.ui.recipe.object.RecipeFoodObject;
import com.rallato.hibaby.ui.recipe.object.RecipeMealObject;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 网络请求接口
 */
public interface ApiService {

    @GET("/v2/approval/unread")
    Observable<Response<ArrayList<ApprovalUnReadObject>>> getApprovalUnReadCount(@QueryMap HashMap<String, String> params);

    /**
     * Takes Object values, unlike the string-only bodies around it, so numbers, booleans or nested
     * lists can be sent as they are. The converter the Retrofit instance was built with decides
     * how they are written.
     */
    @POST("/v2/approval/leave/reply")
    Observable<Response<LeaveObject>> approvalReply(@Body HashMap<String, Object> params);

    /**
     * Parameters travel in the POST body, so they are not part of the request URL. If the reply
     * cannot be converted into the declared type, the failure reaches the subscriber as an error
     * on the Observable.
     */
    @POST("/v2/user/login")
    Observable<Response<UserObject>> login(@Body HashMap<String, String> params);

    /**
     * Sends no parameters of its own, so anything that identifies the caller has to come from the
     * HTTP client's configuration. The reply decodes into the same UserObject that login returns.
     */
    @GET("/v2/teacher/refreshToken")
    Observable<Response<UserObject>> refreshToken();

    @POST("/v2/file/getUpToken")
    Observable<Response<String>> getUploadFileToken();

    /**
     * Yields the same UserObject type as login but uses GET, so every value in the map is placed
     * in the URL.
     */
    @GET("/v2/user/confirm")
    Observable<Response<UserObject>> loginConfirm(@QueryMap HashMap<String, String> params);

    @GET("/v2/teacher/active")
    Observable<Response<TeacherObject>> activeTeacher();

    /**
     * Shares /v2/teacher with updateTeacherInfo. Only the verb separates reading, which uses query
     * parameters, from writing, which uses a body.
     */
    @GET("/v2/teacher")
    Observable<Response<TeacherObject>> getTeacherInfo(@QueryMap HashMap<String, String> params);

    /**
     * Posts to the path that getTeacherInfo reads, but the reply decodes as a UserObject rather
     * than a TeacherObject. A caller holding a TeacherObject therefore gets no refreshed copy of
     * that type from this call.
     */
    @POST("/v2/teacher")
    Observable<Response<UserObject>> updateTeacherInfo(@Body HashMap<String, String> params);

    @POST("/v2/teacher/confirm")
    Observable<Response<UserObject>> confirmPassword(@Body HashMap<String, String> params);

    @POST("/v2/user/smsLogin")
    Observable<Response<UserObject>> firtLoginSmsVerify(@Body HashMap<String, String> params);

    @POST("/v2/code/sms")
    Observable<Response<UserObject>> sendSms(@Body HashMap<String, String> params);

    @GET("/v2/sys/version")
    Observable<Response<VersionObject>> getVersion(@QueryMap HashMap<String, String> params);

    @POST("/v2/user/logout")
    Observable<Response<UserObject>> logout(@Body HashMap<String, String> params);

    /**
     * This method and updateParentEmergency post Object-valued maps to sibling paths under
     * /v2/student/change and decode a ParentObject. They differ only in the path.
     */
    @POST("/v2/student/change/video")
    Observable<Response<ParentObject>> updateParentVideo(@Body HashMap<String, Object> params);

    @POST("/v2/student/change/emergency")
    Observable<Response<ParentObject>> updateParentEmergency(@Body HashMap<String, Object> params);

    /**
     * Pairs with getPushStatus on the same path: the POST carries a string-only body, the GET
     * carries query parameters, and both decode a PushStatusObject.
     */
    @POST("/v2/teacher/tips")
    Observable<Response<PushStatusObject>> setPushStatus(@Body HashMap<String, String> params);

    @GET("/v2/teacher/tips")
    Observable<Response<PushStatusObject>> getPushStatus(@QueryMap HashMap<String, String> params);

    /**
     * Its path lies outside the /v2/school prefix that changeSchool and getMySchool use. Creating
     * and switching both decode a UserObject, not a SchoolObject.
     */
    @POST("/v2/newSchool")
    Observable<Response<UserObject>> createSchool(@Body HashMap<String, String> params);

    @POST("/v2/school/change")
    Observable<Response<UserObject>> changeSchool(@Body HashMap<String, String> params);

    /**
     * Decoded as a plain list with no ResponsePageObject wrapper, so callers receive no page
     * information.
     */
    @GET("/v2/school/me")
    Observable<Response<ArrayList<SchoolObject>>> getMySchool(@QueryMap HashMap<String, String> params);

    /**
     * Staff leave history and the staff leave list below both decode a ResponsePageObject of
     * LeaveObject. Page or filter values can only travel in the query map, because the method
     * takes no other argument.
     */
    @GET("/v2/staff/leave/history")
    Observable<Response<ResponsePageObject<LeaveObject>>> getEmployeeLeaveHistory(@QueryMap HashMap<String, String> params);

    @GET("/v2/staff/leave")
    Observable<Response<ResponsePageObject<LeaveObject>>> getEmployeeLeaveList(@QueryMap HashMap<String, String> params);

    /**
     * Decodes AttendTotalOfDayObject, the same type getStudentAttendList reads from
     * /v2/classAttend/student. A POST to this same path is setTeacherAttendType.
     */
    @GET("/v2/staff/teacher")
    Observable<Response<AttendTotalOfDayObject>> getTeacherAttendList(@QueryMap HashMap<String, String> params);

    /**
     * Staff counterpart of getClassAttend; both decode an AttendGroupObject.
     */
    @GET("/v2/staff/attend")
    Observable<Response<AttendGroupObject>> getEmployeeAttend(@QueryMap HashMap<String, String> params);

    /**
     * Decodes the same AttendStatisticsObject as getStudentAttendStatistics. The two differ only
     * in the /v2/staff versus /v2/classAttend prefix.
     */
    @GET("/v2/staff/teacher/count")
    Observable<Response<AttendStatisticsObject>> getTeacherAttendStatistics(@QueryMap HashMap<String, String> params);

    /**
     * Month-level staff statuses arrive as a list of AttendOfDayObject, the element type
     * getStudentAttendStatus also uses.
     */
    @GET("/v2/staff/teacher/month")
    Observable<Response<ArrayList<AttendOfDayObject>>> getEmployeeAttendStatus(@QueryMap HashMap<String, String> params);

    /**
     * Declared with the raw Response type, so Retrofit decodes no typed payload and callers can
     * only inspect the wrapper. The Object-valued body lets non-string values pass through to the
     * converter.
     */
    @POST("/v2/staff/teacher")
    Observable<Response> setTeacherAttendType(@Body HashMap<String, Object> params);

    @GET("/v2/banner")
    Observable<Response<ArrayList<BannerObject>>> getBannerList(@QueryMap HashMap<String, String> params);

    /**
     * This method and getSchoolDynamic read paged DynamicObject lists from /v2/news and
     * /v2/news/school. addDynamic posts to the same /v2/news path that this method reads.
     */
    @GET("/v2/news")
    Observable<Response<ResponsePageObject<DynamicObject>>> getMyDynamic(@QueryMap HashMap<String, String> params);

    @GET("/v2/news/school")
    Observable<Response<ResponsePageObject<DynamicObject>>> getSchoolDynamic(@QueryMap HashMap<String, String> params);

    @POST("/v2/news")
    Observable<Response<DynamicObject>> addDynamic(@Body HashMap<String, String> params);

    /**
     * Like and unlike are separate POST paths, not one toggle, so the caller chooses which path to
     * call.
     */
    @POST("/v2/news/love")
    Observable<Response<DynamicObject>> likeDynamic(@Body HashMap<String, String> params);

    @POST("/v2/news/noLove")
    Observable<Response<DynamicObject>> unLikeDynamic(@Body HashMap<String, String> params);

    /**
     * Deletion is a POST to a /delete sub-path rather than an HTTP DELETE, so the parameters sit
     * in the body.
     */
    @POST("/v2/news/delete")
    Observable<Response<DynamicObject>> deleteDynamic(@Body HashMap<String, String> params);

    /**
     * Decodes a list of SchoolObject, the same element type getMySchool returns from
     * /v2/school/me.
     */
    @GET("/v2/school/attendance/today")
    Observable<Response<ArrayList<SchoolObject>>> getMySchoolStatistics(@QueryMap HashMap<String, String> params);

    /**
     * addLeave posts to this same path. revokeLeave, getApproverList and getLeaveTypeList sit
     * beside it under /v2/attendance.
     */
    @GET("/v2/attendance/leave")
    Observable<Response<ResponsePageObject<LeaveObject>>> getMyLeaveList(@QueryMap HashMap<String, String> params);

    /**
     * Takes Object values, unlike getMySchoolStatistics. Retrofit turns each value into query text
     * through its string converter, which by default calls toString, so a number or date is sent
     * in that text form.
     */
    @GET("/v2/school/attendance/time")
    Observable<Response<ArrayList<AttendCountObject>>> getMySchoolStatisticsHistory(@QueryMap HashMap<String, Object> params);

    /**
     * Shares /v2/school with updateSchoolIntroduction. Both decode a SchoolObject, so the reply to
     * a write has the same shape as a read.
     */
    @GET("/v2/school")
    Observable<Response<SchoolObject>> getSchoolIntroduction(@QueryMap HashMap<String, String> params);

    @POST("/v2/school")
    Observable<Response<SchoolObject>> updateSchoolIntroduction(@Body HashMap<String, String> params);

    @GET("/v2/attendance/master")
    Observable<Response<ArrayList<ApproverObject>>> getApproverList(@QueryMap HashMap<String, String> params);

    /**
     * Recall is a GET, so the identifying values travel in the URL query string; the reply is
     * decoded as a LeaveObject.
     */
    @GET("/v2/attendance/recall")
    Observable<Response<LeaveObject>> revokeLeave(@QueryMap HashMap<String, String> params);

    /**
     * Takes no arguments. Leave types come back as TypeObject items, the same element type
     * getParentTypeList uses.
     */
    @GET("/v2/attendance/leaveType")
    Observable<Response<ArrayList<TypeObject>>> getLeaveTypeList();

    @POST("/v2/attendance/leave")
    Observable<Response<LeaveObject>> addLeave(@Body HashMap<String, String> params);

    @GET("/v2/approval/delivery")
    Observable<Response<ResponsePageObject<EntrustmentObject>>> getEntrustmentList(@QueryMap HashMap<String, String> params);

    /**
     * Shares /v2/approval/remind with readAttention. The GET pages AttentionObject items, and the
     * POST with a string body decodes a single AttentionObject.
     */
    @GET("/v2/approval/remind")
    Observable<Response<ResponsePageObject<AttentionObject>>> getAttentionList(@QueryMap HashMap<String, String> params);

    @POST("/v2/approval/remind")
    Observable<Response<AttentionObject>> readAttention(@Body HashMap<String, String> params);

    @GET("/v2/school/attendance")
    Observable<Response<ArrayList<AttendStatisticsObject>>> getSchoolAttendCount(@QueryMap HashMap<String, String> params);

    /**
     * Class-side leave requests are read here, and their history through getClassLeavHistory; both
     * return paged LeaveObject. Replies to them go through replyClassLeave.
     */
    @GET("/v2/classAttend/leave")
    Observable<Response<ResponsePageObject<LeaveObject>>> getClassLeaveList(@QueryMap HashMap<String, String> params);

    @GET("/v2/classAttend/leave/history")
    Observable<Response<ResponsePageObject<LeaveObject>>> getClassLeavHistory(@QueryMap HashMap<String, String> params);

    @GET("/v2/classAttend/class")
    Observable<Response<AttendGroupObject>> getClassAttend(@QueryMap HashMap<String, String> params);

    /**
     * Decodes the same AttendTotalOfDayObject as getTeacherAttendList. setStudentAttendType posts
     * to this same path.
     */
    @GET("/v2/classAttend/student")
    Observable<Response<AttendTotalOfDayObject>> getStudentAttendList(@QueryMap HashMap<String, String> params);

    @GET("/v2/classAttend/student/count")
    Observable<Response<AttendStatisticsObject>> getStudentAttendStatistics(@QueryMap HashMap<String, String> params);

    @GET("/v2/classAttend/student/month")
    Observable<Response<ArrayList<AttendOfDayObject>>> getStudentAttendStatus(@QueryMap HashMap<String, String> params);

    /**
     * Like setTeacherAttendType, it returns a raw Response, so the outcome can only be judged from
     * the wrapper.
     */
    @POST("/v2/classAttend/student")
    Observable<Response> setStudentAttendType(@Body HashMap<String, Object> params);

    /**
     * This method and getTeacherLeaveList read paged leave lists under /v2/approval, split by a
     * student or teacher path segment.
     */
    @GET("/v2/approval/student/leave")
    Observable<Response<ResponsePageObject<LeaveObject>>> getStudentLeaveList(@QueryMap HashMap<String, String> params);

    /**
     * Class and staff replies post string-only maps, while approvalReply posts an Object-valued
     * map to /v2/approval/leave/reply. All three reply calls decode a LeaveObject.
     */
    @POST("/v2/classAttend/leave/reply")
    Observable<Response<LeaveObject>> replyClassLeave(@Body HashMap<String, String> params);

    @POST("/v2/staff/leave/reply")
    Observable<Response<LeaveObject>> replyEmployeeLeave(@Body HashMap<String, String> params);

    @GET("/v2/approval/teacher/leave")
    Observable<Response<ResponsePageObject<LeaveObject>>> getTeacherLeaveList(@QueryMap HashMap<String, String> params);

    /**
     * Returns ClassObject items, the same type getClass decodes for a single class.
     */
    @GET("/v2/classAttend/count")
    Observable<Response<ArrayList<ClassObject>>> getClassAttendCount(@QueryMap HashMap<String, String> params);

    /**
     * This method and getActivitiesList page ActivitiesObject items. getActivitiesJoinList pages a
     * different element type, ActivitiesJoinObject.
     */
    @GET("/v2/event/all")
    Observable<Response<ResponsePageObject<ActivitiesObject>>> getActivitiesAll(@QueryMap HashMap<String, String> params);

    @GET("/v2/event/list")
    Observable<Response<ResponsePageObject<ActivitiesObject>>> getActivitiesList(@QueryMap HashMap<String, String> params);

    @GET("/v2/event/joinList")
    Observable<Response<ResponsePageObject<ActivitiesJoinObject>>> getActivitiesJoinList(@QueryMap HashMap<String, String> params);

    /**
     * Shares /v2/event with updateActivities, which posts a whole ActivitiesObject back to the
     * same path.
     */
    @GET("/v2/event")
    Observable<Response<ActivitiesObject>> getActivitiesDetail(@QueryMap HashMap<String, String> params);

    /**
     * The body is the whole ActivitiesObject bean, so every field the converter writes is sent,
     * not only the fields that changed.
     */
    @POST("/v2/event")
    Observable<Response<ActivitiesObject>> updateActivities(@Body ActivitiesObject params);

    /**
     * Deleting an event posts a string map to a /delete sub-path instead of using HTTP DELETE.
     */
    @POST("/v2/event/delete")
    Observable<Response<ActivitiesObject>> deleteActivities(@Body HashMap<String, String> params);

    @GET("/v2/medicine")
    Observable<Response<RemindObject>> getRemind(@QueryMap HashMap<String, String> params);

    /**
     * Object-valued query map; each value becomes text through Retrofit's string converter.
     */
    @GET("/v2/medicine/list")
    Observable<Response<ResponsePageObject<RemindObject>>> getRemindList(@QueryMap HashMap<String, Object> params);

    /**
     * If date is null, Retrofit leaves the parameter out of the URL instead of sending it empty.
     * The string is sent as given, so its format is whatever the caller builds.
     */
    @GET("/v2/medicine/day")
    Observable<Response<ArrayList<RemindObject>>> getRemindListByDay(@Query("date") String date);

    /**
     * A GET that returns a raw Response, with every map value placed in the URL.
     */
    @GET("/v2/medicine/confirm")
    Observable<Response> confirmRemind(@QueryMap HashMap<String, Object> params);

    /**
     * Sends a string-only body to /v2/medicine/remark and returns a raw Response with no typed
     * payload.
     */
    @POST("/v2/medicine/remark")
    Observable<Response> sendMessage(@Body HashMap<String, String> params);

    /**
     * Class operations span three paths: GET and POST on /v2/class read and create,
     * /v2/class/update edits, and /v2/class/delete removes through a GET.
     */
    @GET("/v2/class")
    Observable<Response<ClassObject>> getClass(@QueryMap HashMap<String, String> params);

    @POST("/v2/class")
    Observable<Response<ClassObject>> addClass(@Body HashMap<String, String> params);

    @POST("/v2/class/update")
    Observable<Response<ClassObject>> updateClass(@Body HashMap<String, String> params);

    /**
     * Removal is a GET, so the identifying values are part of the URL.
     */
    @GET("/v2/class/delete")
    Observable<Response<ClassObject>> deleteClass(@QueryMap HashMap<String, String> params);

    @GET("/v2/grade")
    Observable<Response<ArrayList<GradeObject>>> getGradeList(@QueryMap HashMap<String, String> params);

    /**
     * getContactsGradeAndClass also declares /v2/grade/gradeClass and decodes the reply into
     * ContactsGradeObject items instead of GradeObject. A change in the reply's shape therefore
     * affects both methods.
     */
    @GET("/v2/grade/gradeClass")
    Observable<Response<ArrayList<GradeObject>>> getGradeAndClass(@QueryMap HashMap<String, String> params);

    /**
     * Posts a whole GradeObject bean to /v2/grade, the path getGradeList reads with GET.
     */
    @POST("/v2/grade")
    Observable<Response<GradeObject>> updateGrade(@Body GradeObject params);

    /**
     * Like class removal, grade removal is a GET whose values travel in the URL.
     */
    @GET("/v2/grade/delete")
    Observable<Response<GradeObject>> deleteGrade(@QueryMap HashMap<String, String> params);

    @GET("/v2/class/list")
    Observable<Response<ArrayList<ClassObject>>> getClassListByGradeId(@QueryMap HashMap<String, String> params);

    /**
     * Notices live under /v2/common: this method pages them, getClassNoticeDetail reads one, a
     * POST to /v2/common creates one, and a POST to /v2/common/delete removes one.
     */
    @GET("/v2/common/list")
    Observable<Response<ResponsePageObject<NoticeObject>>> getClassNotice(@QueryMap HashMap<String, String> params);

    @GET("/v2/common")
    Observable<Response<NoticeObject>> getClassNoticeDetail(@QueryMap HashMap<String, String> params);

    @POST("/v2/common/delete")
    Observable<Response<NoticeObject>> deleteClassNotice(@Body HashMap<String, String> params);

    @POST("/v2/common")
    Observable<Response<NoticeObject>> addClassNotice(@Body HashMap<String, String> params);

    /**
     * Pages NoticeObject items, the same element type that getClassNotice, getPayNotice and
     * getSystemNotice use.
     */
    @GET("/v2/express/school")
    Observable<Response<ResponsePageObject<NoticeObject>>> getNewsNotice(@QueryMap HashMap<String, String> params);

    /**
     * Student reads and creation share /v2/student. Creation posts a whole StudentObject, while
     * edits post string maps to /v2/student/updateStudent.
     */
    @GET("/v2/student")
    Observable<Response<StudentObject>> getStudent(@QueryMap HashMap<String, String> params);

    @POST("/v2/student")
    Observable<Response<StudentObject>> addStudent(@Body StudentObject params);

    @POST("/v2/student/updateStudent")
    Observable<Response<StudentObject>> updateStudent(@Body HashMap<String, String> params);

    /**
     * Returns a single ParentObject, the type the add, update and delete parent calls also decode.
     */
    @GET("/v2/student/parent")
    Observable<Response<ParentObject>> getParentByPhone(@QueryMap HashMap<String, String> params);

    @POST("/v2/student/pdelete")
    Observable<Response<ParentObject>> deleteParent(@Body HashMap<String, String> params);

    @POST("/v2/student/updateParent")
    Observable<Response<ParentObject>> updateParent(@Body HashMap<String, String> params);

    /**
     * Adding a parent posts a whole ParentObject bean, while updateParent and deleteParent post
     * string maps.
     */
    @POST("/v2/student/padd")
    Observable<Response<ParentObject>> addParent(@Body ParentObject params);

    /**
     * Two removal calls exist for students: this GET to /v2/student/delete with a string map, and
     * removeStudent, a POST to /v2/student/remove with an Object-valued body.
     */
    @GET("/v2/student/delete")
    Observable<Response<StudentObject>> deleteStudent(@QueryMap HashMap<String, String> params);

    @POST("/v2/student/remove")
    Observable<Response<StudentObject>> removeStudent(@Body HashMap<String, Object> params);

    @GET("/v2/student/plist")
    Observable<Response<ArrayList<TypeObject>>> getParentTypeList();

    /**
     * Takes no arguments and returns OptionObject items, the element type getSearchTypeList also
     * uses.
     */
    @GET("/v2/student/removeType")
    Observable<Response<ArrayList<OptionObject>>> getStudentRemoveType();

    /**
     * This method and getTeacherList return plain lists with no paging wrapper.
     */
    @GET("/v2/class/students")
    Observable<Response<ArrayList<StudentObject>>> getStudentListByClassId(@QueryMap HashMap<String, String> params);

    @GET("/v2/class/teachers")
    Observable<Response<ArrayList<TeacherObject>>> getTeacherList(@QueryMap HashMap<String, String> params);

    /**
     * Health records use one path with four verbs: GET pages records, POST adds and PUT updates a
     * whole HealthRecordObject, and DELETE removes.
     */
    @GET("/v2/health")
    Observable<Response<ResponsePageObject<HealthRecordObject>>> getHealth(@QueryMap HashMap<String, Object> params);

    @POST("/v2/health")
    Observable<Response> addHealth(@Body HealthRecordObject params);

    @PUT("/v2/health")
    Observable<Response> updateHealth(@Body HealthRecordObject params);

    @DELETE("/v2/health")
    Observable<Response> deleteHealth(@QueryMap HashMap<String, Object> params);

    /**
     * If studentId is null, Retrofit omits the parameter instead of sending it empty. getHealthBMI
     * behaves the same way.
     */
    @GET("/v2/health/birthday")
    Observable<Response<HealthObject>> getHealthBirthday(@Query("studentId") String studentId);

    @GET("/v2/health/bmi")
    Observable<Response<HealthBMIObject>> getHealthBMI(@Query("studentId") String studentId);

    @GET("/v2/monitor")
    Observable<Response<ArrayList<VideoClassObject>>> getVideoList();

    /**
     * Reads one monitor with an Object-valued query map. updateVideo posts an Object-valued map to
     * /v2/monitor, the path getVideoList reads.
     */
    @GET("/v2/monitor/detail")
    Observable<Response<VideoObject>> getVideoDetail(@QueryMap HashMap<String, Object> params);

    @POST("/v2/monitor")
    Observable<Response<VideoClassObject>> updateVideo(@Body HashMap<String, Object> params);

    /**
     * The payload is decoded directly as a String.
     */
    @GET("/v2/emergency/qrCode")
    Observable<Response<String>> getQrCode();

    /**
     * Adding a card and both card deletions post string maps and decode a UserObject.
     * getTimeCardList returns SchoolObject items from a GET with no arguments.
     */
    @POST("/v2/timeCard/add")
    Observable<Response<UserObject>> addTimeCard(@Body HashMap<String, String> params);

    @GET("/v2/timeCard/list")
    Observable<Response<ArrayList<SchoolObject>>> getTimeCardList();

    @POST("/v2/timeCard/delete")
    Observable<Response<UserObject>> deleteTimeCard(@Body HashMap<String, String> params);

    @POST("/v2/timeCard/parent/delete")
    Observable<Response<UserObject>> deleteParentTimeCard(@Body HashMap<String, String> params);

    /**
     * Class homework and submitted homework come back paged, while getUnSubmittedStudentList
     * returns a plain HomeworkObject list.
     */
    @GET("/v2/homework/class")
    Observable<Response<ResponsePageObject<HomeworkObject>>> getHomeworkList(@QueryMap HashMap<String, String> params);

    @GET("/v2/homework/submit")
    Observable<Response<ResponsePageObject<HomeworkObject>>> getSubmittedHomeworkList(@QueryMap HashMap<String, String> params);

    @GET("/v2/homework/noSubmit")
    Observable<Response<ArrayList<HomeworkObject>>> getUnSubmittedStudentList(@QueryMap HashMap<String, String> params);

    @GET("/v2/homework/result")
    Observable<Response<HomeworkStatisticsObject>> getHomeworkStatistics(@QueryMap HashMap<String, String> params);

    /**
     * This one POST to /v2/homework takes a string map. Removal is a GET to /v2/homework/delete.
     */
    @POST("/v2/homework")
    Observable<Response<HomeworkObject>> updateHomework(@Body HashMap<String, String> params);

    @GET("/v2/homework/delete")
    Observable<Response<HomeworkObject>> deleteHomework(@QueryMap HashMap<String, String> params);

    /**
     * The reply decodes as a FeedbackOptionObject, the element type getFeedbackOptions lists.
     */
    @POST("/v2/sys/advice")
    Observable<Response<FeedbackOptionObject>> addFeedback(@Body HashMap<String, String> params);

    /**
     * Menu items are read and saved on the same /v2/icon path with Object-valued maps. Saving
     * returns a raw Response.
     */
    @GET("/v2/icon")
    Observable<Response<ArrayList<HomeMenuObject>>> getMenuList(@QueryMap HashMap<String, Object> params);

    @POST("/v2/icon")
    Observable<Response> saveMenuList(@Body HashMap<String, Object> params);

    /**
     * A day plan decodes a PlanDayObject, and getWeekPlanList returns a list of the same type.
     */
    @GET("/v2/plan/detail")
    Observable<Response<PlanDayObject>> getDayPlanList(@QueryMap HashMap<String, String> params);

    @GET("/v2/plan/weekDetail")
    Observable<Response<ArrayList<PlanDayObject>>> getWeekPlanList(@QueryMap HashMap<String, String> params);

    /**
     * Picture updates and full-plan updates are separate POSTs. The picture update sends a string
     * map to /pic and the full update sends a whole PlanWeekObject bean; both decode a
     * PlanWeekObject.
     */
    @POST("/v2/plan/weekDetail/pic")
    Observable<Response<PlanWeekObject>> updatePlanImage(@Body HashMap<String, String> params);

    @POST("/v2/plan/weekDetail")
    Observable<Response<PlanWeekObject>> updatePlan(@Body PlanWeekObject params);

    @GET("/v2/plan/classroom")
    Observable<Response<ArrayList<RoomObject>>> getRoomList(@QueryMap HashMap<String, String> params);

    /**
     * Reading yields a list of PlanTimeObject, while updatePlanTimeTemplate posts and decodes a
     * PlanTimeTemplateObject on the same path, so reads and writes use different types.
     */
    @GET("/v2/plan/template")
    Observable<Response<ArrayList<PlanTimeObject>>> getPlanTimeTemplate(@QueryMap HashMap<String, String> params);

    @POST("/v2/plan/template")
    Observable<Response<PlanTimeTemplateObject>> updatePlanTimeTemplate(@Body PlanTimeTemplateObject params);

    /**
     * A day recipe decodes a RecipeDayObject. getWeekRecipeList returns a list of the same type
     * from /v2/recipe, the path updateRecipe posts a RecipeWeekObject to.
     */
    @GET("/v2/recipe/day")
    Observable<Response<RecipeDayObject>> getDayRecipeList(@QueryMap HashMap<String, String> params);

    @GET("/v2/recipe")
    Observable<Response<ArrayList<RecipeDayObject>>> getWeekRecipeList(@QueryMap HashMap<String, String> params);

    /**
     * Dishes and foods are paged and filtered through Object-valued query maps.
     */
    @GET("/v2/recipe/dish")
    Observable<Response<ResponsePageObject<RecipeDishObject>>> getRecipeDishList(@QueryMap HashMap<String, Object> params);

    /**
     * Retrofit URL-encodes dishId before substituting it, so a slash in the value becomes %2F
     * instead of adding a path segment. A null id throws IllegalArgumentException before any
     * request is sent.
     */
    @GET("/v2/recipe/dish/{dishId}")
    Observable<Response<RecipeDishObject>> getRecipeDishDetail(@Path("dishId") String dishId);

    @GET("/v2/recipe/food")
    Observable<Response<ResponsePageObject<RecipeFoodObject>>> getRecipeFoodList(@QueryMap HashMap<String, Object> params);

    /**
     * Dishes and foods follow the same pattern: POST a whole bean to add, PUT it to update, and
     * DELETE with the id in the path to remove, each returning a raw Response.
     */
    @POST("/v2/recipe/dish")
    Observable<Response> addRecipeDish(@Body RecipeDishObject params);

    @PUT("/v2/recipe/dish")
    Observable<Response> updateRecipeDish(@Body RecipeDishObject params);

    /**
     * Follows the same path-encoding and null-id rule as getRecipeDishDetail.
     */
    @DELETE("/v2/recipe/dish/{dishId}")
    Observable<Response> deleteRecipeDish(@Path("dishId") String dishId);

    @POST("/v2/recipe/food")
    Observable<Response> addRecipeFood(@Body RecipeFoodObject params);

    @PUT("/v2/recipe/food")
    Observable<Response> updateRecipeFood(@Body RecipeFoodObject params);

    @DELETE("/v2/recipe/food/{foodId}")
    Observable<Response> deleteRecipeFood(@Path("foodId") String foodId);

    /**
     * All selected dish ids travel in one query value, sent unchanged, so the caller decides how
     * they are joined.
     */
    @GET("/v2/recipe/meal")
    Observable<Response<RecipeMealObject>> selectRecipeDish(@Query("dishIds") String dishIds);

    @POST("/v2/recipe/pic")
    Observable<Response> updateRecipeImage(@Body HashMap<String, String> params);

    @POST("/v2/recipe")
    Observable<Response<RecipeWeekObject>> updateRecipe(@Body RecipeWeekObject params);

    /**
     * Payment notices are paged NoticeObject items, while getPayTemplate returns a plain list.
     * getPayDetail reads one PayObject from /v2/payment, the path updatePayNotice posts a whole
     * PayObject to.
     */
    @GET("/v2/payment/list")
    Observable<Response<ResponsePageObject<NoticeObject>>> getPayNotice(@QueryMap HashMap<String, String> params);

    @GET("/v2/payment/template")
    Observable<Response<ArrayList<NoticeObject>>> getPayTemplate(@QueryMap HashMap<String, String> params);

    @GET("/v2/payment")
    Observable<Response<PayObject>> getPayDetail(@QueryMap HashMap<String, String> params);

    @POST("/v2/payment")
    Observable<Response<PayObject>> updatePayNotice(@Body PayObject params);

    /**
     * Notice deletion is a POST with a body, while deletePayTemplate is a GET with query values.
     */
    @POST("/v2/payment/delete")
    Observable<Response<PayObject>> deletePayNotice(@Body HashMap<String, String> params);

    @GET("/v2/payment/template/delete")
    Observable<Response<PayObject>> deletePayTemplate(@QueryMap HashMap<String, String> params);

    @GET("/v2/payment/currency")
    Observable<Response<ArrayList<CurrencyObject>>> getCurrencyList();

    @GET("/v2/yingShi/master")
    Observable<Response<YingshiObject>> getYingshiToken();

    @GET("/v2/im")
    Observable<Response<IMUserObject>> getUserSign();

    @POST("/v2/file/upload")
    @Multipart
    Observable<Response<FileObject>> uploadFile(@PartMap() HashMap<String, RequestBody> fileMap);

    /**
     * FAQ and system notices are paged. getSysUnRead returns a single NoticeObject rather than a
     * list.
     */
    @GET("/v2/sys/faq")
    Observable<Response<ResponsePageObject<FaqObject>>> getFaq(@QueryMap HashMap<String, String> params);

    @GET("/v2/sys/info/list")
    Observable<Response<ResponsePageObject<NoticeObject>>> getSystemNotice(@QueryMap HashMap<String, String> params);

    @GET("/v2/sys/info/unread")
    Observable<Response<NoticeObject>> getSysUnRead();

    /**
     * Decodes an IMUserListObject, while teacher and student contacts come back as plain lists.
     */
    @GET("/v2/contact/info")
    Observable<Response<IMUserListObject>> getContactShortInfo(@QueryMap HashMap<String, String> params);

    @GET("/v2/contact/teacher")
    Observable<Response<ArrayList<TeacherObject>>> getContactTeacher(@QueryMap HashMap<String, String> params);

    @GET("/v2/contact/student")
    Observable<Response<ArrayList<StudentObject>>> getContactStudent(@QueryMap HashMap<String, String> params);

    @GET("/v2/search/type")
    Observable<Response<ArrayList<OptionObject>>> getSearchTypeList();

    /**
     * Returns a list of SearchObject, while searchByType pages SearchResultObject items; both take
     * Object-valued query maps.
     */
    @GET("/v2/search/all")
    Observable<Response<ArrayList<SearchObject>>> search(@QueryMap HashMap<String, Object> params);

    @GET("/v2/search/one")
    Observable<Response<ResponsePageObject<SearchResultObject>>> searchByType(@QueryMap HashMap<String, Object> params);

    @GET("/v2/contact/all")
    Observable<Response<ContactsClassObject>> getContactsTecherAndStudent(@QueryMap HashMap<String, String> params);

    @GET("/v2/contact/search")
    Observable<Response<ArrayList<SearchUserObject>>> searchContacts(@QueryMap HashMap<String, String> params);

    @GET("/v2/contact/user")
    Observable<Response<ContactsUserObject>> getUserDetail(@QueryMap HashMap<String, String> params);

    /**
     * Uses the same path as getGradeAndClass but decodes ContactsGradeObject items. The server's
     * one reply feeds both bean types.
     */
    @GET("/v2/grade/gradeClass")
    Observable<Response<ArrayList<ContactsGradeObject>>> getContactsGradeAndClass(@QueryMap HashMap<String, String> params);

    @GET("/v2/contact/imTeacher")
    Observable<Response<ArrayList<ContactsParentObject>>> getContactsSchoolTeacherList();

    @GET("/v2/evaluate/type")
    Observable<Response<ArrayList<GrowthEvaluateTypeObject>>> getGrowthEvaluateTypeList();

    /**
     * If classId is null, it is omitted from the URL. getGrowthEvaluateList and
     * getGrowthEvaluateDetail handle their single ids the same way.
     */
    @GET("/v2/evaluate/student")
    Observable<Response<ArrayList<GrowthStudentObject>>> getGrowthStudentList(@Query("classId") String classId);

    /**
     * Decodes one GrowthStudentObject, the type getGrowthStudentList returns as list elements.
     */
    @GET("/v2/evaluate/list")
    Observable<Response<GrowthStudentObject>> getGrowthEvaluateList(@Query("studentId") String studentId);

    @GET("/v2/evaluate")
    Observable<Response<GrowthEvaluateObject>> getGrowthEvaluateDetail(@Query("evaluateId") String evaluateId);

    /**
     * Growth records are paged through an Object-valued query map.
     */
    @GET("/v2/evaluate/moment")
    Observable<Response<ResponsePageObject<GrowthRecordObject>>> getGrowthRecordList(@QueryMap HashMap<String, Object> params);

    /**
     * Adding posts a whole GrowthEvaluateObject, and deleteGrowthEvaluate sends a string map with
     * PUT to the same /v2/evaluate path; both return a raw Response.
     */
    @POST("/v2/evaluate")
    Observable<Response> addGrowthEvaluate(@Body GrowthEvaluateObject params);

    @PUT("/v2/evaluate")
    Observable<Response> deleteGrowthEvaluate(@Body HashMap<String, String> params);

    @GET("/v2/sys/atype")
    Observable<Response<ArrayList<FeedbackOptionObject>>> getFeedbackOptions(@QueryMap HashMap<String, String> params);

    /**
     * Object-valued map; each value becomes query text through Retrofit's string converter.
     */
    @GET("/v2/school/count/student")
    Observable<Response<ArrayList<AttendCountObject>>> getStudentStatisticsHistory(@QueryMap HashMap<String, Object> params);

    /**
     * Card-number attendance posts a string map and decodes an AttendObject, whereas attendByScan
     * posts an Object-valued map and decodes an AttendSignObject.
     */
    @POST("/v2/emergency/cardNum")
    Observable<Response<AttendObject>> attendByTimeCard(@Body HashMap<String, String> params);

    @POST("/v2/attend")
    Observable<Response<AttendSignObject>> attendByScan(@Body HashMap<String, Object> params);

    /**********************************************财务模块****************************************************/
    /**
     * 获取财务收款相关统计数据
     * */
    @GET("/v2/finance/count")
    Observable<Response<PaymentCountObject>> getPaymentCount(@QueryMap HashMap<String, String> params);

    /**
     * 获取单条缴费详情
     * */
    @GET("/v2/finance/payment/detail")
    Observable<Response<PaymentDetailObject>> getPaymentDetail(@Query("paymentId") String paymentId);

    /**
     * 获取缴费列表
     * */
    @GET("/v2/finance/payment")
    Observable<Response<ResponsePageObject<PaymentObject>>> getPaymentList(@QueryMap HashMap<String, Object> params);

    /**
     * 获取单个缴费下的学生缴费情况列表
     * */
    @GET("/v2/finance/student")
    Observable<Response<ResponsePageObject<PaymentRecordObject>>> getPaymentRecordList(@QueryMap HashMap<String, Object> params);

    /**
     * 单个学生的缴费情况数据统计
     * */
    @GET("/v2/finance/student/count")
    Observable<Response<PaymentCountObject>> getPaymentRecordCount(@QueryMap HashMap<String, Object> params);

    /**
     * 单个学生的缴费详情
     * */
    @GET("/v2/finance/payment/student")
    Observable<Response<PaymentRecordDetailObject>> getPaymentRecordDetail(@QueryMap HashMap<String, Object> params);

    /**********************************************账本记账****************************************************/

    @GET("/v2/bill")
    Observable<Response<BillObject>> getBillDetail(@Query("billId") String billId);

    /**
     * Takes no arguments and returns a plain list of BillRecorderObject.
     */
    @GET("/v2/bill/person")
    Observable<Response<ArrayList<BillRecorderObject>>> getBillRecordList();

    /**
     * This method and orderBook post Object-valued maps, so list or numeric values can be sent as
     * they are, and both return raw Responses.
     */
    @POST("/v2/billType/order")
    Observable<Response> orderBillType(@Body HashMap<String, Object> params);

    @POST("/v2/book/order")
    Observable<Response> orderBook(@Body HashMap<String, Object> params);

    /**
     * Adding and updating post the same BillObject bean and differ only by the /update sub-path.
     * getBillDetail reads one by billId.
     */
    @POST("/v2/bill")
    Observable<Response> addBill(@Body BillObject params);

    @POST("/v2/bill/update")
    Observable<Response> updateBill(@Body BillObject params);

    /**********************************************记账本模块****************************************************/
    /**
     * 获取账单类型列表
     * */
    @GET("/v2/billType")
    Observable<Response<ArrayList<BillTypeObject>>> getBillTypeList(@QueryMap HashMap<String, Object> params);

    /**
     * 创建账单类型
     * */
    @POST("/v2/billType")
    Observable<Response<BillTypeObject>> addBillType(@Body HashMap<String, Object> params);


    /**
     * 修改账单类型
     * */
    @POST("/v2/billType/update")
    Observable<Response> updateBillType(@Body HashMap<String, Object> params);

    /**
     * 获取账本列表
     */
    @GET("/v2/book/list")
    Observable<Response<BookTotalObject>> getBookList();

    /**
     * If bookId is null, it is dropped from the query string rather than sent empty.
     */
    @GET("/v2/book")
    Observable<Response<BookObject>> getBookDetail(@Query("bookId") String bookId);

    /**
     * 账本流水列表
     * */
    @GET("/v2/book/operation")
    Observable<Response<ResponsePageObject<BillOperateObject>>> getBillOperateList(@QueryMap HashMap<String, String> params);


    /**
     * 新建账本
     * */
    @POST("/v2/book")
    Observable<Response<BookObject>> addBook(@Body HashMap<String, Object> params);


    /**
     * 修改账本
     * */
    @POST("/v2/book/update")
    Observable<Response> updateBook(@Body HashMap<String, Object> params);

    /**
     * Unlike updateBook, which returns a raw Response, this returns a decoded BookObject.
     */
    @POST("/v2/book/change")
    Observable<Response<BookObject>> changeBook(@Body HashMap<String, Object> params);

    /**
     * The three statistics calls post the same BillCountRequest bean, so one filter object can
     * drive all three. They differ only in path and in the result type decoded.
     */
    @POST("/v2/book/countByStudent")
    Observable<Response<BillStatisticsByStudentObject>> getBillStatisticsStudent(@Body BillCountRequest params);

    /**
     * Although these calls read data, they use POST, so their filters travel in the body rather
     * than the URL.
     */
    @POST("/v2/book/countByMonth")
    Observable<Response<BillStatisticsByMonthObject>> getBillStatisticsMonth(@Body BillCountRequest params);

    @POST("/v2/book/countByBillType")
    Observable<Response<BillStatisticsByTypeObject>> getBillStatisticsType(@Body BillCountRequest params);


    /**********************************************班车模块****************************************************/

    /**
     * 校车司机
     * */
    @GET("/v2/busRoute/driver")
    Observable<Response<ArrayList<DriverObject>>> getDriverList();

    /**
     * 班车功能-班级学生列表
     * */
    @GET("/v2/busRoute/class")
    Observable<Response<ArrayList<BusStudentObject>>> getBusStudentByClassId(@Query("classId") String classId);


    /**
     * 保存线路
     * */
    @POST("/v2/busRoute")
    Observable<Response<BusRouteObject>> updateRouteDetail(@Body HashMap<String, String> params);

    /**
     * 获取线路列表
     * */
    @GET("/v2/busRoute/all")
    Observable<Response<ArrayList<BusRouteObject>>> getRouteAll();

    /**
     * 按设备获取线路
     * */
    @GET("/v2/busRoute/machine")
    Observable<Response<ArrayList<BusRouteObject>>> getRouteByMachine(@Query("machineId") String machineId);

    /**
     * 获取线路详情
     * */
    @GET("/v2/busRoute")
    Observable<Response<BusRouteObject>> getRouteDetail(@Query("routeId") String routeId);

    /**
     * 获取路线站点学生
     * */
    @GET("/v2/busRoute/student")
    Observable<Response<BusStationStudentObject>> getStationAndStudent(@QueryMap HashMap<String, Object> params);

    /**
     * 乘车记录里的站点学生
     * */
    @GET("/v2/busRoute/student/history")
    Observable<Response<BusStationStudentObject>> getStationStudentHistory(@Query("recordId") String recordId);

    /**
     * 编辑站点学生
     * */
    @POST("/v2/busRoute/student")
    Observable<Response> editStationStudent(@Body HashMap<String, Object> params);

    /**
     * 历史线路
     * */
    @GET("/v2/busRoute/history")
    Observable<Response<ResponsePageObject<BusRouteHistoryObject>>> getRouteHistoryList(@QueryMap HashMap<String, String> params);

    /**
     * 获取线路站点
     * */
    @GET("/v2/busRoute/station")
    Observable<Response<BusRouteObject>> getRouteStation(@QueryMap HashMap<String, Object> params);

    /**
     * 正在到达站点
     * */
    @GET("/v2/busRoute/station/arrival")
    Observable<Response<BusRouteObject>> getRouteStationArrival(@Query("routeId") String routeId);

    /**
     * 乘车记录里的历史站点
     * */
    @GET("/v2/busRoute/station/history")
    Observable<Response<BusRouteObject>> getRouteStationHistory(@Query("recordId") String recordId);

    /**
     * 获取乘车记录详情
     * */
    @GET("/v2/busRoute/record")
    Observable<Response<BusRouteObject>> getRecordDetail(@Query("recordId") String recordId);

    /**
     * 启动班车
     * */
    @GET("/v2/busRoute/begin")
    Observable<Response<BusRouteObject>> startRoute(@Query("routeId") String routeId);


    /**
     * 结束班车
     * */
    @GET("/v2/busRoute/end")
    Observable<Response<BusRouteObject>> stopRoute(@Query("recordId") String recordId);


    /**********************************************图册模块****************************************************/

    @POST("/v2/picture")
    Observable<Response> addAlbum(@Body HashMap<String, Object> parms);


    /**
     * 获取相册班级列表
     * */
    @GET("/v2/picture/class")
    Observable<Response<ArrayList<AlbumGradeObject>>> getAlbumClass();


    /**
     * 获取图片相册列表
     * */
    @GET("/v2/picture/pic")
    Observable<Response<ResponsePageObject<AlbumDayObject>>> getAlbumPictureList(@QueryMap HashMap<String, String> params);

    /**
     * 获取视频相册列表
     * */
    @GET("/v2/picture/video")
    Observable<Response<ResponsePageObject<AlbumDayObject>>> getAlbumVideoList(@QueryMap HashMap<String, String> params);

    /**
     * 删除相册内容
     * */
    @HTTP(method = "DELETE", path = "/v2/picture", hasBody = true)
    Observable<Response> deleteAlbum(@Body AlbumDeleteObject albumDeleteObject);



    /**************************************************发现模块********************************************************/
    /**
     * 文章类型
     * */
    @GET("/v2/education/column")
    Observable<Response<ArrayList<ArticalColumnObject>>> getArticalColumnList();


    /**
     * 获取文章列表
     * */
    @GET("/v2/education/article/list")
    Observable<Response<ResponsePageObject<ArticalObject>>> getArticalList(@QueryMap HashMap<String, Object> params);

    /**
     * 获取文章详情
     * */
    @GET("/v2/education/article/app/{articleId}")
    Observable<Response<ArticalObject>> getArticalDetail(@Path("articleId") String articleId);


    /**
     * 获取文章评论列表
     * */
    @GET("/v2/education/article/review")
    Observable<Response<ResponsePageObject<ArticalCommentObject>>> getArticalCommentList(@QueryMap HashMap<String, Object> params);

    /**
     * 删除文章评论
     * */
    @DELETE("/v2/education/article/review/{id}")
    Observable<Response> deleteArticalComment(@Path("id") String id);

    /**
     * 添加文章评论
     * */
    @POST("/v2/education/article/review")
    Observable<Response> addArticalComment(@Body HashMap<String, Object> params);

    /**
     * 添加文章举报
     * */
    @POST("/v2/education/article/problem")
    Observable<Response> addArticalAccusation(@Body HashMap<String, String> params);

    /**
     * 文章收藏
     * */
    @POST("/v2/education/article/collection")
    Observable<Response> collectArtical(@Body HashMap<String, Object> params);

    /**
     * 获取收藏文章列表
     * */
    @GET("/v2/education/article/collection")
    Observable<Response<ResponsePageObject<ArticalObject>>> getCollectionArticalList(@QueryMap HashMap<String, Object> params);

}
