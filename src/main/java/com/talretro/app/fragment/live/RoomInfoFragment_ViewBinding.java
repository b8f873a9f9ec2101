/*
 * Butter Knife view binding for RoomInfoFragment. The constructor looks up each view by id in the
 * source layout, type-checks it and stores it in the fragment's fields, and it gives the tappable
 * views a debounced listener that calls the fragment's onClick. unbind later nulls every one of
 * those fields and removes each listener. Its saved View fields exist only so those listeners can
 * be found and removed again.
 */
package com.talretro.app.fragment.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretro.app.R;
import com.talretro.app.widget.MarqueeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class RoomInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is also how a second unbind is detected.
   */
  private RoomInfoFragment target;

  /**
   * This and the other View fields below hold the same views as the fragment's clickable fields,
   * kept here so unbind can remove their listeners after the fragment's fields are cleared.
   */
  private View totalAdsView;

  private View btnFocusView;

  private View anchorInfoView;

  private View btnAreaAdsView;

  private View btnRoomAdsView;

  private View contributionView;

  private View logoView;

  private View rightAds1View;

  private View rightAds2View;

  private View rightAds3View;

  private View rightAds4View;

  private View imgRightAdsView;

  private View currentLegTicketView;

  private View reportFunctionView;

  private View contestantListView;

  private View rankingListView;

  private View backFunctionView;

  /**
   * Each lookup either succeeds or throws, so construction stops at the first view that is missing
   * from source or has the wrong type; views bound before that keep their assignments and
   * listeners.
   */
  public RoomInfoFragment_ViewBinding(final RoomInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw View long enough to cast it into the
    // fragment field, store it for unbind and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.totalAds, "field 'totalAds' and method 'onClick'");
    // castView checks that the view found under this id has the declared type and throws with the
    // quoted description if it does not, so the layout element must match LinearLayout.
    target.totalAds = Utils.castView(view, R.id.totalAds, "field 'totalAds'", LinearLayout.class);
    totalAdsView = view;
    // Every clickable view gets its own listener, but each one calls the same target.onClick with
    // the tapped view, so onClick has to tell the views apart itself. Debouncing drops repeated
    // taps that arrive before the click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and type-checks in one call; they
    // get no listener, so no View is kept for them, and unbind only nulls the field.
    target.tvTotalAds = Utils.findRequiredViewAsType(source, R.id.tvTotalAds, "field 'tvTotalAds'", MarqueeView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", SimpleDraweeView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tvAnchorName, "field 'tvAnchorName'", TextView.class);
    target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.tvFocusNum, "field 'tvFocusNum'", TextView.class);
    target.nameAndFocus = Utils.findRequiredViewAsType(source, R.id.nameAndFocus, "field 'nameAndFocus'", LinearLayout.class);
    // Same pattern as totalAds: the field is typed ImageView, while the listener is set on the
    // untyped View returned by the lookup.
    view = Utils.findRequiredView(source, R.id.btnFocus, "field 'btnFocus' and method 'onClick'");
    target.btnFocus = Utils.castView(view, R.id.btnFocus, "field 'btnFocus'", ImageView.class);
    btnFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fragment's field and the id share a name, and the description string repeats it so that
    // a failed lookup names both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.anchorInfo, "field 'anchorInfo' and method 'onClick'");
    target.anchorInfo = Utils.castView(view, R.id.anchorInfo, "field 'anchorInfo'", LinearLayout.class);
    anchorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Pure display fields, grouped between clickable views in the order the fragment declares
    // them; the order does not affect the result, except for which missing view throws first.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvAreaAds = Utils.findRequiredViewAsType(source, R.id.tvAreaAds, "field 'tvAreaAds'", TextView.class);
    // Clickable container typed LinearLayout; a tap anywhere on it reaches onClick with this view
    // as the argument.
    view = Utils.findRequiredView(source, R.id.btnAreaAds, "field 'btnAreaAds' and method 'onClick'");
    target.btnAreaAds = Utils.castView(view, R.id.btnAreaAds, "field 'btnAreaAds'", LinearLayout.class);
    btnAreaAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRoomAds = Utils.findRequiredViewAsType(source, R.id.tvRoomAds, "field 'tvRoomAds'", TextView.class);
    // Same lookup, cast, store and listen sequence as btnAreaAds, applied to the room counterpart.
    view = Utils.findRequiredView(source, R.id.btnRoomAds, "field 'btnRoomAds' and method 'onClick'");
    target.btnRoomAds = Utils.castView(view, R.id.btnRoomAds, "field 'btnRoomAds'", LinearLayout.class);
    btnRoomAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A clickable view typed TextView; its listener is registered on the view itself, not on a
    // parent.
    view = Utils.findRequiredView(source, R.id.contribution, "field 'contribution' and method 'onClick'");
    target.contribution = Utils.castView(view, R.id.contribution, "field 'contribution'", TextView.class);
    contributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // SimpleDraweeView fields are type-checked like any other view; a layout element of a
    // different class throws here.
    target.imgAreaAds = Utils.findRequiredViewAsType(source, R.id.imgAreaAds, "field 'imgAreaAds'", SimpleDraweeView.class);
    target.imgRoomAds = Utils.findRequiredViewAsType(source, R.id.imgRoomAds, "field 'imgRoomAds'", SimpleDraweeView.class);
    target.leftAds = Utils.findRequiredViewAsType(source, R.id.leftAds, "field 'leftAds'", RelativeLayout.class);
    target.leftRoomInfo = Utils.findRequiredViewAsType(source, R.id.leftRoomInfo, "field 'leftRoomInfo'", RelativeLayout.class);
    target.tvVisitorNum = Utils.findRequiredViewAsType(source, R.id.tvVisitorNum, "field 'tvVisitorNum'", TextView.class);
    target.tvRoomCode = Utils.findRequiredViewAsType(source, R.id.tvRoomCode, "field 'tvRoomCode'", TextView.class);
    target.roomCodeAndVisitor = Utils.findRequiredViewAsType(source, R.id.roomCodeAndVisitor, "field 'roomCodeAndVisitor'", LinearLayout.class);
    // logo is typed ImageView and routed to onClick like the other clickable views.
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onClick'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The vote display views are bound without listeners, so taps on them do not reach onClick
    // through this binding.
    target.tvTotalVotes = Utils.findRequiredViewAsType(source, R.id.tvTotalVotes, "field 'tvTotalVotes'", TextView.class);
    target.totalVotes = Utils.findRequiredViewAsType(source, R.id.totalVotes, "field 'totalVotes'", LinearLayout.class);
    target.tvCurrentState = Utils.findRequiredViewAsType(source, R.id.tvCurrentState, "field 'tvCurrentState'", TextView.class);
    target.tvCurrentVotes = Utils.findRequiredViewAsType(source, R.id.tvCurrentVotes, "field 'tvCurrentVotes'", TextView.class);
    target.currentVotes = Utils.findRequiredViewAsType(source, R.id.currentVotes, "field 'currentVotes'", LinearLayout.class);
    target.tvBeforeVotes = Utils.findRequiredViewAsType(source, R.id.tvBeforeVotes, "field 'tvBeforeVotes'", TextView.class);
    target.beforeVotes = Utils.findRequiredViewAsType(source, R.id.beforeVotes, "field 'beforeVotes'", LinearLayout.class);
    target.tvRightAds1 = Utils.findRequiredViewAsType(source, R.id.tvRightAds1, "field 'tvRightAds1'", TextView.class);
    // The four rightAds views each repeat the same sequence, each with its own saved View and its
    // own listener instance.
    view = Utils.findRequiredView(source, R.id.rightAds1, "field 'rightAds1' and method 'onClick'");
    target.rightAds1 = Utils.castView(view, R.id.rightAds1, "field 'rightAds1'", LinearLayout.class);
    rightAds1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRightAds2 = Utils.findRequiredViewAsType(source, R.id.tvRightAds2, "field 'tvRightAds2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightAds2, "field 'rightAds2' and method 'onClick'");
    target.rightAds2 = Utils.castView(view, R.id.rightAds2, "field 'rightAds2'", LinearLayout.class);
    rightAds2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRightAds3 = Utils.findRequiredViewAsType(source, R.id.tvRightAds3, "field 'tvRightAds3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightAds3, "field 'rightAds3' and method 'onClick'");
    target.rightAds3 = Utils.castView(view, R.id.rightAds3, "field 'rightAds3'", LinearLayout.class);
    rightAds3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRightAds4 = Utils.findRequiredViewAsType(source, R.id.tvRightAds4, "field 'tvRightAds4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightAds4, "field 'rightAds4' and method 'onClick'");
    target.rightAds4 = Utils.castView(view, R.id.rightAds4, "field 'rightAds4'", LinearLayout.class);
    rightAds4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgRightAds is the only clickable SimpleDraweeView; it is cast to that type for the field
    // and otherwise handled like the LinearLayout buttons.
    view = Utils.findRequiredView(source, R.id.imgRightAds, "field 'imgRightAds' and method 'onClick'");
    target.imgRightAds = Utils.castView(view, R.id.imgRightAds, "field 'imgRightAds'", SimpleDraweeView.class);
    imgRightAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightRoomInfo = Utils.findRequiredViewAsType(source, R.id.rightRoomInfo, "field 'rightRoomInfo'", RelativeLayout.class);
    // Clickable LinearLayout; saved in currentLegTicketView so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.currentLegTicket, "field 'currentLegTicket' and method 'onClick'");
    target.currentLegTicket = Utils.castView(view, R.id.currentLegTicket, "field 'currentLegTicket'", LinearLayout.class);
    currentLegTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cover views are bound for display only, so they need no entry among the saved View fields.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", SimpleDraweeView.class);
    target.ivBlurred = Utils.findRequiredViewAsType(source, R.id.ivBlurred, "field 'ivBlurred'", ImageView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tvAlert, "field 'tvAlert'", TextView.class);
    target.coverView = Utils.findRequiredViewAsType(source, R.id.coverView, "field 'coverView'", RelativeLayout.class);
    // reportFunction is typed ImageView and its taps go to the same shared onClick.
    view = Utils.findRequiredView(source, R.id.reportFunction, "field 'reportFunction' and method 'onClick'");
    target.reportFunction = Utils.castView(view, R.id.reportFunction, "field 'reportFunction'", ImageView.class);
    reportFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // contestantList and rankingList are separate clickable containers, and onClick receives
    // whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.contestantList, "field 'contestantList' and method 'onClick'");
    target.contestantList = Utils.castView(view, R.id.contestantList, "field 'contestantList'", LinearLayout.class);
    contestantListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rankingList, "field 'rankingList' and method 'onClick'");
    target.rankingList = Utils.castView(view, R.id.rankingList, "field 'rankingList'", LinearLayout.class);
    rankingListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.officialInfo = Utils.findRequiredViewAsType(source, R.id.officialInfo, "field 'officialInfo'", LinearLayout.class);
    // backFunction is the last clickable view registered; like the others, its listener holds the
    // final target parameter.
    view = Utils.findRequiredView(source, R.id.backFunction, "field 'backFunction' and method 'onClick'");
    target.backFunction = Utils.castView(view, R.id.backFunction, "field 'backFunction'", ImageView.class);
    backFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // notice uses the custom MarqueeView type, so the layout element must be that class or a
    // subclass, or the cast throws.
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.gameIcon, "field 'gameIcon'", SimpleDraweeView.class);
    target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.phoneIcon, "field 'phoneIcon'", SimpleDraweeView.class);
    target.gameCount = Utils.findRequiredViewAsType(source, R.id.gameCount, "field 'gameCount'", TextView.class);
    target.gameLayout = Utils.findRequiredViewAsType(source, R.id.gameLayout, "field 'gameLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, because the nulling below still needs the
    // fragment.
    RoomInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of clearing already-null views.
    this.target = null;

    // Nulls every view field the constructor assigned, so the fragment holds no references to
    // views once the binding is released.
    target.totalAds = null;
    target.tvTotalAds = null;
    target.headImg = null;
    target.tvAnchorName = null;
    target.tvFocusNum = null;
    target.nameAndFocus = null;
    target.btnFocus = null;
    target.anchorInfo = null;
    target.tvArea = null;
    target.tvAreaAds = null;
    target.btnAreaAds = null;
    target.tvRoomAds = null;
    target.btnRoomAds = null;
    target.contribution = null;
    target.imgAreaAds = null;
    target.imgRoomAds = null;
    target.leftAds = null;
    target.leftRoomInfo = null;
    target.tvVisitorNum = null;
    target.tvRoomCode = null;
    target.roomCodeAndVisitor = null;
    target.logo = null;
    target.tvTotalVotes = null;
    target.totalVotes = null;
    target.tvCurrentState = null;
    target.tvCurrentVotes = null;
    target.currentVotes = null;
    target.tvBeforeVotes = null;
    target.beforeVotes = null;
    target.tvRightAds1 = null;
    target.rightAds1 = null;
    target.tvRightAds2 = null;
    target.rightAds2 = null;
    target.tvRightAds3 = null;
    target.rightAds3 = null;
    target.tvRightAds4 = null;
    target.rightAds4 = null;
    target.imgRightAds = null;
    target.rightRoomInfo = null;
    target.currentLegTicket = null;
    target.ivCover = null;
    target.ivBlurred = null;
    target.tvAlert = null;
    target.coverView = null;
    target.reportFunction = null;
    target.contestantList = null;
    target.rankingList = null;
    target.officialInfo = null;
    target.backFunction = null;
    target.notice = null;
    target.noticeLayout = null;
    target.gameIcon = null;
    target.phoneIcon = null;
    target.gameCount = null;
    target.gameLayout = null;

    // The listeners reference the fragment through the captured target, so removing them breaks
    // the link from the views back to the fragment; each saved View is then dropped as well.
    totalAdsView.setOnClickListener(null);
    totalAdsView = null;
    btnFocusView.setOnClickListener(null);
    btnFocusView = null;
    anchorInfoView.setOnClickListener(null);
    anchorInfoView = null;
    btnAreaAdsView.setOnClickListener(null);
    btnAreaAdsView = null;
    btnRoomAdsView.setOnClickListener(null);
    btnRoomAdsView = null;
    contributionView.setOnClickListener(null);
    contributionView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    rightAds1View.setOnClickListener(null);
    rightAds1View = null;
    rightAds2View.setOnClickListener(null);
    rightAds2View = null;
    rightAds3View.setOnClickListener(null);
    rightAds3View = null;
    rightAds4View.setOnClickListener(null);
    rightAds4View = null;
    imgRightAdsView.setOnClickListener(null);
    imgRightAdsView = null;
    currentLegTicketView.setOnClickListener(null);
    currentLegTicketView = null;
    reportFunctionView.setOnClickListener(null);
    reportFunctionView = null;
    contestantListView.setOnClickListener(null);
    contestantListView = null;
    rankingListView.setOnClickListener(null);
    rankingListView = null;
    backFunctionView.setOnClickListener(null);
    backFunctionView = null;
  }
}
