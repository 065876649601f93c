/*
 * Tests the approvals screen, reached from the home menu after logging in; its pager holds staff
 * leave, student leave and pick-up authorization pages. Approving or refusing a row is checked on
 * the server's leave record (isAgree 1 or 2), on the row's status label and on the pending counts
 * in the tab titles. pageRow and list find rows by switching the pager and asking its adapter for
 * the page's fragment.
 */
package com.rallato.hibaby.ui.approval;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.ui.attend.Screens;
import com.rallato.hibaby.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;

import static com.rallato.hibaby.ui.attend.Screens.row;
import static com.rallato.hibaby.ui.attend.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Approving staff and student leave, reading pick-up authorizations. */
public class ApprovalTest extends AppTestCase {
    /**
     * Set before each test by openApprovals; every helper reads rows from this screen.
     */
    private ApprovalHomeActivity approvals;

    @Before
    public void openApprovals() throws Exception {
        loginAs("+86-13800000001", "abc123");
        HomeActivity home = open(HomeActivity.class);
        approvals = menu(home, "approval_follow_menu", ApprovalHomeActivity.class);
    }

    /** Shows a tab's page and waits for the row that shows the text. */
    private View pageRow(int page, String text) {
        ((ViewPager) approvals.findViewById(R.id.vp_pager)).setCurrentItem(page);
        // Lets the page switch settle before rows are searched.
        idle();
        waitFor(text, () -> {
            // Layout runs again on every poll, so rows loaded after the page switch are laid out
            // and can be found.
            Screens.layout(approvals);
            return row(list(page), text) != null;
        });
        return row(list(page), text);
    }

    private RecyclerView list(int page) {
        Fragment fragment = (Fragment) ((ViewPager) approvals.findViewById(R.id.vp_pager)).getAdapter().instantiateItem(
                (ViewPager) approvals.findViewById(R.id.vp_pager), page);
        // The list is null while the page's fragment has no view yet.
        return fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void approvingAndRefusingChangesTheApplicantsLeave() {
        // The tab titles carry the pending counts, 2 staff and 1 student leave.
        waitFor("pending counts", () -> text(approvals, "Staff leave(2)") != null && text(approvals, "Student leave(1)") != null);

        View tom = pageRow(0, "Dentist appointment");
        click(tom.findViewById(R.id.tvAgree));
        // Approval is stored on the teacher leave as isAgree 1, and the row then reads "Approved".
        waitFor("approved", () -> server.find("teacherLeaves", "id", "71").get("isAgree").getAsInt() == 1);
        waitFor("approved", () -> {
            Screens.layout(approvals);
            View row = row(list(0), "Dentist appointment");
            return row != null && text(row, "Approved") != null;
        });
        // The staff count drops from 2 to 1 once the leave is no longer pending.
        waitFor("new count", () -> text(approvals, "Staff leave(1)") != null);

        View amy = pageRow(1, "Family trip");
        click(amy.findViewById(R.id.tvRefuse));
        // Refusal is stored on the student leave as isAgree 2, and the row then reads "Refused".
        waitFor("refused", () -> server.find("studentLeaves", "id", "82").get("isAgree").getAsInt() == 2);
        waitFor("refused", () -> {
            Screens.layout(approvals);
            View row = row(list(1), "Family trip");
            return row != null && text(row, "Refused") != null;
        });
        assertEquals("11", server.find("studentLeaves", "id", "82").get("bossId").getAsString());
    }

    @Test
    public void pickUpAuthorizationsShowWhoTakesWhichChild() {
        // The authorization row names both the child to be picked up and the parent.
        View grandma = pageRow(2, "Grandma Li");
        assertNotNull(text(grandma, "Li Amy"));
        assertNotNull(text(grandma, "Li Mei"));
    }
}
