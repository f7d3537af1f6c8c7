/*
 * Payload-free event with no members of its own; it inherits BaseEvent's timing fields and
 * toString.
 */
package com.cmcm.onews.event;

public class EmptyEvent extends BaseEvent {
}
