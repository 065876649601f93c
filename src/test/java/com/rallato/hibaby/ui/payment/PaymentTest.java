/*
 * Robolectric tests of the payment screens. Each test starts from the summary screen that
 * openPayments opens after logging in. openPayments waits until the income total is filled, so
 * every test begins with the summary request answered. The tests then follow the summary into the
 * slip list, a slip's detail and its students, or into the record list, its filter and a record's
 * detail, checking the screens against the server's data.
 */
package com.rallato.hibaby.ui.payment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.common.utils.PriceUtils;

import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fee summary, slips and who paid, records (filter, a record's detail). */
public class PaymentTest extends AppTestCase {
    /**
     * Set by openPayments before each test; the summary screen that every test starts from.
     */
    private PaymentHomeActivity home;

    @Before
    public void openPayments() throws Exception {
        loginAs("+86-13800000001", "abc123");
        home = open(PaymentHomeActivity.class);
        TextView income = home.findViewById(R.id.tvIncome);
        // tvIncome stays empty until the summary request is answered.
        waitFor("the summary", () -> income.getText().length() > 0);
    }

    private String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void summaryAddsUpThisYearsIncomeAndRefunds() {
        // Expected amounts go through PriceUtils.format, so the check follows whatever format that
        // uses; refunds get a leading minus.
        assertEquals(PriceUtils.format(new BigDecimal("2400.00")), text(home, R.id.tvIncome));
        assertEquals("-" + PriceUtils.format(new BigDecimal("50.00")), text(home, R.id.tvRefund));
    }

    @Test
    public void aSlipShowsWhoPaidAndWhoDidNot() {
        click(home, R.id.tvIncomeList);
        PaymentListActivity slips = next(home, PaymentListActivity.class);
        RecyclerView list = slips.findViewById(R.id.recyclerView);
        waitFor("the slips", () -> rows(list) == 1);
        clickRow(list, 1);
        PaymentDetailActivity detail = next(slips, PaymentDetailActivity.class);
        waitFor("the slip", () -> "Autumn term fee".equals(text(detail, R.id.tvName)));
        click(detail, R.id.layoutStudent);
        PaymentStudentListActivity students = next(detail, PaymentStudentListActivity.class);
        ViewPager pages = students.findViewById(R.id.vp_pager);
        // The student list has two pages with matching tabs, and the second tab's label carries
        // the number of students who have not paid.
        assertEquals(2, pages.getAdapter().getCount());
        android.support.design.widget.TabLayout tabs = students.findViewById(R.id.tl_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Not paid (1)", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void recordsAreFilteredAndAWrongAmountRangeIsRefused() {
        click(home, R.id.layoutIncome);
        PaymentRecordListActivity records = next(home, PaymentRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitFor("the records", () -> rows(list) == 2);

        click(records, R.id.tvFilter);
        // The filter is opened for a result, so its choices reach the record list through
        // backWithResult.
        PaymentFilterActivity filter = nextForResult(records, PaymentFilterActivity.class);
        type(filter, R.id.etBeginNumber, "1000");
        type(filter, R.id.etEndNumber, "100");
        // A lower bound above the upper bound is refused: after submit the filter stays open.
        click(filter, R.id.tvSubmit);
        assertTrue(!filter.isFinishing());
        // Clearing the upper bound and adding the note text late narrows the two records to one.
        type(filter, R.id.etEndNumber, "");
        type(filter, R.id.etNote, "late");
        click(filter, R.id.tvSubmit);
        backWithResult(records, filter);
        waitFor("the filtered records", () -> rows(list) == 1);

        clickRow(list, 1);
        PaymentRecordDetailActivity detail = next(records, PaymentRecordDetailActivity.class);
        waitFor("the record", () -> text(detail, R.id.tvStudent).contains("Ben"));
        assertEquals("Bank transfer", text(detail, R.id.tvPayType));
    }
}
