/*
 * Holds region-picker data as three lists kept in step by index, plus the names currently chosen
 * at each level. The first list holds province names, the second one city-name list per province,
 * and the third one list of per-city area lists per province. Name getters return "" instead of
 * null. List getters return a fresh empty list when the field was set to null.
 */
package app.author;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区数据
 */
public class RegionData {

    private List<String> provinces = new ArrayList<>();
    private List<List<String>> cities = new ArrayList<>();
    /**
     * For example, getAreas().get(0).get(1) is the area list of the second city of the first
     * province.
     */
    private List<List<List<String>>> areas = new ArrayList<>();
    private String provinceName;
    private String cityName;
    private String areaName;

    /**
     * The add methods ignore null arguments and append through the getters to the stored list.
     */
    public void addProvince(String province) {
        if (province != null) {
            getProvinces().add(province);
        }
    }

    public void addCities(List<String> cityNames) {
        if (cityNames != null) {
            getCities().add(cityNames);
        }
    }

    public void addAreas(List<List<String>> areaList) {
        if (areaList != null) {
            getAreas().add(areaList);
        }
    }

    /**
     * After setProvinces(null), each call returns a new unstored list, so addProvince adds are
     * lost. The same holds for cities and areas.
     */
    public List<String> getProvinces() {
        if (provinces == null) {
            return new ArrayList<>();
        } else {
            return provinces;
        }
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<List<String>> getCities() {
        if (cities == null) {
            return new ArrayList<>();
        } else {
            return cities;
        }
    }

    public void setCities(List<List<String>> cities) {
        this.cities = cities;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<List<List<String>>> getAreas() {
        if (areas == null) {
            return new ArrayList<>();
        } else {
            return areas;
        }
    }

    public void setAreas(List<List<List<String>>> areas) {
        this.areas = areas;
    }

    public void setProvinces(List<String> provinces) {
        this.provinces = provinces;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
