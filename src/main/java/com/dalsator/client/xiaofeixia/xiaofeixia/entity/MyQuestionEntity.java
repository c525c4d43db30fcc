/*
 * Wrapper for the user's own questions, reusing the JianghuPostListInfo post shape; the list is
 * null if it was never set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

public class MyQuestionEntity {
    private List<JianghuPostListInfo> myQuestions;

    public List<JianghuPostListInfo> getMyQuestions() {
        return myQuestions;
    }
}
