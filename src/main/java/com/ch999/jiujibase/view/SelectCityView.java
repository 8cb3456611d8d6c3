/*
 * Builds a three-level address picker (province, then city or district, then district or town)
 * inside a FrameLayout, fed by a ProvinceData tree or, when that is null, by a CitySelData tree.
 * The constructors that take data call init, which stores the inputs and asks
 * LocationCityPresenter for the city at the saved latitude and longitude. init then calls
 * initView, which inflates the layout, preselects a path and wires the click handlers. Every
 * handler shares the fields tier and positions: tier is the level the grid currently shows, and
 * positions holds the chosen index at each level. A pick at the last level reports colon-joined
 * names and ids to the EventListener, while the presenter's callbacks show or hide the
 * current-location row.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonModel.CitySelData;
import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.adapter.ProvinceItemAdapter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.preseter.LocationCityPresenter;
import com.ch999.util.BaseData;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import java.util.ArrayList;

/**
 * Implements LocationCityView so the presenter created in init can deliver its result to
 * onGetCitySuc or onGetCityFailed.
 */
public class SelectCityView extends FrameLayout  implements LocationCityPresenter.LocationCityView{
    private int mPid, mZid, mCId; // 省id、直辖市id、城市id
    private ArrayList<ProvinceData> mProvince;
    private ArrayList<CitySelData> mCitySels;
    private int cityId;
    /**
     * When true, a final pick made from the ProvinceData source writes province, city and district
     * ids and names into BaseInfo.
     */
    private boolean needUpdateData;
    /**
     * When true, a final pick made from the ProvinceData source posts a bus event carrying the
     * district name.
     */
    private boolean needUpdateUi;
    private EventListener sucessListener;
    private Context context;
    LocationCityPresenter mLocationPresenter;
    /**
     * Holds the last located result whose county id is above 0; while it is null, clicks on the
     * current-location row do nothing.
     */
    private LocationCity mLocationCity;
    private TextView mTvCityName;
    private TextView mTvTitle,mTvSelectTitle;
    private View mLLCurCity, mLLCurCityInfo;
    private RelativeLayout mLLToolbar;
    /**
     * Index of the chosen entry at each level (province, city, district), used to find the
     * children to list and to build the final result.
     */
    private int[] positions = {0, 0, 0};
    /**
     * Level the grid currently shows: 0 for provinces, 1 for cities, 2 for districts; the item
     * click handler uses it to decide what a tap means.
     */
    private int tier = 0;
   /**
    * Controls whether a successful location lookup may show the current-location row.
    */
   private boolean showCurLocView=true;

    /**
     * These layout-inflation constructors do not call init, so no content is inflated and the data
     * fields stay empty.
     */
    public SelectCityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectCityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectCityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Same as the next constructor, with the current-location row allowed to show.
     */
    public SelectCityView(Context context, ArrayList<ProvinceData> mProvince, ArrayList<CitySelData> mCitySels, int cityId, boolean needUpdateData, boolean needUpdateUi) {
        super(context);
        init(context, mProvince, mCitySels, cityId, needUpdateData, needUpdateUi,true);
    }
    public SelectCityView(Context context, ArrayList<ProvinceData> mProvince, ArrayList<CitySelData> mCitySels, int cityId, boolean needUpdateData, boolean needUpdateUi,boolean showCurLocView) {
        super(context);
        init(context, mProvince, mCitySels, cityId, needUpdateData, needUpdateUi,showCurLocView);
    }

    public void setSucessListener(EventListener sucessListener) {
        this.sucessListener = sucessListener;
    }

    /**
     * Must run before anything touches the views, because initView is what assigns mTvTitle,
     * mLLCurCity and the other view fields.
     */
    private void init(Context context, ArrayList<ProvinceData> mProvince, ArrayList<CitySelData> mCitySels, int
            cityId, boolean needUpdateData, boolean needUpdateUi,boolean showCurLocView) {
        this.context = context;
        this.mProvince = mProvince;
        this.mCitySels = mCitySels;
        this.cityId = cityId;
        this.needUpdateData = needUpdateData;
        this.needUpdateUi = needUpdateUi;
        this.showCurLocView=showCurLocView;
        mLocationPresenter = new LocationCityPresenter(context, this);
        String latStr = BaseInfo.getInstance(context).getInfo().getLatStr();
        String lngStr = BaseInfo.getInstance(context).getInfo().getLngStr();
        // The location lookup is only requested when both saved coordinates are non-empty;
        // otherwise the current-location row stays hidden as initView leaves it.
        if (!Tools.isEmpty(latStr) && !Tools.isEmpty(lngStr)) {
            mLocationPresenter.getLocationCity(context, latStr, lngStr);
        }
        initView();
    }

    private void initView() {
        // Clears earlier children so that inflating with attachToRoot true does not stack a second
        // copy of the layout.
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_city, this, true);
        /*ll1~ll3：省、市、区县的容器**/
        LinearLayout[] ll = {
                (LinearLayout) view.findViewById(R.id.ll1),
                (LinearLayout) view.findViewById(R.id.ll2),
                (LinearLayout) view.findViewById(R.id.ll3)};
        // Each title shows either the chosen name at its level or the prompt text shown while that
        // level is still open.
        final TextView[] tvTitles = {
                (TextView) view.findViewById(R.id.tv1),
                (TextView) view
                        .findViewById(R.id.tv2),
                (TextView) view.findViewById(R.id.tv3)};
        // These markers are hidden once a level has a choice and shown again when the user goes
        // back to that level.
        final TextView[] ivTitles = {
                (TextView) view.findViewById(R.id.iv1),
                (TextView) view.findViewById(R.id.iv2),
                (TextView) view.findViewById(R.id.iv3)};
        final RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        mTvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        mTvTitle.setText("配送至");
        mTvCityName = (TextView) view.findViewById(R.id.current_city);
        mTvSelectTitle = (TextView) view.findViewById(R.id.tv_select_title);
        mLLCurCity = view.findViewById(R.id.ll_cur_location);
        mLLToolbar = (RelativeLayout) view.findViewById(R.id.toolbar_title);
        mTvSelectTitle = (TextView) view.findViewById(R.id.tv_select_title);
        mLLCurCityInfo = view.findViewById(R.id.ll_cur_location_info);
        // Hidden until onGetCitySuc receives a located area with a county id above 0.
        mLLCurCity.setVisibility(View.GONE);
        // Reports the located area in the same "province:city:county" name and id format as a
        // manual pick, but only when a county id above 0 is known and a listener is set.
        mLLCurCityInfo.setOnClickListener(v -> {
            if (mLocationCity == null) {
                return;
            }
            if (mLocationCity.getArea() != null) {
                if (mLocationCity.getArea().getCountyId() > 0) {
                    if(sucessListener!=null){
                        LocationCity.AreaBean area = mLocationCity.getArea();
                        String name = area.getProvinceName() + ":" + area.getCityName() + ":" + area.getCountyName();
                        String id = area.getProvinceId() + ":" + area.getCityId() + ":" + area.getCountyId();
                        sucessListener.selectSuccess(name,id);
                    }

                }
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (sucessListener != null) sucessListener.closeCick();
        });
        final ProvinceItemAdapter adapter = new ProvinceItemAdapter(context);
        rv.setAdapter(adapter);
        ///最多3级 {省/市、直辖市/区县、城市/区/县/街道}
        final ArrayList<ProvinceItemAdapter.ItemData>[] list = new ArrayList[]{new ArrayList<ProvinceItemAdapter.ItemData>(), new ArrayList<ProvinceItemAdapter.ItemData>(), new ArrayList<ProvinceItemAdapter.ItemData>()};
        /*如果有传cityId，则此cityId为要选中的**/
        if (cityId != 0) {
            // A nonzero cityId is looked up as a third-level id to preselect the whole path, and
            // the picker starts on the district level.
            tier = 2;
            if (mProvince != null) {
                for (int i = 0; i < mProvince.size(); i++) {
                    for (int j = 0; j < mProvince.get(i).getChildren().size(); j++) {
                        for (int k = 0; k < mProvince.get(i).getChildren().get(j).getChildren().size(); k++) {
                            // For example, with cityId 305, a match at province 2, child 1, entry
                            // 4 sets positions to {2, 1, 4} and takes mPid and mZid from those
                            // parents.
                            if (cityId != mProvince.get(i).getChildren().get(j).getChildren().get(k).getId()) {
                                continue;
                            }
                            positions[0] = i;
                            positions[1] = j;
                            positions[2] = k;
                            mPid = mProvince.get(i).getId();
                            mZid = mProvince.get(i).getChildren().get(j).getId();
                            mCId = cityId;
                            // This break only leaves the innermost loop, so the outer loops keep
                            // scanning the remaining children and provinces.
                            break;
                        }
                    }
                }
            } else {
                // Same search over the CitySelData tree, matching cityId against getSid and
                // reading the parent ids from getPid and getNid.
                for (int i = 0; i < mCitySels.size(); i++) {
                    for (int j = 0; j < mCitySels.get(i).getC().size(); j++) {
                        for (int k = 0; k < mCitySels.get(i).getC().get(j).getA().size(); k++) {
                            if (cityId != mCitySels.get(i).getC().get(j).getA().get(k).getSid()) {
                                continue;
                            }
                            positions[0] = i;
                            positions[1] = j;
                            positions[2] = k;

                            mPid = mCitySels.get(i).getPid();
                            mZid = mCitySels.get(i).getC().get(j).getNid();
                            mCId = cityId;
                            break;
                        }
                    }
                }
            }
        }
        // 未匹配到的层级用本地保存的省、市、区县补齐
        BaseData info = BaseInfo.getInstance(context).getInfo();
        // Each id still at 0 is filled from BaseInfo, and the last check that fires sets tier.
        // With cityId 0, all three ids start at 0, each check fires, and tier ends at 2.
        if (mPid == 0) {
            mPid = info.getPid();
            tier = 0;
        }
        if (mZid == 0) {
            mZid = info.getZid();
            tier = 1;
        }
        if (mCId == 0) {
            mCId = info.getCityId();
            tier = 2;
        }

        // 默认
        if (tier == 0) {
            // 省
            if (mProvince != null) {
                for (ProvinceData p : mProvince) {
                    // Names from ProvinceData carry a ":true" or ":false" hasShop suffix, so the
                    // titles later split on ":" to show only the name. CitySelData names are
                    // stored as they are.
                    list[0].add(new ProvinceItemAdapter.ItemData(p.getId(), p.getName() + ":" + p.isHasShop()));
                    if (mPid == p.getId()) {
                        // If no province matches mPid, positions[0] keeps its earlier value, which
                        // is the index found by the cityId search or 0.
                        positions[0] = list[0].size() - 1;
                    }
                }
            } else {
                for (CitySelData p : mCitySels) {
                    list[0].add(new ProvinceItemAdapter.ItemData(p.getPid(), p.getP()));
                    if (mPid == p.getPid()) {
                        positions[0] = list[0].size() - 1;
                    }
                }
            }
            // Hands the list to the adapter together with the id chosen at this level.
            setAdapterData(adapter, list[0], mPid);
            ll[1].setVisibility(View.GONE);
            ll[2].setVisibility(View.GONE);
            tvTitles[0].setText("请选择");
            tvTitles[0].setTypeface(Typeface.DEFAULT);
            tvTitles[0].setTextColor(getResources().getColor(R.color.es_red1));
        } else {
            // 省
            if (mProvince != null) {
                for (ProvinceData p : mProvince) {
                    list[0].add(new ProvinceItemAdapter.ItemData(p.getId(), p.getName() + ":" + p.isHasShop()));
                    if (mPid == p.getId()) {
                        positions[0] = list[0].size() - 1;
                    }
                }

                // 市/区县
                for (ProvinceData.ChildrenBeanX c : mProvince.get(positions[0]).getChildren()) {
                    list[1].add(new ProvinceItemAdapter.ItemData(c.getId(), c.getName() + ":" + c.isHasShop()));
                    if (mZid == c.getId()) {
                        positions[1] = list[1].size() - 1;
                    }
                }
                // 城市/区/县/街道
                for (ProvinceData.ChildrenBeanX.ChildrenBean d : mProvince.get(positions[0]).getChildren().get(positions[1]).getChildren()) {
                    list[2].add(new ProvinceItemAdapter.ItemData(d.getId(), d.getName() + ":" + d.isHasShop()));
                    if (mCId == d.getId()) {
                        positions[2] = list[2].size() - 1;
                    }
                }
            } else {

                // 省
                for (CitySelData p : mCitySels) {
                    list[0].add(new ProvinceItemAdapter.ItemData(p.getPid(), p.getP()));
                    if (mPid == p.getPid()) {
                        positions[0] = list[0].size() - 1;
                    }
                }
                // 市/区县
                for (CitySelData.CBean p : mCitySels.get(positions[0]).getC()) {
                    list[1].add(new ProvinceItemAdapter.ItemData(p.getNid(), p.getN()));
                    if (mZid == p.getNid()) {
                        positions[1] = list[1].size() - 1;
                    }
                }
                // 城市/区/县/街道
                for (CitySelData.CBean.ABean p : mCitySels.get(positions[0]).getC().get(positions[1]).getA()) {
                    list[2].add(new ProvinceItemAdapter.ItemData(p.getSid(), p.getS()));
                    if (mCId == p.getSid()) {
                        positions[2] = list[2].size() - 1;
                    }
                }
            }
            // The grid opens on the district list, while the first two titles show the preselected
            // province and city.
            setAdapterData(adapter, list[2], mCId);
            for (int i = 0; i < ll.length; i++) {
                ll[i].setVisibility(View.VISIBLE);
                if (i < 2) {
                    ivTitles[i].setVisibility(View.GONE);
                    tvTitles[i].setTypeface(Typeface.DEFAULT);
                    // Strips the hasShop suffix, so an item named "Name:true" is shown as "Name".
                    tvTitles[i].setText(list[i].get(positions[i]).getName().contains(":") ? (list[i].get(positions[i]).getName().split(":")[0]) : list[i].get(positions[i]).getName());

                } else {
                    tvTitles[i].setText("请选择");
                    tvTitles[i].setTypeface(Typeface.DEFAULT_BOLD);
                    tvTitles[i].setTextColor(getResources().getColor(R.color.es_red1));
                }
            }
        }

        // Lays the items out four to a row in a vertical grid.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(manager);

        // Going back to the province level hides the two lower levels. The cached province list is
        // reused, because provinces never change.
        ll[0].setOnClickListener(v -> {
            if (tier > 0) {
                tier = 0;
                setAdapterData(adapter, list[0], mPid);
                ll[1].setVisibility(View.GONE);
                ll[2].setVisibility(View.GONE);
                ivTitles[0].setVisibility(View.VISIBLE);
                tvTitles[0].setText("请选择");
                tvTitles[0].setTypeface(Typeface.DEFAULT);
                tvTitles[0].setTextColor(getResources().getColor(R.color.es_red1));
            }
        });

        // Going back to the city level only works once a city has been chosen (tier 2). It reuses
        // list[1], which still holds the children of the chosen province.
        ll[1].setOnClickListener(v -> {
            if (tier > 1) {
                tier = 1;
                setAdapterData(adapter, list[1], mZid);
                ll[2].setVisibility(View.GONE);
                ivTitles[1].setVisibility(View.VISIBLE);
                tvTitles[1].setText("请选择");
                tvTitles[1].setTypeface(Typeface.DEFAULT);
                tvTitles[1].setTextColor(getResources().getColor(R.color.es_red1));
            }
        });
        // A tap at level 0 or 1 records the choice, rebuilds the next level's list from it and
        // moves one level deeper. A tap at level 2 completes the pick.
        adapter.setItemClicklistener(position -> {
            if (tier == 0) {
                tier = 1;
                positions[0] = position;
                tvTitles[0].setText(list[0].get(position).getName().contains(":") ? (list[0].get(position).getName().split(":")[0]) : list[0].get(position).getName());
                tvTitles[0].setTextColor(getResources().getColor(R.color.dark));
                tvTitles[0].setTypeface(Typeface.DEFAULT_BOLD);
                ivTitles[0].setVisibility(View.GONE);
                ll[1].setVisibility(View.VISIBLE);
                // list[1] is rebuilt for the newly chosen province so that children of an earlier
                // choice do not remain.
                list[1].clear();
                if (mProvince != null) {
                    for (ProvinceData.ChildrenBeanX c : mProvince.get(position).getChildren()) {
                        list[1].add(new ProvinceItemAdapter.ItemData(c.getId(), c.getName() + ":" + c.isHasShop()));
                    }
                } else {
                    for (CitySelData.CBean c : mCitySels.get(position).getC()) {
                        list[1].add(new ProvinceItemAdapter.ItemData(c.getNid(), c.getN()));
                    }
                }
                tvTitles[1].setText("请选择");
                tvTitles[1].setTypeface(Typeface.DEFAULT);
                tvTitles[1].setTextColor(getResources().getColor(R.color.es_red1));
                // mZid is still the preselected or saved city id, not one chosen in this session.
                setAdapterData(adapter, list[1], mZid);
            } else if (tier == 1) {
                tier = 2;
                positions[1] = position;
                tvTitles[1].setText(list[1].get(position).getName().contains(":") ? (list[1].get(position).getName().split(":")[0]) : list[1].get(position).getName());
                tvTitles[1].setTextColor(getResources().getColor(R.color.dark));
                tvTitles[1].setTypeface(Typeface.DEFAULT_BOLD);
                ivTitles[1].setVisibility(View.GONE);
                ll[2].setVisibility(View.VISIBLE);
                list[2].clear();
                if (mProvince != null) {
                    for (ProvinceData.ChildrenBeanX.ChildrenBean c : mProvince.get(positions[0]).getChildren().get(position).getChildren()) {
                        list[2].add(new ProvinceItemAdapter.ItemData(c.getId(), c.getName() + ":" + c.isHasShop()));
                    }
                } else {
                    for (CitySelData.CBean.ABean c : mCitySels.get(positions[0]).getC().get(position).getA()) {
                        list[2].add(new ProvinceItemAdapter.ItemData(c.getSid(), c.getS()));
                    }
                }
                tvTitles[2].setText("请选择");
                tvTitles[2].setTypeface(Typeface.DEFAULT);
                tvTitles[2].setTextColor(getResources().getColor(R.color.es_red1));

                setAdapterData(adapter, list[2], mCId);
            } else {
                // Level 2 does not change tier, so tapping another district reports a new result
                // straight away.
                positions[2] = position;
                // Only the ProvinceData source is persisted; with CitySelData, needUpdateData has
                // no effect.
                if (needUpdateData) {
                    if (mProvince != null) {
                        BaseInfo.getInstance(getContext()).update("pid", String.valueOf(mProvince.get(positions[0]).getId()));
                        BaseInfo.getInstance(getContext()).update("pname", mProvince.get(positions[0]).getName());
                        BaseInfo.getInstance(getContext()).update("zid", mProvince.get(positions[0]).getChildren().get(positions[1]).getId() + "");
                        BaseInfo.getInstance(getContext()).update("zname", mProvince.get(positions[0]).getChildren().get(positions[1]).getName());
                        BaseInfo.getInstance(getContext()).update("did", mProvince.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getId() + "");
                        BaseInfo.getInstance(getContext()).update("dname", mProvince.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getName());
                        // "cityid" receives the same district id and name as "did".
                        BaseInfo.getInstance(getContext()).update("cityid", mProvince.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getId() + "");
                        BaseInfo.getInstance(getContext()).update("cityname", mProvince.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getName());
                    }
                }
                if (needUpdateUi) {
                    if (mProvince != null) {
                        BusEvent busEvent = new BusEvent();
                        // The bus event carries action 10013 and the district name; it is only
                        // posted for the ProvinceData source.
                        busEvent.setAction(10013);
                        busEvent.setObject(mProvince.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getName());
                        BusProvider.getInstance().post(busEvent);
                    }
                }
                // Both strings join the three levels with ":". For example, province id 1, city id
                // 12 and district id 123 give cityIds "1:12:123", with the names joined the same
                // way.
                String cityName, cityIds;
                if (mProvince != null) {
                    cityName = mProvince.get(positions[0]).getName() + ":" + mProvince.get(positions[0]).getChildren().get(positions[1]).getName() + ":" + mProvince.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getName();
                    cityIds = mProvince.get(positions[0]).getId() + ":" + mProvince.get(positions[0]).getChildren().get(positions[1]).getId() + ":" + mProvince.get(positions[0]).getChildren().get(positions[1]).getChildren().get(positions[2]).getId();
                } else {
                    cityName = mCitySels.get(positions[0]).getP() + ":" + mCitySels.get(positions[0]).getC().get(positions[1]).getN() + ":" + mCitySels.get(positions[0]).getC().get(positions[1]).getA().get(positions[2]).getS();
                    cityIds = mCitySels.get(positions[0]).getPid() + ":" + mCitySels.get(positions[0]).getC().get(positions[1]).getNid() + ":" + mCitySels.get(positions[0]).getC().get(positions[1]).getA().get(positions[2]).getSid();
                }
                if (sucessListener != null) sucessListener.selectSuccess(cityName, cityIds);
            }
        });
    }

    /**
     * Passes the list and the id of the current selection at that level to the adapter.
     */
    private void setAdapterData(ProvinceItemAdapter adapter, ArrayList<ProvinceItemAdapter.ItemData> list, int id) {
        adapter.setLists(list, id);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Hides the current-location row, the title bar and the selection heading, leaving only the
     * level titles and the grid.
     */
    public void showOnlyCityView() {
        mLLCurCity.setVisibility(GONE);
        mLLToolbar.setVisibility(GONE);
        mTvSelectTitle.setVisibility(GONE);
    }

    @Override
    public void onGetCitySuc(LocationCity data) {
        // The row is shown only when a county id above 0 is known and showCurLocView allows it. In
        // that case the result is kept for the row's click handler.
        if (data != null && data.getArea() != null && data.getArea().getCountyId() > 0) {
            mLocationCity = data;
            mLLCurCity.setVisibility(showCurLocView?VISIBLE:GONE);
            mTvCityName.setText(data.getArea().getCountyName());
        } else {
            mLLCurCity.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetCityFailed(String msg) {
        mLLCurCity.setVisibility(View.GONE);
    }

    /**
     * selectSuccess receives the colon-joined names and ids of province, city and district.
     * closeCick is called when the close button is tapped.
     */
    public interface EventListener {
        void selectSuccess(String cityName, String cityIds);
        void closeCick();
    }

}
