/*
 * Holds nothing, so only its class identifies what it means.
 */
package com.milavan.driving.event;

public class TypeEvent {
}
