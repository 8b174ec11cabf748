/*
 * Static help page: initView builds ten fixed question and answer items and shows them through the
 * expandable Adapter, with no presenter and nothing loaded.
 */
package com.melvilor.control_dianxing.model.mine.helpcenter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.base.BaseActivity;
import com.melvilor.control_dianxing.base.BasePresenter;
import com.melvilor.control_dianxing.widget.recycleview.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseUseActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_Title;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    private Adapter adapter;
    /**
     * Each question carries its number in its own text; the adapter adds none.
     */
    private List<HelpItem> items = new ArrayList<>();
    @Override
    protected void initView() {
        tv_Title.setText(R.string.base_use);
        items.add(new HelpItem("1.怎么连接，重启和退出云电脑？"
                ,"您可通过主机页面的按钮对云电脑进行对应的操作（注:退出云电脑30分钟后云电脑会自动关机，未保存的数据将会被清空，请在断开连接后保存数据）。"));
        items.add(new HelpItem("2.是否可以进行个性化设置？"
        ,"和普通电脑一样，可以自由设置系统的壁纸、鼠标、屏保等个性化设置。"));
        items.add(new HelpItem("3.断开连接后云电脑是否会自动关闭？"
        ,"断开连接，后台云电脑将处于离线运行状态，30分钟后会自动关机，下次登录时重新开机。"));
        items.add(new HelpItem("4.云电脑无法连接怎么办？"
        ,"(1) 请检查您的网络连接是否正常。\n(2) 重启云电脑：请点击右下角”展开“按钮，点击“重启”按钮，重启完成后。\n" +
                "(3) 尝试上述操作仍无法连接，请点击右上角联系客服，联系我们帮您解决。"));
        items.add(new HelpItem("5.云电脑重启/还原/连接时间过长怎么办？"
        ,"(1) 请检查您的网络是否正常。\n(2) 重启云电脑\n" +
                "(3) 联系客服处理。"));
        items.add(new HelpItem("6.云电脑是否支持多端登录？"
        ,"云电脑暂时不支持多端登录。"));
        items.add(new HelpItem("7.如果开机后黑屏，该怎么办呢？"
        ,"1.请检查显示器与盒子的连接线是否连接或松动。\n" +
                "2.请检查显示器是否开启。\n" +
                "3.显示器的电源是否接通。"));
        items.add(new HelpItem("8.为什么无法连接服务器？"
        ,"1.请在“个人主机”信息页查看体验时间是否已过期。\n" +
                "2.请检查网络是否连接。\n" +
                "3.请查看网络情况是否正常。"));
        items.add(new HelpItem("9.盒子如何使用WiFi网络？"
        ,"点击”设置“—“网络”—“WiFi设置”，打开“WiFi状态，\n" +
                "选择要连接的无线网络，输入密码 点击完成即可。"));
        items.add(new HelpItem("10.如何激活云之盒？"
        ,"1.绑定手机号完成登录后，刮开云之盒包装内附有的激活码卡片。\n" +
                "2.输入激活码即可激活成功。"));
        // The adapter sizes its expansion map from items here, so every item must be added before
        // this line.
        adapter = new Adapter(R.layout.helpcenter_item,items);
        RecyclerViewHelper.initRecyclerView(this,recycleView,false,adapter);
        // The constructor passes items only for the expansion map, so the rows are displayed only
        // after setNewData.
        adapter.setNewData(items);

    }
    @Override
    protected BasePresenter createPresenter() {
        // Content is built locally, so there is no presenter and loadData stays empty.
        return null;
    }
    @Override
    protected void loadData(boolean isRefresh) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_use;
    }
}
