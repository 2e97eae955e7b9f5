/*
 * Carries one boolean answer flag, which stays false until setAnswerTrue sets it.
 */
package com.milavan.driving.event;

public class ExamEvent {

    private boolean isAnswerTrue;

    public boolean isAnswerTrue() {
        return isAnswerTrue;
    }

    public void setAnswerTrue(boolean answerTrue) {
        isAnswerTrue = answerTrue;
    }
}
