/*
 * Builds store cards from a list of StoreData2. Each card shows the picture, name, score, address,
 * opening hours, an ad banner, service tags, activity rows and a small-shop label. Each card's
 * views are wired to a detail screen, a map of all stores, parking guidance, a call dialog and ad
 * links. A row tap behaves in one of two ways, set by select. When select is "select", it posts
 * the store as JSON on the event bus. Otherwise, it routes to the store detail page with one
 * Bundle that the adapter reuses. The banner height comes from the screen width, which the
 * constructor measures once.
 */
package com.ch999.topic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.config.RoutersAction;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.topic.ParkingGuidanceActivity;
import com.ch999.topic.R;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.request.TopicControl;
import com.ch999.topic.view.page.MapStoresActivity;
import com.gcssloop.widget.RCImageView;
import com.google.gson.Gson;
import com.gardevex.mylib.Routers.MDRouters;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.AsynImageUtil;

import java.util.List;

public class TopicAllStoreAdapter extends RecyclerView.Adapter<TopicAllStoreAdapter.NewStoresViewHolder> {

    /**
     * Screen width in pixels minus 22dp, measured once in the constructor. Each holder uses it to
     * size the ad banner.
     */
    private int advWidth;

    /**
     * getItemCount allows null here. The map button passes this whole list to MapStoresActivity.
     */
    private List<StoreData2> storeDatas;

    Activity context;
    /**
     * One Bundle is shared by every row. Each detail tap writes its shopId, parkingTitle and
     * shopName keys over the previous ones.
     */
    Bundle bundle;
    TopicControl control;

    /**
     * Only the exact value "select" switches row taps to posting on the event bus. It is read when
     * the tap happens, so changing it needs no rebind.
     */
    private String select = "";

    public void setSelect(String select) {
        this.select = select;
    }

    public TopicAllStoreAdapter(List<StoreData2> storeDatas, Activity context) {

        this.storeDatas = storeDatas;
        this.context = context;
        bundle = new Bundle();
        control = new TopicControl();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Example: if the display is 1080 px wide and dip2px turns 22dp into 66 px, advWidth is
        // 1014.
        advWidth=wm.getDefaultDisplay().getWidth() - UITools.dip2px(context, 22);

    }

    @Override
    public NewStoresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewStoresViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_all_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NewStoresViewHolder holder, int position) {
        // No null check is needed here: a null list makes getItemCount return 0, so no bind
        // happens.
        holder.showContent(storeDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if (storeDatas != null) {
            return storeDatas.size();
        }else {
            return 0;
        }
    }

    public class NewStoresViewHolder extends RecyclerView.ViewHolder {
        RCImageView mImgShop;
        AppCompatTextView mAreaName;
        AppCompatRatingBar mRating;
        AppCompatTextView mTextDistance;
        TextImageView mCompanyAddr;
        TextImageView mHours;
        LinearLayoutCompat mStoreTag;
        AppCompatImageView mImgAdv;
        TextImageView mPark;
        TextImageView mMap;
        TextImageView mPhone;
        LinearLayoutCompat mActivityLayout;
        AppCompatTextView mStoreDistanceText;
        TextView mStoreType;

        public NewStoresViewHolder(View itemView) {
            super(itemView);
            mImgShop = (RCImageView) itemView.findViewById(R.id.img_shop);
            mAreaName = (AppCompatTextView) itemView.findViewById(R.id.area_name);
            mRating = (AppCompatRatingBar) itemView.findViewById(R.id.rating);
            mTextDistance = (AppCompatTextView) itemView.findViewById(R.id.tv_distance);
            mCompanyAddr = (TextImageView) itemView.findViewById(R.id.company_addr);
            mHours = (TextImageView) itemView.findViewById(R.id.hours);
            mStoreTag = (LinearLayoutCompat) itemView.findViewById(R.id.descl);
            mImgAdv = (AppCompatImageView) itemView.findViewById(R.id.imgAdv);
            mPark = (TextImageView) itemView.findViewById(R.id.park);
            mMap = (TextImageView) itemView.findViewById(R.id.map);
            mPhone = (TextImageView) itemView.findViewById(R.id.phone);
            mActivityLayout = (LinearLayoutCompat)itemView.findViewById(R.id.layoutActivities);
            mStoreDistanceText = (AppCompatTextView) itemView.findViewById(R.id.store_distance);
            mStoreType = itemView.findViewById(R.id.storetype);
            // The banner is 13.1% of advWidth. With advWidth 1014, that gives 1014 × 0.131 =
            // 132.834, which is cut to 132 px.
            int height = (int) (advWidth * 0.131f);

            mImgAdv.getLayoutParams().height = height;
        }

        public void showContent(StoreData2 storeData) {
            AsynImageUtil.display(storeData.getPicture(), mImgShop);
            mAreaName.setText(storeData.getName());
            // A non-empty score must be numeric, or parseFloat throws NumberFormatException.
            // Example: "4.5" sets 4.5 stars and shows "4.5分". An empty score shows 0 stars and
            // "0分".
            if (!Tools.isEmpty(storeData.getShopScore())) {
                float score = Float.parseFloat(storeData.getShopScore());
                mRating.setRating(score);
                mTextDistance.setText(score + "分");
            } else {
                mRating.setRating(0);
                mTextDistance.setText("0分");
            }
            mCompanyAddr.setText(storeData.getAddress());
            mHours.setText(storeData.getOpenTime());
            // getShopAD() must not be null, or reading the image path throws before the rest of
            // the card is filled.
            String adImgPath=storeData.getShopAD().getImagePath();
            // An empty path hides the banner, but the image loader is still called with that path.
            mImgAdv.setVisibility(TextUtils.isEmpty(adImgPath) ? View.GONE : View.VISIBLE);
            AsynImageUtil.display(adImgPath, mImgAdv);
            // Tapping the banner routes to the ad's link, which is read again from storeData at
            // tap time.
            mImgAdv.setOnClickListener(v -> new MDRouters.Builder().build(storeData.getShopAD().getLink()).create(context).go());
            mStoreDistanceText.setText(storeData.getDistance());
            // The phone button opens a confirm dialog for the store's number instead of calling it
            // directly.
            mPhone.setOnClickListener(
                    v -> UITools.showCallDialog(context, "温馨提示", storeData.getPhone(), "确定", "取消")
            );
            // Both the tag strip and the whole row open the detail or post the selection.
            mStoreTag.setOnClickListener(v-> openStoreDetail());
            itemView.setOnClickListener(v-> openStoreDetail());
            // Passes every store plus the one at the holder's current layout position, so the map
            // can show them all with this one picked.
            mMap.setOnClickListener(v -> {
            MapStoresActivity.startActivity(context,storeDatas,storeDatas.get(getLayoutPosition()));
            });
            mPark.setOnClickListener(v -> openMap());

            // Each of these three helpers clears or resets its own views first, so a reused holder
            // does not keep content from the store it showed before.
            showTag(mStoreTag, storeData.getService());
            showStoreActivits(storeData);
            showStoreType(storeData);
        }

        /**
         * Looks the store up by getLayoutPosition at tap time, not from the bound storeData. The
         * id is sent as a String extra.
         */
        private void openMap() {
            Intent intent = new Intent(context, ParkingGuidanceActivity.class);
            intent.putExtra("shopId", "" + storeDatas.get(getLayoutPosition()).getId());
            intent.putExtra("parkingTitle", storeDatas.get(getLayoutPosition()).getAddress());
            intent.putExtra("shopName", storeDatas.get(getLayoutPosition()).getName());
            Logs.Debug("gg=======shopId=="+storeDatas.get(getLayoutPosition()).getId());
            Logs.Debug("gg=======parkingTitle=="+storeDatas.get(getLayoutPosition()).getAddress());
            context.startActivity(intent);
        }

        /**
         * Writes the three keys into the shared bundle before choosing between selection mode and
         * navigation.
         */
        private void openStoreDetail() {
            Logs.Debug("gg=============shopdetail==");
                bundle.putString("shopId", "" + storeDatas.get(getLayoutPosition()).getId());
                bundle.putString("parkingTitle", storeDatas.get(getLayoutPosition()).getAddress());
                bundle.putString("shopName", storeDatas.get(getLayoutPosition()).getName());

                StoreData2 storeData = storeDatas.get(getLayoutPosition());
                // In selection mode, the store is serialized with Gson and posted with action
                // 10039 on the shared event bus, and no screen is opened from this branch.
                if (!TextUtils.isEmpty(select) && select.equals("select")) {// 判断进入门店位置的界面是否为选择门店界面
                    String storeDatastr = new Gson().toJson(storeData);
                    BusEvent busEvent = new BusEvent();
                    busEvent.setAction(10039);
                    busEvent.setObject(storeDatastr);
                    BusProvider.getInstance().post(busEvent);
                    bundle.putSerializable("storeData", storeData);
                }else {
                    // Outside selection mode, the shared bundle with shopId, parkingTitle and
                    // shopName goes to the store detail route.
                    new MDRouters.Builder().bind(bundle).build(RoutersAction.STORESHOPDETAIL).create(context).go();
                }

        }

        /**
         * Clears the strip first so reused rows do not pile up old tags, then adds one inflated
         * tag view per string. tagList must not be null, because the for-each loop would throw on
         * it. An empty list leaves the strip empty.
         */
        private void showTag(ViewGroup parent, List<String> tagList) {
            parent.removeAllViews();
            View tagView;
            for (String tag : tagList) {
                tagView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_tag, parent, false);
                RoundButton roundButton = tagView.findViewById(R.id.tagRbt);
                roundButton.setText(tag);
                parent.addView(tagView);
            }
        }

        private void showStoreActivits(StoreData2 storeData) {
            mActivityLayout.removeAllViews();
            // A null or empty activity list hides the whole section. Otherwise, each activity
            // becomes one row with an image from its tag and a single ellipsized line of info.
            if (storeData.getActivities() != null && storeData.getActivities().size() > 0) {
                mActivityLayout.setVisibility(View.VISIBLE);
                View adView;
                for (StoreData2.ActivitiesBean adModel : storeData.getActivities()) {
                    adView = LayoutInflater.from(context).inflate(R.layout.item_store_advertising, mActivityLayout, false);
                    ImageView imageView = adView.findViewById(R.id.iv_advertising);
                    TextView textView = adView.findViewById(R.id.tv_advertising_detail);
                    AsynImageUtil.display(adModel.getTag(), imageView);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(adModel.getInfo());
                    adView.setOnClickListener(v -> {
                        // An activity with an empty link ignores taps instead of routing nowhere.
                        if (Tools.isEmpty(adModel.getLink())) {
                            return;
                        }
                        new MDRouters.Builder().build(adModel.getLink())
                                .create(context).go();
                    });
                    mActivityLayout.addView(adView);
                }
            } else {
                mActivityLayout.setVisibility(View.GONE);
            }
        }

        private void showStoreType(StoreData2 storeData) {
            // Only kind1 3 shows "小店"; the view is hidden for other kinds and shown again for
            // kind1 3.
            if (storeData.getKind1() != 3) {
                mStoreType.setVisibility(View.GONE);
            } else {
                mStoreType.setVisibility(View.VISIBLE);
                mStoreType.setText("小店");
            }
        }


    }
}
