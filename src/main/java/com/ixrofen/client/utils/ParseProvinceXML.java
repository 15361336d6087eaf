/*
 * Parses a bundled XML asset of provinces and their cities, with a pull parser, into an ordered
 * array of province names and a map from each province to its city names. Call initProvinceDatas
 * before reading the two public fields, which stay empty until then. Results are collected in
 * locals and assigned only at the end, so each call replaces both fields together, and after a
 * parse error they hold the provinces completed before it.
 */
package com.ixrofen.client.utils;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the province list from the asset PROVINCE_FILE:
 * {@code <root><province name="…"><city name="…"/>…</province>…</root>}. For the
 * municipalities the city entries are "全部" (the whole city) and their districts.
 */
public class ParseProvinceXML {

    public static final String PROVINCE_FILE = "province_data.xml";

    /** Province names in file order. */
    public String[] mProvinceDatas = new String[0];
    /** Province name → its city names in file order. */
    public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();

    private final Context context;

    public ParseProvinceXML(Context context) {
        this.context = context;
    }

    public void initProvinceDatas() {
        List<String> provinces = new ArrayList<String>();
        Map<String, String[]> cities = new HashMap<String, String[]>();
        InputStream in = null;
        try {
            in = context.getAssets().open(PROVINCE_FILE);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String province = null;
            List<String> cityList = null;
            // Walks the document one parser event at a time; only province and city start tags and
            // province end tags have any effect.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("province".equals(parser.getName())) {
                        // Is null when the tag has no name attribute, and the province is then
                        // skipped at its end tag by the province != null check.
                        province = parser.getAttributeValue(null, "name");
                        // A fresh city list per province; city tags seen outside a province are
                        // ignored because cityList is null there.
                        cityList = new ArrayList<String>();
                    } else if ("city".equals(parser.getName()) && cityList != null) {
                        cityList.add(parser.getAttributeValue(null, "name"));
                    }
                } else if (event == XmlPullParser.END_TAG && "province".equals(parser.getName())
                        && province != null) {
                    // A province is recorded only at its end tag, so one cut off by an error is
                    // dropped. A repeated name appears twice in the array, but the map keeps the
                    // later city list.
                    provinces.add(province);
                    cities.put(province, cityList.toArray(new String[cityList.size()]));
                    province = null;
                    cityList = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        // Runs after the finally block even when parsing failed, so the fields always get the
        // newly built (possibly partial) data.
        mProvinceDatas = provinces.toArray(new String[provinces.size()]);
        mCitisDatasMap = cities;
    }
}
