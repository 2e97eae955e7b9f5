/*
 * Marker class without fields, so an instance holds no data.
 */
package com.milavan.driving.event;

public class PrepareEvent {
}
