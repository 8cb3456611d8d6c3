package com.ch999.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ch999.app.UI.OnScreen;

import com.ch999.baseres.BaseAppliction;
import com.ch999.news.view.NewsActivity;
import com.ch999.news.view.NewsDetailActivity;
import com.ch999.news.view.PicNewsActivity;
import com.ch999.news.view.ReplyCommentListActivity;
import com.ch999.news.view.SingleCommentsListActivity;
import com.ch999.news.view.VideoNewsActivity;
import com.ch999.news.widget.NewsCommentsLayout;
import com.ch999.product.ProductServerRule;
import com.ch999.util.BaseData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
// Its own sandbox (a package name that holds no class makes the configuration differ), so the
// statistics singleton these screens start does not reach StatisticsTest.
@Config(instrumentedPackages = "com.ch999.msgnews.sandbox")
public class NewsTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    private static String texts(Activity screen) {
        return ProductServerRule.texts(screen.getWindow().getDecorView());
    }

    /** The row of the screen's list that shows the text (the list's own child holding it), scrolled to. */
    private static View rowWith(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View[] found = new View[1];
        ProductServerRule.waitFor(() -> {
            for (int i = 0; found[0] == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                ProductServerRule.waitFor(() -> !list.isLayoutRequested());
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                found[0] = holder == null ? null : ProductServerRule.findByText(holder.itemView, text);
            }
            return found[0] != null;
        });
        assertNotNull(text + " is not listed", found[0]);
        // As a user scrolls it up: the row's top at the list's top.
        int position = list.getChildAdapterPosition(rowOf(found[0], list));
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        ProductServerRule.waitFor(() -> !list.isLayoutRequested());
        View view = ProductServerRule.findByText(list.findViewHolderForAdapterPosition(position).itemView, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view scrolled wholly into its list's sight, as a user scrolls to it. */
    private static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ProductServerRule.waitFor(() -> !view.isLayoutRequested());
        return view;
    }

    private static View rowOf(View view, RecyclerView list) {
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The member signed in, as the login screen stores it (with the token its requests carry). */
    private static void signIn() {
        ProductServerRule.signIn();
        Realm realm = Realm.getInstance(BaseAppliction.getRealmConfigurationInstance());
        realm.executeTransaction(r -> r.where(BaseData.class).findFirst().setAuthorization("seed-token-1001"));
        realm.close();
    }

    /** Writes into the comment sheet the bar opened, and publishes it. */
    private static void publish(String words) {
        ProductServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        OnScreen.type(sheet.findViewById(R.id.input_comment), words);
        ProductServerRule.waitFor(() -> sheet.findViewById(R.id.btn_publish).isEnabled());
        OnScreen.tap(sheet.findViewById(R.id.btn_publish));
    }

    /** The news route lists the first tab's news; a row opens its article with text and comments. */
    @Test
    public void newsRowOpensItsArticle() {
        NewsActivity news = server.open("news", null, NewsActivity.class);
        ViewPager pager = news.findViewById(R.id.vp_FindFragment_pager);
        ProductServerRule.waitFor(() -> texts(news).contains("门店开业图集"));
        RecyclerView list = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.rv_news);
            if (page != null && page.isShown() && ((RecyclerView) page).getAdapter().getItemCount() == 4) {
                list = (RecyclerView) page;
            }
        }
        assertNotNull("the first tab's list", list);
        View article = list.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(ProductServerRule.findByText(article, "示例新机发布会回顾"));
        OnScreen.tap(article);

        NewsDetailActivity detail = ProductServerRule.startedActivity(NewsDetailActivity.class);
        ProductServerRule.waitFor(() -> texts(detail).contains("期待新机"));
        assertTrue(texts(detail).contains("新机发布会上公布了三款新品。"));
        OnScreen.assertUsable(rowWith(detail, "期待新机"));
    }

    /** An article's comments refreshed to none leave no old comment listed, and say there are none. */
    @Test
    public void commentsRefreshedToNoneAreCleared() {
        NewsDetailActivity article = server.open("https://m.store.example/article/101", null, NewsDetailActivity.class);
        rowWith(article, "期待新机");
        NewsCommentsLayout comments = article.findViewById(R.id.swipe_target);
        comments.setCommentsData(new ArrayList<>());
        RecyclerView list = article.findViewById(R.id.recyclerView);
        ProductServerRule.waitFor(() -> !list.isLayoutRequested());
        assertNull(ProductServerRule.findByText(list, "期待新机"));
        OnScreen.assertUsable(ProductServerRule.findByText(list, "暂无评论，快来抢沙发吧"));
    }

    /** In an article a comment is written and shows with its author's name; a reply shows whom it answers. */
    @Test
    public void commentAndReplyAreWritten() {
        signIn();
        NewsDetailActivity article = server.open("https://m.store.example/article/101", null, NewsDetailActivity.class);
        rowWith(article, "期待新机");

        OnScreen.tap(article.findViewById(R.id.et_content));
        publish("发布会很精彩");
        View mine = rowWith(article, "发布会很精彩");
        assertEquals("示例用户", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());

        OnScreen.tap(scrolledTo(rowWith(article, "期待新机").findViewById(R.id.ll_content)));
        publish("同意");
        OnScreen.assertUsable(rowWith(article, "回复  @读者甲  同意"));
    }

    /** Picture news shows its captions; its comment bar opens the single comment list, readable. */
    @Test
    public void picNewsAndItsCommentsAreReadable() {
        Bundle extras = new Bundle();
        extras.putInt("id", 102);
        PicNewsActivity pic = server.open("NewsPic", extras, PicNewsActivity.class);
        TextView caption = pic.findViewById(R.id.tv_content);
        ProductServerRule.waitFor(() -> "1/2  新店门头".contentEquals(caption.getText()));
        assertEquals("1/2  新店门头", caption.getText().toString());
        OnScreen.assertUsable(caption);

        OnScreen.tap(pic.findViewById(R.id.et_content));
        SingleCommentsListActivity single = ProductServerRule.startedActivity(SingleCommentsListActivity.class);
        OnScreen.assertUsable(rowWith(single, "门店很漂亮"));
    }

    /** A comment's replies open from it; a reply written there is listed with whom it answers. */
    @Test
    public void repliesOpenAndTakeAReply() {
        signIn();
        Bundle extras = new Bundle();
        extras.putInt("id", 103);
        VideoNewsActivity video = server.open("NewsVideo", extras, VideoNewsActivity.class);
        OnScreen.tap(scrolledTo(rowWith(video, "开箱不错").findViewById(R.id.ll_reply)));

        ReplyCommentListActivity replies = ProductServerRule.startedActivity(ReplyCommentListActivity.class);
        ProductServerRule.waitFor(() -> texts(replies).contains("回复  @读者丙  确实不错"));
        assertEquals("读者丙", ((TextView) replies.findViewById(R.id.tv_name)).getText().toString());
        OnScreen.tap(replies.findViewById(R.id.et_content));
        publish("同感");
        RecyclerView list = replies.findViewById(R.id.recyclerView);
        ProductServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        OnScreen.assertUsable(rowWith(replies, "回复  @读者丙  同感"));
    }

    /** On a comment's replies, the bar's like likes that comment: its count goes up by one. */
    @Test
    public void repliesBarLikesTheComment() {
        signIn();
        Bundle extras = new Bundle();
        extras.putInt("id", 103);
        VideoNewsActivity video = server.open("NewsVideo", extras, VideoNewsActivity.class);
        OnScreen.tap(scrolledTo(rowWith(video, "开箱不错").findViewById(R.id.ll_reply)));

        ReplyCommentListActivity replies = ProductServerRule.startedActivity(ReplyCommentListActivity.class);
        TextView likes = replies.findViewById(R.id.tv_zan_num);
        ProductServerRule.waitFor(() -> "读者丙".contentEquals(((TextView) replies.findViewById(R.id.tv_name)).getText()));
        assertEquals("1", likes.getText().toString());
        OnScreen.tap(replies.findViewById(R.id.iv_praise));
        ProductServerRule.waitFor(() -> "2".contentEquals(likes.getText()));
        assertEquals("2", likes.getText().toString());
    }

    /** A picture article that is gone says so; its share, cart and save buttons then open nothing. */
    @Test
    public void missingPicNewsStaysOpen() {
        Bundle extras = new Bundle();
        extras.putInt("id", 199);
        PicNewsActivity pic = server.open("NewsPic", extras, PicNewsActivity.class);
        ProductServerRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("文章不存在|", ProductServerRule.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ProductServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        OnScreen.tap(pic.findViewById(R.id.right));
        OnScreen.tap(pic.findViewById(R.id.iv_cart));
        OnScreen.tap(pic.findViewById(R.id.iv_download));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
