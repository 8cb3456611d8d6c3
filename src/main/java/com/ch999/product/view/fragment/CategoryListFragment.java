/*
 * Shows one category's children as a list, driven by the ProductCategoryEntity passed in through
 * the fragment arguments. onCreateView wires up the RecyclerView and the overscroll parent, then
 * initData picks one of two paths. Product type 1 requests special-sale data and swaps the list's
 * adapter for a CategorySpecialSaleAdapter. Other types map each child to a style-tagged row for
 * the SubListAdapter, and a later hot-sale request fills in some of those rows. Releasing an
 * overscroll notifies the parent ProductCategoryFragment, so this fragment has to be hosted inside
 * that fragment.
 */
package com.ch999.product.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDProgressDialog;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.ResultCallback;
import com.ch999.product.R;
import com.ch999.product.adapter.CategorySpecialSaleAdapter;
import com.ch999.product.adapter.SubListAdapter;
import com.ch999.product.data.CategoryListStyleBean;
import com.ch999.product.data.ProductCategoryEntity;
import com.ch999.product.data.ProductCategoryHotSaleEntity;
import com.ch999.product.data.SpecialSale;
import com.ch999.product.presenter.CategoryListPresenter;
import com.ch999.product.widget.OverScrolledVerticalRecyclerParent;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.baselib.http.callback.JsonGenericsSerializator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 分类列表页 子分类Fragment
 */
public class CategoryListFragment extends BaseFragment {
    private Context mContext;
    private CategoryListPresenter mPresenter;
    private LoadingLayout loadingLayout;
    private OverScrolledVerticalRecyclerParent overScrolledLayout;//overScrolledLayout 下拉 上拉越界滚动

    private ProductCategoryEntity entity;//newInstance传来的对象
    private RecyclerView mSubList; //子分类列表
    private SubListAdapter mSubListAdapter; //子分类列表Adapter

    private CategorySpecialSaleAdapter mSpecialSaleAdapter; //特殊专区Adapter
    private MDProgressDialog loadingProgress;

    /**
     * Stores the entity as a Serializable argument under "entity", which is the key initData reads
     * back, so the fragment should be created through this method.
     */
    public static Fragment newInstance(ProductCategoryEntity entity){
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity",entity);
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categorylist, container, false);
        initViews(view);
        initData();
        return view;
    }

    private void initViews(View view){
        mContext = getActivity();
        mSubList = view.findViewById(R.id.product_category_sub_list);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingLayout.prepare();//初始化LoadingLayout
        overScrolledLayout = view.findViewById(R.id.over_scrolled_layout);
        mSubListAdapter = new SubListAdapter(context, mSubList);
        mSubList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mSubList.setAdapter(mSubListAdapter);

        //设置 越界滚动阈值
        overScrolledLayout.setOverScrollThreshold((float) (mContext.getResources().getDisplayMetrics().heightPixels*0.2));
        // Converts 20dp to pixels for the distance that counts as a triggered pull.
        overScrolledLayout.setTriggerThreshold(UITools.dip2px(mContext,20));
        overScrolledLayout.setListener(new OverScrolledVerticalRecyclerParent.OverScrolledListener() {
            @Override
            public void onOverScrolledRevert(int type, float offset) {
                // Type 0 is a pull-down revert and any other value is a pull-up revert. The parent
                // fragment is cast to ProductCategoryFragment, so hosting this fragment under any
                // other parent throws ClassCastException here.
                if(type == 0){
                    //下拉回弹
                    ((ProductCategoryFragment)getParentFragment()).PullDownCanceled();
                }else{
                    //上拉回弹
                    ((ProductCategoryFragment)getParentFragment()).PullUpCanceled();
                }
            }
        });

    }

    private void initData(){
        entity = (ProductCategoryEntity) getArguments().getSerializable("entity");

        // With no entity the empty layer is shown and no request or list setup happens.
        if(entity == null){
            loadingLayout.setDisplayViewLayer(LoadingLayout.EMPTY_DATA);
            return;
        }
        if(entity.getProductType()==1){
            getSpecialSale();
        }else {
            refreshSubListData(entity);
        }

    }

    /**
     * 刷新子分类列表数据
     */
    public void refreshSubListData(ProductCategoryEntity entity){
        // Public so the owner can re-render this list with a different entity; the content layer
        // is shown before the rows are built.
        loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
        mSubListAdapter.setCategoryEntity(entity);
        boolean hasHotSale = false;
        ArrayList<CategoryListStyleBean> datas = new ArrayList<>();
        // Style "3" becomes view type 1 with a placeholder hot-sale entity built from the child's
        // id, style "4" becomes type 2, and anything else becomes type 0. For example, children
        // with styles "1", "3", "4" give row types 0, 1, 2.
        for(ProductCategoryEntity.ProductChildEntity child:entity.getChildren()){
            if("3".equals(child.getStyle())){ //热销分类
                hasHotSale = true;
                datas.add(new CategoryListStyleBean(1,
                        new ProductCategoryHotSaleEntity(child.getId(),true)));
            }else if("4".equals(child.getStyle())){
                datas.add(new CategoryListStyleBean(2, child));
            }else{
                datas.add(new CategoryListStyleBean(0, child));
            }
        }

        // One request covers all hot-sale rows, no matter how many style-3 children exist, and it
        // uses the parent entity's id.
        if(hasHotSale)
            getHotSale(entity.getId());
        // The placeholder rows are shown at once and replaced when the hot-sale response arrives,
        // and the list jumps back to the top for the new category.
        mSubListAdapter.setNewData(datas);
        mSubList.smoothScrollToPosition(0);
    }

    /**
     * 获取热销分类
     */
    private void getHotSale(int id){
        // Created lazily and shared with getSpecialSale.
        if(mPresenter==null)
            mPresenter = new CategoryListPresenter();
        mPresenter.getProductCategoryHotSale(context, "" + id, new ResultCallback<List<ProductCategoryHotSaleEntity>>(context,new JsonGenericsSerializator()) {
            @Override
            public void onSucc(Object o, String s, String s2, int i) {
                List<ProductCategoryHotSaleEntity> list = (List<ProductCategoryHotSaleEntity>) o;
                // A null or empty result leaves the placeholder rows as they are.
                if(list!=null&&list.size()!=0){
                    ArrayList<CategoryListStyleBean> datas = mSubListAdapter.getData();
                    // Edits the adapter's current rows in place, replacing each placeholder whose
                    // categoryDiyId matches a returned item; only the first match per row is used.
                    for(CategoryListStyleBean bean:datas){
                        if(bean.getObject() instanceof ProductCategoryHotSaleEntity){
                            ProductCategoryHotSaleEntity hotSaleEntity = (ProductCategoryHotSaleEntity) bean.getObject();
                            for(ProductCategoryHotSaleEntity temp:list){
                                if(temp.getCategoryDiyId()==hotSaleEntity.getCategoryDiyId()){ //找到对应分组，并替换
                                    bean.setObject(temp);
                                    break;
                                }
                            }
                        }
                    }
                    // Re-sets the same edited list so the adapter redraws the replaced rows.
                    mSubListAdapter.setNewData(datas);
                }
            }

            // Failures are ignored, so the placeholders stay visible.
            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }

    /**
     * 获取特殊专区
     */
    public void getSpecialSale() {
        if (mPresenter == null) {
            mPresenter = new CategoryListPresenter();
        }
        // On the first load (no adapter yet, or no data) the full loading layer covers the screen.
        // A reload while data is present keeps the content visible and shows a progress dialog
        // over it instead.
        if (mSpecialSaleAdapter==null||mSpecialSaleAdapter.getData().isEmpty()) {
            loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        } else {
            loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            if(loadingProgress==null)
                loadingProgress = new MDProgressDialog(mContext);
            loadingProgress.show();
        }

        mPresenter.getSpecialSale(mContext, new ResultCallback<SpecialSale>(mContext, new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Shows the error layer and closes the dialog if one was ever created.
                loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
                if(loadingProgress!=null){
                    loadingProgress.dismiss();
                }
            }

            @Override
            public void onSucc(Object o, String s, String s2, int i) {
                if(loadingProgress!=null){
                    loadingProgress.dismiss();
                }
                loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
                SpecialSale specialSale = (SpecialSale) o;
                // The adapter is created once and refilled on later loads. setAdapter replaces the
                // SubListAdapter on the shared RecyclerView, so this list then shows only
                // special-sale content.
                if (mSpecialSaleAdapter == null) {
                    mSpecialSaleAdapter = new CategorySpecialSaleAdapter(mContext, specialSale);
                } else {
                    mSpecialSaleAdapter.setData(specialSale);
                }
                mSubList.setAdapter(mSpecialSaleAdapter);
            }
        });
    }
}
