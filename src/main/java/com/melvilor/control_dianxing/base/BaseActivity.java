/*
 * Base activity that pairs each screen with a presenter and gives it shared feedback UI: toasts, a
 * loading dialog, pull-to-refresh, and state views for loading, error and empty. onCreate fixes
 * the order subclasses rely on: layout, view binding, presenter creation and attach, status bar,
 * initView, refresh setup, the first loadData(true), and then the back button. Pull-to-refresh and
 * every retry button call loadData(true), so loadData is the one reload entry point. State views
 * go either into a list adapter's empty view or into the optional ff_empty frame.
 */
package com.melvilor.control_dianxing.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.utils.StatusBarUtils;
import com.melvilor.control_dianxing.widget.loadingview.LoadingDialog;
import com.melvilor.control_dianxing.widget.loadingview.MyLoadingView;

/**
 * P is the presenter type that createPresenter returns; the activity passes itself to it as the
 * BaseView.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    //刷新相关
    @Nullable
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    //相关状态视图
    @Nullable
    @BindView(R.id.ff_empty)
    FrameLayout ff_empty;

    //返回按钮
    @Nullable
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Null when createPresenter returns null, and set back to null in onDestroy, so subclasses
     * should check it before use.
     */
    protected P presenter;
    /**
     * A single Toast reused by both toast methods, so a new message replaces the text of the
     * current one instead of queueing another toast.
     */
    private Toast toast;
    /**
     * Holds the most recently inflated state view; each state call inflates a fresh one and
     * overwrites this.
     */
    private View emptyView;
    /**
     * Created in onCreate before loadData runs, so showLoading and hideLoading work from the first
     * load onward.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise the bound views are not found.
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // The presenter is created and attached before initView and loadData, so subclasses can
        // use it in both.
        presenter = createPresenter();
        //  初始化dialog
        loadingDialog = new LoadingDialog(this);
        if (presenter != null) {
            presenter.attachView(this);
        }

        StatusBarUtils.setStatusBarColor(this, R.color.colorWhite, true);
        initView();

        initRefreshLayout();
        // The first load passes true, so the screen shows its loading indicator.
        loadData(true);

        // rl_back is optional; without it in the layout, no back handling is installed here.
        setBackListener();
    }

    private void setBackListener() {
        if (rlBack != null) {
            rlBack.setOnClickListener(this::onBackClick);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    //刷新的初始化
    private void initRefreshLayout() {
        if (smartRefreshLayout != null) {
            // Only pull-down refresh is enabled; load-more paging stays off.
            smartRefreshLayout.setEnableLoadMore(false);
            // This is a static setter on SmartRefreshLayout, so the header creator is shared
            // across the process rather than set on this one layout.
            SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> createRefreshHeader(context, layout));//初始化刷新
            smartRefreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));//下拉刷新
        }
    }

    private static RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new ClassicsHeader(context);
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        loadData(true);
    }

    @Override
    public void finishRefresh() {
        if (smartRefreshLayout != null) {
            // Ends the refresh animation after a 1000 ms delay; the call does nothing when the
            // layout has no smartRefreshLayout.
            smartRefreshLayout.finishRefresh(1000);
        }
    }

    protected abstract void initView();

    /**
     * Called with true from onCreate, from pull-to-refresh and from the retry buttons.
     */
    protected abstract void loadData(boolean needShowLoadingView);

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    //显示加载dialog
    public void showLoading(boolean isCancelable) {
        // When isCancelable is true, the dialog can be dismissed by the user.
        loadingDialog.showDialog(isCancelable);
    }



    //隐藏加载dialog
    public void hideLoading() {
        loadingDialog.hideDialog();
    }



    //Toast 提示
    @Override
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    public void showCenterToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        // Moves the shared toast to the screen centre before showing it.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    //触摸隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only ACTION_DOWN hides the keyboard, and only when a focused view with a window token
        // exists. Activity.onTouchEvent receives only touches that no view consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Hiding the keyboard never consumes the event; the default handling still decides the
        // result.
        return super.onTouchEvent(event);
    }



    public void showLoadingView(BaseQuickAdapter adapter) {
        // The image resource is ignored here, because state 0 hides the image and shows the
        // spinner.
        setAdapterEmptyView(adapter, "加载中...", R.drawable.severerror2x, 0);
    }

    // 1003: 网络异常, 1004: 网络超时
    public void showErrorView(BaseQuickAdapter adapter, int code) {
        // For example, code 1004 gives the timeout text, the no-network image and state 2, which
        // shows the retry button. Any code other than 1003 or 1004 falls through to the
        // server-error view, state 1, which has no retry.
        if (code == 1003) {
            setAdapterEmptyView(adapter, "啊哦，网络开小差了~", R.drawable.nonet2x, 2);
            return;
        } else if (code == 1004) {
            setAdapterEmptyView(adapter, "啊哦，网络超时了~", R.drawable.nonet2x, 2);
            return;
        }
        setAdapterEmptyView(adapter, "服务器异常，请稍后再试~", R.drawable.severerror2x, 1);
    }

    public void showEmptyView(BaseQuickAdapter adapter, String msg) {
        setAdapterEmptyView(adapter, msg, R.drawable.empty, 3);
    }

    /**
     * 对应 empty{ loading 0, sever error 1, net error 2, empty 3}
     */
    private void setAdapterEmptyView(BaseQuickAdapter adapter, String msg, int imgId, int empty) {
        // Inflated with a null parent, because the adapter takes over placing the view.
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.textView_msg)).setText(msg);


        // State 0 swaps the image for an animated loading view; every other state shows imgId.
        if (empty == 0) {
            emptyView.findViewById(R.id.imageView_img).setVisibility(View.GONE);
            emptyView.findViewById(R.id.myLoadingView).setVisibility(View.VISIBLE);
            ((MyLoadingView) emptyView.findViewById(R.id.myLoadingView)).setColor(R.color.NoColorMain);
            ((MyLoadingView) emptyView.findViewById(R.id.myLoadingView)).startLoading();

        } else {
            emptyView.findViewById(R.id.imageView_img).setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.myLoadingView).setVisibility(View.GONE);
            ((ImageView) emptyView.findViewById(R.id.imageView_img)).setImageResource(imgId);
        }


        // Only state 2, the network-error state, makes the retry button visible and wires it to
        // loadData(true).
        if (empty == 2) {
            //网络异常，显示刷新按钮
            Button btnRetry = (Button) emptyView.findViewById(R.id.btn_Retry);
            btnRetry.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(this::onRetryClick);
        }

        // The data list is cleared so the adapter has no rows and displays the empty view; any
        // items it held are discarded.
        adapter.getData().clear();
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }


    private void onRetryClick(View view) {
        loadData(true);
    }


    //错误默认展示的是那个控件
    public void showNetError(int code) {
        // The codes map the same way as in showErrorView, but the result goes into the ff_empty
        // frame instead of a list adapter.
        if (code == 1003) {
            showFrameEmptyView("啊哦，网络开小差了~", R.drawable.nonet2x, 2);
            return;
        } else if (code == 1004) {
            showFrameEmptyView("啊哦，网络超时了~", R.drawable.nonet2x, 2);
            return;
        }

        showFrameEmptyView("服务器异常，请稍后再试~", R.drawable.severerror2x, 1);
    }

    public void showLoadingState() {
        showFrameEmptyView("加载中...", R.drawable.severerror2x, 0);
    }

    /**
     * 对应 empty{ loading 0, sever error 1, net error 2, empty 3}
     */
    public void showFrameEmptyView(String msg, int imgId, int empty) {
        // Returns silently when the layout has no ff_empty, so these calls are safe on any screen.
        if (ff_empty == null) {
            return;
        }
        // Old state views are removed first, so the frame holds only one state view at a time.
        ff_empty.removeAllViews();
        ff_empty.setVisibility(View.VISIBLE);

        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.textView_msg)).setText(msg);

        // The state codes follow the same 0 to 3 meaning as setAdapterEmptyView.
        if (empty == 0) {
            emptyView.findViewById(R.id.imageView_img).setVisibility(View.GONE);
            emptyView.findViewById(R.id.myLoadingView).setVisibility(View.VISIBLE);
            ((MyLoadingView) emptyView.findViewById(R.id.myLoadingView)).setColor(R.color.NoColorMain);
            ((MyLoadingView) emptyView.findViewById(R.id.myLoadingView)).startLoading();
        } else {
            emptyView.findViewById(R.id.imageView_img).setVisibility(View.VISIBLE);
            emptyView.findViewById(R.id.myLoadingView).setVisibility(View.GONE);
            ((ImageView) emptyView.findViewById(R.id.imageView_img)).setImageResource(imgId);
        }

        if (empty == 2) {
            //网络异常，显示刷新按钮
            Button btnRetry = (Button) emptyView.findViewById(R.id.btn_Retry);
            btnRetry.setVisibility(View.VISIBLE);
            // Retrying reloads through loadData(true), like pull-to-refresh.
            btnRetry.setOnClickListener(this::onFrameRetryClick);
        }

        ff_empty.addView(emptyView);
    }


    private void onFrameRetryClick(View view) {
        loadData(true);
    }

}
