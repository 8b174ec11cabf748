/*
 * Looks up the seven views of the nearby-device layout by id and assigns them to the fragment's
 * fields, then clears those fields on unbind. BaseFragment_ViewBinding handles its own bindings in
 * both steps.
 */
package com.melvilor.control_dianxing.model.nearbydevice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.bigman.wmzx.customcardview.library.CardView;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment_ViewBinding;

public class NearbyDevice_ViewBinding extends BaseFragment_ViewBinding {
  private NearbyDevice target;

  @UiThread
  public NearbyDevice_ViewBinding(NearbyDevice target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the field's name when the id is missing or the view has
    // another type, so each of these views must exist in the layout.
    target.add_cardView = Utils.findRequiredViewAsType(source, R.id.add_cardView, "field 'add_cardView'", CardView.class);
    target.rv_device_list = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rv_device_list'", RecyclerView.class);
    target.ll_searchDevice = Utils.findRequiredViewAsType(source, R.id.ll_searchDevice, "field 'll_searchDevice'", LinearLayout.class);
    target.ll_addDevice = Utils.findRequiredViewAsType(source, R.id.ll_addDevice, "field 'll_addDevice'", LinearLayout.class);
    target.ll_searching = Utils.findRequiredViewAsType(source, R.id.ll_searching, "field 'll_searching'", LinearLayout.class);
    target.ll_NoDevice = Utils.findRequiredViewAsType(source, R.id.ll_NoDevice, "field 'll_NoDevice'", LinearLayout.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearbyDevice target = this.target;
    // Unbinding twice throws; the target reference is dropped first so that this binding no longer
    // holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the fragment instance lives on.
    target.add_cardView = null;
    target.rv_device_list = null;
    target.ll_searchDevice = null;
    target.ll_addDevice = null;
    target.ll_searching = null;
    target.ll_NoDevice = null;
    target.radarView = null;

    super.unbind();
  }
}
