/*
 * Wrapper for the user's answers, held as MyAnswersList items; the list is null if it was never
 * set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

public class MyAnswersEntity {
    private List<MyAnswersList> myAnswers;

    public List<MyAnswersList> getMyAnswers() {
        return myAnswers;
    }
}
