/*
 * Shows a fixed list of three languages and, on a tap, switches the app language, posts a
 * language-changed event and closes. initData fills the list and creates the adapter, and
 * initEvent attaches the item listener to that adapter, so initData must run first. No presenter
 * is used.
 */
package com.rallato.hibaby.ui.setting;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.rallato.hibaby.R;
import com.rallato.hibaby.adapter.LanguageAdapter;
import com.rallato.hibaby.bean.LanguageObject;
import com.rallato.hibaby.common.OnItemClickListener;
import com.rallato.hibaby.common.adapter.Layout;
import com.rallato.hibaby.common.eventbus.EventBusUtils;
import com.rallato.hibaby.common.eventbus.MyEvent;
import com.rallato.hibaby.common.mvp.BasePresenter;
import com.rallato.hibaby.common.mvp.MVPBaseActivity;
import com.rallato.hibaby.common.widget.SimpleToolbar;
import com.rallato.hibaby.manager.LanguageManager;
import com.fenlevan.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

@Layout(R.layout.activity_recycler_list)
public class LanguageActivity extends MVPBaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private LanguageAdapter adapter;
    private ArrayList<LanguageObject> languages;

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        toolbar.setMainTitle(getResources().getString(R.string.setting_language));
        bindTitle(toolbar);
        // 设置recyclerView基本属性
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // Both paging gestures are off because the list is built locally and never fetched in
        // pages.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // 加载语言
        languages = new ArrayList<>();
        loadLanguages();
        // The list is filled before the adapter is created around it.
        adapter = new LanguageAdapter(languages);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                LanguageObject language = (LanguageObject) object;
                // LanguageManager receives the short code ("zh", "en" or "vi"); the display name
                // only labels the row.
                LanguageManager.getInstance().switchLanguage(getResources(), language.shothand);
                // 3: language changed
                EventBusUtils.post(new MyEvent(3));
                // SettingActivity handles event type 3 by refreshing its language label, so
                // closing returns to an updated screen.
                finish();
            }
        });
    }

    @Override
    protected BasePresenter loadPresenter() {
        // Returning null means this screen runs without a presenter.
        return null;
    }

    /**
     * The order of adding sets the row order; each entry pairs the language's name in its own
     * script with its short code.
     */
    private void loadLanguages() {
        LanguageObject language1 = new LanguageObject();
        language1.content = "简体中文";
        language1.shothand = "zh";
        languages.add(language1);
        LanguageObject language2 = new LanguageObject();
        language2.content = "English";
        language2.shothand = "en";
        languages.add(language2);
        LanguageObject language3 = new LanguageObject();
        language3.content = "Tiếng Việt";
        language3.shothand = "vi";
        languages.add(language3);
    }
}
