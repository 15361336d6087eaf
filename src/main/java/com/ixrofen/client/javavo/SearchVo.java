/*
 * Plain mutable filter bean with no validation: the strings stay null and id stays 0 until their
 * setters run.
 */
package com.ixrofen.client.javavo;

/**
 * Filter of a lawyer list: region, case type id, sort field and direction.
 */
public class SearchVo {
    private String province;
    private String city;
    private int id;
    private String field;
    /**
     * sort is the direction applied to field; both are free strings, so their accepted values are
     * whatever the consumer of this object expects.
     */
    private String sort;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
