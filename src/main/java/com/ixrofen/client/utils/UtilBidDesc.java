package com.ixrofen.client.utils;

import android.content.Context;

import com.ixrofen.client.javavo.PushBidTypeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The description shown for a bid type, looked up by name in the bid type catalogue
 * (BidTypeData); a type without its own description is described by its name.
 */
public class UtilBidDesc {

    public static String getBidDesc(String bidName, Context context) {
        if (BidTypeData.bidParentList == null) {
            BidTypeData.initData();
        }
        if (BidTypeData.bidFooterList == null) {
            BidTypeData.initFootListData();
        }
        List<PushBidTypeVO> all = new ArrayList<PushBidTypeVO>(BidTypeData.bidFooterList);
        for (ArrayList<PushBidTypeVO> children : BidTypeData.bidChildMap.values()) {
            all.addAll(children);
        }
        all.addAll(BidTypeData.bidParentList);
        for (PushBidTypeVO vo : all) {
            if (vo.getBidTypeName() != null && vo.getBidTypeName().equals(bidName)
                    && !StrUtil.isEmpty(vo.getBidDesc())) {
                return vo.getBidDesc();
            }
        }
        return bidName == null ? "" : bidName;
    }
}
