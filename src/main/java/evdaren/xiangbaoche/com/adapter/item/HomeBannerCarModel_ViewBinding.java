/*
 * A ButterKnife binding for HomeBannerCarModel. It assigns the recyclerview field and routes
 * clicks on five views to target.onViewClicked through debouncing listeners. It keeps each
 * clickable view so unbind can detach its listener and release it.
 */
package evdaren.xiangbaoche.com.adapter.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import evdaren.xiangbaoche.com.R;

public class HomeBannerCarModel_ViewBinding implements Unbinder {
  private HomeBannerCarModel target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View viewText2;

  private View viewWebType1;

  private View viewWebType2;

  private View viewWebType3;

  private View viewWebType4;

  @UiThread
  public HomeBannerCarModel_ViewBinding(final HomeBannerCarModel target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The description string is used only in the error message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.text2, "method 'onViewClicked'");
    viewText2 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another
    // debounced click, before its reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_type1, "method 'onViewClicked'");
    viewWebType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_type2, "method 'onViewClicked'");
    viewWebType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_type3, "method 'onViewClicked'");
    viewWebType3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.web_type4, "method 'onViewClicked'");
    viewWebType4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerCarModel target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // Detaching each listener stops clicks from reaching a model that is no longer bound.
    viewText2.setOnClickListener(null);
    viewText2 = null;
    viewWebType1.setOnClickListener(null);
    viewWebType1 = null;
    viewWebType2.setOnClickListener(null);
    viewWebType2 = null;
    viewWebType3.setOnClickListener(null);
    viewWebType3 = null;
    viewWebType4.setOnClickListener(null);
    viewWebType4 = null;
  }
}
