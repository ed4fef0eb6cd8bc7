package com.lanvaren.jiangnanbeauty.bean;

import android.net.Uri;

import java.io.Serializable;
import java.util.List;

/**
 * One goods line on the review screens. The app builds it (it is not a server reply) and
 * passes a list of them in an Intent, hence Serializable. list holds the picture tiles and
 * is filled by the review screen after it receives the bean; count is the typed review text.
 */
public class AddAssesBean implements Serializable {

    private String name;
    private String text;
    private String url;
    private String goods_id;
    private String count;
    private List<PicInfo> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<PicInfo> getList() {
        return list;
    }

    public void setList(List<PicInfo> list) {
        this.list = list;
    }

    /**
     * A picture tile: type "1" is the add-picture tile, "2" a picked picture. path and uri
     * name the local file; ossPath is set once the upload has finished. The screens read
     * path, uri and ossPath directly.
     */
    public static class PicInfo {

        private String type;
        public String path;
        public Uri uri;
        public String ossPath;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }
}
