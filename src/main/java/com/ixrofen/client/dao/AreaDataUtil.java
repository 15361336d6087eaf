/*
 * Holds the province and city lists for area pickers as a lazily created singleton. initArea
 * parses the province XML and prepends 全国 as a nation-wide choice. It then picks default province
 * and city positions by matching the location fields held by AiFaApplication. The getters only
 * return state built by the latest initArea call, so they yield null or 0 until it has run.
 */
package com.ixrofen.client.dao;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.ui.MainActivity;
import com.ixrofen.client.utils.ParseProvinceXML;

import java.util.Map;

public class AreaDataUtil {
    private static  AreaDataUtil instance;

    private int provincePosition=0;
    private int cityPosition=0;

    private String[] provinceArrs;
    private String[] cityarrs;

    private String defProvinceName;
    private String defCityName;
    //省--市
    private ArrayMap<String, String[]> mNewCitisDatasMap;

    /**
     * Creates the shared instance on first use; the second null check under the class lock stops
     * two threads from each building one.
     */
    public static AreaDataUtil getInstance() {
        if (instance==null) {
            synchronized (AreaDataUtil.class) {
                if (instance==null){
                    instance= new AreaDataUtil();
                }
            }
        }
        return instance;
    }

    public void initArea(Context mcontext) {

        ParseProvinceXML provinceDataManager =new ParseProvinceXML(mcontext);

        //解析文件，初始化省市区数据
        provinceDataManager.initProvinceDatas();
        String[] mProvinceDatas = provinceDataManager.mProvinceDatas;
        // One extra slot holds 全国 at index 0, e.g. three parsed provinces A, B, C become [全国, A,
        // B, C], shifting every parsed index up by one.
        provinceArrs=new String[(mProvinceDatas.length+1)];
        provinceArrs[0]="全国";
        for (int pi = 0; pi < mProvinceDatas.length; pi++) {
            provinceArrs[pi + 1] = mProvinceDatas[pi];
        }
        provincePosition= showLocalPosition(provinceArrs);
        //从指定的省取出城市名称
        Map<String, String[]> mCitisDatasMap = provinceDataManager.mCitisDatasMap;

        //初始化城市名称的map

        mNewCitisDatasMap =new ArrayMap<String, String[]>();
        // Gives the 全国 choice its own one-entry city list; it is put before putAll, so a parsed
        // entry with the same key would replace it.
        mNewCitisDatasMap.put("全国",new String[]{"全国"});
        mNewCitisDatasMap.putAll(mCitisDatasMap);

        // Every province name must be a key of the parsed city map, otherwise cityarrs is null
        // when showLocalPosition reads its length on the next line.
        cityarrs=mNewCitisDatasMap.get(provinceArrs[provincePosition]);
        cityPosition= showLocalPosition(cityarrs);
        defProvinceName=provinceArrs[provincePosition];
        defCityName=cityarrs[cityPosition];
    }

    /**
     * Returns the first index whose entry equals the province, or else the district when zhixiashi
     * is 1 and the city otherwise; e.g. province B in [全国, A, B, C] gives 2, and no match gives 0.
     * Both arrays are searched with this rule, so a city list can also match a province name.
     */
    private int showLocalPosition(String[] arrs) {
        // The test passes when either value is non-null; each field is checked for null before
        // it is compared, so a partly resolved location simply does not match.
        if (AiFaApplication.province!=null||MainActivity.city!=null) {
            for (int i = 0; i < arrs.length; i++) {
                if (AiFaApplication.province != null && AiFaApplication.province.equals(arrs[i])) {
                   return i;
                }else {
                    if(AiFaApplication.zhixiashi == 1){
                        if (AiFaApplication.district != null && AiFaApplication.district.equals(arrs[i])) {
                            return i;
                        }
                    }else{

                        if (AiFaApplication.city != null && AiFaApplication.city.equals(arrs[i])) {
                            return i;
                        }
                    }
                }
            }
        }

        return 0;
    }

    public ArrayMap<String, String[]> getmNewCitisDatasMap() {

        return mNewCitisDatasMap;
    }

    public String[] getProvinceArrs() {
        return provinceArrs;
    }

    public String[] getCityarrs() {
        return cityarrs;
    }

    public int getProvincePosition() {
        return provincePosition;
    }

    public int getCityPosition() {
        return cityPosition;
    }

    public String getDefProvinceName() {
        return defProvinceName;
    }

    public String getDefCityName() {
        return defCityName;
    }
}
