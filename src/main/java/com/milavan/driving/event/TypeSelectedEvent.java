package com.milavan.driving.event;

/**
 * Stateless marker class whose type is its only information.
 */
public class TypeSelectedEvent {
}
