package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.product.view.activity.AllCommentActivity;
import com.ch999.product.view.activity.CommentDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        View list = comment;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // the product's two comments and the fold row below them
        assertEquals(3, ((RecyclerView) list).getAdapter().getItemCount());

        ProductServerRule.signIn();
        ProductServerRule.click(comment);
        CommentDetailActivity detail = ProductServerRule.startedActivity(CommentDetailActivity.class);
        View detailRoot = detail.getWindow().getDecorView();
        RecyclerView replies = detail.findViewById(R.id.rv_replyList);
        ProductServerRule.waitFor(() -> replies.getAdapter().getItemCount() == 2);
        // the comment and its one reply
        assertEquals(2, replies.getAdapter().getItemCount());
        EditText input = detail.findViewById(R.id.etContent);
        input.setText("谢谢分享");
        detail.findViewById(R.id.tv_send).performClick();
        ProductServerRule.waitFor(() -> replies.getAdapter().getItemCount() == 3);
        assertEquals(3, replies.getAdapter().getItemCount());
        assertTrue(ProductServerRule.texts(detailRoot), ProductServerRule.texts(detailRoot).contains("2回复"));
    }
}
