/*
 * Holds a presenter's view between attachView and detachView; after detach, view is null.
 */
package com.melvilor.control_dianxing.base;

public abstract class BasePresenter<V extends BaseView> {
	protected V view;

	protected abstract void init();

	protected abstract void loadData(boolean needShowLoadingView);


	public void attachView(V view) {
		this.view = view;
	}

	public void detachView() {
		if (view != null) {
			this.view = null;
		}
	}
}
