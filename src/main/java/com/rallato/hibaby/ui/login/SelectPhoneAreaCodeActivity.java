/*
 * Shows a list of phone area codes under sticky headers, with a side bar of letters for jumping
 * between groups, and returns the tapped entry to the caller. On setup the activity asks its
 * presenter for the list, and the presenter answers at once through showPhoneCodeList. That method
 * fills the shared adapter, sets the side bar letters and builds a map from each letter to the
 * index of its first entry. Touching the side bar reads that map to scroll the list. The inner
 * adapter groups rows by the same key as the side bar: a dash for common entries, otherwise the
 * first character LanguageConvent.getPinYin returns for the shown name.
 */
package com.rallato.hibaby.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.PhoneAreaCodeListAdapter;
import com.rallato.hibaby.bean.PhoneAreaCode;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.utils.FLog;
import com.rallato.hibaby.common.utils.LanguageConvent;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.common.widget.quicksidebar.DividerDecoration;
import com.rallato.hibaby.common.widget.quicksidebar.OnQuickSideBarTouchListener;
import com.rallato.hibaby.common.widget.quicksidebar.QuickSideBarTipsView;
import com.rallato.hibaby.common.widget.quicksidebar.QuickSideBarView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Layout(value = R.layout.activity_select_phone_area_code,pageName = "选择地区")
public class SelectPhoneAreaCodeActivity extends MVPBaseActivity<SelectPhoneAreaCodePresenter> implements OnQuickSideBarTouchListener, SelectPhoneAreaCodeContract.View {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.quickSideBarView)
    QuickSideBarView quickSideBarView;
    @BindView(R.id.quickSideBarTipsView)
    QuickSideBarTipsView quickSideBarTipsView;

    /**
     * Maps each side bar letter to the adapter index of the first entry with that key. It is
     * rebuilt on every showPhoneCodeList call and read by onLetterChanged.
     */
    HashMap<String, Integer> letterPositions = new HashMap<>();
    /**
     * Exists from construction, so showPhoneCodeList can fill it even though initData attaches it
     * to the RecyclerView only after asking the presenter for data.
     */
    PhoneAreaCodeAdapter adapter = new PhoneAreaCodeAdapter();

    @Override
    protected void initEvent() {
    }

    @Override
    public void showPhoneCodeList(List<PhoneAreaCode> list) {
        // Walks the list once, in order. The first time a key appears, its index is stored and the
        // key is added to the side bar, so letters keep the order of first appearance and later
        // repeats are skipped. For example, entries [common, common, "A…", "A…", "B…"] give
        // letters ["-", "A", "B"] and positions -→0, A→2, B→4.
        List<String> letters = new ArrayList<>();
        letterPositions.clear();
        int position = 0;
        char ch;
        for (PhoneAreaCode phoneAreaCode : list) {
            ch = LanguageConvent.getPinYin(phoneAreaCode.getShowName()).charAt(0);
            FLog.e("===", ch);
            // Common entries replace their computed character with a dash so they form one group,
            // matching getHeaderId and onBindHeaderViewHolder.
            if (phoneAreaCode.isCommon) {
                ch = "-".charAt(0);
            }
            // Keys are stored as one-character strings because the side bar reports letters as
            // strings in onLetterChanged.
            if (!letterPositions.containsKey(ch + "")) {
                letterPositions.put(ch + "", position);
                letters.add(ch + "");
            }
            position++;
        }
        quickSideBarView.setLetters(letters);
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.label_country_region));
        bindTitle(toolbar);
        // The result defaults to canceled, so leaving without a choice returns RESULT_CANCELED.
        // Only a row tap replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        // The presenter fetches synchronously and calls showPhoneCodeList before returning, so the
        // adapter already holds the data when it is attached below.
        mPresenter.getPhoneCodeList();
        quickSideBarView.setOnQuickSideBarTouchListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // The decoration asks the adapter for header ids and header views. Consecutive rows with
        // the same id share one pinned header.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        // Add decoration for dividers between list items
        recyclerView.addItemDecoration(new DividerDecoration(this));
    }

    @Override
    protected SelectPhoneAreaCodePresenter loadPresenter() {
        return new SelectPhoneAreaCodePresenter();
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        quickSideBarTipsView.setText(letter, position, y);
        // A letter with no entry only updates the tip view. Otherwise offset 0 puts that group's
        // first row at the top of the list.
        if (letterPositions.containsKey(letter))
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(letterPositions.get(letter), 0);
    }

    @Override
    public void onLetterTouching(boolean touching) {
        //可以自己加入动画效果渐显渐隐
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Supplies area code rows and, for the sticky decoration, header ids and header views. It
     * reads entries through getItem from PhoneAreaCodeListAdapter.
     */
    private class PhoneAreaCodeAdapter extends PhoneAreaCodeListAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_phone_area_code, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TextView name = (TextView) holder.itemView.findViewById(R.id.item_country_name);
            TextView phoneCode = (TextView) holder.itemView.findViewById(R.id.item_country_phone_code);
            name.setText(getItem(position).getShowName());
            phoneCode.setText("+" + getItem(position).getCode());

            // Tapping a row returns its entry under the "data" extra with RESULT_OK and closes the
            // screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("data", getItem(position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        }

        @Override
        public long getHeaderId(int i) {
            // The header id is the key character widened to long: '-' (45) for common entries,
            // otherwise the first pinyin character. Adjacent rows with equal ids therefore share a
            // header.
            if (getItem(i).isCommon) {
                return "-".charAt(0);
            }
            return LanguageConvent.getPinYin(getItem(i).getShowName()).charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
            TextView tvTitle = (TextView)viewholder.itemView.findViewById(R.id.tvTitle);
            // The common group shows a string resource label instead of the dash it is keyed by.
            if (getItem(position).isCommon) {
                tvTitle.setText(R.string.label_common_country);
            }else {
                tvTitle.setText(String.valueOf(LanguageConvent.getPinYin(getItem(position).getShowName()).charAt(0)));
            }
        }
    }

}
