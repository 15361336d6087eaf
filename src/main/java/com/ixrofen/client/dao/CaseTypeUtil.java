/*
 * Loads the built-in default case-type tree from a JSON constant and flattens it into name arrays
 * for a two-level picker, held by one lazily created shared instance. initCaseType must run before
 * the getters. Parsing and the id-to-name lookup happen only on the first call, while both name
 * arrays are rebuilt on every call. The child array and child list always describe the first
 * top-level type.
 */
package com.ixrofen.client.dao;

import android.util.SparseArray;

import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.init.CaseTypeVO;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.utils.UtilGsonTransform;

import java.util.List;

/**
 * 初始化案件类型数据工具类
 */
public class CaseTypeUtil {

    private static CaseTypeUtil instance;
    private CaseTypeResult caseTypeResult;                      //案件类型对象
    private List<CaseTypeVO> caseTypeVOList;                    // 案件类型集合
    private List<CaseTypeVO> caseTypeVOChildList;               // 案件类型二级
    private String[] caseTypeParentArr;                         // 委托业务一级
    private String[] caseTypeChildArr;                          // 委托业务二级
    /**
     * Maps each second-level type's id to its name; if two children share an id, the later put
     * overwrites the earlier one.
     */
    private SparseArray<String> caseTypeMap;                    // 便于内部转换

    /**
     * The same double-checked lazy creation as a typical singleton: the lock is taken only while
     * the instance is still null.
     */
    public static CaseTypeUtil getInstance() {
        if (instance == null) {
            synchronized (CaseTypeUtil.class) {
                if (instance == null) {
                    instance = new CaseTypeUtil();
                }
            }
        }
        return instance;
    }

    public void initCaseType() {
        // Guarded by the null check, so the JSON is parsed once and later calls reuse the same
        // lists.
        if (caseTypeResult == null) {
            caseTypeResult = UtilGsonTransform.fromJson(AppData.LAWY_CASE_TYPE_DEF, CaseTypeResult.class);  // 从内置的默认数据解析
            caseTypeVOList = caseTypeResult.getCaseTypeVOList();                  // 委托业务
            caseTypeVOChildList = caseTypeVOList.get(0).getCaseTypeVOList();      // 委托业务二级
        }
        if (caseTypeMap == null) {
            caseTypeMap = new SparseArray<String>();
            for (int i = 0; i < caseTypeVOList.size(); i++) {
                List<CaseTypeVO> childVOList = caseTypeVOList.get(i).getCaseTypeVOList();
                // Parents whose child list is null are skipped, so they add nothing to the lookup.
                if (childVOList != null) {
                    for (CaseTypeVO childVO : childVOList) {            // 二级委托业务
                        caseTypeMap.put(childVO.getCase_type_id(), childVO.getCase_type_name());
                    }
                }
            }
        }
        // For parents A and B, where A has children x and y, this yields parentArr [A, B] and
        // childArr [x, y].
        caseTypeParentArr = new String[caseTypeVOList.size()];
        for (int i = 0; i < caseTypeVOList.size(); i++) {
            caseTypeParentArr[i] = caseTypeVOList.get(i).getCase_type_name();   // caseTypeParentArr 一级委托业务
        }

        // Assumes at least one top-level type whose child list is non-null.
        List<CaseTypeVO> childVOList = caseTypeVOList.get(0).getCaseTypeVOList();   // 第一个一级委托业务集合,caseTypeChildArr当前二级委托业务
        caseTypeChildArr = new String[childVOList.size()];
        for (int i = 0; i < childVOList.size(); i++) {
            caseTypeChildArr[i] = childVOList.get(i).getCase_type_name();
        }
    }

    public String[] getCaseTypeChildArr() {
        return caseTypeChildArr;
    }


    public List<CaseTypeVO> getCaseTypeVOList() {
        return caseTypeVOList;
    }

    public String[] getCaseTypeParentArr() {
        return caseTypeParentArr;
    }

    public List<CaseTypeVO> getCaseTypeVOChildList() {
        return caseTypeVOChildList;
    }

}
