/*
 * Connects ServiceHomeActivity's annotated fields and handlers to views in an inflated hierarchy,
 * and disconnects them again. The constructor runs the base binding first. It then looks up each
 * view by id, assigns typed fields on the activity, and attaches listeners. Clicks go to
 * onClickNeedLoginView, onClickView or onNavClickView, and check changes go to onRadioCheck. Each
 * view that gets a listener is also kept in a field of this object. unbind clears the activity's
 * fields, detaches every listener through those kept views, and releases the base binding last.
 */
package com.torvotia.style.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity_ViewBinding;
import com.torvotia.style.view.BannerView.BannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The binding holds the activity only from construction until unbind; a null target marks it as
 * already released.
 */
public class ServiceHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceHomeActivity target;

  /**
   * The View fields below hold each view that got a listener, so that unbind can remove it.
   * Several of them, such as the radio buttons and the share, offer, room and tel buttons, have no
   * matching field on the activity and would otherwise be unreachable.
   */
  private View focusBtnView;

  private View attentionLayoutView;

  private View fansLayoutView;

  private View collectionLayoutView;

  private View leaveMessageLayoutView;

  private View topCoverView;

  private View themeRb1View;

  private View themeRb2View;

  private View themeRb3View;

  private View shareView;

  private View offerView;

  private View amountRoomView;

  private View telView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required ids are not found and the lookups throw.
   */
  public ServiceHomeActivity_ViewBinding(ServiceHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws IllegalStateException carrying the description
   * string, and a view of the wrong class fails in castView, so the layout and the activity's
   * fields must change together.
   */
  public ServiceHomeActivity_ViewBinding(final ServiceHomeActivity target, View source) {
    // Runs first so the base fields are bound before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.navViewRl = Utils.findRequiredViewAsType(source, R.id.rl_nav_view, "field 'navViewRl'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout_content, "field 'contentLayout'", ConstraintLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.headerimgIv = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'headerimgIv'", ImageView.class);
    // This view is both the focusBtn field and a click source, so it is found once untyped, cast
    // for the field, and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_focus, "field 'focusBtn' and method 'onClickNeedLoginView'");
    target.focusBtn = Utils.castView(view, R.id.bt_focus, "field 'focusBtn'", Button.class);
    focusBtnView = view;
    // DebouncingOnClickListener guards against rapid repeated taps, so a double tap does not reach
    // onClickNeedLoginView twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
    // The attention, fans, collection and leave-message layouts all route to the same
    // onClickNeedLoginView, which has to tell them apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_attention, "field 'attentionLayout' and method 'onClickNeedLoginView'");
    target.attentionLayout = Utils.castView(view, R.id.ll_attention, "field 'attentionLayout'", LinearLayout.class);
    attentionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'fansLayout' and method 'onClickNeedLoginView'");
    target.fansLayout = Utils.castView(view, R.id.ll_fans, "field 'fansLayout'", LinearLayout.class);
    fansLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'collectionLayout' and method 'onClickNeedLoginView'");
    target.collectionLayout = Utils.castView(view, R.id.ll_collection, "field 'collectionLayout'", LinearLayout.class);
    collectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leave_message, "field 'leaveMessageLayout' and method 'onClickNeedLoginView'");
    target.leaveMessageLayout = Utils.castView(view, R.id.ll_leave_message, "field 'leaveMessageLayout'", LinearLayout.class);
    leaveMessageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNeedLoginView(p0);
      }
    });
    target.focusNumTv = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'focusNumTv'", TextView.class);
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'fansNumTv'", TextView.class);
    target.collectionNumTv = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'collectionNumTv'", TextView.class);
    target.messageNumTv = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'messageNumTv'", TextView.class);
    // The top cover image is both a field and a click source, routed to onClickView, the same
    // handler used by the offer, room and tel buttons further down.
    view = Utils.findRequiredView(source, R.id.iv_top_cover, "field 'topCoverIv' and method 'onClickView'");
    target.topCoverIv = Utils.castView(view, R.id.iv_top_cover, "field 'topCoverIv'", ImageView.class);
    topCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The views from here to themeGroupRg are only assigned and get no listener from this class,
    // so unbind only has to null them.
    target.serviceFeaturesLayout = Utils.findRequiredViewAsType(source, R.id.ll_service_features_layout, "field 'serviceFeaturesLayout'", LinearLayout.class);
    target.teamLayout = Utils.findRequiredViewAsType(source, R.id.ll_team_layout, "field 'teamLayout'", LinearLayout.class);
    target.serviceBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_service_bottom_layout, "field 'serviceBottomLayout'", LinearLayout.class);
    target.featuresTv = Utils.findRequiredViewAsType(source, R.id.tv_features, "field 'featuresTv'", ExpandableTextView.class);
    target.teamListView = Utils.findRequiredViewAsType(source, R.id.rv_team_list_view, "field 'teamListView'", RecyclerView.class);
    target.teamNumTv = Utils.findRequiredViewAsType(source, R.id.tv_team_num, "field 'teamNumTv'", TextView.class);
    target.favorableActivityView = Utils.findRequiredViewAsType(source, R.id.bv_favorable_activity_view, "field 'favorableActivityView'", BannerView.class);
    target.recommendActivityView = Utils.findRequiredViewAsType(source, R.id.bv_recomment_activity_view, "field 'recommendActivityView'", BannerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tag_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_tag_viewpager, "field 'mViewPager'", ViewPager.class);
    target.themeGroupRg = Utils.findRequiredViewAsType(source, R.id.rg_theme_group, "field 'themeGroupRg'", RadioGroup.class);
    // The radio buttons are bound only for their listener; the activity gets no field for them and
    // reaches them through themeGroupRg.
    view = Utils.findRequiredView(source, R.id.rb_theme_1, "method 'onRadioCheck'");
    themeRb1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_theme_2, "method 'onRadioCheck'");
    themeRb2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_theme_3, "method 'onRadioCheck'");
    themeRb3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // The share button is the only view here that forwards to onNavClickView.
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onNavClickView'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_offer, "method 'onClickView'");
    offerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_amount_room, "method 'onClickView'");
    amountRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tel, "method 'onClickView'");
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is cleared before anything else, so a second call to unbind throws instead of
    // running the release steps again.
    ServiceHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so later use of any of
    // them fails with NullPointerException instead of touching stale views.
    target.navViewRl = null;
    target.contentLayout = null;
    target.nameTv = null;
    target.headerimgIv = null;
    target.focusBtn = null;
    target.attentionLayout = null;
    target.fansLayout = null;
    target.collectionLayout = null;
    target.leaveMessageLayout = null;
    target.focusNumTv = null;
    target.fansNumTv = null;
    target.collectionNumTv = null;
    target.messageNumTv = null;
    target.topCoverIv = null;
    target.serviceFeaturesLayout = null;
    target.teamLayout = null;
    target.serviceBottomLayout = null;
    target.featuresTv = null;
    target.teamListView = null;
    target.teamNumTv = null;
    target.favorableActivityView = null;
    target.recommendActivityView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.themeGroupRg = null;

    // Each anonymous listener captures the activity through target, so listeners are detached
    // before the kept view references are released.
    focusBtnView.setOnClickListener(null);
    focusBtnView = null;
    attentionLayoutView.setOnClickListener(null);
    attentionLayoutView = null;
    fansLayoutView.setOnClickListener(null);
    fansLayoutView = null;
    collectionLayoutView.setOnClickListener(null);
    collectionLayoutView = null;
    leaveMessageLayoutView.setOnClickListener(null);
    leaveMessageLayoutView = null;
    topCoverView.setOnClickListener(null);
    topCoverView = null;
    ((CompoundButton) themeRb1View).setOnCheckedChangeListener(null);
    themeRb1View = null;
    ((CompoundButton) themeRb2View).setOnCheckedChangeListener(null);
    themeRb2View = null;
    ((CompoundButton) themeRb3View).setOnCheckedChangeListener(null);
    themeRb3View = null;
    shareView.setOnClickListener(null);
    shareView = null;
    offerView.setOnClickListener(null);
    offerView = null;
    amountRoomView.setOnClickListener(null);
    amountRoomView = null;
    telView.setOnClickListener(null);
    telView = null;

    // The base binding is released last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
