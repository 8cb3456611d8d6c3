/*
 * Robolectric tests of a product's comments against ProductServerRule: the comment list, its
 * kinds' tabs and folded row, a comment's replies, a reply's own screen, likes, and pages rebuilt
 * after turning. Screens are opened by route with optional extras or built directly from an
 * Intent; screens started by a tap are picked up with startedActivity, and a row is found from its
 * text through ProductCategoryTest.row. Tests that post or like sign in before the screen that
 * needs it. Each check first waits on a shown text, count or width, since the server's answers
 * arrive after the screen opens.
 */
package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import ch999.app.UI.OnScreen;

import com.ch999.product.view.activity.AllCommentActivity;
import com.ch999.product.view.activity.CommentDetailActivity;
import com.ch999.product.view.activity.CommentReplyActivity;
import com.ch999.product.view.activity.ProductDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProductCommentTest {

    @Rule
    public final ProductServerRule server = new ProductServerRule();

    /** The comment route lists a product's comments; a signed-in user opens one and posts a reply. */
    @Test
    public void commentsListAndAReplyIsPosted() {
        AllCommentActivity comments = ProductServerRule.open("https://m.store.example/product/comment/100", null, AllCommentActivity.class);
        View root = comments.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "手机很流畅，拍照清楚。") != null);
        View comment = ProductServerRule.findByText(root, "手机很流畅，拍照清楚。");
        assertNotNull(ProductServerRule.tree(root), comment);
        // Walks up the parents from the comment's text to the list holding it; if no RecyclerView
        // encloses it, the walk reaches the window root, whose parent is not a View, and the cast
        // fails.
        View list = comment;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // the product's four comments and the fold row below them
        assertEquals(5, ((RecyclerView) list).getAdapter().getItemCount());

        // Signed in before the tap, so the detail screen started next opens for a signed-in user,
        // whom the reply needs.
        ProductServerRule.signIn();
        OnScreen.tap(ProductCategoryTest.row(comment));
        CommentDetailActivity detail = ProductServerRule.startedActivity(CommentDetailActivity.class);
        View detailRoot = detail.getWindow().getDecorView();
        RecyclerView replies = detail.findViewById(R.id.rv_replyList);
        ProductServerRule.waitFor(() -> replies.getAdapter().getItemCount() == 2);
        // the comment and its one reply
        assertEquals(2, replies.getAdapter().getItemCount());
        OnScreen.type(detail.findViewById(R.id.etContent), "谢谢分享");
        OnScreen.tap(detail.findViewById(R.id.tv_send));
        // Three items are the comment and two replies; the 2回复 check below counts only the
        // replies, so the same post shows as 3 in the list and 2 in the count.
        ProductServerRule.waitFor(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals(3, replies.getAdapter().getItemCount());
        assertTrue(ProductServerRule.texts(detailRoot), ProductServerRule.texts(detailRoot).contains("2回复"));
    }

    /** A reply to a reply is listed under it; tapped, it opens the reply's own screen, where one more is written. */
    @Test
    public void aReplyToAReplyHasItsOwnScreen() {
        ProductServerRule.signIn();
        AllCommentActivity comments = ProductServerRule.open("https://m.store.example/product/comment/100", null, AllCommentActivity.class);
        View root = comments.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "手机很流畅，拍照清楚。") != null);
        OnScreen.tap(ProductCategoryTest.row(ProductServerRule.findByText(root, "手机很流畅，拍照清楚。")));
        CommentDetailActivity detail = ProductServerRule.startedActivity(CommentDetailActivity.class);
        View detailRoot = detail.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(detailRoot, "同感，续航也不错。") != null);

        // the reply's row starts a reply to its writer
        OnScreen.tap(ProductCategoryTest.row(ProductServerRule.findByText(detailRoot, "同感，续航也不错。")));
        TextView input = detail.findViewById(R.id.etContent);
        // Tapping the reply's row turned the input's hint to name that reply's writer, 用户乙, so
        // what is sent next goes to that reply.
        assertEquals("回复用户乙", input.getHint().toString());
        OnScreen.type(input, "确实");
        OnScreen.tap(detail.findViewById(R.id.tv_send));
        // The posted reply is shown with its target's name in front, as 回复 @用户乙: 确实, which is what
        // the next tap finds.
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(detailRoot, "回复 @用户乙: 确实") != null);
        View nested = ProductServerRule.findByText(detailRoot, "回复 @用户乙: 确实");
        assertNotNull(ProductServerRule.tree(detailRoot), nested);
        // 回复成功 shows for a moment over the page: the user waits for it to go
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        OnScreen.tap(ProductCategoryTest.row(nested));
        CommentReplyActivity replies = ProductServerRule.startedActivity(CommentReplyActivity.class);
        View repliesRoot = replies.getWindow().getDecorView();
        // The reply's own screen starts at 1回复; one more sent from it turns that to 2回复.
        ProductServerRule.waitFor(() -> ProductServerRule.texts(repliesRoot).contains("1回复"));
        OnScreen.type(replies.findViewById(R.id.etContent), "同意");
        // typing brings up the send button in place of the comment and praise buttons
        ProductServerRule.waitFor(() -> replies.findViewById(R.id.tv_send).getWidth() > 0);
        OnScreen.tap(replies.findViewById(R.id.tv_send));
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(repliesRoot, "回复 @用户乙: 同意") != null);
        assertTrue(ProductServerRule.texts(repliesRoot), ProductServerRule.texts(repliesRoot).contains("2回复"));
    }

    /** The detail's 评价 row shows its comment page with the product's comments by kind. */
    @Test
    public void detailCommentPageShowsTheProductsComments() {
        ProductDetailActivity detail = ProductDetailTest.openDetail("1001");
        OnScreen.tap(detail.findViewById(R.id.stub_comment_title));
        TabLayout tabs = detail.findViewById(R.id.tab);
        // Waits only on the 全部 count, then compares the whole string; the kinds' 2, 1 and 1 add up
        // to 全部's 4.
        ProductServerRule.waitFor(() -> ProductServerRule.texts(tabs).startsWith("全部\n(4)"));
        assertEquals("全部\n(4)|好评\n(2)|中评\n(1)|差评\n(1)|", ProductServerRule.texts(tabs));
        View page = detail.findViewById(R.id.frame);
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(page, "手机很流畅，拍照清楚。") != null);
        assertNotNull(ProductServerRule.tree(page), ProductServerRule.findByText(page, "手机很流畅，拍照清楚。"));
    }

    /** A reply is liked once: a second tap on its like says so and the count stays. */
    @Test
    public void aReplyIsLikedOnce() {
        ProductServerRule.signIn();
        AllCommentActivity comments = ProductServerRule.open("https://m.store.example/product/comment/100", null, AllCommentActivity.class);
        View root = comments.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "手机很流畅，拍照清楚。") != null);
        OnScreen.tap(ProductCategoryTest.row(ProductServerRule.findByText(root, "手机很流畅，拍照清楚。")));
        View detail = ProductServerRule.startedActivity(CommentDetailActivity.class).getWindow().getDecorView();
        // The Supplier finds the row again on every call, so each read uses the row shown at that
        // moment rather than a view the list may have rebound.
        java.util.function.Supplier<View> reply = () -> ProductCategoryTest.row(ProductServerRule.findByText(detail, "同感，续航也不错。"));
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(detail, "同感，续航也不错。") != null);
        OnScreen.tap(reply.get().findViewById(R.id.llPraise));
        ProductServerRule.waitFor(() -> "1".contentEquals(((TextView) reply.get().findViewById(R.id.praiseText)).getText()));
        // The second tap must not count again: the dialog says the reply was already liked, and
        // the count must still read 1.
        OnScreen.tap(reply.get().findViewById(R.id.llPraise));
        ProductServerRule.waitFor(() -> ProductDetailTest.findDialog("您已经点过赞了~") != null);
        assertNotNull(ProductDetailTest.findDialog("您已经点过赞了~"));
        assertEquals("1", ((TextView) reply.get().findViewById(R.id.praiseText)).getText().toString());
    }

    /** The folded comments' row counts them and, tapped, shows them below the others. */
    @Test
    public void foldedCommentsOpenFromTheirRow() {
        AllCommentActivity comments = ProductServerRule.open("https://m.store.example/product/comment/100", null, AllCommentActivity.class);
        View root = comments.getWindow().getDecorView();
        // the page shows the answer it kept from an earlier visit at once, then the server's: wait for that too
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "手机很流畅，拍照清楚。") != null
                && ProductServerRule.answered());
        // Runs the main looper's posted work so the list holds the server's answer before its
        // parents are walked.
        ShadowLooper.idleMainLooper();
        View view = ProductServerRule.findByText(root, "手机很流畅，拍照清楚。");
        while (!(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        RecyclerView list = (RecyclerView) view;
        // a user scrolls down to the row below the comments, and below the folded ones it opens
        list.scrollToPosition(4);
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "已折叠2条对您帮助不大的评价") != null);
        OnScreen.tap(ProductCategoryTest.row(ProductServerRule.findByText(root, "已折叠2条对您帮助不大的评价")));
        // 7 is the four comments, the fold row and the two folded ones it names; position 6 is the
        // last of them.
        ProductServerRule.waitFor(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "一般。") != null);
        assertNotNull(ProductServerRule.tree(root), ProductServerRule.findByText(root, "一般。"));
    }

    /** The comment page's kinds count the product's comments; the bad ones' tab lists only those. */
    @Test
    public void commentKindsShowTheirComments() {
        AllCommentActivity comments = ProductServerRule.open("https://m.store.example/product/comment/100", null, AllCommentActivity.class);
        View root = comments.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "手机很流畅，拍照清楚。") != null);
        TabLayout tabs = comments.findViewById(R.id.tab);
        assertEquals("全部\n(4)|好评\n(2)|中评\n(1)|差评\n(1)|", ProductServerRule.texts(tabs));

        // The TabLayout's first child is the strip holding the tab views, so index 3 is the fourth
        // tab, 差评; the check below wants a comment of another kind gone.
        OnScreen.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "发热明显，不太满意。") != null);
        String shown = ProductServerRule.texts(root);
        assertTrue(shown, shown.contains("发热明显，不太满意。"));
        assertFalse(shown, shown.contains("信号一般，其他还行。"));
    }

    /** Opened on its bad comments, the page's 全部 tab still lists every comment. */
    @Test
    public void openedOnBadCommentsItsAllTabListsEveryComment() {
        android.os.Bundle extras = new android.os.Bundle();
        // type 4 opens the page on the bad comments, as the test's first wait shows; index 0 below
        // is the 全部 tab.
        extras.putInt("type", 4);
        AllCommentActivity comments = ProductServerRule.open("https://m.store.example/product/comment/100", extras, AllCommentActivity.class);
        View root = comments.getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "发热明显，不太满意。") != null);
        TabLayout tabs = comments.findViewById(R.id.tab);
        OnScreen.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "手机很流畅，拍照清楚。") != null);
        assertNotNull(ProductServerRule.tree(root), ProductServerRule.findByText(root, "手机很流畅，拍照清楚。"));
    }

    /** Turned after it has loaded, the comment page shows its comments again, in one page. */
    @Test
    public void turnedCommentPageShowsItsCommentsAgain() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AllCommentActivity.class)
                .putExtra("productId", "100");
        // Built straight from an Intent with productId instead of the route, so the controller can
        // recreate and destroy the screen.
        org.robolectric.android.controller.ActivityController<AllCommentActivity> page =
                org.robolectric.Robolectric.buildActivity(AllCommentActivity.class, intent).setup();
        // loaded: the comments (kept ones show at once) and the banner have come
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(page.get().getWindow().getDecorView(), "手机很流畅，拍照清楚。") != null
                && ProductServerRule.answered());
        // recreate rebuilds the screen as a turn does; the fragment count below must stay 1, so a
        // restored AllCommentFragment and a newly added one side by side fail the test.
        page.recreate();
        View root = page.get().getWindow().getDecorView();
        ProductServerRule.waitFor(() -> ProductServerRule.findByText(root, "手机很流畅，拍照清楚。") != null
                && ProductServerRule.answered());
        assertNotNull(ProductServerRule.tree(root), ProductServerRule.findByText(root, "手机很流畅，拍照清楚。"));
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.ch999.product.view.fragment.AllCommentFragment).count());
        // Ends the screen so it does not outlive the test.
        page.pause().stop().destroy();
    }

    /** Turned on the product page, its comment page's back still leads to the detail. */
    @Test
    public void turnedDetailsCommentBackLeadsToTheDetail() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("ppid", "1001");
        org.robolectric.android.controller.ActivityController<ProductDetailActivity> page =
                org.robolectric.Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        TextView name = page.get().findViewById(R.id.product_name);
        ProductServerRule.waitFor(() -> name.getText().length() > 0);
        page.recreate();
        androidx.viewpager.widget.ViewPager pager = page.get().findViewById(R.id.vp);
        // Item 1 of the rebuilt pager is the comment page; false moves to it without the scroll
        // animation, and the idle lets the move settle.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        View comments = page.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.ch999.product.view.fragment.AllCommentFragment).findFirst().get().getView();
        // The tap goes to the parent of the back view; the pager then showing item 0 means the
        // rebuilt comment page still leads back to the detail.
        OnScreen.tap((View) comments.findViewById(R.id.back).getParent());
        assertEquals(0, pager.getCurrentItem());
        page.pause().stop().destroy();
    }

    /** Liking the comment on its replies' screen counts one like. */
    @Test
    public void likingTheCommentOnItsRepliesScreenCountsOne() {
        ProductServerRule.signIn();
        android.os.Bundle extras = new android.os.Bundle();
        // The entity is made from JSON with only an id and content, and replyID names the reply
        // the screen opens on; CommentReply is the route name open is given.
        extras.putSerializable("entity", new com.google.gson.Gson().fromJson("{\"id\":\"c1\",\"content\":\"手机很流畅，拍照清楚。\"}",
                com.ch999.product.data.ProductCommentReplyEntity.class));
        extras.putString("replyID", "r1");
        CommentReplyActivity replies = ProductServerRule.open("CommentReply", extras, CommentReplyActivity.class);
        RecyclerView list = replies.findViewById(R.id.swipe_target);
        ProductServerRule.waitFor(() -> list.getChildCount() > 0);
        // llPrise is looked up on the screen itself, not in a row; the count is then read from the
        // list's first row.
        OnScreen.tap(replies.findViewById(R.id.llPrise));
        java.util.function.Supplier<TextView> count = () -> list.getChildAt(0).findViewById(R.id.praiseText);
        // Waits for any change from 0, then wants exactly 1, so a like counted twice shows as 2
        // and fails.
        ProductServerRule.waitFor(() -> !"0".contentEquals(count.get().getText()));
        assertEquals("1", count.get().getText().toString());
    }
}
