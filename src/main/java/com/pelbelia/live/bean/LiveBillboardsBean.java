package com.pelbelia.live.bean;

import java.util.List;

/**
 * One billboard: id 1 is the charm board, id 2 the rich board; tops are the avatar URLs of its
 * top users, first place first.
 */
public class LiveBillboardsBean {
    private int id;
    private List<String> tops;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getTops() {
        return tops;
    }

    public void setTops(List<String> tops) {
        this.tops = tops;
    }
}
