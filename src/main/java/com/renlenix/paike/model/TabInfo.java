/*
 * Immutable description of one tab. content is a Class rather than an instance, so whoever builds
 * the tab creates the page.
 */
package com.renlenix.paike.model;

/**
 * 底部一个 tab：页面 Fragment 的类、图标和标题（标题也是 tab 的 tag）
 */
public class TabInfo {
    private Class<?> content;
    private int iconRes;
    private String title;

    public TabInfo(Class<?> content, int iconRes, String title) {
        this.content = content;
        this.iconRes = iconRes;
        this.title = title;
    }

    public Class<?> getContent() {
        return content;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
