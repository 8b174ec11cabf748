/*
 * Fragment counterpart of the activity base: presenter lifecycle, toasts, a loading dialog,
 * pull-to-refresh and adapter state views. The root view is inflated once and kept, so binding,
 * presenter setup, initView and the first loadData(false) happen only on the first onCreateView.
 * Later calls return that same view. Pull-to-refresh and the network retry button both call
 * loadData(true). It has no back button and no frame state view.
 */
package com.melvilor.control_dianxing.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.melvilor.control_dianxing.widget.loadingview.LoadingDialog;
import com.melvilor.control_dianxing.widget.loadingview.MyLoadingView;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    //刷新相关
    @Nullable
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    protected P presenter;
    private Toast toast;
    /**
     * The cached root view; it is kept across onCreateView calls so the fragment does not inflate
     * or initialise twice.
     */
    private View rootView;
    private View emptyView;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData(boolean needShowLoadingView);

    protected abstract P createPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // When the view is reused, it may still be attached to its old container. Removing it
        // first avoids the IllegalStateException that Android throws when a child that already has
        // a parent is added again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            presenter = createPresenter();
            //  初始化dialog
            loadingDialog = new LoadingDialog(getActivity());
            if (presenter != null) {
                presenter.attachView(this);
            }
            initView();
            initRefreshLayout();
            // Unlike the activity base, the first load passes false, so no loading indicator is
            // requested.
            loadData(false);
        }

        return rootView;
    }

    //刷新的初始化
    private void initRefreshLayout() {
        if (smartRefreshLayout != null) {
            // A static setter, shared by every SmartRefreshLayout in the process, not only this
            // fragment's.
            SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> createRefreshHeader(context, layout)); //初始化刷新
            smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));//下拉刷新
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
            // Ends the refresh animation after a 1000 ms delay; nothing happens without a
            // smartRefreshLayout.
            smartRefreshLayout.finishRefresh(1000);
        }
    }

    @Override
    public void showToast(String msg) {
        if (toast == null) {
            // Toasts use the host activity, so these methods need the fragment to be attached.
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    @Override
    public void showCenterToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The presenter is released in onDestroy, not in onDestroyView, so a reused rootView keeps
        // its presenter until the fragment itself is destroyed.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }


    public void showLoadingView(BaseQuickAdapter adapter) {
        setAdapterEmptyView(adapter, "加载中...", R.drawable.severerror2x, 0);
    }

    // 1003: 网络异常, 1004: 网络超时
    public void showErrorView(BaseQuickAdapter adapter, int code) {
        // For example, code 1003 gives the network-error text and the retry button. Code 1004
        // gives the timeout text. Any other code gives the server-error view, which has no retry.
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
        emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.textView_msg)).setText(msg);


        // State 0 shows the loading animation and ignores imgId; states 1 to 3 show the image.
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


        // The retry button is shown only for the network-error state.
        if (empty == 2) {
            //网络异常，显示刷新按钮
            Button btnRetry = (Button) emptyView.findViewById(R.id.btn_Retry);
            btnRetry.setVisibility(View.VISIBLE);
            btnRetry.setOnClickListener(this::onEmptyRetryClick);
        }

        // The data is cleared so the empty view becomes visible; any existing items are lost.
        adapter.getData().clear();
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }


    private void onEmptyRetryClick(View view) {
        loadData(true);
    }

}
