/*
 * Shows a fixed list of questions and answers about using the cloud host. initView sets the title
 * and fills helpItems with hard-coded pairs. It then hands the list to an Adapter built with the
 * help item row layout and attaches that adapter to the RecyclerView. No presenter is created and
 * loadData is empty, so the screen never fetches anything.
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

public class YunHostUseActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_title)
    TextView tv_Title;
    private List<HelpItem> helpItems = new ArrayList<HelpItem>();
    private Adapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yun_host_use;
    }

    @Override
    protected void initView() {

        tv_Title.setText(R.string.yun_diannao_use);

        helpItems.add(new HelpItem("1.为什么安装软件受到限制？","需重启一次以获取完整使用权限。"));
        helpItems.add(new HelpItem("2.云之趣如何添加打印机？","1.进入“控制面板”—“硬件和声音”—“设备和打印机”,点击“添加打印机”。\n" +
                "2.点击下方“我所需的打印机未列出”—“通过手动设置添加本地打印机或网络打印机”,使用现有的端口，选择打印机端口。\n" +
                "3.安装打印机相关驱动程序，安装完成后即可完成打印机添加。"));
        helpItems.add(new HelpItem("3.遇到问题如何联系客服获得帮助？","点击主机信息页右上角客服图标即可与客服进行会话。"));
        helpItems.add(new HelpItem("4.个人云盘功能如何使用？","双击打开电脑桌面上“此电脑”，网络位置—个人云盘。10G大小可供使用，且跟随账号不会丢失。（主机到达有效期后可暂存7天）"));
        helpItems.add(new HelpItem("5.使用Chrome浏览器部分网站无法播放视频？","打开Chrome“设置”—“高级”—“隐私设置和安全性”—“网站设置”—“Flash”将“禁止网站运行Flash（推荐）”切换为“先询问”。"));


        // Items must already be in helpItems at this point. The same list object goes to the
        // constructor and again through setNewData once the RecyclerView is set up.
        adapter = new Adapter(R.layout.helpcenter_item, helpItems);
        RecyclerViewHelper.initRecyclerView(this, recycleView, false, adapter);
        adapter.setNewData(helpItems);
    }

    /**
     * Left empty because all content is built locally in initView.
     */
    @Override
    protected void loadData(boolean isRefresh) {

    }
}
