/*
 * Runs a touch-screen test: the screen is tiled with TouchChangeColorView cells, and the test
 * passes once the count of cell callbacks reaches the number of cells collected. initView looks up
 * the 17 group layouts by id, wires the two buttons and calls initData, which registers this
 * activity as listener on every cell it finds. The root view's touch listener forwards each move
 * point to all cells. On a pass, an event with content "0" is posted and the screen closes; the
 * exit button posts the exit action instead.
 */
package com.ch999.detect.View.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;

import com.ch999.detect.AppBaseActivity;
import com.ch999.detect.R;
import com.ch999.detect.View.widget.TouchChangeColorView;
import com.ch999.util.StatusBarUtil;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.ArrayList;
import java.util.List;

public class OnTouchActivty extends AppBaseActivity implements TouchChangeColorView.OnTouchMotionUpListenter, View.OnTouchListener, View.OnClickListener{
    OnTouchActivty activity;
    List<LinearLayout> viewGroup;
    /**
     * Filled by initData; its size is the number of callbacks needed before the pass event fires.
     */
    List<TouchChangeColorView> touchViews = new ArrayList();
    /**
     * Counts callbacks from the cells and is never reset, so a cell that reports twice counts
     * twice.
     */
    public int touchNum = 0;
    Button btn_warning,btn_exit;
    /**
     * Group layouts searched for cells; only their direct children are checked, so a cell nested
     * deeper is not counted.
     */
    int[] ids = new int[]{
            R.id.ll_group_1,
            R.id.ll_group_1_1,
            R.id.ll_group_1_2,
            R.id.ll_group_1_3,
            R.id.ll_group_2,
            R.id.ll_group_2_1,
            R.id.ll_group_2_2,
            R.id.ll_group_2_3,
            R.id.ll_group_3,
            R.id.ll_group_3_1,
            R.id.ll_group_3_2,
            R.id.ll_group_3_3,
            R.id.ll_group_4,
            R.id.ll_group_4_1,
            R.id.ll_group_4_2,
            R.id.ll_group_4_3,
            R.id.ll_group_5
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    private void initData(){
        // The status-bar height is handed to every cell together with this listener.
        int top = StatusBarUtil.getStatusBarHeight(mContext);
        if (viewGroup.size() > 0){
            for (LinearLayout linearLayout : viewGroup) {
                int childNum =  linearLayout.getChildCount();
                if(childNum>0){
                    for (int i = 0;i < childNum; i++){
                        View view = linearLayout.getChildAt(i);
                        // Other child views are skipped and never join touchViews.
                        if(view != null && view instanceof TouchChangeColorView){
                            TouchChangeColorView touchChangeColorView = (TouchChangeColorView)view;
                            touchChangeColorView.setOnTouchMotionUpListenter(this,top);
                            touchViews.add(touchChangeColorView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onTouch(TouchChangeColorView view) {
        touchNum++;
        // Example: with 40 collected cells, the 40th callback posts the pass event and closes the
        // screen.
        if (touchNum == touchViews.size()){
            BusEvent busEvent = new BusEvent();
            busEvent.setContent("0");
            busEvent.setAction(NewDetectActivity.BUSACTION_ONTOUCH_SUCCESS);
            BusProvider.getInstance().post(busEvent);
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            // 触摸屏幕时刻
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event makes the root the target for the rest of the gesture,
                // so move events keep arriving even though they return false.
                return true;
            case MotionEvent.ACTION_MOVE:
                for (TouchChangeColorView touchViews : touchViews) {
                    // Every cell receives the same coordinates, taken relative to the root view.
                    touchViews.inOnTuchEvent(event.getX(),event.getY());
                }
                // 继续执行 default，返回 false
            default:
                return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Same action as the automatic pass but with content "1" instead of "0", so receivers tell
        // the two apart by content.
        if (v.getId() == R.id.btn_warning){
            BusEvent busEvent = new BusEvent();
            busEvent.setContent("1");
            busEvent.setAction(NewDetectActivity.BUSACTION_ONTOUCH_SUCCESS);
            BusProvider.getInstance().post(busEvent);
            finish();
        }else if(v.getId() == R.id.btn_exit){
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(NewDetectActivity.BUSACTION_ONTOUCH_EXIT);
            BusProvider.getInstance().post(busEvent);
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_touch;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewGroup = new ArrayList();
        for (int i : ids) {
            viewGroup.add(findViewById(i));
        }
        btn_warning = findViewById(R.id.btn_warning);
        btn_warning.setOnClickListener(this);
        btn_exit = findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(this);
        initData();
        // Attached last, after the cells are collected, so move events reach a filled list.
        findViewById(R.id.ll_root_view).setOnTouchListener(this);
    }

    @Override
    public void findView() {

    }

}
