/*
 * Renders message rows, each with content, time and a read-state icon. In edit mode each row also
 * gets a checkbox. A row's tick comes from two things: a selection list shared by reference with
 * the screen, and an all-checked flag. On each bind the checkbox listener is detached before the
 * tick is set in code, then reattached. After that, only user toggles reach the
 * OnItemCheckListener, along with the row's position.
 */
package com.melvilor.control_dianxing.model.mine.messagecenter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvilor.control_dianxing.R;
import com.melvilor.control_dianxing.model.datamodel.MessageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageAdapter extends BaseQuickAdapter<MessageModel.DataListBean, BaseViewHolder> {

  public interface OnItemCheckListener {
    void onCheckChanged(int pos, boolean isChecked);
  }

  private OnItemCheckListener listener;
  private boolean editMode = false;
  private boolean allChecked = false;
  private List<Map<String, Object>> selectedItems = new ArrayList<>();
  private Context context;

  public MessageAdapter(int layoutResId, Context context, OnItemCheckListener listener) {
    super(layoutResId);
    this.listener = listener;
    this.context = context;
  }


  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
  }

  public void setAllChecked(boolean isChecked) {
    this.allChecked = isChecked;
  }

  /**
   * The screen's own selection list: ticked messages, or with allChecked the ones unticked.
   */
  public void setSelectedItems(List<Map<String, Object>> selectedItems) {
    this.selectedItems = selectedItems;
  }

  @Override protected void convert(BaseViewHolder helper, MessageModel.DataListBean item) {
    //显示公告内容
    helper.setText(R.id.tv_content, item.getContent());
    //显示发布公告的时间
    helper.setText(R.id.tv_time, item.getCreateTime());
    //公告是否已读
    if (item.getState() == 0) {
      //未读
      helper.setImageDrawable(R.id.iv_BooleanRead, context.getResources().getDrawable(R.drawable.msg_new2x));
    } else {
      helper.setImageDrawable(R.id.iv_BooleanRead, context.getResources().getDrawable(R.drawable.msg2x));
    }
    CheckBox checkBox = (CheckBox) helper.getView(R.id.checkbox);
    // A recycled holder still carries the listener from its previous row. Without this clear, the
    // setChecked below would report a change for this row that the user never made.
    checkBox.setOnCheckedChangeListener(null);
    if (editMode) {
      helper.setVisible(R.id.checkbox,true);
      helper.setVisible(R.id.iv_next,false);
    }else {
      helper.setVisible(R.id.checkbox,false);
      helper.setVisible(R.id.iv_next,true);
    }
    // A row is ticked when the selection lists it, or with allChecked when it does not.
    boolean listed = false;
    for (Map<String, Object> map : selectedItems) {
      listed |= item.getNoticeNo().equals(map.get("noticeNo"));
    }
    // Example: with allChecked true, a listed row shows unticked (true != true is false) and an
    // unlisted row shows ticked. With allChecked false, a row is ticked only if it is listed.
    checkBox.setChecked(allChecked != listed);
    checkBox.setOnCheckedChangeListener((btn, isChecked) -> {
      onItemCheckChanged(helper, btn, isChecked);
    });
  }

  private void onItemCheckChanged(BaseViewHolder holder, CompoundButton btn, boolean isChecked) {
    // The position is read from the holder when the toggle happens, not captured at bind time.
    listener.onCheckChanged(holder.getPosition(), isChecked);
  }
}
