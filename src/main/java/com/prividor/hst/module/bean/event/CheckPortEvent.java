/*
 * Empty class used as a signal: instances carry no data, only their type.
 */
package com.prividor.hst.module.bean.event;

public class CheckPortEvent {
}
