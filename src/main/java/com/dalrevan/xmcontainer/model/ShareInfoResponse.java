/*
 * Nested getter-only beans that mirror the share data. Any level is null when its key is absent,
 * so a reader must check weixin, then link, before reading the strings.
 */
package com.dalrevan.xmcontainer.model;

/**
 * showsharewithdata's parameter: {"weixin":{"link":{"title","content","url","image"}}}.
 */
public class ShareInfoResponse {
    private Weixin weixin;

    public Weixin getWeixin() {
        return weixin;
    }

    public static class Weixin {
        private LinkInfo link;

        public LinkInfo getLink() {
            return link;
        }
    }

    /**
     * The four strings are kept exactly as received; nothing here checks them.
     */
    public static class LinkInfo {
        private String title;
        private String content;
        private String url;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }
    }
}
