/*
 * Shows the cached user's order records in a paged list. Creating the fragment builds a Presenter,
 * which registers itself back through setPresenter, so mPresenter exists before any lifecycle
 * call. The first onResume with a token requests the first page (type 1), whose result replaces
 * the list. Scrolling to the bottom requests further pages (type 0), whose results are appended.
 * The progress bar is shown before each request and hidden by every result callback, and a long
 * press copies an order number to the clipboard.
 */
package com.ellarel.sdk.inner.module.order_record;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.data.bean.OrderInfo;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.module.InfoItemAdapter;
import com.ellarel.sdk.utils.MLLog;
import com.ellarel.sdk.utils.MRecsource;

public class OrderRecordFragment extends BaseFragment implements Contract.View, View.OnClickListener {
    private Contract.Presenter mPresenter;
    private User mUser;

    private ListView lv;
    private ProgressBar pgb;
    private InfoItemAdapter itemAdapter;
    /**
     * Set once the first-page request is sent, so later onResume calls do not reload the first
     * page.
     */
    private boolean hasGetData = false;
    /**
     * Last scroll state reported by the list; 0 is the idle state, so onScroll calls that come
     * from layout rather than a user scroll do not trigger a load.
     */
    private int mScrollState = 0;

    /**
     * The Presenter constructor calls setPresenter(this), which is how mPresenter gets set; the
     * new object is not kept otherwise.
     */
    public OrderRecordFragment() {
        new Presenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUser = UserRepository.getInstance().getCacheUser();
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_order_record"), container, false);
        view.findViewById(MRecsource.getId(getActivity(), "img_btn_close")).setOnClickListener(this);
        lv = (ListView) view.findViewById(MRecsource.getId(getActivity(), "lv"));
        pgb = (ProgressBar) view.findViewById(MRecsource.getId(getActivity(), "pgb"));

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                MLLog.d("scrollState:" + scrollState);
                mScrollState = scrollState;
            }

            // The list is at its end when the first visible index plus the visible count reaches
            // the total, e.g. 5 + 5 >= 10. This fires on every scroll event, and the presenter
            // answers repeats made while a request is pending with loadFail.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                MLLog.d("firstVisibleItem:" + firstVisibleItem + " visibleItemCount:" +
                        visibleItemCount + " totalItemCount:" + totalItemCount);
                //如果滑动到底部
                if ((firstVisibleItem + visibleItemCount >= totalItemCount) && (mScrollState != 0)) {
                    pgb.setVisibility(android.view.View.VISIBLE);
                    MLLog.d("try load data:" + totalItemCount);
                    //加载更多
                    mPresenter.getOrderListInfo(mUser.getAccessToken(), 0);
                }
            }
        });

        toast("长按可以复制订单号...");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a cached user or a non-empty token there is nothing to query, so the hosting
        // activity is closed.
        if (mUser == null || TextUtils.isEmpty(mUser.getAccessToken())) {
            toast("请登陆...");
            finishActivity();
        } else {
            if (!hasGetData && mUser != null) {
                pgb.setVisibility(android.view.View.VISIBLE);
                mPresenter.getOrderListInfo(mUser.getAccessToken(), 1);
                hasGetData = true;
            }
        }
    }

    /**
     * Handles the first-page result. The adapter and long-press listener are created only once,
     * and each call replaces the adapter's list rather than appending to it; a null result only
     * hides the progress bar.
     */
    @Override
    public void getInfoSuccess(OrderInfo order) {
        pgb.setVisibility(android.view.View.INVISIBLE);
        if (order == null) {
            return;
        }
        if (itemAdapter == null) {
            itemAdapter = new InfoItemAdapter(getActivity(), MRecsource.getLayoutId(getActivity(), "ml_item_info_1"));
            lv.setAdapter(itemAdapter);

            lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                // position indexes the adapter's current list, which is the first page plus any
                // pages appended by loadInfoSuccess.
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                    //复制
                    OrderInfo.Record info = itemAdapter.getList().get(position);
                    if (info != null) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("simple text", info.getOrderNo()));
                        toast("已经复制订单号：" + info.getOrderNo());
                    }
                    // Returns false, so the long press is not reported as consumed.
                    return false;
                }
            });
        }
        itemAdapter.setList(order.getData());
        itemAdapter.notifyDataSetInvalidated();
    }

    /**
     * Shows the presenter's message, which covers request errors as well as the notice that all
     * data is loaded.
     */
    @Override
    public void getInfoFail(String msg) {
        toast(msg);
        pgb.setVisibility(android.view.View.INVISIBLE);
    }

    /**
     * Appends a further page. A null or empty page changes nothing, and a page that arrives before
     * the adapter exists is dropped.
     */
    @Override
    public void loadInfoSuccess(OrderInfo order) {
        pgb.setVisibility(android.view.View.GONE);
        if (order != null && order.getData() != null && order.getData().size() > 0) {
            if (itemAdapter != null) {
                itemAdapter.add(order.getData());
            }
        }
    }

    @Override
    public void loadFail() {
        pgb.setVisibility(android.view.View.GONE);
    }

    @Override
    public void setPresenter(Contract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onClick(android.view.View view) {
        if (view.getId() == MRecsource.getId(getActivity(), "img_btn_close")) {
            finishActivity();
        }
    }
}
