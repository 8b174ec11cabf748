// Stand-in for BaseQuickAdapter of the list-adapter library com.chad.library.adapter.base (BRVAH):
// a RecyclerView adapter over a data list, one layout per row, with an empty view, footer views,
// load-more on reaching the last row, and item and child click listeners.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_DATA = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_FOOTER = 2;
    private static final Object FRAME = new Object();

    private final int layoutResId;
    private List<T> data = new ArrayList<>();
    private View emptyView;
    private LinearLayout footerLayout;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean enableLoadMore;
    private boolean loading;
    private boolean loadMoreEnd;

    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    // Keeps the given list itself, so later changes to it show after a notify.
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loading = false;
        loadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        boolean wasEmpty = data.isEmpty();
        data.addAll(newData);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(data.size() - newData.size(), newData.size());
        }
    }

    public void remove(int position) {
        data.remove(position);
        if (data.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
        }
    }

    // Shown in place of the rows while the data list is empty.
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    // Footer views sit in one row below the data; a view that already has a parent (a footer
    // added twice) throws IllegalStateException, as ViewGroup.addView does.
    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
        }
        footerLayout.addView(footer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.enableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
    }

    // The requested page has arrived; the next bind of the last row may ask again.
    public void loadMoreComplete() {
        loading = false;
    }

    // No more pages: load-more stays off until new data is set.
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && emptyView != null;
    }

    private int rowCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    /**
     * No load-more row is counted here, whereas BRVAH adds a loading row below the data while
     * load-more is on. Here the listener fires with no loading view shown.
     */
    @Override
    public int getItemCount() {
        return rowCount() + (footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= rowCount()) {
            return TYPE_FOOTER;
        }
        return showsEmptyView() ? TYPE_EMPTY : TYPE_DATA;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_DATA) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        } else {
            // The empty view and the footers are swapped into this frame when bound.
            view = new FrameLayout(parent.getContext());
            view.setTag(FRAME);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Always builds a plain BaseViewHolder, whereas BRVAH creates the adapter's own holder
        // subclass. With any K other than BaseViewHolder, the erased cast passes here and fails
        // where the holder is used as K.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType == TYPE_DATA) {
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, holder.getLayoutPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_DATA:
                convert(holder, data.get(position));
                if (position == data.size() - 1) {
                    requestLoadMore();
                }
                break;
            case TYPE_EMPTY:
                putInto(holder.itemView.findViewWithTag(FRAME), emptyView);
                break;
            default:
                putInto(holder.itemView.findViewWithTag(FRAME), footerLayout);
                break;
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || !enableLoadMore || loadMoreEnd || loading) {
            return;
        }
        loading = true;
        // Posted, so the listener does not change the data during a layout pass.
        recyclerView.post(loadMoreListener::onLoadMoreRequested);
    }

    private static void putInto(ViewGroup frame, View view) {
        if (view.getParent() == frame) {
            return;
        }
        detach(view);
        frame.removeAllViews();
        frame.addView(view);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
