/*
 * Shows comments from a static pool as rows that float from the right edge of this layout to past
 * its left edge. A Handler loop drives it. Each message calls generateItem and then posts the next
 * message after a random delay of 0 to 1000 ms. generateItem picks a random comment, inflates and
 * styles a row, gives it a duration and a row offset, and hands it to showBarrageItem.
 * showBarrageItem adds the row and starts a translate animation that removes the row when it ends.
 * Attaching restarts the loop, detaching stops it, and the static setComment replaces the pool for
 * every instance.
 */
package com.ch999.topic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.topic.model.TopicCommData;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BarrageView extends RelativeLayout {

	/**
	 * Created with the no-argument Handler constructor, so it uses the constructing thread's
	 * looper, and generateItem runs on that thread.
	 */
	private BarrageHandler mHandler = new BarrageHandler();
	private Random random = new Random(System.currentTimeMillis());

	private static final long BARRAGE_GAP_MIN_DURATION = 1000;
	private static final long BARRAGE_GAP_MAX_DURATION = 2000;

	/**
	 * Each row's duration is drawn uniformly from [minDuration, maxDuration) ms; for example, a
	 * random value of 0.4 gives 5000 + 5000 × 0.4 = 7000 ms.
	 */
	private int maxDuration = 10000;
	private int minDuration = 5000;
	private int maxSize = 30;  //评论字体 大小
	private int minSize = 15;
	private int textCount;
	private Context mContext;

	/**
	 * This is the next row number, starting at 1. Row n sits lineHeight × n px below the top, so
	 * offset 0 is never used.
	 */
	private int lineIndex = 1;

	/**
	 * totalLine is totalHeight / lineHeight; for example, 300 px / 40 px gives 7. It stays 0 until
	 * a positive line height is known.
	 */
	private int totalHeight = 0;
	private int lineHeight = 0;
	private int totalLine = 0;

	/**
	 * These lists are static, so every instance shares them. itemText is read only by
	 * getLineHeight, which uses its first entry. comment is the pool that rows are drawn from.
	 */
	private static List<String> itemText = new ArrayList<>();
	private static List<TopicCommData.CommentEntity> comment = new ArrayList<>();
	private List<LinearLayout> mCommentViewList = new ArrayList<>();
	public BarrageView(Context context) {
		this(context, null);
	}

	public BarrageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		// A placeholder is added only while the shared lists are still empty.
		if (comment.isEmpty()) {
			itemText.add("当前没有评论");
			TopicCommData.CommentEntity c=new TopicCommData.CommentEntity();
			c.setComment("当前没有评论");
			c.setIspraise(true);
			comment.add(c);
		}
		init();
	}
	private void init() {

		textCount = comment.size();

		// The first spawn comes after a random delay in [0, 1000) ms.
		long delayTime = (long) (Math.random() * BARRAGE_GAP_MIN_DURATION);
		mHandler.sendEmptyMessageDelayed(0, delayTime);
	}

	public void startAnimation() {
		long delayTime = (long) (Math.random() * BARRAGE_GAP_MIN_DURATION);
		mHandler.sendEmptyMessageDelayed(0, delayTime);
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// The measured height is only reliable after layout, so the row metrics are recomputed on
		// each focus change.
		totalHeight = getMeasuredHeight();
		lineHeight = getLineHeight();
		totalLine = lineHeight > 0 ? totalHeight / lineHeight : 0;
	}

	private void generateItem() {
		BarrageItem item = new BarrageItem();
		// This is a uniform index in [0, size); for example, size 4 and a random value of 0.6 give
		// index 2.
		TopicCommData.CommentEntity cd=comment.get((int) ((Math.random()) * comment.size()));
		String text = cd.getComment();
		item.llComment= (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.topic_ll_comment,null);
		TextView tv= (TextView) item.llComment.findViewById(R.id.tv_comment);
		ImageView iv= (ImageView) item.llComment.findViewById(R.id.iv_header);
		ImageView topView = (ImageView) item.llComment.findViewById(R.id.tv_top);
		AsynImageUtil.display(cd.getUserpic(), iv, R.mipmap.defaultimg);

		// A comment with this exact text gets no row and does not advance lineIndex. The handler
		// still schedules the next spawn.
		if(!text.equals("添加评论")) {
			tv.setText(text);
			tv.setTextSize(15);
			LinearLayout ll= (LinearLayout) item.llComment.findViewById(R.id.ll_comment_text);
			// The praise flag is copied onto the item so the row's click handler can toggle the
			// styling later without touching the pooled entity.
			if (cd.isIspraise()) {
				tv.setTextColor(Color.rgb(239, 91, 136));
				topView.setVisibility(View.VISIBLE);
				item.isPrise=true;
				ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_barrage_top2));
			} else {
				tv.setTextColor(Color.rgb(255, 255, 255));
				item.isPrise=false;
				ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_barrage_top));
			}
			// Only the text is measured, at the same 15 sp set above. The negative of this width
			// becomes the slide's end x.
			item.textMeasuredWidth = (int) getTextWidth(text, 15);
			item.moveDuration = (int) (minDuration + (maxDuration - minDuration) * Math.random());
			// This falls back to measuring here when no focus change has supplied the metrics yet.
			if (totalLine == 0) {
				totalHeight = getMeasuredHeight();
				lineHeight = getLineHeight();

				totalLine = lineHeight > 0 ? totalHeight / lineHeight : 0;
			}
			// Rows wrap here; with totalLine 5, rows cycle 1, 2, 3, 4 and then return to 1.
			if (lineIndex == totalLine) {
				lineIndex = 1;
			}
			// For example, lineHeight 40 and lineIndex 3 place the row 120 px below the top.
			item.verticalPos = lineHeight * lineIndex;
			lineIndex++;
			showBarrageItem(item);
		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This drops the message queued by the constructor or by an earlier attach before posting
		// a new one, so only one self-reposting chain runs.
		mHandler.removeMessages(0);
		startAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the views and the queued handler messages, so generateItem stops after detach.
		mHandler.removeCallbacksAndMessages(null);
		removeAllViews();
	}

	private void showBarrageItem(final BarrageItem item) {
		// The start x is this view's width minus its left padding; for example, width 1080 with no
		// padding starts rows at 1080.
		int startXPos = getRight() - getLeft() - getPaddingLeft();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.topMargin = item.verticalPos;

		this.addView(item.llComment, params);
		// Rows stay in this list only while their animation runs; onAnimationEnd removes them.
		mCommentViewList.add(item.llComment);



		// A tap toggles the row's praise styling and flag on this view only; the comment entity in
		// the pool keeps its value.
		item.llComment.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv= (TextView) v.findViewById(R.id.tv_comment);
				ImageView topView = (ImageView) item.llComment.findViewById(R.id.tv_top);
				LinearLayout ll= (LinearLayout) item.llComment.findViewById(R.id.ll_comment_text);
				if(item.isPrise){
					topView.setVisibility(View.GONE);
					tv.setTextColor(Color.rgb(0, 0, 0));
					ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_barrage_top));
					item.isPrise=false;
				}else{
					topView.setVisibility(View.VISIBLE);
					tv.setTextColor(Color.rgb(239, 91, 136));
					ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_barrage_top2));
					item.isPrise=true;
				}
			}


		});
		Animation transAnim = generateTranslateAnim(item, startXPos);
		transAnim.setAnimationListener(new TranslateAnimation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Clearing the animation before removal drops the transform that fillAfter
						// keeps. Removing the view and its list entry ends the row.
						item.llComment.clearAnimation();
						removeView(item.llComment);
						mCommentViewList.remove(item.llComment);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});
		item.llComment.startAnimation(transAnim);
	}


	private TranslateAnimation generateTranslateAnim(BarrageItem item, int startXPos) {
		// The row moves only along x, from startXPos to minus the text width, relative to its
		// laid-out position at the left edge.
		TranslateAnimation transAnim = new TranslateAnimation(startXPos,
				-item.textMeasuredWidth , 0, 0);
		transAnim.setDuration(item.moveDuration);
		transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		transAnim.setFillAfter(true);

		return transAnim;
	}


	public float getTextWidth(String text, float textSize) {
		// sp is converted to px with scaledDensity; for example, 15 sp at a density of 3.0 gives
		// 45 px before measuring.
		TextPaint paint = new TextPaint();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float fontScale = dm.scaledDensity;
		paint.setTextSize(textSize * fontScale);

		float width = paint.measureText(text);
		return width;
	}

	/**
	 * The height of the first text drawn at maxSize (30 sp), used as row spacing. The inflated
	 * layout here is not used. A 0 result leaves totalLine at 0.
	 */
	private int getLineHeight() {
		BarrageItem item = new BarrageItem();
		String text = itemText.get(0);
		item.llComment= (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.topic_ll_comment,null);
		TextView tv= (TextView) item.llComment.findViewById(R.id.tv_comment);
		TextView textView = new TextView(mContext);
		textView.setText(text);
		textView.setTextSize(maxSize);
		Rect bounds = new Rect();
		TextPaint textPaint = textView.getPaint();
		textPaint.getTextBounds(text, 0, text.length(), bounds);

		return bounds.height();
	}

	class BarrageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			generateItem();

			long delayTime = (long) (Math.random() * BARRAGE_GAP_MIN_DURATION);
			sendEmptyMessageDelayed(0, delayTime);
		}
	}

	/**
	 * This replaces the shared pool for all instances. An empty list is ignored, so the previous
	 * pool or the placeholder stays. The list is stored by reference, and itemText is rebuilt so
	 * getLineHeight measures the new first comment.
	 */
	public static void setComment(List<TopicCommData.CommentEntity> c){
		if(c.size()==0)
		{
			return;
		}
		comment=c;
		itemText.clear();
		for (int i=0;i<c.size();i++){
			itemText.add(c.get(i).getComment());
		}
	}
}
