/*
 * Connects CompanyMainActivity to its layout. The constructor finds the pager and the icon and
 * label of each of the four tabs by id and stores them on the activity. It then sends clicks on
 * the four tab rows to the activity's onClick through debouncing listeners. unbind undoes this in
 * the same order: it nulls the activity's fields, detaches the four listeners and then calls the
 * base unbind.
 */
package com.melvilor.control_dianxing.model.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity_ViewBinding;
import com.melvilor.control_dianxing.widget.NoScrollViewPager;

public class CompanyMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind; null means unbind has already run.
   */
  private CompanyMainActivity target;

  /**
   * The four tab rows are kept here only so that unbind can remove their click listeners.
   */
  private View viewWorkingTable;

  private View viewNearbyDevice;

  private View viewDeviceManage;

  private View viewPersonCenter;

  @UiThread
  public CompanyMainActivity_ViewBinding(final CompanyMainActivity target, View source) {
    // The base binding runs first, before this class fills the activity's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails immediately when the id is absent or the view has another type,
    // so these activity fields are never left null here.
    target.noScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'noScrollViewPager'", NoScrollViewPager.class);
    target.ivWorkingTable = Utils.findRequiredViewAsType(source, R.id.iv_workingTable, "field 'ivWorkingTable'", ImageView.class);
    target.tvWorkingTable = Utils.findRequiredViewAsType(source, R.id.tv_workingTable, "field 'tvWorkingTable'", TextView.class);
    target.ivNearbyDevice = Utils.findRequiredViewAsType(source, R.id.iv_NearbyDevice, "field 'ivNearbyDevice'", ImageView.class);
    target.tvNearbyDevice = Utils.findRequiredViewAsType(source, R.id.tv_NearbyDevice, "field 'tvNearbyDevice'", TextView.class);
    target.ivDeviceManage = Utils.findRequiredViewAsType(source, R.id.iv_deviceManage, "field 'ivDeviceManage'", ImageView.class);
    target.tvDeviceManage = Utils.findRequiredViewAsType(source, R.id.tv_deviceManage, "field 'tvDeviceManage'", TextView.class);
    target.ivPersonCenter = Utils.findRequiredViewAsType(source, R.id.iv_PersonCenter, "field 'ivPersonCenter'", ImageView.class);
    target.tvPersonCenter = Utils.findRequiredViewAsType(source, R.id.tv_PersonCenter, "field 'tvPersonCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_workingTable, "method 'onClick'");
    viewWorkingTable = view;
    // The same listener shape repeats for each tab; all four call one onClick, which tells the
    // tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_NearbyDevice, "method 'onClick'");
    viewNearbyDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deviceManage, "method 'onClick'");
    viewDeviceManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_PersonCenter, "method 'onClick'");
    viewPersonCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyMainActivity target = this.target;
    // Calling unbind twice throws rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noScrollViewPager = null;
    target.ivWorkingTable = null;
    target.tvWorkingTable = null;
    target.ivNearbyDevice = null;
    target.tvNearbyDevice = null;
    target.ivDeviceManage = null;
    target.tvDeviceManage = null;
    target.ivPersonCenter = null;
    target.tvPersonCenter = null;

    // Listeners are detached before the fields are dropped, so the views stop holding the activity
    // through them.
    viewWorkingTable.setOnClickListener(null);
    viewWorkingTable = null;
    viewNearbyDevice.setOnClickListener(null);
    viewNearbyDevice = null;
    viewDeviceManage.setOnClickListener(null);
    viewDeviceManage = null;
    viewPersonCenter.setOnClickListener(null);
    viewPersonCenter = null;

    // The base unbind runs last, after this class has cleared its own bindings.
    super.unbind();
  }
}
