package com.ixrofen.client.utils;

import com.ixrofen.base.vo.message.RemindResult;

/**
 * Unread-reminder counts shown as badges (orders, bids, answers, messages). The counts come from
 * the last URL_GET_USER_REMIND answer; RemindResult carries no per-item reminders, so every count
 * is 0 until that answer holds some.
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

    /** Keeps the latest reminder answer. */
    public void handleRemindData(RemindResult result) {
        this.remindResult = result;
    }

    public int getUnreadNewMessageNum() {
        return getUnreadMessageCenterNum() + getUnreadNewAnswerNum() + getUnreadNewBidNum()
                + getUnreadTextConsultNum() + getUnreadNewPhoneConsultNum() + getUnreadMyMeetNum()
                + getUnreadMyWritNum() + getUnreadMyLetterNum();
    }

    public int getUnreadMessageCenterNum() {
        return 0;
    }

    public int getUnreadNewAnswerNum() {
        return 0;
    }

    public int getUnreadNewBidNum() {
        return 0;
    }

    public int getUnreadTextConsultNum() {
        return 0;
    }

    public int getUnreadNewPhoneConsultNum() {
        return 0;
    }

    public int getUnreadMyMeetNum() {
        return 0;
    }

    public int getUnreadMyWritNum() {
        return 0;
    }

    public int getUnreadMyLetterNum() {
        return 0;
    }

    public int getNewTextConsultNumWithConsultId(int consultId) {
        return 0;
    }

    public int getNewPhoneConsultNumWithConsultId(int consultId) {
        return 0;
    }

    public int getNewTextMeetNumWithConsultId(int meetId) {
        return 0;
    }

    public int getNewTenderNumMeetId(int meetId) {
        return 0;
    }

    public int getNewTenderNumWritId(int writId) {
        return 0;
    }

    public int getNewTenderNumLetterId(int letterId) {
        return 0;
    }

    public int getNewTenderNumWithBidId(int bidId) {
        return 0;
    }

    public int getNewBidCompetitiveChatNumWithBidId(int bidId) {
        return 0;
    }

    public int getNewCompetitiveChatLog(int competitiveBidId, int bidId) {
        return 0;
    }

    public int getNewCompetitiveNumWithCompetitiveId(int competitiveBidId, int bidId) {
        return 0;
    }

    public int getNewQuestionAnswerNumWithQustionId(int questionId) {
        return 0;
    }

    public int getNewAnswerNumWithQustionId(int questionId, int solutionId) {
        return 0;
    }
}
