/*
 * Lists devices found by a UDP scan of the local network and lets the user open one or go to the
 * add-device screen. Each onResume, or a tap on the search area while no scan runs, starts
 * SearchTask on a new thread, which calls the presenter's blocking scanDevices. The presenter then
 * calls showDevices or showNoDevice through its handler. The presenter's scanning flag is shared
 * state: this class sets it true before a scan and false in onPause, and the presenter's loop
 * stops once it reads false.
 */
package com.melvilor.control_dianxing.model.nearbydevice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bigman.wmzx.customcardview.library.CardView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseFragment;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.model.datamodel.socketmodel.UdpResponse;
import com.melvilor.control_dianxing.model.nearbydevice.adddevice.AddNumberActivity;
import com.melvilor.control_dianxing.model.nearbydevice.deviceinfo.DeviceInfoActivity;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class NearbyDevice extends BaseFragment implements NearbyDeviceView {

    @BindView(R.id.add_cardView)
    CardView add_cardView;
    @BindView(R.id.rv_device_list)
    RecyclerView rv_device_list;

    @BindView(R.id.ll_searchDevice)
    LinearLayout ll_searchDevice;
    @BindView(R.id.ll_addDevice)
    LinearLayout ll_addDevice;
    @BindView(R.id.ll_searching)
    LinearLayout ll_searching;
    @BindView(R.id.ll_NoDevice)
    LinearLayout ll_NoDevice;

    @BindView(R.id.radarView)
    ImageView radarView;

    /**
     * Static, so it outlives this fragment instance; here it is used only to start the thread, and
     * each scan replaces it.
     */
    private static Thread searchThread;

    private NearbyDeviceAdapter deviceAdapter;

    private Animation radarAnimation;

    /**
     * After showDevices this is a copy of the presenter's list, the one given to the adapter, so
     * click positions index it directly while the next scan refills the presenter's.
     */
    private List<UdpResponse> devices = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearbydevice;
    }


    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can return a different NearbyDevicePresenter;
        // the rest of this class casts presenter to that type.
        return newPresenter();
    }

    protected NearbyDevicePresenter newPresenter() {
        return new NearbyDevicePresenter(this, getActivity());
    }

    @Override
    protected void initView() {
        radarAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.view_anim);
        radarAnimation.setInterpolator(new LinearInterpolator());
        deviceAdapter = new NearbyDeviceAdapter(R.layout.item_devices);
        RecyclerViewHelper.initRecyclerView(getActivity(), rv_device_list, false, deviceAdapter);

        deviceAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        ll_searchDevice.setOnClickListener(v -> onSearchClick(v));
        ll_addDevice.setOnClickListener(v -> onAddDeviceClick(v));
        add_cardView.setOnClickListener(v -> onAddCardClick(v));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        String wifiAddress = devices.get(position).getAddress();
        String deviceId = devices.get(position).getBox_id();
        Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
        intent.putExtra("address", wifiAddress);
        intent.putExtra("box_id", deviceId);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void onSearchClick(View view){
        // A tap during a scan does nothing; onResume calls startSearch without this check.
        if (!((NearbyDevicePresenter) presenter).scanning) {
            startSearch();
        }
    }

    private void onAddDeviceClick(View view){
        startActivity(new Intent(getActivity(), AddNumberActivity.class));
    }

    private void onAddCardClick(View view){
        startActivity(new Intent(getActivity(), AddNumberActivity.class));
    }
    @Override
    protected void loadData(boolean isRefurbish) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Scans again on every return to the screen; onPause has cleared the flag, so an earlier
        // scan that is still waiting or sleeping ends at its next loop check.
        startSearch();
    }

    private void startSearch() {
        // The radar spin and the searching panel stay up until showDevices or showNoDevice clears
        // them.
        radarView.startAnimation(radarAnimation);
        ll_searching.setVisibility(View.VISIBLE);
        ll_NoDevice.setVisibility(View.GONE);
        // The flag is set before start so that the presenter's loop does not exit on its first
        // check after an earlier scan cleared it.
        searchThread = new Thread(new SearchTask(), "searchThread");
        ((NearbyDevicePresenter) presenter).scanning = true;
        searchThread.start();
    }

    @Override
    public void showDevices(List<UdpResponse> devices) {
        this.devices = new ArrayList<>(devices);
        radarView.clearAnimation();
        ll_searching.setVisibility(View.GONE);
        // ll_NoDevice is not touched here, so it stays hidden as startSearch left it.
        rv_device_list.setVisibility(View.VISIBLE);
        deviceAdapter.setNewData(this.devices);
    }

    @Override
    public void showNoDevice() {
        radarView.clearAnimation();
        ll_searching.setVisibility(View.GONE);
        rv_device_list.setVisibility(View.GONE);
        ll_NoDevice.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on searchThread; scanDevices blocks for roughly ten seconds and reports through the
     * presenter's handler, not through this task.
     */
    class SearchTask implements Runnable {
        @Override
        public void run() {
            ((NearbyDevicePresenter) presenter).scanDevices(getActivity());

        }
    }


    @Override
    public void onPause() {
        // Clearing the flag stops the loop at its next check, but the scan still closes its
        // sockets and reports, so a result callback can arrive after pause.
        super.onPause();
        ((NearbyDevicePresenter) presenter).scanning = false;
    }
}
