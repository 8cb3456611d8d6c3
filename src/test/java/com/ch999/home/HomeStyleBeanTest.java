/*
 * Feeds hand-built JSON floor arrays to HomeStyleBean.getBeans and checks which entries it keeps
 * and what style, type and content object each kept bean carries. Robolectric supplies the
 * application context that getBeans takes. Each test is independent and touches no server.
 */
package com.ch999.home;

import static org.junit.Assert.assertEquals;

import com.ch999.home.model.bean.ErShouCommentBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.QiangGouBean;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which floors of an answer the page keeps, and the view type each one gets. */
@RunWith(RobolectricTestRunner.class)
public class HomeStyleBeanTest {

    @Test
    public void unknownTypesAndStyleIdsOutOfRangeAreDropped() throws Exception {
        // Five floors go in and two come out. The style ids 18 and 23 and the type 4 floor are the
        // entries that must not survive, and the first kept bean is the type 2, style id 10 floor.
        JSONArray floors = new JSONArray("["
                + "{\"id\":\"a\",\"type\":2,\"floorStyleId\":10,\"content\":[]},"
                + "{\"id\":\"b\",\"type\":2,\"floorStyleId\":18,\"content\":[]},"
                + "{\"id\":\"c\",\"type\":2,\"floorStyleId\":23,\"content\":[]},"
                + "{\"id\":\"d\",\"type\":4,\"content\":[]},"
                + "{\"id\":\"e\",\"type\":31,\"floorStyleId\":1,\"content\":[]}]");
        List<HomeStyleBean> beans = HomeStyleBean.getBeans(RuntimeEnvironment.getApplication(), floors);
        assertEquals(2, beans.size());
        assertEquals(HomeStyleBean.FLOORSTYLE_10, beans.get(0).style);
        assertEquals(2, beans.get(0).type);
        assertEquals(HomeStyleBean.FLOORSTYLE_PROADV_1, beans.get(1).style);
    }

    @Test
    public void aCommentFloorKeepsItsComments() throws Exception {
        // A type 18 floor's content is a list of comments, and the bean's object must hold them as
        // ErShouCommentBean items.
        JSONArray floors = new JSONArray("[{\"id\":\"a\",\"type\":18,"
                + "\"content\":[{\"userName\":\"小王\",\"star\":4,\"content\":\"成色很好\"}]}]");
        List<HomeStyleBean> beans = HomeStyleBean.getBeans(RuntimeEnvironment.getApplication(), floors);
        List<ErShouCommentBean> comments = (List<ErShouCommentBean>) beans.get(0).object;
        assertEquals(1, comments.size());
        assertEquals("成色很好", comments.get(0).getContent());
    }

    @Test
    public void aFlashSaleWithNoItemsYetKeepsThePageFloors() throws Exception {
        // The sale floor has a tab but no items. Both floors must survive, so an empty sale is
        // neither dropped nor allowed to stop the floors that follow it.
        JSONArray floors = new JSONArray("["
                + "{\"id\":\"a\",\"type\":5,\"content\":{\"tabs\":[{\"label\":10,\"title\":\"10:00\"}]}},"
                + "{\"id\":\"b\",\"type\":2,\"floorStyleId\":1,\"content\":[]}]");
        List<HomeStyleBean> beans = HomeStyleBean.getBeans(RuntimeEnvironment.getApplication(), floors);
        assertEquals(2, beans.size());
        // The tab's title reaches the first QiangGouBean, so the sale can show its tab row before
        // it has any items.
        assertEquals("10:00", ((List<QiangGouBean>) beans.get(0).object).get(0).tab.title);
    }
}
