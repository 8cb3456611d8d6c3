// Stand-in for the AMap search SDK POI search (com.amap.api.services.poisearch.PoiSearch): no
// network. The answer is made from the query itself: a keyword gives one POI of that name, an empty
// keyword gives one POI per category of the query's type ("a|b|c"). Each POI lies near the bound's
// centre (or the stand-in position, core.StandInArea) in the stand-in city; its snippet is its street
// address there (core.StandInPlaces.address). Only the first page (page number 0 or 1) has items;
// pages hold at most the page size. Posted on the main looper with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInArea;
import com.amap.api.services.core.StandInPlaces;

import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String keyword;
        private final String type;
        private int pageSize = 20;
        private int pageNum;

        /** The city only narrows the real service's search; the stand-in answers in its own city. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.type = type == null ? "" : type;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * This is ignored here; in the AMap SDK it limits results to the query's city.
         */
        public void setCityLimit(boolean cityLimit) {
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;

        /**
         * The radius and sort flag are dropped, so every POI lands within about 600 m of the
         * centre whatever the radius, and none is sorted by distance.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
        }
    }

    private static final int SUCCESS = 1000;
    private static final String ADDRESS_TYPE = "地名地址信息;普通地名;普通地名";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        PoiResult result = new PoiResult(query, search());
        handler.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        ArrayList<PoiItem> items = new ArrayList<>();
        if (query.pageNum > 1) {
            return items;
        }
        LatLonPoint centre = bound != null && bound.center != null ? bound.center : StandInPlaces.centre();
        String keyword = query.keyword.trim();
        String[] names = keyword.isEmpty() ? query.type.split("\\|") : new String[]{keyword};
        for (String name : names) {
            if (name.trim().isEmpty() || items.size() >= query.pageSize) {
                continue;
            }
            String typeDes = keyword.isEmpty() ? name : (query.type.isEmpty() ? ADDRESS_TYPE : query.type);
            PoiItem item = new PoiItem(StandInPlaces.near(centre, name), name, StandInPlaces.address(name));
            item.setProvinceName(StandInArea.PROVINCE);
            item.setCityName(StandInArea.CITY);
            item.setAdName(StandInArea.DISTRICT);
            item.setAdCode(StandInArea.AD_CODE);
            item.setTypeDes(typeDes);
            items.add(item);
        }
        return items;
    }
}
