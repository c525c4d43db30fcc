/*
 * Groups an int index, a String label and a Long timestamp, all set at construction and each
 * replaceable through its setter. The timestamp is a boxed Long, so it may be null, and unboxing a
 * null timestamp into a long throws NullPointerException.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.events;

public class RecordBean {

    private int index;
    private String label;
    private Long timestamp;

    public RecordBean(int index,String label,Long timestamp){
        this.index = index;
        this.label = label;
        this.timestamp = timestamp;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
