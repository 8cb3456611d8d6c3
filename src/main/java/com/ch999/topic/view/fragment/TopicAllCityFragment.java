/*
 * Lets the user pick a district from a province, city and district tree, from a row of hot cities,
 * from recent picks, or from the device's located area, and hands the pick back to the hosting
 * activity. setUp reads the arguments and rebuilds recent history from the Realm-backed store. On
 * a later turn of the main loop it requests hot cities and the area tree and, if location is on
 * and permitted, starts locating. The tree arrives in onSucc, which builds three four-column grids
 * linked by click listeners, and getCityIndex replays those listeners to open the tree on mCityId.
 * Each pick flows through saveCityInfo, which records it in BaseInfo, a cookie and history, and
 * then through setActivityResult, which returns it and finishes the activity.
 */
package com.ch999.topic.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.MyGridView;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.RxTools.location.LocationSubscriber;
import com.ch999.jiujibase.RxTools.location.RxLocation;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.statistics.Statistics;
import com.ch999.topic.R;
import com.ch999.topic.TopicNearInfo;
import com.ch999.topic.adapter.NearCityAdapter;
import com.ch999.topic.adapter.TopicAllCityAdapter;
import com.ch999.topic.adapter.TopicAllCityRecyclerAdapter;
import com.ch999.topic.adapter.TopicHotCityAdapter;
import com.ch999.topic.model.CityData;
import com.ch999.topic.model.HotClitys;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.ch999.topic.persenter.LocationPersent;
import com.ch999.topic.persenter.TopicCityPersent;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayoutConfig;
import com.gardevex.mylib.Tools.Logs;
import com.gardevex.mylib.Tools.Tools;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.Gps;
import com.tbruyelle.rxpermissions.RxPermissions;

import io.realm.RealmResults;
import io.realm.Sort;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as the view for both presenters and for the location lookup, so results come back to this
 * object through isSucc, onSucc and succs; the fields below hold the selection state those
 * callbacks share.
 */
public class TopicAllCityFragment extends BaseFragment implements View.OnClickListener,BaseView, SubmitInterFace, TopicLocatInterface, LoadingLayoutConfig.IOnLoadingRepeat {

    private Context mContext;
    private View mRootView;
    private MyGridView mGridTop;
    private TextView mQuLineTextView;
    private TopicHotCityAdapter mHotCityAdapter;
    private LinearLayout mLayoutLocation;
    private TextView mLocatedCity;
    private List<HotClitys> mHotList = new ArrayList<>();
    private RecyclerView mGridView1;
    private RecyclerView mGridView2;
    private RecyclerView mGridView3;
    private TextView mTvTitle1, mTvTitle2, mTvTitle3;
    private List<ProvinceData> mAllCityList = new ArrayList<>();
    private TopicCityPersent mCityPersent;
    private TopicAllCityRecyclerAdapter mAllCityAdapter1;
    private TopicAllCityRecyclerAdapter mAllCityAdapter2;
    private TopicAllCityRecyclerAdapter mAllCityAdapter3;
    private TopicAllCityRecyclerAdapter.OnCityItemClickListener mOnCityItemClickListener1;
    private TopicAllCityRecyclerAdapter.OnCityItemClickListener mOnCityItemClickListener2;
    private TopicAllCityRecyclerAdapter.OnCityItemClickListener mOnCityItemClickListener3;
    private TextView mShengLineTextView, mShiLineTextView;
    private LoadingLayout mLoadingLayout;
    /**
     * True until the first area tree arrives. onSucc builds the grids only while it is true, and
     * fail shows the error layer only while it is true, so a rerun of setUp does not rebuild an
     * already loaded tree.
     */
    private boolean mFirstLoad;
    /**
     * Indices of the selected province, city and district within mAllCityList; mOne and mTwo
     * decide what the second and third grids list.
     */
    private int mOne = 0;
    private int mTwo = 0;
    private int mThree = 0;
    private String mCity;
    private MyGridView mLinearCity;
    /**
     * Up to four recent city names, newest first, with their ids at the same positions in mIdList;
     * mThreeList and mCityIdList are the copies that the history grid and its click listener read.
     */
    private List<String> mList = new ArrayList<String>();
    private List<String> mThreeList = new ArrayList<String>();
    private List<String> mIdList = new ArrayList<String>();
    private List<String> mCityIdList = new ArrayList<String>();
    /**
     * Mode read from the arguments, 0 when absent. With 8, saveCityInfo stores nothing and setUp
     * skips the history update. With 9, setUp also skips that update but succs stores the located
     * county. 1 and 8 are the keys for which setActivityResult does not call finish before
     * building the result.
     */
    private int mKey;
    private NearCityAdapter nearCityAdapter;
    private BusEvent mEvent;
    private LocationPersent mLocationPersent;
    private String mLat;
    private String mLng;
    /**
     * Area found for the device position; null until succs runs, and a click on the current-city
     * text does nothing while it is null.
     */
    private LocationCity.AreaBean mAreaIdData;
    private ImageView mLocationImageView;
    /**
     * Passed to getShopAreaList when the tree is requested; read from the arguments with 1 as the
     * default.
     */
    private int mOptimize = 1;
    /**
     * District whose province and city getCityIndex opens; replaced by the newest history entry,
     * or by the located county when mKey is 9.
     */
    private int mCityId = 530102;
    /**
     * When true, saveCityInfo also writes the pick as BaseInfo's cityid and cityname; it defaults
     * to true when the argument is absent.
     */
    private boolean mIsSearch;
    /**
     * Request code for the system location settings screen; onActivityResult matches on it to
     * rerun setUp.
     */
    private static final int FOR_RESULT_LOCATION_SERVICE = 0x866;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.allcity_fragment, null);
        findView();
        // mFirstLoad must be true before setUp runs, so that the first tree response builds the
        // grids and a first failure shows the error layer.
        mLoadingLayout.prepare();
        mFirstLoad = true;
        mLoadingLayout.setOnLoadingRepeatListener(this);
        setUp();
        return mRootView;
    }

    @Override
    public void findView() {
        mContext = getActivity();
        mLayoutLocation = (LinearLayout) mRootView.findViewById(R.id.ll_current_location);
        mLinearCity = (MyGridView) mRootView.findViewById(R.id.ll_his);
        mLocatedCity = (TextView) mRootView.findViewById(R.id.current_city);
        mTvTitle1 = (TextView) mRootView.findViewById(R.id.title_1);
        mTvTitle2 = (TextView) mRootView.findViewById(R.id.title_2);
        mTvTitle3 = (TextView) mRootView.findViewById(R.id.title_3);
        mShengLineTextView = (TextView) mRootView.findViewById(R.id.sheng_line_textview);
        mShiLineTextView = (TextView) mRootView.findViewById(R.id.shi_line_textview);
        mQuLineTextView = (TextView) mRootView.findViewById(R.id.qu_line_textview);
        mGridTop = (MyGridView) mRootView.findViewById(R.id.top_area);
        mGridView1 = (RecyclerView) mRootView.findViewById(R.id.grid_1);
        mGridView2 = (RecyclerView) mRootView.findViewById(R.id.grid_2);
        mGridView3 = (RecyclerView) mRootView.findViewById(R.id.grid_3);
        mLoadingLayout = mRootView.findViewById(R.id.loading_layout);
        mLocationImageView = mRootView.findViewById(R.id.location_image);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void setUp() {
        // Tapping the loading layout while it shows the error layer runs the whole setup again,
        // which refetches both lists.
        mLoadingLayout.setOnClickListener((v) -> {
            if (mLoadingLayout.getDisplayViewLayer() == LoadingLayout.ERROR) {
                setUp();
            }
        });
        findView();
        // Posted with no delay so the work runs on a later turn of the main loop; the isAlive
        // check drops it if the fragment has gone by then.
        mLocatedCity.postDelayed(() -> {
            if (!isAlive()) {
                return;
            }
            // Data is requested before the location check, so the lists still load when location
            // is off or permission is refused.
            getData();
            // With location services off, checkLocationService has already shown its dialog; only
            // the location row is hidden here and the placeholder text is shown.
            if (!checkLocationService()) {
                mLayoutLocation.setVisibility(View.GONE);
                mLocationImageView.setVisibility(View.GONE);
                mLocatedCity.setText("定位中");
                return;
            }
            // Location starts only after the fine-location permission is granted; a refusal hides
            // the row and shows the service dialog instead.
            new RxPermissions(getActivity())
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe((granted) -> {
                        if (granted) {
                            onLocate();
                        } else {
                            mLayoutLocation.setVisibility(View.GONE);
                            mLocationImageView.setVisibility(View.GONE);
                            mLocatedCity.setText("定位中");
                            UITools.showServiceDialog(context, 16789507);
                        }
                    });
        }, 0);
        Statistics.getInstance().recordCustomView(getActivity(), "TopicAllCityFragment");
        // getArguments must be non-null here. Missing keys fall back to 0 for key, 1 for optimize
        // and true for the search flag.
        Bundle bundle = getArguments();
        mKey = bundle.getInt("key");
        mOptimize = bundle.getInt("optimize", 1);
        mIsSearch = bundle.getBoolean(TopciNearByStoreFragment.ISSEARCH, true);
        Logs.Debug("==mKey===" + mKey);
        mLocatedCity.setOnClickListener(this);
        mTvTitle1.setOnClickListener(this);
        mTvTitle2.setOnClickListener(this);
        mTvTitle3.setOnClickListener(this);
        //把当前城市移到搜索记录的最前面
        if (BaseInfo.getInstance(context).getInfo() != null &&
                BaseInfo.getInstance(context).getInfo().getCityId() != 0 &&
                mKey != 9 && mKey != 8) {
            int cityIdFromBaseInfo = BaseInfo.getInstance(context).getInfo().getCityId();
            String nameFromBaseInfo = BaseInfo.getInstance(context).getInfo().getCityName();
            CityData city = TopicNearInfo.getInstance(mContext).findExist(cityIdFromBaseInfo);//检测cityid是否在数据库存在
            if (city != null) {
                TopicNearInfo.getInstance(mContext).deletCity(city);//存在，则删除
            }
            CityData realmCity = new CityData();
            realmCity.setCityId(cityIdFromBaseInfo);
            realmCity.setCityName(nameFromBaseInfo);
            realmCity.setDate(String.valueOf(System.currentTimeMillis()));
            TopicNearInfo.getInstance(mContext).save(realmCity);
        }
        // History is sorted newest first, and the first entry becomes mCity and mCityId, so the
        // tree later opens on the last picked city. At most four entries are copied: six stored
        // cities give a limit of 4.
        RealmResults<CityData> cities = TopicNearInfo.getInstance(mContext).findAll(CityData.class);
        if (cities != null && cities.size() > 0) {
            RealmResults<CityData> results = cities.sort("date", Sort.DESCENDING);
            mCity = results.get(0).getCityName();
            mCityId = results.get(0).getCityId();
            int limit = results.size();
            if (results.size() > 4) {
                limit = 4;
            }
            for (int i = 0; i < limit; i++) {
                mList.add(results.get(i).getCityName());
                mIdList.add(results.get(i).getCityId() + "");

            }
            // Every branch leaves mThreeList equal to mList; with one entry the loop runs once and
            // adds that entry once.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.size() >= 4) {
                    mThreeList.clear();
                    mCityIdList.clear();
                    mThreeList.addAll(mList);
                    mCityIdList.addAll(mIdList);
                } else if (mList.size() == 1) {
                    mThreeList.add(mList.get(0));
                    mCityIdList.add(mIdList.get(0));
                } else {
                    mThreeList.clear();
                    mCityIdList.clear();
                    mThreeList.addAll(mList);
                    mCityIdList.addAll(mIdList);
                }
            }
            mLinearCity.setVisibility(View.GONE);
            nearCityAdapter = new NearCityAdapter(context, mThreeList);
            mLinearCity.setAdapter(nearCityAdapter);
            // Positions index the two parallel lists, so mThreeList and mCityIdList must stay the
            // same length and order.
            mLinearCity.setOnItemClickListener((parent, view, position, id) -> {
                //点击用户搜索历史选择的城市id
                saveCityInfo(Integer.parseInt(mCityIdList.get(position)), mThreeList.get(position));
                setActivityResult(mCityIdList.get(position), mThreeList.get(position));
            });
        } else {
            mLinearCity.setVisibility(View.GONE);
        }

        // The hot city's id is looked up in the full tree so that the saved name matches the
        // tree's district name. The labelled break leaves all loops at the first match. If the
        // tree lacks that id or is not loaded yet, or the search throws, the hot-city name is
        // kept.
        mGridTop.setOnItemClickListener((parent, view, position, id) -> {
            Logs.Debug("gg========");
            HotClitys hotClitys = (HotClitys) parent.getItemAtPosition(position);
            String name = hotClitys.getName();
            try {
                outer:
                for (ProvinceData data : mAllCityList) {
                    for (ProvinceData.ChildrenBeanX childrenBeanX : data.getChildren()) {
                        boolean b = false;
                        for (ProvinceData.ChildrenBeanX.ChildrenBean childrenBean : childrenBeanX.getChildren()) {
                            if (childrenBean.getId() == hotClitys.getId()) {
                                b = true;
                                name = childrenBean.getName();
                                break;
                            }
                        }
                        if (b) break outer;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            saveCityInfo(hotClitys.getId(), name);
            setActivityResult(hotClitys.getId() + "", name);
        });
    }

    /**
     * Location counts as on when either the GPS or the network provider is enabled; otherwise this
     * shows the settings dialog and returns false, and setUp then hides the location row.
     */
    private boolean checkLocationService() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        showLocationServiceDialog();
        return false;
    }

    /**
     * The positive button opens the system location settings for a result, and coming back reruns
     * setUp through onActivityResult. The negative button hides the location row and image and
     * leaves the placeholder text.
     */
    private void showLocationServiceDialog() {
        String nick = context.getString(R.string.comp_pririlix_nick_name);
        UITools.showMsgAndClick(context, nick + "提示您", nick + "还不能找到您，开启您的定位服务后为您提供精准的位置信息，现在去开启吧", "去开启", "下次吧", false,
                ((dialog, which) -> {
                    dialog.dismiss();
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), FOR_RESULT_LOCATION_SERVICE);
                }),
                ((dialog, which) -> {
                    dialog.dismiss();
                    mLayoutLocation.setVisibility(View.GONE);
                    mLocationImageView.setVisibility(View.GONE);
                    mLocatedCity.setText("定位中");
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the settings screen reruns setUp, which checks the service again and
        // refetches data. Once the first tree has loaded, onSucc ignores the repeat because
        // mFirstLoad is already false.
        if (requestCode == FOR_RESULT_LOCATION_SERVICE) {
            setUp();
        }
    }

    /**
     * Searches the third level of the tree for the district id and copies its province, city and
     * district names, ids and shop flag into BaseInfo, then stores the same path as a cookie. No
     * match writes nothing.
     */
    private void setPZD(int id) {
        for (int i = 0; i < mAllCityList.size(); i++) {
            for (int j = 0; j < mAllCityList.get(i).getChildren().size(); j++) {
                for (int k = 0; k < mAllCityList.get(i).getChildren().get(j).getChildren().size(); k++) {
                    if (id == mAllCityList.get(i).getChildren().get(j).getChildren().get(k).getId()) {
                        BaseInfo.getInstance(mContext).update("pname", mAllCityList.get(i).getName());
                        BaseInfo.getInstance(mContext).update("zname", mAllCityList.get(i).getChildren().get(j).getName());
                        BaseInfo.getInstance(mContext).update("dname", mAllCityList.get(i).getChildren().get(j).getChildren().get(k).getName());
                        BaseInfo.getInstance(mContext).update("pid", mAllCityList.get(i).getId() + "");
                        BaseInfo.getInstance(mContext).update("zid", mAllCityList.get(i).getChildren().get(j).getId() + "");
                        BaseInfo.getInstance(mContext).update("did", mAllCityList.get(i).getChildren().get(j).getChildren().get(k).getId() + "");
                        BaseInfo.getInstance(mContext).update("hasShop", mAllCityList.get(i).getChildren().get(j).getChildren().get(k).isHasShop() + "");


                        //存储到cookie
                        try {
                            // The value is the URL-encoded path
                            // pid_pname-zid_zname-did_dname-s_flag, with flag 1 when the district
                            // has a shop. For example, ids 1, 2 and 3 named A, B and C with a shop
                            // give 1_A-2_B-3_C-s_1 before encoding.
                            String besjs = "city=" + URLEncoder.encode(mAllCityList.get(i).getId() +
                                    "_" + mAllCityList.get(i).getName() +
                                    "-" + mAllCityList.get(i).getChildren().get(j).getId() +
                                    "_" + mAllCityList.get(i).getChildren().get(j).getName() +
                                    "-" + mAllCityList.get(i).getChildren().get(j).getChildren().get(k).getId() +
                                    "_" + mAllCityList.get(i).getChildren().get(j).getChildren().get(k).getName() +
                                    "-s_" + (mAllCityList.get(i).getChildren().get(j).getChildren().get(k).isHasShop() ? 1 : 0), "UTF-8");
                            Tools.setCookie(context, ".mall.example", besjs);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns the pick with RESULT_OK, type 1, and the id and name as string extras; callers
     * holding an int id turn it into a string first.
     */
    private void setActivityResult(String cityId, String str) {
        if (mKey != 1 && mKey != 8) {
            getActivity().finish();
        }
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", str);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {
        // Header clicks go back to a level. Title 1 shows the province grid and hides the city and
        // district headers, title 2 shows the city grid and hides the district header, and title 3
        // only switches to the district grid. The active header turns es_r with a regular face,
        // the others go dark and bold, and only the underline under the active header is visible.
        if (view.getId() == R.id.title_1) {
            mTvTitle1.setText("请选择");
            mGridView1.setVisibility(View.VISIBLE);
            mGridView2.setVisibility(View.GONE);
            mGridView3.setVisibility(View.GONE);
            mTvTitle1.setTextColor(getResources().getColor(R.color.es_r));
            mTvTitle2.setTextColor(getResources().getColor(R.color.font_dark));
            mTvTitle3.setTextColor(getResources().getColor(R.color.font_dark));
            mTvTitle1.setTypeface(Typeface.DEFAULT);
            mTvTitle2.setTypeface(Typeface.DEFAULT_BOLD);
            mTvTitle3.setTypeface(Typeface.DEFAULT_BOLD);
            mShengLineTextView.setVisibility(View.VISIBLE);
            mShiLineTextView.setVisibility(View.INVISIBLE);
            mQuLineTextView.setVisibility(View.INVISIBLE);
            mTvTitle3.setVisibility(View.GONE);
            mTvTitle2.setVisibility(View.GONE);
        } else if (view.getId() == R.id.title_2) {
            mTvTitle2.setText("请选择");
            mGridView2.setVisibility(View.VISIBLE);
            mGridView3.setVisibility(View.GONE);
            mGridView1.setVisibility(View.GONE);
            mTvTitle2.setTextColor(getResources().getColor(R.color.es_r));
            mTvTitle1.setTextColor(getResources().getColor(R.color.font_dark));
            mTvTitle3.setTextColor(getResources().getColor(R.color.font_dark));
            mTvTitle2.setTypeface(Typeface.DEFAULT);
            mTvTitle1.setTypeface(Typeface.DEFAULT_BOLD);
            mTvTitle3.setTypeface(Typeface.DEFAULT_BOLD);
            mShengLineTextView.setVisibility(View.INVISIBLE);
            mShiLineTextView.setVisibility(View.VISIBLE);
            mQuLineTextView.setVisibility(View.INVISIBLE);
            mTvTitle3.setVisibility(View.GONE);
        } else if (view.getId() == R.id.title_3) {
            mGridView3.setVisibility(View.VISIBLE);
            mGridView2.setVisibility(View.GONE);
            mGridView1.setVisibility(View.GONE);
            mTvTitle3.setTextColor(getResources().getColor(R.color.es_r));
            mTvTitle1.setTextColor(getResources().getColor(R.color.font_dark));
            mTvTitle2.setTextColor(getResources().getColor(R.color.font_dark));
            mTvTitle3.setTypeface(Typeface.DEFAULT);
            mTvTitle1.setTypeface(Typeface.DEFAULT_BOLD);
            mTvTitle2.setTypeface(Typeface.DEFAULT_BOLD);

            mShengLineTextView.setVisibility(View.INVISIBLE);
            mShiLineTextView.setVisibility(View.INVISIBLE);
            mQuLineTextView.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.current_city) {
            // The located area can be picked only after succs has stored it; it is saved and
            // returned as the county id and name.
            if (mAreaIdData != null) {
                saveCityInfo(mAreaIdData.getCountyId(), mAreaIdData.getCountyName());
                setActivityResult("" + mAreaIdData.getCountyId(), mAreaIdData.getCountyName());
            }
        } else if (view.getId() == R.id.top_back_img) {
            getActivity().finish();
        }
    }

    /**
     * Uses two presenters, and the casts choose which constructor each one gets. The first fetches
     * hot cities, which isSucc reads as a list of HotClitys. The second fetches the area tree for
     * mOptimize, which onSucc reads as the province list.
     */
    public void getData() {
        mCityPersent = new TopicCityPersent((SubmitInterFace) this);
        mCityPersent.getHotCitys(mContext);
        mCityPersent = new TopicCityPersent((BaseView) this);
        mCityPersent.getShopAreaList(mContext, mOptimize);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void isSucc(Object object) {
        // An empty list returns early and leaves any earlier grid as it was.
        mHotList = (List<HotClitys>) object;
        if (mHotList.isEmpty())
            return;
        // Trims the list to its first six entries. With eight, index 6 is removed, i steps back,
        // and index 6 is removed again, which leaves six. The grid is then sized to a single item
        // row.
        for (int i = 0; i < mHotList.size(); i++) {
            if (i > 5) {
                mHotList.remove(i);
                i--;
            }

        }
        mHotCityAdapter = new TopicHotCityAdapter(mHotList, mContext);
        mGridTop.setAdapter(mHotCityAdapter);
        setGridViewHeight(mGridTop, 2);
    }

    @Override
    public void isFail(String str) {

    }

    /**
     * @param gridView
     * @param type     1 按三列计算全部城市的高度，其他按热门城市单行计算
     */
    public static int setGridViewHeight(GridView gridView, int type) {
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        if (type == 1) {
            TopicAllCityAdapter listAdapter = (TopicAllCityAdapter) gridView.getAdapter();
            if (listAdapter == null) {
                return 0;
            }
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null, gridView);
                // Measuring with 0 for both specs is UNSPECIFIED, so each item reports its natural
                // height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            if (totalHeight % 3 > 0) {
                layoutParams.height = totalHeight / 3 + 1;
            } else {
                layoutParams.height = totalHeight / 3;
            }
            // 设置高度
            gridView.setLayoutParams(layoutParams);
        } else {
            TopicHotCityAdapter listAdapter = (TopicHotCityAdapter) gridView.getAdapter();
            if (listAdapter == null) {
                return 0;
            }
            View listItem = listAdapter.getView(0, null, gridView);
            listItem.measure(0, 0);
            layoutParams.height = listItem.getMeasuredHeight();
            // 设置高度
            gridView.setLayoutParams(layoutParams);
        }


        return layoutParams.height;
    }

    /**
     * Retries done after location failures; it is not reset here, so the limit of three retries
     * covers every onLocate call during the fragment's life.
     */
    int tryCount = 0;

    private void onLocate() {
        RxLocation.get().locate(getActivity()).subscribe(new LocationSubscriber() {
            @Override
            public void onLocatedSucc(Gps gps) {
                Logs.Debug("===citygps=lat=" + gps.getWgLat() + "==lng===" + gps.getWgLon());
                // A fix with state -1 or an empty text form is ignored, without a retry.
                if (gps.getState() == -1 || Tools.isEmpty(gps.toString())) {
                    return;
                }
                mLat = gps.getWgLat() + "";
                mLng = gps.getWgLon() + "";
                // The coordinates are turned into an area by getCity and also kept in BaseInfo as
                // lat and lng.
                getCity(mLat, mLng);
                // 保存经纬度
                BaseInfo.getInstance(context).update("lat", gps.getWgLat() + "");
                BaseInfo.getInstance(context).update("lng", gps.getWgLon() + "");
            }

            @Override
            public void onLocatedFail(Throwable throwable) {
                // The interval emits ticks 0 and 1 one second apart, take(2) completes after the
                // second tick, and onCompleted then calls onLocate again. Each retry therefore
                // starts about one second after a failure, and the mapped countdown values are not
                // used. After three retries, UITools.turnSets is called instead.
                if (tryCount < 3) {
                    Observer<Long> observer = new Observer<Long>() {
                        @Override
                        public void onCompleted(){
                            onLocate();
                        }
                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        @Override
                        public void onNext(Long aLong) {}
                    };
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .take(2)
                            .map(aLong -> 1 - aLong)
                            .doOnSubscribe(() -> {
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(observer);
                    tryCount++;
                } else {
                    UITools.turnSets(mContext);
                }
            }
        });
    }

    @Override
    public void succs(Object object) {
        // The row is shown only for a county id above 0, which is also saved as lastloctionCityId.
        // With key 9, the located county is written to history as the newest entry and becomes
        // mCityId.
        mAreaIdData = ((LocationCity) object).getArea();
        if (mAreaIdData != null && mAreaIdData.getCountyId() > 0) {
            mLayoutLocation.setVisibility(View.VISIBLE);
            BaseInfo.getInstance(context).update("lastloctionCityId", mAreaIdData.getCountyId() + "");
            mLocatedCity.setText(mAreaIdData.getCountyName());
            if (mKey == 9) {
                //存储定位城市到realm
                int cityId = mAreaIdData.getCountyId();
                String name = mAreaIdData.getCountyName();
                CityData city = new CityData();
                city.setCityId(cityId);
                city.setCityName(name);
                city.setDate(String.valueOf(System.currentTimeMillis()));
                TopicNearInfo.getInstance(mContext).save(city);
                mCityId = mAreaIdData.getCountyId();
            }

        } else {
            mLayoutLocation.setVisibility(View.GONE);
        }
    }

    @Override
    public void fail(String str) {
        // Hides the location row. The error layer is shown only while the first load is still
        // pending, so a failure after the grids exist leaves them visible.
        mLayoutLocation.setVisibility(View.GONE);
        if (mFirstLoad) {
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        }
    }

    @Override
    public void onErrorRepeat() {

    }

    @Override
    public void onNoNetworkRepeat() {

    }

    /**
     * A new LocationPersent reports back to this fragment; succs receives the LocationCity result.
     */
    public void getCity(String latitude, String lgtitude) {
        mLocationPersent = new LocationPersent(this);
        mLocationPersent.getLocationCity(mContext, latitude, lgtitude);
    }

    /**
     * Key 8 returns before anything is stored. Otherwise the pick updates BaseInfo and the cookie
     * through setPZD and moves to the front of history by deleting and saving again. A BusEvent
     * with action 10013 then carries the city name to bus subscribers.
     */
    public void saveCityInfo(int pCid, String pCName) {
        if (mKey == 8) {
            return;
        }
        if (mIsSearch){
            BaseInfo.getInstance(mContext).update("cityid", pCid + "");
            BaseInfo.getInstance(mContext).update("cityname", pCName);
        }
        setPZD(pCid);
        CityData city = TopicNearInfo.getInstance(mContext).findExist(pCid);//检测cityid是否在数据库存在
        if (city != null) {
            TopicNearInfo.getInstance(mContext).deletCity(city);//存在，则删除
        }
        CityData realmCity = new CityData();
        realmCity.setCityId(pCid);
        realmCity.setCityName(pCName);
        realmCity.setDate(String.valueOf(System.currentTimeMillis()));
        TopicNearInfo.getInstance(mContext).save(realmCity);
        mEvent = new BusEvent();
        mEvent.setAction(10013);
        mEvent.setObject(pCName);
        BusProvider.getInstance().post(mEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only logs BaseInfo's city; nothing is released here.
        if (BaseInfo.getInstance(context).getInfo() != null) {
            Logs.Debug("gg=======cityId=4=" + BaseInfo.getInstance(context).getInfo().getCityId() + "==" + BaseInfo.getInstance(context).getInfo().getCityName());
        }
    }

    @Override
    public void onSucc(Object object) {
        // The isAlive check drops a response that arrives after the fragment has gone.
        if(!isAlive()){
            return;
        }
        // Expects at least one province whose first city exists, since the headers start from
        // index 0. Grid 1 lists provinces, grid 2 lists the cities of province 0, and grid 3
        // starts on mOne, still 0 here, and city 0.
        if (mFirstLoad) {
            mFirstLoad = false;
            mAllCityList = (List<ProvinceData>) object;
            Logs.Debug("mAllCityList=====" + mAllCityList.get(0).getName());
            mTvTitle1.setText(mAllCityList.get(0).getName());
            mShengLineTextView.setVisibility(View.VISIBLE);
            mAllCityAdapter1 = new TopicAllCityRecyclerAdapter(mAllCityList, mContext, 1);
            mGridView1.setLayoutManager(new GridLayoutManager(mContext, 4));
            mGridView1.setAdapter(mAllCityAdapter1);

            mTvTitle2.setText(mAllCityList.get(0).getChildren().get(0).getName());

            mAllCityAdapter2 = new TopicAllCityRecyclerAdapter(mAllCityList, mContext, 2, 0);
            mGridView2.setLayoutManager(new GridLayoutManager(mContext, 4));
            mGridView2.setAdapter(mAllCityAdapter2);
            mTvTitle3.setText("请选择");
            mAllCityAdapter3 = new TopicAllCityRecyclerAdapter(mAllCityList, mContext, 3, mOne, 0);

            mGridView3.setLayoutManager(new GridLayoutManager(mContext, 4));

            mGridView3.setAdapter(mAllCityAdapter3);

            // A province pick records mOne, reloads grid 2 with that province's cities and
            // switches to it. The district header stays hidden until a city is picked.
            mOnCityItemClickListener1 = new TopicAllCityRecyclerAdapter.OnCityItemClickListener() {
                @Override
                public void onClickItemListener(int pos) {
                    mTvTitle1.setText(mAllCityList.get(pos).getName());
                    mTvTitle2.setText("请选择");
                    mTvTitle2.setVisibility(View.VISIBLE);
                    mOne = pos;
                    mAllCityAdapter2.setTopicAllCityRecyclerAdapter(mAllCityList, mContext, 2, mOne);
                    mGridView2.setVisibility(View.VISIBLE);
                    mGridView1.setVisibility(View.GONE);
                    mGridView3.setVisibility(View.GONE);
                    mTvTitle2.setBackgroundColor(getResources().getColor(R.color.es_w));
                    mTvTitle2.setTextColor(getResources().getColor(R.color.es_r));
                    mTvTitle1.setTextColor(getResources().getColor(R.color.font_dark));
                    mTvTitle3.setTextColor(getResources().getColor(R.color.font_dark));
                    mTvTitle2.setTypeface(Typeface.DEFAULT);
                    mTvTitle1.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTitle3.setTypeface(Typeface.DEFAULT_BOLD);

                    mShengLineTextView.setVisibility(View.INVISIBLE);
                    mShiLineTextView.setVisibility(View.VISIBLE);


                    mTvTitle3.setVisibility(View.GONE);
                }
            };
            mAllCityAdapter1.setOnCityItemClickListener(mOnCityItemClickListener1);
            // A city pick names header 2 from province mOne. While mIsLoadeSelect is false, it
            // also records mTwo, reloads grid 3 with that city's districts and switches to it.
            mOnCityItemClickListener2 = new TopicAllCityRecyclerAdapter.OnCityItemClickListener() {
                @Override
                public void onClickItemListener(int pos) {
                    mTvTitle2.setText(mAllCityList.get(mOne).getChildren().get(pos).getName());
                    if (!mIsLoadeSelect) {
                        mIsLoadeSelect = false;
                        mTvTitle3.setText("请选择");
                        mTvTitle3.setVisibility(View.VISIBLE);
                        mTwo = pos;
                        mAllCityAdapter3.setTopicAllCityRecyclerAdapter(mAllCityList, mContext, 3, mOne, mTwo);
                        mGridView3.setVisibility(View.VISIBLE);
                        mGridView1.setVisibility(View.GONE);
                        mGridView2.setVisibility(View.GONE);
                        mQuLineTextView.setVisibility(View.VISIBLE);
                        mShiLineTextView.setVisibility(View.INVISIBLE);
                        mTvTitle3.setTextColor(getResources().getColor(R.color.es_r));
                        mTvTitle2.setTextColor(getResources().getColor(R.color.font_dark));
                        mTvTitle1.setTextColor(getResources().getColor(R.color.font_dark));
                        mTvTitle3.setTypeface(Typeface.DEFAULT);
                        mTvTitle2.setTypeface(Typeface.DEFAULT_BOLD);
                        mTvTitle1.setTypeface(Typeface.DEFAULT_BOLD);

                    }
                }
            };
            mAllCityAdapter2.setOnCityItemClickListener(mOnCityItemClickListener2);
            // A district pick ends the flow: the id and name come from the adapter's item at pos,
            // and they are saved and returned to the activity.
            mOnCityItemClickListener3 = new TopicAllCityRecyclerAdapter.OnCityItemClickListener() {
                @Override
                public void onClickItemListener(int pos) {
                    mThree = pos;
                    mTvTitle3.setText(mAllCityList.get(mOne).getChildren().get(mTwo).getChildren().get(mThree).getName());
                    ProvinceData.ChildrenBeanX.ChildrenBean beanX = (ProvinceData.ChildrenBeanX.ChildrenBean) mAllCityAdapter3.getItem(pos);
                    int pCid = beanX.getId();
                    String pCName = beanX.getName();
                    saveCityInfo(pCid, pCName);
                    setActivityResult(pCid + "", pCName);
                }
            };
            mAllCityAdapter3.setOnCityItemClickListener(mOnCityItemClickListener3);
            // Opens the tree on mCityId before the content layer replaces the loading view.
            getCityIndex();
            mLoadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        }
    }

    boolean mIsLoadeSelect = false;

    /**
     * 根据当前城市id选中对应的省市区，并写入基础信息
     */
    private void getCityIndex() {
        // Replays the province and city listeners with the indices of mCityId, so the district
        // grid of the remembered city is open when the page shows. The district itself is not
        // picked and header 3 keeps its prompt. With no match, grid 1 stays visible and BaseInfo
        // is untouched.
        for (int i0 = 0; i0 < mAllCityList.size(); i0++) {
            for (int j0 = 0; j0 < mAllCityList.get(i0).getChildren().size(); j0++) {
                for (int k0 = 0; k0 < mAllCityList.get(i0).getChildren().get(j0).getChildren().size(); k0++) {
                    if (mCityId == mAllCityList.get(i0).getChildren().get(j0).getChildren().get(k0).getId()) {
                        mOnCityItemClickListener1.onClickItemListener(i0);
                        mOnCityItemClickListener2.onClickItemListener(j0);
                        mTvTitle3.setText("请选择");
                        mQuLineTextView.setVisibility(View.VISIBLE);
                        mTvTitle3.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 300);

                        BaseInfo.getInstance(mContext).update("pname", mAllCityList.get(i0).getName());
                        BaseInfo.getInstance(mContext).update("zname", mAllCityList.get(i0).getChildren().get(j0).getName());
                        BaseInfo.getInstance(mContext).update("dname", mAllCityList.get(i0).getChildren().get(j0).getChildren().get(k0).getName());
                        BaseInfo.getInstance(mContext).update("pid", mAllCityList.get(i0).getId() + "");
                        BaseInfo.getInstance(mContext).update("zid", mAllCityList.get(i0).getChildren().get(j0).getId() + "");
                        BaseInfo.getInstance(mContext).update("did", mAllCityList.get(i0).getChildren().get(j0).getChildren().get(k0).getId() + "");
                        BaseInfo.getInstance(mContext).update("hasShop", mAllCityList.get(i0).getChildren().get(j0).getChildren().get(k0).isHasShop() + "");
                        // cityid and cityname are filled only when BaseInfo has no city yet, so an
                        // existing choice is kept.
                        if (BaseInfo.getInstance(mContext).getInfo().getCityId() == 0) {
                            BaseInfo.getInstance(mContext).update("cityid", mCityId + "");
                            BaseInfo.getInstance(mContext).update("cityname", mAllCityList.get(i0).getChildren().get(j0).getChildren().get(k0).getName());
                        }
                    }
                }
            }
        }
    }
}
