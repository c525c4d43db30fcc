/*
 * Groups three strings, title, subtitle and summary, which are passed to the constructor in that
 * order and are each replaceable through a setter. The fields are package-private, so classes in
 * this package can also read and write them directly.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class TripleStringBean{

    public TripleStringBean(String title,String subtitle,String summary){
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
    }

    String title;
    String subtitle;
    String summary;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}
