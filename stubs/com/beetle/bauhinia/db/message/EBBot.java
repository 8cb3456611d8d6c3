// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry):
// extras of a text message whose extras.type is "bot" (fields as in the message JSON).
package com.beetle.bauhinia.db.message;

public class EBBot extends Text.MsgBodyBean.ExtrasBean {
    private String content;
    private String image;
    private String image_m_link;
    /** JSON list of ActionBean. */
    private String action;

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getImage_m_link() {
        return image_m_link;
    }

    public String getAction() {
        return action;
    }

    /** One entry of the action list: "msg" sends its text, "jump" opens mUrl. */
    public static class ActionBean {
        private int id;
        private String type;
        private String text;
        private String mUrl;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getMUrl() {
            return mUrl;
        }
    }
}
