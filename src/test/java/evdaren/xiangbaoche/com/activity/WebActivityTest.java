/*
 * Tests the in-app web screen against pages served by the test backend. The first test opens the
 * banner page, follows a link inside it and goes back. Another finds every .example https page
 * address written in the app's sources and checks that each one answers 200. Two tests share the
 * invitation page through the page's JavaScript bridge: one sends it to WeChat and Weibo, the
 * other checks that nothing opens once the activity has ended. Since ShadowWebView does not
 * navigate, the shown helper must be called after each load to put the loaded URL into history
 * before back navigation is checked.
 */
package evdaren.xiangbaoche.com.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Call;
import evdaren.xiangbaoche.com.BackendTest;
import evdaren.xiangbaoche.com.MainActivity;
import evdaren.xiangbaoche.com.R;
import evdaren.xiangbaoche.com.fragment.FgMySpaceInvitationTest;
import evdaren.xiangbaoche.com.utils.JsBridge;
import evdaren.xiangbaoche.com.utils.ShareHelper;

import static evdaren.xiangbaoche.com.TransferSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends BackendTest {

    /** The page at url, as the web view gets it from the backend. */
    static String page(String url) throws IOException {
        // Pages hold Chinese text, so the bytes are decoded as UTF-8, and try-with-resources
        // closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The web view shows the page it was asked for, as a browser engine does. */
    static ShadowWebView shown(WebActivity web) {
        // ShadowWebView only records the URL given to it, so pushing that URL into history lets
        // back navigation and getOriginalUrl see the page; each call adds one entry.
        ShadowWebView view = shadowOf((WebView) web.findViewById(R.id.webview));
        view.pushEntryToHistory(view.getLastLoadedUrl());
        return view;
    }

    /** Waits until the app starts a screen of another app (its package) and gives its intent. */
    static Intent started(String pkg) {
        // A one-element array lets the lambda set the result, since a lambda can only capture
        // effectively final locals.
        Intent[] found = {null};
        waitFor(() -> {
            // Each poll takes every queued intent until one matches; intents for other packages
            // are consumed and lost to later calls.
            for (Intent next = nextStarted(); next != null && found[0] == null; next = nextStarted()) {
                if (next.getComponent() != null && pkg.equals(next.getComponent().getPackageName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The Weibo share handler the app shares through. */
    static WbShareHandler weiboHandler() throws ReflectiveOperationException {
        // The handler is a private static field of ShareHelper, so it is read by reflection with a
        // null instance.
        Field handler = ShareHelper.class.getDeclaredField("weiboHandler");
        handler.setAccessible(true);
        return (WbShareHandler) handler.get(null);
    }

    /** WeChat as installed on the phone: its package, signed with WeChat's certificate. */
    static void installWeChat() throws ReflectiveOperationException {
        // The SDK's certificate constant is private, so it is read by reflection and used to sign
        // the fake package, which then matches the certificate the SDK holds.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** The share sheet: asked for by the page's share button, shown when its data is in. */
    static View shareSheet(ShadowWebView page) {
        ((JsBridge) page.getJavascriptInterface("javascript")).share();
        // The lambda stores the popup it checks, so the returned popup is the same one that was
        // seen showing.
        PopupWindow[] sheet = {null};
        waitFor(() -> (sheet[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && sheet[0].isShowing());
        return sheet[0].getContentView();
    }

    @Test
    public void bannerPageShowsWithItsTitleAndBackGoesBackThroughItsLinks() throws IOException {
        MainActivity main = launch();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.recyclerview);
        // The banner lives in the home list's first row, so that row must be laid out before its
        // pager can be reached.
        waitFor(() -> home.getAdapter() != null && home.findViewHolderForAdapterPosition(0) != null);
        ViewPager banner = (ViewPager) home.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewpager);
        waitFor(() -> banner.getChildCount() > 0);
        // Pager pages sit side by side, so the shown page is the one whose left edge equals the
        // pager's scroll offset; for example, with scrollX 1080 it is the child at left 1080.
        // Child 0 is kept when none match.
        View current = banner.getChildAt(0);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                current = banner.getChildAt(i);
            }
        }
        click(current.findViewById(R.id.image));

        WebActivity web = open(WebActivity.class);
        assertEquals("新用户专享", text(web, R.id.header_title_center));
        WebView webView = (WebView) web.findViewById(R.id.webview);
        ShadowWebView view = shown(web);
        String invitation = view.getLastLoadedUrl();
        // The banner page is the invitation page served by the test backend.
        assertEquals(backend.url() + "/capp/invitationCapp.html", invitation);
        assertTrue(view.getJavascriptInterface("javascript") instanceof JsBridge);
        String html = page(invitation);
        // The page calls the bridge registered as "javascript", which is how the share tests
        // trigger sharing.
        assertTrue(html.contains("window.javascript.share()"));
        // a tap on the page's rules link opens it in this view
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        // The first href in the page is taken as the rules link.
        assertTrue(link.find());
        // The href may be relative, so it is resolved against the invitation page's URL.
        String rules = URI.create(invitation).resolve(link.group(1)).toString();
        // True means the client handles the link itself by loading it in this view; calling shown
        // again then adds the rules page as a second history entry.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(webView, rules));
        assertTrue(page(shown(web).getLastLoadedUrl()).contains("优惠券使用规则"));

        // The first back returns to the invitation page without closing, and the second, with no
        // history left, finishes the screen.
        click(web.findViewById(R.id.header_left_btn));
        assertEquals(invitation, webView.getOriginalUrl());
        assertFalse(web.isFinishing());
        click(web.findViewById(R.id.header_left_btn));
        assertTrue(web.isFinishing());
    }

    /** The HTTP status the page at url answers with. */
    static int status(String url) throws IOException {
        // getResponseCode sends the request and returns the status without reading the body.
        return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
    }

    @Test
    public void everyPageTheAppOpensIsServed() throws IOException {
        MainActivity main = launch();
        int pages = 0;
        // The source path is relative to the working directory, which must be the app module for
        // the walk to find the sources.
        try (Stream<Path> sources = Files.walk(Paths.get("src/main/java"))) {
            for (Path source : (Iterable<Path>) sources.filter(p -> p.toString().endsWith(".java"))::iterator) {
                // The pattern matches quoted https string literals whose host ends in .example and
                // whose path ends in .html, with an optional query; group 1 leaves the quotes out.
                Matcher url = Pattern.compile("\"(https://[^\"]+\\.example/[^\"]+\\.html[^\"]*)\"")
                        .matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
                while (url.find()) {
                    WebActivity.start(main, url.group(1));
                    // The status is checked on the URL the view actually loaded, which may not be
                    // the literal itself.
                    String loaded = shown(open(WebActivity.class)).getLastLoadedUrl();
                    // The literal is the failure message, so a failing page is named.
                    assertEquals(url.group(1), 200, status(loaded));
                    pages++;
                }
            }
        }
        // At least one page must be found, so the test cannot pass if the pattern matches nothing.
        assertTrue(pages > 0);
    }

    @Test
    public void invitationIsSharedToAWeChatFriendAndToWeibo() throws Exception {
        // WeChat is installed before the flow starts, so it is already present when the share
        // runs.
        installWeChat();
        signIn();
        FgMySpaceInvitationTest.tapInvitation();
        ShadowWebView page = shown(openWhenStarted(WebActivity.class));

        // The link button shares to WeChat; the request then goes out as an intent to WeChat's
        // package.
        click(shareSheet(page).findViewById(R.id.link));

        Intent toWeChat = started("com.tencent.mm");
        // The request is rebuilt from the intent's extras to read what was sent.
        SendMessageToWX.Req request = new SendMessageToWX.Req(toWeChat.getExtras());
        // The session scene sends to a chat with a friend.
        assertEquals(SendMessageToWX.Req.WXSceneSession, request.scene);
        assertEquals("【享包车】送你30元用车红包", request.message.title);
        // The shared URL carries the activity code and the signed-in user's invitation code.
        assertEquals(backend.url() + "/capp/invitationCapp.html?activityCode=invite_new_user_v1.0&userInvitationCode=INV10001",
                ((WXWebpageObject) request.message.mediaObject).webpageUrl);
        assertTrue(request.message.thumbData.length > 0);

        WbShareHandler weibo = weiboHandler();
        // The last message is kept so the wait below can tell a new message by identity.
        WeiboMultiMessage before = weibo.getLastMessage();
        click(shareSheet(page).findViewById(R.id.note));

        waitFor(() -> weibo.getLastMessage() != before);
        assertEquals("【享包车】送你30元用车红包", weibo.getLastMessage().textObject.title);
        // Weibo gets the same link as WeChat.
        assertEquals(((WXWebpageObject) request.message.mediaObject).webpageUrl, weibo.getLastMessage().textObject.actionUrl);
        assertNotNull(weibo.getLastMessage().imageObject.getImageObject());
    }

    @Test
    public void shareAfterTheActivityEndedLeavesThePageOpen() {
        signIn();
        FgMySpaceInvitationTest.tapInvitation();
        WebActivity web = openWhenStarted(WebActivity.class);
        ShadowWebView page = shown(web);
        // The coupon activity is ended in the backend before sharing.
        backend.coupons.end("invite_new_user_v1.0");
        // The last exits call is kept, so the wait below can notice the new call made by the
        // share.
        Call before = backend.lastCall("/market/coupon/v1.0/cApp/api/exits");

        ((JsBridge) page.getJavascriptInterface("javascript")).share();
        waitFor(() -> backend.lastCall("/market/coupon/v1.0/cApp/api/exits") != before);
        // The call's arrival does not mean the app has handled the answer, so 500 ms more pass
        // before checking.
        long answered = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > answered);

        assertFalse(web.isFinishing());
        // No popup was shown, so the share sheet never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
