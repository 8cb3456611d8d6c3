/*
 * Holds a BaseView, a Context and an initially empty CampList of TopicUnusualToCampData, all set
 * up at construction, and issues no requests.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.topic.model.TopicUnusualToCampData;

import java.util.ArrayList;
import java.util.List;

public class TopicUnusualToCampPersent {
  BaseView baseView;
  Context context;
  List<TopicUnusualToCampData> CampList =new ArrayList<>();
  public TopicUnusualToCampPersent(BaseView BaseView,Context Context){
      this.baseView=BaseView;
      this.context=Context;
  }
public void initData(){
}
}
