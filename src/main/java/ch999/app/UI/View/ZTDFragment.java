/*
 * A fragment whose findView, setUp and refreshView hooks are all empty. It holds a sample JSON
 * response in mJson: code 0, msg and userMsg texts, and a data array of pickup-point entries.
 */
package ch999.app.UI.View;

import com.ch999.baseres.BaseFragment;

public class ZTDFragment extends BaseFragment {

    /**
     * Each data entry has id, name, address, openTime, nickContact, comment and phone as strings.
     * The two entries are identical, id "540" included, so anything keyed on id would see a
     * duplicate.
     */
    private String mJson = "{\n" +
            "  \"code\": 0,\n" +
            "  \"msg\": \"SuccessMsg\",\n" +
            "  \"userMsg\": \"预约成功\",\n" +
            "  \"data\": [ \n" +
            "    {\n" +
            "      \"id\": \"540\",\n" +
            "      \"name\": \"示例学院\",\n" +
            "      \"address\": \"示例学院示例公寓1号楼101\",\n" +
            "      \"openTime\": \"9:00-21:00\",\n" +
            "      \"nickContact\": \"示例联系人\",\n" +
            "      \"comment\": \"支持送货上门服务\",\n" +
            "      \"phone\": \"13800000000\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"id\": \"540\",\n" +
            "      \"name\": \"示例学院\",\n" +
            "      \"address\": \"示例学院示例公寓1号楼101\",\n" +
            "      \"openTime\": \"9:00-21:00\",\n" +
            "      \"nickContact\": \"示例联系人\",\n" +
            "      \"comment\": \"支持送货上门服务\",\n" +
            "      \"phone\": \"13800000000\"\n" +
            "    }\n" +
            "  ]\n" +
            "}";

    @Override
    public void findView() {

    }

    @Override
    public void setUp() {

    }

    @Override
    public void refreshView() {


    }


}
