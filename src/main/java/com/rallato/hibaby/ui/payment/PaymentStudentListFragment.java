/*
 * Shows a fixed list of students for one payment, taken from the fragment arguments set by
 * getInstance instead of being fetched. initData reads the arguments, picks the row layout
 * depending on whether this is the paid list, and copies the given records into the adapter's
 * list. initEvent then hands the type to rows and opens a record detail on tap. Because initEvent
 * uses the adapter that initData creates, it relies on initData having run first.
 */
package com.rallato.hibaby.ui.payment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.common.adapter.BaseAdapter;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.adapter.SimpleAdapter;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseFragment;
import com.rallato.hibaby.common.widget.SpaceItemDecoration;
import com.rallato.hibaby.ui.payment.item.PaymentStudentItem;
import com.rallato.hibaby.ui.payment.item.PaymentStudentRecordItem;
import com.rallato.hibaby.ui.payment.object.PaymentRecordObject;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.layout_recycler_list)
public class PaymentStudentListFragment extends MVPBaseFragment {

    /**
     * The adapter's backing list, filled with the entries of the argument list rather than being
     * that list itself.
     */
    private ArrayList<PaymentRecordObject> records;
    @BindView(R.id.recyclerView) XRecyclerView      recyclerView;
    private SimpleAdapter adapter;
    /**
     * True for the paid tab, which selects PaymentStudentRecordItem rows instead of
     * PaymentStudentItem rows.
     */
    private boolean       paid;
    private String        paymentId;
    private int           type;

    @Override
    protected void initData( ) {
        Bundle bundle = getArguments();
        // These keys must match the ones written by getInstance.
        paymentId = bundle.getString("id");
        type = bundle.getInt("type", 1);
        paid = bundle.getBoolean("isPaid");
        // This local variable shadows the field. It holds the list from the arguments, while
        // this.records is the adapter's list that it gets copied into.
        ArrayList<PaymentRecordObject> records = (ArrayList<PaymentRecordObject>) bundle.getSerializable("object");

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.addItemDecoration(new SpaceItemDecoration(mContext, 0));
        recyclerView.setLoadingMoreEnabled(false);
        // Refresh and load-more are both disabled because the whole list arrives in the arguments.
        recyclerView.setPullRefreshEnabled(false);
        this.records = new ArrayList<>();
        if (paid) {
            adapter = new SimpleAdapter<>(this.records, PaymentStudentRecordItem.class);
        } else {
            adapter = new SimpleAdapter<>(this.records, PaymentStudentItem.class);
        }
        recyclerView.setAdapter(adapter);
        View emptyView = View.inflate(mContext, R.layout.layout_empty, null);
        recyclerView.setEmptyView(emptyView);
        // A null or empty argument list leaves the adapter's list empty.
        if (records != null && records.size() > 0) {
            this.records.addAll(records);
            adapter.notifyDataSetChanged();
        }
        recyclerView.loadMoreComplete();
        recyclerView.refreshComplete();
    }


    /**
     * Factory used by PaymentStudentListActivity. The list is stored as a Serializable under
     * "object", next to the type, the payment id and the isPaid flag.
     */
    public static PaymentStudentListFragment getInstance(int type, String paymentId, ArrayList<PaymentRecordObject> list, boolean isPaid) {
        PaymentStudentListFragment fragment = new PaymentStudentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("id", paymentId);
        bundle.putSerializable("object", list);
        bundle.putBoolean("isPaid", isPaid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter loadPresenter( ) {
        return null;
    }

    @Override
    protected void initEvent( ) {
        adapter.setExcessiveData(new PaymentStudentRecordItem.OnExcessiveListener() {
            @Override
            public int getType( ) {
                return type;
            }
        });
        adapter.setOnItemClick(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle b = new Bundle();
                b.putInt("type", type);
                b.putString("paymentId", paymentId);
                // The payment id comes from the fragment arguments, and the student id comes from
                // the tapped row.
                b.putString("studentId", records.get(position).studentId);
                launchActivity(PaymentRecordDetailActivity.class, false, b);
            }
        });
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
