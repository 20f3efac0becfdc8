/*
 * Shows a full-screen bottom popup where the user picks comment tags for a person shown by avatar
 * and name, then hands the picks back through appraisePopopWindow. showAsDropDown displays the
 * popup and requests the available tags. onDataRequestSucceed stores them in commentTags and fills
 * the tag group, and the two tab headers refill it through initTabView and initView. Tag clicks
 * toggle entries in strReturn, which the button passes to clickStr with a tab code before
 * dismissing. aBoolean ties the active tab to the code that is sent, and every refill empties
 * strReturn, so picks never carry across tabs.
 */
package evdaren.xiangbaoche.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.request.AvailableCommentsRequest;

import java.util.ArrayList;

import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.data.bean.AppraiseBase;
import evdaren.xiangbaoche.com.data.bean.AppraiseListBase;
import evdaren.xiangbaoche.com.utils.ImageLoader;
import evdaren.xiangbaoche.com.xyjframe.data.net.BaseDataRequest;
import evdaren.xiangbaoche.com.xyjframe.data.net.DataRequestListener;
import evdaren.xiangbaoche.com.xyjframe.data.net.ExceptionInfo;
import evdaren.xiangbaoche.com.xyjframe.data.net.HttpRequestUtils;

//弹出框的底部的布局
public class PopopWindowAppraise implements View.OnClickListener,DataRequestListener {
    private String                      refer ;
    private appraisePopopWindow         appraisePopopWindow ;
    private PopupWindowCompat           popup;
    private View                        menuLayout;
    private Context                     context;
    private TextView                    button;
    private ImageView                   imageView ;
    private TextView                    nameInfo ;
    private MultipleTextViewGroup       multipleTextViewGroup;
    private ArrayList<String>           strings;                     //评论集合
    private TextView                    okTextView , noTextView;     //可以评论标题
    private View                        okView , noView;             //底部的粗线条
    private AppraiseListBase            commentTags;                 //数据的集合
    private ArrayList<AppraiseBase>     strReturn;                   //回调
    /**
     * True while the first (ok) tab is active; it starts true, is set only by initTabView, and is
     * read when the tags arrive and when the result is sent.
     */
    private Boolean aBoolean = true;                                 //是否是第一个选项卡
    public PopopWindowAppraise(Context context, String img, String nameShows , appraisePopopWindow appraisePopopWindow) {
        this.appraisePopopWindow = appraisePopopWindow;
        this.refer = refer;
        this.context = context;
        menuLayout = LayoutInflater.from(context).inflate(R.layout.popup_appraise_view, null);
        // -1 is MATCH_PARENT for both sides, so the popup covers the whole window and its layout
        // draws the bottom panel.
        popup = new PopupWindowCompat(menuLayout, -1, -1);
        this.context = context;
        button = menuLayout.findViewById(R.id.button);
        nameInfo = menuLayout.findViewById(R.id.textname);
        imageView = menuLayout.findViewById(R.id.heard);
        multipleTextViewGroup = menuLayout.findViewById(R.id.searchHistoryHotitem);
        okTextView = menuLayout.findViewById(R.id.oktext);
        noTextView = menuLayout.findViewById(R.id.notext);
        okView = menuLayout.findViewById(R.id.okview);
        noView = menuLayout.findViewById(R.id.noview);
        button.setOnClickListener(this);
        menuLayout.findViewById(R.id.image_end).setOnClickListener(this);
        okTextView.setOnClickListener(this);
        noTextView.setOnClickListener(this);

        ImageLoader.loadImage(context,img,imageView);
        nameInfo.setText(nameShows);
    }


    //设置标签切换
    private void initTabView(boolean Ok) {
        // Storing the choice first lets onClick report which tab the picks came from.
        aBoolean = Ok ;
        okTextView.setSelected(Ok); //改变是否是选中
        // The active header gets zhucolor and an underline, while the other goes basic_gray with
        // its underline hidden, so exactly one tab looks selected.
        okTextView.setTextColor(Ok? ContextCompat.getColor(context, R.color.zhucolor) :ContextCompat.getColor(context, R.color.basic_gray)); //改变文字颜色
        okView.setVisibility(Ok ? View.VISIBLE : View.GONE ); //底部的线条

        noTextView.setSelected(!Ok); //改变是否是选中
        noTextView.setTextColor(!Ok? ContextCompat.getColor(context, R.color.zhucolor) :ContextCompat.getColor(context, R.color.basic_gray));
        noView.setVisibility(!Ok ? View.VISIBLE : View.GONE );
        // Tab true reads getTags(false) and tab false reads getTags(true), the same inversion
        // onDataRequestSucceed uses.
        initView( !Ok );
    }

    //给标签填充数据
    private void initView(boolean AvailableAppraise) {
        // Until the tag request succeeds there is nothing to show, so switching tabs before then
        // changes only the headers.
        if (commentTags == null) {
            return;
        }
        strings = null;
        strReturn = null;
        // Fresh lists on each refill drop the previous tab's texts and every pick, so the button
        // sends nothing until a new tag is chosen.
        strings = new ArrayList<>();
        strReturn  = new ArrayList<>();
        // Texts are added in list order, so a clicked position indexes the same entry in getTags.
        for (int i = 0 ; i < commentTags.getTags(AvailableAppraise).size() ;i++){
            AppraiseBase appraiseBase = (AppraiseBase)commentTags.getTags(AvailableAppraise).get(i);
            strings.add(appraiseBase.commentDescription);
        }
        multipleTextViewGroup.setTextViews(strings);
        // The listener is replaced on each refill and captures AvailableAppraise, so clicks always
        // resolve against the list currently shown.
        multipleTextViewGroup.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnMultipleTVItemClickListener() {
            @Override
            public void onMultipleTVItemClick(View view, int position) {
                // ifAdd separates "list was already empty" from "the last pick was just removed",
                // since both leave strReturn empty after the loop.
                boolean ifAdd = true;
                TextView textView = (TextView)view;
                // Scans the picks by description: a match deselects the tag and removes it, and
                // reaching the last pick with no match selects and appends it. Example: with picks
                // [A, B], clicking C finds no match at i=1 and adds C; clicking A matches at i=0
                // and removes A.
                for (int i = 0 ; i < strReturn.size() ; i++){
                    AppraiseBase appraiseBase = (AppraiseBase)strReturn.get(i);
                    if (commentTags.getTags(AvailableAppraise).get(position).commentDescription.equals(appraiseBase.commentDescription)){
                       textView.setSelected(false);
                       textView.setTextColor(ContextCompat.getColor(context, R.color.basic_black));
                       strReturn.remove(commentTags.getTags(AvailableAppraise).get(position));
                        ifAdd = false ;
                       break;
                    }else {
                        // Only the final iteration may add, so a tag is appended once and only
                        // after every pick was checked.
                        if (strReturn.size()-1 == i){
                            textView.setSelected(true);
                            textView.setTextColor(ContextCompat.getColor(context, R.color.zhucolor));
                            strReturn.add(commentTags.getTags(AvailableAppraise).get(position));
                            ifAdd = true;
                            break;
                        }
                    }
                }
                // The loop does not run on an empty list, so the first pick is added here; after a
                // removal has emptied the list, ifAdd is false and the tag stays deselected.
                if (strReturn.size() == 0 && ifAdd){
                    textView.setSelected(true);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.zhucolor));
                    strReturn.add(commentTags.getTags(AvailableAppraise).get(position));
                }
                // The button looks active only while at least one tag is picked.
                button.setSelected(strReturn.size()>0);
            }
        });
    }
    /**
     * clickStr receives the picked tags and a tab code; its return value is ignored here.
     */
    public interface appraisePopopWindow {
        String clickStr(ArrayList<AppraiseBase> str, Integer i);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                    // With no picks the tap does nothing and the popup stays open.
                    if (strReturn != null && strReturn.size()>0){
                        // Sends 1 for the first tab (aBoolean true) and 0 for the second.
                        appraisePopopWindow.clickStr(strReturn , (!aBoolean ? 0 : 1));
                        popup.dismiss();
                    }
                break;
            // Closes without calling back, discarding the picks.
            case R.id.image_end:
                popup.dismiss();
                break;
            case R.id.oktext: //切换第一个 (true)
                initTabView(true);
                break;
            case R.id.notext: //切换第二个 （false）
                initTabView(false);
                break;
            default:
                break;
        }
    }

    /**
     * The view argument is not used; the popup anchors to the activity's decor view, so context
     * must be an Activity or the cast fails.
     */
    public void showAsDropDown(View view) {
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        AvailableCommentsRequest availableCommentsRequest = new AvailableCommentsRequest( context );
        // The tags are requested on each show, and each success replaces commentTags and refills
        // the current tab.
        HttpRequestUtils.request(context, availableCommentsRequest,this);
    }

    @Override
    public void onDataRequestCancel(BaseDataRequest request) {

    }

    @Override
    public void onDataRequestError(ExceptionInfo error, BaseDataRequest request) {

    }

    @Override
    public void onDataRequestSucceed(BaseDataRequest request) {
        if (request instanceof AvailableCommentsRequest){
            commentTags = (AppraiseListBase)request.getData();
            // Fills the tab that aBoolean marks as active.
            initView(!aBoolean);
        }
    }
}
