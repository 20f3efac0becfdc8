/*
 * Links IMChatActivity's fields to views in a given root and wires five clickable views to
 * onViewClicked. The constructor looks up each view by id, casts it and stores it in the activity;
 * each clickable view is also kept here so its listener can be removed later. unbind reverses all
 * of this once, nulling the activity's fields and the stored views.
 */
package evdaren.xiangbaoche.com.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class IMChatActivity_ViewBinding implements Unbinder {
  private IMChatActivity target;

  private View editTextView;

  private View buttonView;

  private View imageShowToolView;

  private View pictureView;

  private View cameraView;

  @UiThread
  public IMChatActivity_ViewBinding(IMChatActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMChatActivity_ViewBinding(final IMChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has the wrong
    // type, so a layout missing any of these ids fails at bind time.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'editText' and method 'onViewClicked'");
    target.editText = Utils.castView(view, R.id.edit_text, "field 'editText'", EditText.class);
    // Kept only so unbind can detach the click listener; the activity field holds the same view
    // under its cast type.
    editTextView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on send or the camera
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.alarmLayout = Utils.findRequiredViewAsType(source, R.id.alarmLayout, "field 'alarmLayout'", RelativeLayout.class);
    target.setRefreshing = Utils.findRequiredViewAsType(source, R.id.main_srl, "field 'setRefreshing'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.image_show_tool, "field 'imageShowTool' and method 'onViewClicked'");
    target.imageShowTool = Utils.castView(view, R.id.image_show_tool, "field 'imageShowTool'", ImageView.class);
    imageShowToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture, "field 'picture' and method 'onViewClicked'");
    target.picture = Utils.castView(view, R.id.picture, "field 'picture'", LinearLayout.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera, "field 'camera' and method 'onViewClicked'");
    target.camera = Utils.castView(view, R.id.camera, "field 'camera'", LinearLayout.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMChatActivity target = this.target;
    // A second unbind throws instead of silently acting on null state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field bound above, so code running after unbind sees null views.
    target.recyclerview = null;
    target.editText = null;
    target.button = null;
    target.alarmLayout = null;
    target.setRefreshing = null;
    target.imageShowTool = null;
    target.picture = null;
    target.camera = null;
    target.toolLayout = null;
    target.text = null;

    // Detaches each stored listener so the views no longer call back into the activity.
    editTextView.setOnClickListener(null);
    editTextView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    imageShowToolView.setOnClickListener(null);
    imageShowToolView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
