/*
 * Fragment that uses fragment_workingtable as its layout and builds a WorkingTablePresenter from
 * the host activity and itself. Its data loading and view setup have empty bodies.
 */
package com.melvilor.control_dianxing.model.workingtable;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.base.BasePresenter;

public class WorkingTable extends BaseFragment implements WorkingTableView{

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter() supplies the WorkingTablePresenter for this fragment.
        return newPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_workingtable;
    }

    @Override
    protected void loadData(boolean refresh) {

    }

    @Override
    protected void initView() {

    }


    /**
     * getActivity() becomes the presenter's Context, so the fragment must be attached when this is
     * called.
     */
    protected WorkingTablePresenter newPresenter() {
        return new WorkingTablePresenter(getActivity(), WorkingTable.this);
    }
}
