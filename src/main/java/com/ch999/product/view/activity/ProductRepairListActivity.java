/*
 * Lists the repair stations of one brand in the user's city and lets the user switch brands.
 * onCreate reads brandId and the city id, then asks the view model for the city's brands;
 * showBrands picks one, and chooseBrand marks it, retitles the toolbar and asks for its stations,
 * which arrive in showBrandsPeirPosition. A pull to refresh asks again only for the current
 * brand's stations. mBrands is shared by showBrands, chooseBrand and the brand dialog, and
 * mBrandId names the brand last asked for.
 */
package com.ch999.product.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.CustomMsgDialog;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.product.adapter.PeairBrandsAdapter;
import com.ch999.product.adapter.PeairPositionAdapter;
import com.ch999.product.data.BrandsPeirPositionEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.databinding.ActivityPepairListBinding;
import com.ch999.product.databinding.DialogBrandsPeairlistBinding;
import com.ch999.product.viewmodel.ProductPeirListViewModel;
import com.ch999.jiujibase.data.BaseInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Repair stations of a brand in the user's city (route after-service/brandsService, int extra
 * "brandId"). The brands come first; the one named by brandId, or else the first, is shown, and the
 * brand button opens the list of brands to pick another.
 */
public class ProductRepairListActivity extends BaseAACActivity<ProductPeirListViewModel> {

    private ActivityPepairListBinding mBinding;
    /**
     * Final because the adapter gets this same list; it is cleared and refilled in place, and then
     * the adapter is notified.
     */
    private final ArrayList<BrandsPeirPositionEntity> mStations = new ArrayList<>();
    private PeairPositionAdapter mStationAdapter;
    /**
     * Replaced whole when brands arrive; until then it stays empty, which keeps the brand dialog
     * from opening.
     */
    private List<ProducListSearchEntity.ModelListBean.BrandsBean> mBrands = new ArrayList<>();
    private String mCityId;
    /**
     * Holds the extra at first (0 when it is missing), then the id of the chosen brand.
     */
    private int mBrandId;

    /**
     * Shows one store or repair station on the store map; buttonText names the way back.
     */
    public static void startMapStoreActivity(String name, String position, String address, String buttonText, Context context) {
        // Three string fields are serialized with Gson into the single "objective" extra.
        Map<String, String> store = new HashMap<>();
        store.put("areaName", name);
        store.put("position", position);
        store.put("areaAddress", address);
        Intent intent = new Intent();
        // The map activity is named by a class-name string, so this class needs no compile-time
        // reference to it.
        intent.setClassName(context, "com.ch999.topic.view.page.MapStoresActivity");
        intent.putExtra("objective", new Gson().toJson(store));
        intent.putExtra("returnName", buttonText);
        context.startActivity(intent);
    }

    @Override
    public Class<ProductPeirListViewModel> getViewModelClass() {
        return ProductPeirListViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPepairListBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // With no extra, 0 normally matches no brand, so showBrands falls back to the first brand.
        mBrandId = getIntent().getIntExtra("brandId", 0);
        mCityId = String.valueOf(BaseInfo.getInstance(this).getInfo().getCityId());
        mBinding.toolbar.setMainTitle("品牌维修点");
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mStationAdapter = new PeairPositionAdapter(mStations);
        mBinding.recyclerView.setAdapter(mStationAdapter);
        mBinding.refreshLayout.setEnableLoadMore(false);
        // A refresh reloads only the stations for mBrandId; the brand list is not asked for again.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.requestBrandsPeirList(mCityId, mBrandId));
        mBinding.deployImg.setOnClickListener(v -> showBrandsDialog());
        // Brands are asked for first; stations follow only once a brand is chosen from them.
        mViewModel.requestBrandsList(mCityId);
    }

    /** The brands of the city arrived: the chosen brand's stations are asked for. */
    public void showBrands(BaseObserverData<List<ProducListSearchEntity.ModelListBean.BrandsBean>> data) {
        // On failure the error is shown and mBrands keeps its old contents.
        if (!data.isSucc()) {
            data.toastErrorMsg(this);
            return;
        }
        mBrands = data.getData();
        if (mBrands.isEmpty()) {
            return;
        }
        // Defaults to the first brand; the loop has no break, so if several brands share the id
        // the last one wins. Example: brandId 7 with brands 3, 7, 9 picks 7, and brandId 0 picks
        // 3.
        ProducListSearchEntity.ModelListBean.BrandsBean chosen = mBrands.get(0);
        for (ProducListSearchEntity.ModelListBean.BrandsBean brand : mBrands) {
            if (brand.getBrandId() == mBrandId) {
                chosen = brand;
            }
        }
        chooseBrand(chosen);
    }

    private void chooseBrand(ProducListSearchEntity.ModelListBean.BrandsBean brand) {
        for (ProducListSearchEntity.ModelListBean.BrandsBean each : mBrands) {
            // Compared by identity, so only the passed brand is selected and every other is
            // cleared, even one with an equal id.
            each.setSelected(each == brand);
        }
        // Remembered so a later refresh asks for the same brand.
        mBrandId = brand.getBrandId();
        mBinding.toolbar.setMainTitle(brand.getBrandName());
        mViewModel.requestBrandsPeirList(mCityId, mBrandId);
    }

    /** The stations of the chosen brand arrived. */
    public void showBrandsPeirPosition(BaseObserverData<ArrayList<BrandsPeirPositionEntity>> data) {
        // Stops the refresh spinner whatever the outcome.
        mBinding.refreshLayout.finishRefresh();
        // Cleared before the result is checked, so a failed request shows an empty list rather
        // than the previous brand's stations.
        mStations.clear();
        if (data.isSucc()) {
            mStations.addAll(data.getData());
        } else if (data.getMsg() != null && !data.getMsg().isEmpty()) {
            // A failure with a null or empty message shows only the empty list, with no toast.
            CustomMsgDialog.showToastDilaog(this, data.getMsg());
        }
        mStationAdapter.notifyDataSetChanged();
    }

    /** The provinces and cities of the city picker arrived. */
    public void onCityInfo(BaseObserverData<ArrayList<ProvinceData>> data) {
        // Only failures are handled; the city data itself is not used here.
        if (!data.isSucc()) {
            data.toastErrorMsg(this);
        }
    }

    private void showBrandsDialog() {
        // Before brands arrive, the button does nothing.
        if (mBrands.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        DialogBrandsPeairlistBinding binding = DialogBrandsPeairlistBinding.inflate(getLayoutInflater());
        // The dialog adapter gets mBrands itself, so the position it reports indexes the same list
        // used below.
        PeairBrandsAdapter adapter = new PeairBrandsAdapter(mBrands);
        adapter.setOnSelectListener(position -> {
            chooseBrand(mBrands.get(position));
            dialog.dismiss();
            // The listener is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        binding.brandsRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.brandsRecycler.setAdapter(adapter);
        binding.rcBack.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }
}
