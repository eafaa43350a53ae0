/*
 * Holds one indexed row or column of values as a list, with positional reads that never throw. The
 * list is kept by reference, so setList and the three-argument constructor share the caller's
 * list, and addList writes into it.
 */
package com.fr.plugin.excel.base.bean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 行列的数据
 */
public class ColumnRowData<T> {
    private int index;
    private List<T> list = new ArrayList<T>();

    public ColumnRowData(){

    }

    public ColumnRowData(int index){
        this.index = index;
    }

    public ColumnRowData(int index, List<T> list){
        this.index = index;
        this.list = list;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getSize(){
        return this.list.size();
    }

    public void addList(T t){
        this.list.add(t);
    }

    /**
     * Returns null when the index is out of range.
     */
    public T get(int index){
        return this.get(index, null);
    }

    /**
     * An index below zero, or at or past the size, returns the fallback instead of throwing; for a
     * three-item list, get(3, "x") yields "x".
     */
    public T get(int index, T otherwise){
        if (index > -1 && index < this.list.size()){
            return this.list.get(index);
        }
        return otherwise;
    }

    public Iterator<T> iterator(){
        return this.list.iterator();
    }


    @Override
    public String toString() {
        return "{\"index\":" + index + ", \"list\":" + list + "}";
    }
}
