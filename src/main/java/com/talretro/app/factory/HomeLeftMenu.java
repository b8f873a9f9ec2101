/*
 * Builds a left sliding drawer over a BaseActivity. The drawer shows the current user's profile
 * header, a fixed list of shortcut rows and several menu buttons, and each row or button opens a
 * page or activity through the host activity. The constructor creates the drawer and makes the
 * given view toggle it. Each time the drawer opens, refresh pushes the user's cart count into the
 * list adapter and shows or hides the message markers from the cached "messageTips" flag.
 * updateUser fills the header from the activity's current user and then refreshes. The message
 * button clears that flag before it opens the news page.
 */
package com.talretro.app.factory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.recycler.adapter.base.helper.BaseItemAdapter;
import com.talretro.app.R;
import com.talretro.app.activity.BaseActivity;
import com.talretro.app.activity.CardsActivity;
import com.talretro.app.activity.OrderListActivity;
import com.talretro.app.adapter.LeftMenuAdapter;
import com.talretro.app.fragment.ActivityFragment;
import com.talretro.app.fragment.CategoryFragment;
import com.talretro.app.fragment.MineFragment;
import com.talretro.app.fragment.ShoppingCartFragment;
import com.talretro.app.fragment.center.ChangeSignatureFragment;
import com.talretro.app.fragment.center.FavoriteFragment;
import com.talretro.app.fragment.center.UserInformationFragment;
import com.talretro.app.fragment.center.UserSettingFragment;
import com.talretro.app.fragment.integral.IntegralCenterFragment;
import com.talretro.app.fragment.news.NewsHomeFragment;
import com.talretro.app.model.MenuHomeLeft;
import com.facebook.drawee.view.SimpleDraweeView;
import com.work.slidingmenu.SlidingMenu;
import com.work.util.CacheUtil;
import com.work.util.ScreenUtil;
import com.pelrono.db.model.User;
import com.pelrono.ui.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class HomeLeftMenu implements View.OnClickListener {

    private BaseActivity activity;
    private SlidingMenu slidingMenu;

    private SimpleDraweeView avatarView;
    private View tipsView;
    private TextView userNameView;
    private TextView userIdView;
    private TextView signatureView;
    private TextView locationView;
    private RecyclerView recyclerView;
    private LeftMenuAdapter adapter;

    /**
     * Optional marker outside the drawer that follows the same messageTips flag as tipsView; it
     * stays null until setBadgeView is called, and refresh skips it while null.
     */
    private View badgeView;

    public HomeLeftMenu(BaseActivity activity, View openMenu) {
        this.activity = activity;
        // createMenu assigns every header view and the adapter as a side effect, so the other
        // methods rely on the constructor having run it first.
        slidingMenu = createMenu(this.activity);
        openMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer when it is closed and closes it when it is open.
                slidingMenu.toggle();
            }
        });
    }

    private SlidingMenu createMenu(final BaseActivity activity) {
        SlidingMenu menu = new SlidingMenu(activity);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
        // The content stays visible over 30% of the screen width
        menu.setBehindOffset((int) (0.3f * ScreenUtil.getScreenWidth(activity)));
        // Inflated without a parent; setMenu below places it inside the drawer.
        View view = LayoutInflater.from(activity).inflate(R.layout.menu_home_left, null);
        avatarView = (SimpleDraweeView) view.findViewById(R.id.icon);
        tipsView = view.findViewById(R.id.tips);
        userNameView = (TextView) view.findViewById(R.id.user_name);
        userIdView = (TextView) view.findViewById(R.id.user_id);
        signatureView = (TextView) view.findViewById(R.id.signature);
        locationView = (TextView) view.findViewById(R.id.location_address);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        avatarView.setOnClickListener(this);
        signatureView.setOnClickListener(this);
        view.findViewById(R.id.menu_sms).setOnClickListener(this);
        view.findViewById(R.id.menu_follow).setOnClickListener(this);
        view.findViewById(R.id.menu_order).setOnClickListener(this);
        view.findViewById(R.id.menu_setting).setOnClickListener(this);

        menu.setMenu(view);
        menu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            @Override
            public void onOpened() {
                // Runs each time the drawer finishes opening, so the cart count and message
                // markers are current whenever the user sees them.
                HomeLeftMenu.this.refresh();
            }
        });
        // Must come after the findViewById calls because it uses recyclerView.
        initMenuItems();
        return menu;
    }

    private void initMenuItems() {
        // The order of this list fixes the positions handled in the click listener below, so
        // inserting or moving a row changes which page each row opens.
        List<MenuHomeLeft> models = new ArrayList<>();
        models.add(new MenuHomeLeft("购物车"));
        models.add(new MenuHomeLeft("找宝贝"));
        models.add(new MenuHomeLeft("活动汇"));
        models.add(new MenuHomeLeft("卡包券"));
        models.add(new MenuHomeLeft("积分商城"));
        models.add(new MenuHomeLeft("个人中心"));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new LeftMenuAdapter(models);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseItemAdapter adapter, View view, int position) {
                // Position 3 starts a separate activity, and the other positions open pages inside
                // the host activity; position 0 also passes "from" = "home" to the cart page.
                switch (position) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "home");
                        activity.openPage(ShoppingCartFragment.class, bundle);
                        break;
                    case 1:
                        activity.openPage(CategoryFragment.class);
                        break;
                    case 2:
                        activity.openPage(ActivityFragment.class);
                        break;
                    case 3:
                        activity.startActivity(new Intent(activity, CardsActivity.class));
                        break;
                    case 4:
                        activity.openPage(IntegralCenterFragment.class);
                        break;
                    case 5:
                        activity.openPage(MineFragment.class);
                        break;
                }
            }
        });
    }

    /**
     * Syncs the shopping cart count of the first item and the unread message markers.
     */
    public void refresh() {
        // The cart count is stored through the adapter's selected position, and only row 0 is
        // rebound, and only when the count differs from the stored value.
        if (adapter != null && activity.getCurrentUser() != null) {
            int number = activity.getCurrentUser().getShoppingCart();
            if (number != adapter.getSelectedPosition()) {
                adapter.setSelectedPosition(number);
                adapter.notifyItemChanged(0);
            }
        }
        // The flag is read from the cache on every call, so a change made elsewhere shows up the
        // next time the drawer opens.
        tipsView.setVisibility(CacheUtil.getBoolean("messageTips") ? View.VISIBLE : View.GONE);
        if (badgeView != null) {
            badgeView.setVisibility(CacheUtil.getBoolean("messageTips") ? View.VISIBLE : View.GONE);
        }
    }

    /** 选中菜单的第 position 项 */
    public void setSelection(int position) {
        if (adapter != null) {
            // Writes the same adapter value that refresh uses for the cart count, then rebinds
            // every row rather than only row 0.
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    public void setTouchMode(int mode) {
        // Sets how touches on the content above the drawer are handled; the drawer starts in
        // TOUCHMODE_FULLSCREEN.
        slidingMenu.setTouchModeAbove(mode);
    }

    public void setBadgeView(View badgeView) {
        this.badgeView = badgeView;
    }

    public void updateUser() {
        User user = activity.getCurrentUser();
        // With no user, the header keeps its previous text and image, but refresh still runs.
        if (user != null) {
            userNameView.setText(user.getNickName());
            signatureView.setText(user.getSummary());
            // A user code of 1234 shows as "ID:1234".
            userIdView.setText("ID:" + user.getUserCode());
            locationView.setText(LocationHelper.getInstance(recyclerView.getContext()).getCityName());
            ImageLoader2.getInstance().load(avatarView, user.getPhoto());
        }
        refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                activity.openPage(UserInformationFragment.class);
                break;
            case R.id.signature:
                Bundle bundle = new Bundle();
                // The current summary is passed so the editing page can prefill it; with no user
                // the value is null.
                bundle.putString("signature", activity.getCurrentUser() != null ? activity.getCurrentUser().getSummary() : null);
                activity.openPage(ChangeSignatureFragment.class, bundle);
                break;
            case R.id.menu_sms:
                // Clearing the flag first means the next refresh hides both tipsView and the
                // badge.
                CacheUtil.put("messageTips", Boolean.valueOf(false));
                activity.openPage(NewsHomeFragment.class);
                break;
            case R.id.menu_follow:
                activity.openPage(FavoriteFragment.class);
                break;
            case R.id.menu_order:
                Intent intent = new Intent(activity, OrderListActivity.class);
                // OrderListActivity receives its "position" extra as a label string rather than an
                // index.
                intent.putExtra("position", "全部");
                activity.startActivity(intent);
                break;
            case R.id.menu_setting:
                activity.openPage(UserSettingFragment.class);
                break;
        }
    }
}
