/*
 * Empty class with no state; receivers can only tell it apart by type.
 */
package com.milavan.driving.event;

public class PlayEvent {
}
