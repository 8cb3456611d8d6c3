/*
 * Asks TopicControl for map app information through a DataResponse callback and passes whatever
 * object arrives in onSucc straight to baseView.onSucc, with no cast and no stored copy.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.topic.model.TopicMapData;
import com.ch999.topic.request.TopicControl;
import com.gardevex.mylib.http.iface.DataResponse;

public class TopicMapPersent {
  BaseView baseView;
  TopicControl control = new TopicControl();
  TopicMapData mapData;

  public TopicMapPersent(BaseView baseView) {
    this.baseView = baseView;
  }

  /**
   * Uses DataResponse rather than ResultCallback, so no cached result is delivered.
   */
  public void getMapApp(Context context) {
    control.getMapAppInfo(context, new DataResponse() {
      @Override
      public void onSucc(Object object) {
        baseView.onSucc(object);
      }

      @Override
      public void onFail(String str) {
      }
    });
  }
}
