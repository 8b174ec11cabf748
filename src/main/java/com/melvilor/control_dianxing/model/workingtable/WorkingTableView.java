package com.melvilor.control_dianxing.model.workingtable;

import com.melvilor.control_dianxing.base.BaseView;

/**
 * 工作台
 */
public interface  WorkingTableView extends BaseView {

}
