/*
 * Serializable holder that wraps a list of BiaozhiEntity items so the list travels as one object.
 */
package com.milavan.driving.entity;

import java.io.Serializable;
import java.util.List;

public class BiaozhiList implements Serializable {

    private static final long serialVersionUID = -4319473432922757171L;

    private List<BiaozhiEntity> biaozhilist;

    /**
     * Stores the caller's list reference as is, so later edits to that list show through the
     * getter.
     */
    public BiaozhiList(List<BiaozhiEntity> biaozhilist) {
        this.biaozhilist = biaozhilist;
    }

    public List<BiaozhiEntity> getBiaozhilist() {

        return biaozhilist;
    }

    public void setBiaozhilist(List<BiaozhiEntity> biaozhilist) {
        this.biaozhilist = biaozhilist;
    }


}
