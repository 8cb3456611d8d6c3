// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "product" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBProduct extends Text.MsgBodyBean.ExtrasBean {
    private String ppid;
    private String productType;

    public String getPpid() {
        return ppid;
    }

    public String getProductType() {
        return productType;
    }
}
