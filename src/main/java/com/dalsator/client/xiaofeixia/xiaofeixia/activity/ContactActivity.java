/*
 * Shows a contact list to pick from, with a letter index, search, select all and a confirm button.
 * onCreate binds the views, then initViews reads the "selectmode" extra, shows loading, creates
 * the presenter and asks it to load contacts; the ContactView callbacks here (setAdapter,
 * showLetters, showIndexBar, finishLoading, setConfirmColor, showNoPermission, finishWithResult)
 * let the presenter update the screen. Every click arrives in onClick and is switched on view id,
 * with search, clearing, select all and submit delegated to the presenter. One ListView shows
 * either the full list or search results, depending on which adapter was set last.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.ContactLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.adapter.SearchContactLvAdapter;
import com.dalsator.client.xiaofeixia.xiaofeixia.presenter.ContactListPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.ContactContract;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.L;
import com.dalsator.client.xiaofeixia.xiaofeixia.widget.IndexBar;

/**
 * Acts as the view for the presenter; the bound fields are package-private so the binder in this
 * package can assign them.
 */
public class ContactActivity extends BaseActivity implements ContactContract.ContactView {
    @Bind(R.id.tv_liveinmiji)
    TextView tvLiveinmiji;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.ll_left)
    LinearLayout llLeft;
    @Bind(R.id.iv_barcancel)
    ImageView ivBarcancel;
    @Bind(R.id.ll_cancel)
    LinearLayout llCancel;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_iconshare)
    ImageView ivIconshare;
    @Bind(R.id.tv_addcontact)
    TextView tvAddcontact;
    @Bind(R.id.tv_newmessage)
    TextView tvNewmessage;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.tv_search)
    EditText tvSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;
    @Bind(R.id.tv_index)
    TextView tvIndex;//悬浮索引
    @Bind(R.id.lv_search)
    ListView lvSearch;
    @Bind(R.id.iv_searchempty)
    ImageView ivSearchempty;
    @Bind(R.id.rl_search_empty)
    RelativeLayout rlSearchEmpty;
    @Bind(R.id.confirm)
    TextView confirm;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.indexbar)
    IndexBar indexbar;
    @Bind(R.id.rl_list)
    RelativeLayout rlList;
    @Bind(R.id.rl_choose)
    RelativeLayout rlChoose;
    @Bind(R.id.ll_cancelsearch)
    LinearLayout llCancelsearch;
    @Bind(R.id.rl_nopermission)
    RelativeLayout rlNopermission;
    /**
     * Created in initViews; clicks, editor actions and list callbacks all dereference it, so none
     * of them may run before onCreate has finished.
     */
    private ContactContract.ContactPresenter presenter;
    /**
     * The "selectmode" intent extra, null when the caller set none; here only the value "single"
     * changes anything (it hides select all), and the value is also passed to the presenter.
     */
    private String selectMode;
    /**
     * Local toggle state for the select-all button; it is flipped only by toggleSelectAll and not
     * read back from the presenter.
     */
    private boolean allSelected = false;//全选
    private String currentIndexWord = "";//当前索引字符串

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Binding must follow setContentView, since it finds the views in the content just set,
        // and precede initViews, which uses the fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        selectMode = getIntent().getStringExtra("selectmode");
        // The null check comes first because the extra may be absent, and equals on null would
        // throw.
        if (selectMode != null) {
            if (selectMode.equals("single")) {
                tvAll.setVisibility(View.INVISIBLE);
            }
        }
        tvTitleName.setText("添加客户");
        lvSearch.setDividerHeight(1);
        // Loading is shown before the presenter starts loading, and finishLoading hides it again.
        showLoading();
        // This activity is passed twice, in both of the first two argument positions.
        presenter = new ContactListPresenter(this, ContactActivity.this, selectMode);
        presenter.loadContacts();

        //软键盘搜索键监听
        tvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        tvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the callback comes from an IME action, hence the null check
                // before reading its key code; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    presenter.search(tvSearch.getText().toString());
                    tvSearch.setFocusable(true);//设置可获得焦点
                    showKeyboard();
                    return true;
                }
                return false;
            }
        });
        // Gaining focus switches to search mode: the cancel control replaces the search box
        // layout, and the index bar, floating letter and select all are hidden.
        tvSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {//当获得焦点时为搜索模式
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llCancelsearch.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    indexbar.setVisibility(View.GONE);
                    tvIndex.setVisibility(View.GONE);
                    tvAll.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Single handler for the six click-bound views; each click has already passed the binder's
     * debouncing wrapper.
     */
    @Override
    @OnClick({R.id.tv_liveinmiji, R.id.confirm, R.id.tv_all, R.id.ll_cancelsearch, R.id.ll_left, R.id.tv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // A null or empty selection counts as nothing chosen and shows a toast instead of
                // submitting.
                if (presenter.getSelectedContacts() != null && presenter.getSelectedContacts().size() > 0) {
                    presenter.submitContacts();
                } else {
                    Toast.makeText(context, "请至少选择一个联系人", Toast.LENGTH_SHORT).show();
                }
                // The logged count falls back to 0 when the selection is null.
                L.d("选中的联系人所有数量--" + (presenter.getSelectedContacts() != null ? presenter.getSelectedContacts().size() : 0));

                break;
            // In the no-permission state this view is the visible cancel control; like the left
            // back button, it closes the screen without setting a result.
            case R.id.tv_liveinmiji:
                finish();
                break;
            case R.id.ll_left:

                finish();
                break;
            case R.id.ll_cancelsearch://点取消搜索，重新列出全部的联系人
                tvSearch.setText("");
                // The focus listener ignores focus loss, so each view hidden on entering search
                // mode is made visible again below by hand; select all stays hidden in single mode.
                tvSearch.clearFocus();
                llCancelsearch.setVisibility(View.GONE);
                llSearch.setVisibility(View.VISIBLE);
                indexbar.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.VISIBLE);
                tvAll.setVisibility("single".equals(selectMode) ? View.INVISIBLE : View.VISIBLE);
                presenter.clearSearch();
                break;
            case R.id.tv_all:
                toggleSelectAll();
                break;
            default:
        }
    }

    /**
     * 全选未全选
     */
    private void toggleSelectAll() {
        // Flips allSelected and relabels the button to offer the opposite action, then passes the
        // new state on; from the initial false, the first tap sends true and shows the cancel-all
        // label.
        if (!allSelected) {
            tvAll.setText("取消全选");
            allSelected = true;
        } else {
            tvAll.setText("全部选择");
            allSelected = false;
        }
        presenter.setSelectAll(allSelected);
    }

    @Override
    public ListAdapter getListAdapter() {
        // Returns whichever adapter was set last, the full contact list or the search results.
        return lvSearch.getAdapter();
    }

    @Override
    public void setAdapter(ContactLvAdapter adapter) {
        lvSearch.setAdapter(adapter);
        // Fills the floating letter with the section of position 0 straight away, before any
        // scroll event has fired.
        tvIndex.setText(presenter.getSectionAt(0));//设置索引
        //点击indexbar，联动listview滚动到对应位置
        indexbar.setOnIndexBarChangeListener(new IndexBar.OnIndexChangeListener() {
            @Override
            public void onIndexChange(int i, String str) {
                //更改显示的索引字母
                currentIndexWord = str;
                //更改ListView到展示的位置
                lvSearch.setSelection(presenter.findPosition(str));
            }
        });

        //监听ListView可见项目改变，当可见项目改变时 更改索引字母
        lvSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The floating letter follows the section of the top visible row as the list
                // scrolls.
                tvIndex.setText(presenter.getSectionAt(firstVisibleItem));
            }
        });
    }

    @Override
    public void setSearchAdapter(SearchContactLvAdapter adapter) {
        // Replaces the full-list adapter in the same ListView; only setAdapter puts the full list
        // back.
        lvSearch.setAdapter(adapter);
    }

    /**
     * 吊起键盘
     */
    private void showKeyboard() {
        // toggleSoftInput flips the keyboard's current state rather than forcing it open, so a
        // call while it is showing can hide it.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    @Override
    public void showLetters(String[] tags) {
        // The tags become the letters shown on the index bar.
        indexbar.setWords(tags);
    }

    @Override
    public void showIndexBar() {
        indexbar.setVisibility(View.VISIBLE);
    }

    /**
     * The intent is returned to the caller as the RESULT_OK result, and then this screen closes.
     */
    @Override
    public void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setConfirmColor(boolean hasSelection) {
        // Only the text colour changes; the confirm view stays clickable either way, and onClick's
        // empty-selection toast covers a tap with nothing chosen.
        if (hasSelection) {
            confirm.setTextColor(getResources().getColor(R.color.xfx_title_color));
        } else {
            confirm.setTextColor(getResources().getColor(R.color.dialog_button_onclick));
        }
    }

    @Override
    public void showNoPermission() {
        // Replaces the back button, search bar and selection area with the no-permission panel,
        // and turns tvLiveinmiji into a cancel control that closes the screen through onClick.
        llLeft.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        rlChoose.setVisibility(View.GONE);
        tvLiveinmiji.setVisibility(View.VISIBLE);
        tvLiveinmiji.setText("取消");
        rlNopermission.setVisibility(View.VISIBLE);
    }
}
