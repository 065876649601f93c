/*
 * Carries an EventType code through the event bus, with an optional payload of any type.
 */
package com.rallato.hibaby.common.eventbus;

/*
  *EventBus类型
 */
public class MyEvent<T> {
    public int enventType;
    public T object;


    /**
     * Leaves object null.
     */
    public MyEvent(int enventType) {
        this.enventType = enventType;
    }

    public MyEvent(int enventType, T object) {
        this.enventType = enventType;
        this.object = object;
    }


}
