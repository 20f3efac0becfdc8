/*
 * Drives the account tab: a ListView whose header shows avatar, nickname and gender (or a login
 * prompt), followed by a menu of orders, SIM card, coupons, rules, settings and an invitation
 * entry. initData builds the header and, for a logged-in user, requests message counts, IM
 * registration, push info, the best coupon and the profile. Every reply lands in
 * onDataRequestSucceed, which saves it through UserEntity and redraws. EventBus actions for login,
 * logout, WeChat codes and coupon changes re-enter the same request or reset paths. menuItems is
 * shared state: index 2 is the coupon row and is swapped in place, and initListHeader must run
 * after any swap to rebuild the adapter.
 */
package evdaren.xiangbaoche.com.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import api.request.CouponExistsRequest;
import api.request.HighestCouponRequest;
import api.request.ImRegisterRequest;
import api.request.MessageCountRequest;
import api.request.PushInfoRequest;
import api.request.UserInfoRequest;
import api.request.WechatLoginRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.grobas.view.PolygonImageView;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.activity.AmendInfoActivity;
import evdaren.xiangbaoche.com.activity.BindPhoneActivity;
import evdaren.xiangbaoche.com.activity.DiscontListActivity;
import evdaren.xiangbaoche.com.activity.LoginPwdActivity;
import evdaren.xiangbaoche.com.activity.OrderListInfoActivity;
import evdaren.xiangbaoche.com.activity.RegulationActivity;
import evdaren.xiangbaoche.com.activity.SettingActivity;
import evdaren.xiangbaoche.com.activity.WebActivity;
import evdaren.xiangbaoche.com.adapter.MenuItemAdapter;
import evdaren.xiangbaoche.com.data.bean.DiscontMaxMum;
import evdaren.xiangbaoche.com.data.bean.IMToKenBean;
import evdaren.xiangbaoche.com.data.bean.LvMenuItem;
import evdaren.xiangbaoche.com.data.bean.User;
import evdaren.xiangbaoche.com.data.bean.UserBean;
import evdaren.xiangbaoche.com.data.bean.UserEntity;
import evdaren.xiangbaoche.com.data.bean.UserMessageRedItem;
import evdaren.xiangbaoche.com.data.event.EventAction;
import evdaren.xiangbaoche.com.data.event.EventType;
import evdaren.xiangbaoche.com.utils.IMObservableUtils;
import evdaren.xiangbaoche.com.utils.ImageLoader;
import evdaren.xiangbaoche.com.utils.JsonUtils;
import evdaren.xiangbaoche.com.utils.OrderNavigation;
import evdaren.xiangbaoche.com.utils.PushUtils;
import evdaren.xiangbaoche.com.utils.ToastUtils;
import evdaren.xiangbaoche.com.utils.WeChatLoginUtils;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.util.MLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FgMySpace extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Filled by FgMySpace_ViewBinding; the header view and the menu adapter are both attached to
     * this list.
     */
    @BindView(R.id.fg_space_listview) ListView listView;

    // 菜单栏头信息控件
    private PolygonImageView avatarView;
    /**
     * The header widgets are assigned only when initListHeader inflates the header, so
     * refreshUserView must not run before the first initListHeader call.
     */
    private ImageView genderIcon;
    private TextView nicknameView, loginHintView;
    private LinearLayout infoLayout;

    private MenuItemAdapter menuAdapter;//菜单列表适配器
    private String pendingText;

    //菜单栏数据,包括图标，菜单名，备注（选填）
    private List<LvMenuItem> menuItems = new ArrayList<>(Arrays.asList(
            new LvMenuItem(R.mipmap.mine_home_icon_order, ToastUtils.getString(R.string.myspace_item_collect_line)),
            new LvMenuItem(R.mipmap.mine_home_icon_simcard, ToastUtils.getString(R.string.myspace_item_collect)),
            new LvMenuItem(R.mipmap.mine_home_icon_discont, ToastUtils.getString(R.string.myspace_item_policy_discont)),
            new LvMenuItem(R.mipmap.mine_home_icon_rule, ToastUtils.getString(R.string.myspace_item_rule)),
            new LvMenuItem(R.mipmap.mine_home_icon_install, ToastUtils.getString(R.string.myspace_item_set), MenuItemAdapter.ItemType.SET),
            new LvMenuItem(MenuItemAdapter.ItemType.DISCONT)
    ));

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_myspace;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The header is built before the login check, so a logged-out user still sees the login
        // prompt and the menu.
        initListHeader();

        // Logged-out users trigger no network requests here; a later CLICK_USER_LOGIN event runs
        // requestUserData instead.
        if (UserEntity.getUser().isLogin(getContext())) {
            requestUserData();
            requestUserProfile();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // A tap anywhere on the header opens profile editing for a logged-in user, and the
        // password login screen otherwise.
        getContext().startActivity(new Intent(getContext(),
                UserEntity.getUser().isLogin(getContext()) ? AmendInfoActivity.class : LoginPwdActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // ListView positions count the header as 0, so position n maps to menuItems[n-1]. For
        // example, the coupon row at index 2 arrives as position 3, and position 6 is the
        // DISCONT-type entry at the end.
        switch (position) {
            case 1:
                intent = new Intent(getContext(), OrderListInfoActivity.class);
                break;
            case 2://预定SIM卡
                // This case leaves intent null because OrderNavigation does its own navigation.
                OrderNavigation.navigateAfterSimCheck(getContext());
                break;
            case 3://优惠券
                intent = new Intent(getContext(), DiscontListActivity.class);
                break;
            case 4://规则
                intent = new Intent(getContext(), RegulationActivity.class);
                break;
            case 5://设置
                intent = new Intent(getContext(), SettingActivity.class);
                // Settings receives the needInitPwd flag read from UserEntity.
                intent.putExtra("needInitPwd", UserEntity.getUser().getNeedInitPwd(getContext()));
                break;
            case 6:
                // Asks the server whether the invitation activity exists; the answer is handled in
                // the CouponExistsRequest branch of onDataRequestSucceed.
                requestData(new CouponExistsRequest(getContext(), "2", false));
                break;


        }

        // Position 0 (the header) and cases 2 and 6 leave intent null, so nothing is started here
        // for them.
        if (intent != null) {
            getContext().startActivity(intent);
        }
    }

    private void logout() {
        PushUtils.cancelAllNotification(getContext());
        // The context is cast to Activity, so this fragment must be hosted by an Activity for
        // logout to work.
        UserEntity.getUser().clean((Activity) getContext());
        IMObservableUtils.getInstance(getContext()).exitConnect();
        // Puts back a coupon row without a count, because the count belonged to the logged-out
        // account. initListHeader then rebuilds the adapter, and refreshUserView shows the login
        // prompt since UserEntity has just been cleaned.
        menuItems.set(2, new LvMenuItem(R.mipmap.mine_home_icon_discont, ToastUtils.getString(R.string.myspace_item_policy_discont)));
        initListHeader();
    }

    @Override
    public void onDataRequestError(ExceptionInfo info, BaseDataRequest request) {
        super.onDataRequestError(info, request);
        // When the coupon lookup fails, the row keeps its previous content, but the list and
        // header are still redrawn.
        if (request instanceof HighestCouponRequest) {
            initListHeader();
        }
    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        super.onDataRequestSucceed(request);

        if (request instanceof UserInfoRequest) {
            User user = (User) request.getData();
            // The profile is stored first because refreshUserView reads every value back from
            // UserEntity.
            UserEntity.getUser().refreshSucceed(getContext(), user);
            refreshUserView();

        } else if (request instanceof WechatLoginRequest) {
            UserBean bean = (UserBean) request.getData();
            UserEntity.getUser().loginSucceed(getContext(), bean);
            // After a WeChat login the main page is switched to index 3, and the account data
            // requests are sent.
            EventBus.getDefault().post(new EventAction(EventType.SET_MAIN_PAGE_INDEX, 3));
            requestUserData();
            // An account without a bound mobile number is sent to the bind-phone screen.
            if (!bean.user.mobileBind)
                startActivity(new Intent(getContext(), BindPhoneActivity.class));
        } else if (request instanceof ImRegisterRequest) {
            IMToKenBean bean = ((ImRegisterRequest) request).getData();
            // The token and the user id are both stored before the IM connection is started.
            UserEntity.getUser().setIMToKen(getContext(), bean.getToken());
            UserEntity.getUser().setIMUserID(getContext(), bean.getUserId());
            IMObservableUtils.getInstance(getContext()).connect();
        } else if (request instanceof MessageCountRequest) {
            // The last record is stored as JSON, and the red-dot flag is true only when the
            // new-record amount is non-zero (amount 0 gives false). A null last record clears both
            // values.
            if (((UserMessageRedItem) request.getData()).getLastRecord() != null) {
                UserEntity.getUser().setMessageListItem(getContext(), JsonUtils.toJson(((UserMessageRedItem) request.getData()).getLastRecord()));
                UserEntity.getUser().setMessageRecordItem(getContext(), ((UserMessageRedItem) request.getData()).getNewRecordAmount() != 0);
            } else {
                UserEntity.getUser().setMessageListItem(getContext(), null);
                UserEntity.getUser().setMessageRecordItem(getContext(), false);
            }
        } else if (request instanceof HighestCouponRequest) {
            //   优惠券
            DiscontMaxMum data = ((HighestCouponRequest) request).getData();
            // The row is removed and re-added at the same index so the menu order holds. A number
            // of "3" gives a row whose remark is 3 plus the available-count suffix; only the exact
            // string "0" gives the plain row.
            menuItems.remove(2);
            if (!data.getNumber().equals("0"))
                menuItems.add(2, new LvMenuItem(R.mipmap.mine_home_icon_discont, ToastUtils.getString(R.string.myspace_item_policy_discont), data.getNumber()+"张可用"));
            else
                menuItems.add(2, new LvMenuItem(R.mipmap.mine_home_icon_discont, ToastUtils.getString(R.string.myspace_item_policy_discont)));
            // A new adapter is needed so that the replaced row is shown.
            initListHeader();

        }else if(request instanceof CouponExistsRequest){
            ArrayList activities = (ArrayList) request.getData();
            // A null or empty activity list counts as an ended activity and only shows a toast.
            if(activities!=null&&activities.size()>0){
                WebActivity.start(getContext(),"https://html.app.example/capp/invitationCapp.html");
            }else{
                ToastUtils.showToast("活动已结束");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventAction event) {
        switch (event.getType()) {
            case CHANGE_MOBILE:
            case CLICK_USER_LOGIN:
                requestUserData();
                break;
            case CLICK_USER_LOOUT:
                logout();
                break;
            case SETTING_BACK:
                requestUserProfile();
                break;
            case WECHAT_LOGIN_CODE:
                // The event data is cast to String and passed as the WeChat login code, together
                // with this fragment.
                WeChatLoginUtils.login(FgMySpace.this, (String) event.getData());
                break;
            case WECHAT_LOGIN_OVER:
                MLog.e("微信登录失败");
                break;
            case DISCONT_OK:
            case ORDER_DETAIL_PAY:
                // After a coupon change or an order payment, only the coupon count is refreshed,
                // not the full account data.
                requestData(new HighestCouponRequest(getContext()));
                break;
            case DISCONT_USER_LOGIN:
                requestUserData();
                break;
        }
    }

    /**
     * 处理数据请求
     */
    private void requestUserData() {
        // The four requests are independent and their replies may arrive in any order.
        // PushInfoRequest has no branch in onDataRequestSucceed, so its reply changes nothing
        // here.
        requestData(new MessageCountRequest(getContext()));
        requestData(new ImRegisterRequest(getContext()));
        requestData(new PushInfoRequest(getContext(), ""));
        requestData(new HighestCouponRequest(getContext()));
    }

    // 刷新用户信息
    private void refreshUserView() {
        // Logged out: only the login hint is shown, and the avatar, gender, nickname and info
        // block are hidden.
        if (!UserEntity.getUser().isLogin(getContext())) {
            loginHintView.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
            genderIcon.setVisibility(View.GONE);
            nicknameView.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
        } else {
            loginHintView.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            genderIcon.setVisibility(View.VISIBLE);
            nicknameView.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);

            String avatarPath = UserEntity.getUser().getAvatar(getContext());
            // An empty avatar path shows the default icon directly; otherwise ImageLoader gets the
            // same icon as its fallback.
            if (!TextUtils.isEmpty(avatarPath)) {
                ImageLoader.display(avatarView, avatarPath, R.mipmap.icon_avatar_user);
            } else {
                avatarView.setImageResource(R.mipmap.icon_avatar_user);
            }
            // menuAdapter is null until initListHeader has assigned it the first time.
            if (menuAdapter != null) {
                menuAdapter.notifyDataSetChanged();
            }
            // An empty or missing nickname falls back to a fixed greeting.
            nicknameView.setText(TextUtils.isEmpty(UserEntity.getUser().getNickname(getContext())) ? "欢迎您" : UserEntity.getUser().getNickname(getContext()));
            // Only the exact male string selects the men icon; any other value, null included,
            // shows the women icon.
            genderIcon.setImageResource("男".equals(UserEntity.getUser().getGender(getContext())) ? R.mipmap.mine_home_icon_men : R.mipmap.mine_home_icon_women);

        }
    }

    //获取个人信息
    private void requestUserProfile() {
        requestData(new UserInfoRequest(getContext()));
    }


    //初始化列表头和菜单
    private void initListHeader() {
        // This method runs after every coupon update and on logout, so the header-count guard
        // keeps the header from being added more than once.
        if (listView.getHeaderViewsCount() == 0) {
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.nav_header_main, null);
            RelativeLayout relativeLayout = headerView.findViewById(R.id.head_view);
            relativeLayout.setOnClickListener(this);
            avatarView = headerView.findViewById(R.id.my_icon_head);
            genderIcon = headerView.findViewById(R.id.heard);
            nicknameView = headerView.findViewById(R.id.tv_nickname);
            loginHintView = headerView.findViewById(R.id.tv_login);
            infoLayout = headerView.findViewById(R.id.linearLayout);
            listView.addHeaderView(headerView);
        }
        // A fresh adapter is built over the same menuItems list on every call, so in-place edits
        // to menuItems become visible here.
        menuAdapter = new MenuItemAdapter(getContext(), menuItems);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(this);
        refreshUserView();
    }

}
