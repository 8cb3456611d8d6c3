/*
 * Shows one product's price history as a chart. onCreate looks up views, builds the presenter,
 * then calls refreshView, which shows the loading layer and requests the trend for the ppid extra
 * under tag GET. onSucc copies the returned price points into a new list, skipping marked ones,
 * passes it to MyTrendView and shows the product title; onFail shows the error layer.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ch999.jiujibase.view.PririlixBaseActivity;
import com.ch999.product.R;
import com.ch999.product.customize.MyTrendView;
import com.ch999.product.data.ProductPriceTrendEntity;
import com.ch999.product.presenter.ProductPriceTrendPresenter;
import com.ch999.product.view.baseview.IBaseView;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.baselib.http.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：价格趋势
 */
public class ProductPriceTrendActivity extends PririlixBaseActivity implements IBaseView {

    /**
     * Tag of the single request; callbacks carrying any other tag are ignored.
     */
    private static final int GET = 0;

    private TextView tvProductName;
    private MyTrendView myTrendView;
    private LoadingLayout loadingLayout;
    private ProductPriceTrendPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_price_trend);
        findViewById();
        setUp();
        // Runs after setUp because it needs the presenter built there.
        refreshView();
    }

    @Override
    public void findViewById() {
        tvProductName = findViewById(R.id.tv_product_name);
        myTrendView = findViewById(R.id.my_trend_view);
        loadingLayout = findViewById(R.id.loading_layout);
    }

    @Override
    public void setUp() {
        findViewById(R.id.top_back_img).setOnClickListener(v -> finish());
        presenter = new ProductPriceTrendPresenter(this, this);
    }

    @Override
    public void refreshView() {
        // Prepared before the loading layer is shown.
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(LoadingLayout.LOADING);
        // The product id comes from the "ppid" intent extra.
        String ppid = getIntent().getStringExtra("ppid");
        presenter.getPriceTrend(GET, ppid);
    }


    @Override
    public void onSucc(int tag, Object obj) {
        if (tag == GET) {
            loadingLayout.setDisplayViewLayer(LoadingLayout.CONTENT);
            ProductPriceTrendEntity trendEntity = (ProductPriceTrendEntity) obj;
            // A new list is built so the entity's own list is left as returned.
            List<ProductPriceTrendEntity.PriceTrendsBean> list = new ArrayList<>();
            for(ProductPriceTrendEntity.PriceTrendsBean bean: trendEntity.getPriceTrends()){
                // 1234567 marks a placeholder price that is left out of the chart
                if(bean.getPrice() != 1234567)
                    list.add(bean);
            }
            myTrendView.setData(list);
            // The title is set after the chart receives its data.
            tvProductName.setText(trendEntity.getTitle());
        }
    }

    @Override
    public void onFail(int tag, String msg) {
        if (tag == GET) {
            loadingLayout.setDisplayViewLayer(LoadingLayout.ERROR);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops requests still tagged with this activity once it is destroyed.
        new OkHttpUtils().cancelTag(this);
    }
}
