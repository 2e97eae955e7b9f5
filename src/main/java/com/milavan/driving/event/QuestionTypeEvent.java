/*
 * Empty marker class; posting one signals by type alone.
 */
package com.milavan.driving.event;

public class QuestionTypeEvent {
}
