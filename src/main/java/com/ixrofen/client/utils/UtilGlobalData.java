package com.ixrofen.client.utils;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.message.RemindResult;
import com.ixrofen.client.constant.StaticConstant;

/**
 * Unread-reminder counts shown as badges (orders, bids, answers, messages). The counts come from
 * the last URL_GET_USER_REMIND answer: its unread message-centre count and its reminders, each with
 * the type the message centre opens it by (5 question, 6 bid, 12 text consultation, 13 bid chat,
 * 14 meeting, 25 meeting chat, 26 writ, 27 letter) and its object's id. Phone consultations have
 * no reminder type, and a bid chat's reminder names the quote, not the bid: those counts stay 0.
 */
public class UtilGlobalData {

    private static UtilGlobalData instance;
    private RemindResult remindResult;

    public static synchronized UtilGlobalData getInstance() {
        if (instance == null) {
            instance = new UtilGlobalData();
        }
        return instance;
    }

    /** Keeps the latest reminder answer and has the main screen redraw its badges. */
    public void handleRemindData(RemindResult result) {
        this.remindResult = result;
        StaticConstant.getInstance().notifyHasUnreadMessage();
    }

    public int getUnreadNewMessageNum() {
        return getUnreadMessageCenterNum() + getUnreadNewAnswerNum() + getUnreadNewBidNum()
                + getUnreadTextConsultNum() + getUnreadNewPhoneConsultNum() + getUnreadMyMeetNum()
                + getUnreadMyWritNum() + getUnreadMyLetterNum();
    }

    public int getUnreadMessageCenterNum() {
        return remindResult == null ? 0 : remindResult.getUnread_num();
    }

    public int getUnreadNewAnswerNum() {
        return count(5, 0);
    }

    public int getUnreadNewBidNum() {
        return count(6, 0) + count(13, 0);
    }

    public int getUnreadTextConsultNum() {
        return count(12, 0);
    }

    public int getUnreadNewPhoneConsultNum() {
        return 0;
    }

    public int getUnreadMyMeetNum() {
        return count(14, 0) + count(25, 0);
    }

    public int getUnreadMyWritNum() {
        return count(26, 0);
    }

    public int getUnreadMyLetterNum() {
        return count(27, 0);
    }

    public int getNewTextConsultNumWithConsultId(int consultId) {
        return count(12, consultId);
    }

    public int getNewPhoneConsultNumWithConsultId(int consultId) {
        return 0;
    }

    public int getNewTextMeetNumWithConsultId(int meetId) {
        return count(25, meetId);
    }

    public int getNewTenderNumMeetId(int meetId) {
        return count(14, meetId);
    }

    public int getNewTenderNumWritId(int writId) {
        return count(26, writId);
    }

    public int getNewTenderNumLetterId(int letterId) {
        return count(27, letterId);
    }

    public int getNewTenderNumWithBidId(int bidId) {
        return count(6, bidId);
    }

    public int getNewBidCompetitiveChatNumWithBidId(int bidId) {
        return 0;
    }

    public int getNewCompetitiveChatLog(int competitiveBidId, int bidId) {
        return count(13, competitiveBidId);
    }

    public int getNewCompetitiveNumWithCompetitiveId(int competitiveBidId, int bidId) {
        return count(13, competitiveBidId);
    }

    public int getNewQuestionAnswerNumWithQustionId(int questionId) {
        return count(5, questionId);
    }

    public int getNewAnswerNumWithQustionId(int questionId, int solutionId) {
        return count(5, questionId);
    }

    /** The unread reminders of type about objectId (any object when 0). */
    private int count(int type, int objectId) {
        int n = 0;
        if (remindResult != null && remindResult.getRemindList() != null) {
            for (MessageVO m : remindResult.getRemindList()) {
                if (m.getType() == type && (objectId == 0 || m.getObject_id() == objectId)) {
                    n++;
                }
            }
        }
        return n;
    }
}
