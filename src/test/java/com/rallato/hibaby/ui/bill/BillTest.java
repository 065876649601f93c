package com.rallato.hibaby.ui.bill;

import android.widget.TextView;

import com.rallato.hibaby.AppTestCase;
import com.rallato.hibaby.R;
import com.rallato.hibaby.manager.UserManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs B1-B8: bills and account books against the school server's replacement. */
public class BillTest extends AppTestCase {
    private static final String PRINCIPAL = "+86-13800000001";

    @Test
    public void homeShowsTheCurrentBooksTotals() throws Exception {
        loginAs(PRINCIPAL, "abc123");
        BillHomeActivity home = open(BillHomeActivity.class);
        TextView total = (TextView) home.findViewById(R.id.tvTotalAmount);
        waitFor("totals", () -> total.getText().length() > 0);
        assertEquals("+1,114.5", total.getText().toString());
    }
}
