/*
 * Callbacks the presenter uses to show a scan result: a non-empty device list or the no-device
 * state.
 */
package com.melvilor.control_dianxing.model.nearbydevice;

import com.melvilor.control_dianxing.base.BaseView;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.UdpResponse;

import java.util.List;

interface NearbyDeviceView extends BaseView {

    public void showDevices(List<UdpResponse> devices);

    public void showNoDevice();

}
