package com.lanvaren.jiangnanbeauty.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A guarantee (保障) that goods can carry: the product pages and GoodebzDialog look a goods'
 * security ids up in this table.
 */
@Entity
public class BzDataBean {
    @Id
    private Long id;
    private String name;
    private String icon;
    private String text_detail;

    @Generated(hash = 1446426361)
    public BzDataBean(Long id, String name, String icon, String text_detail) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.text_detail = text_detail;
    }

    @Generated(hash = 1587346624)
    public BzDataBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText_detail() {
        return this.text_detail;
    }

    public void setText_detail(String text_detail) {
        this.text_detail = text_detail;
    }
}
