/*
 * Recycler row that shows a user's class and, when a student is linked, the student's name and the
 * parent's relationship to that student. setData builds each line as a "{label}: value" string and
 * passes it to ColorPhrase with "{}" as the separator, with inner and outer colors taken from
 * color_333333 and color_666666. The four view fields are assigned by UserClassItem_ViewBinding.
 */
package com.rallato.hibaby.ui.contacts.item;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.AbstractItem;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.utils.ColorPhrase;
import com.rallato.hibaby.ui.contacts.object.StudentOrClassObject;

@Layout(R.layout.item_im_user_class)
public class UserClassItem extends AbstractItem<StudentOrClassObject> {
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.layoutStudent)
    ViewGroup layoutStudent;
    @BindView(R.id.tvRelation)
    TextView tvRelation;
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;


    public UserClassItem(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(StudentOrClassObject data, int position) {
        // With null data the method returns without touching any view.
        if (null != data) {
            // Example: a className of "A1" gives "{<class label>}: A1" before coloring. Resources
            // for all three rows are looked up through tvClass.
            CharSequence cs = ColorPhrase.from(String.format("{%s}: %s", tvClass.getResources().getString(R.string.contacts_detail_txt_class), data.className)).withSeparator("{}")
                    .innerColor(tvClass.getResources().getColor(R.color.color_333333))
                    .outerColor(tvClass.getResources().getColor(R.color.color_666666))
                    .format();
            tvClass.setText(cs);
            // The student and relationship rows are filled only when studentId is non-empty;
            // otherwise layoutStudent's visibility and its two texts are not touched by this
            // method.
            if (!TextUtils.isEmpty(data.studentId)) {
                layoutStudent.setVisibility(View.VISIBLE);
                // String.format prints a null part as "null", so lastName "Wang" with a null
                // studentName gives "Wang null".
                String studentName = String.format("%s %s", data.lastName, data.studentName);
                CharSequence studentText = ColorPhrase.from(String.format("{%s}: %s", tvClass.getResources().getString(R.string.contacts_detail_txt_baby), studentName)).withSeparator("{}")
                        .innerColor(tvClass.getResources().getColor(R.color.color_333333))
                        .outerColor(tvClass.getResources().getColor(R.color.color_666666))
                        .format();
                tvStudentName.setText(studentText);

                CharSequence relationText = ColorPhrase.from(String.format("{%s}: %s", tvClass.getResources().getString(R.string.contacts_detail_txt_relationship), data.parentRoleName)).withSeparator("{}")
                        .innerColor(tvClass.getResources().getColor(R.color.color_333333))
                        .outerColor(tvClass.getResources().getColor(R.color.color_666666))
                        .format();
                tvRelation.setText(relationText);
            }
        }
    }
}
