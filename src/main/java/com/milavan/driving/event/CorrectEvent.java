/*
 * Fieldless marker class; only the instance's type carries any meaning.
 */
package com.milavan.driving.event;

public class CorrectEvent {
}
