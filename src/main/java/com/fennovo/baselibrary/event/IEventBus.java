package com.fennovo.baselibrary.event;

/**
 * Marker: a BaseFragment that implements it is registered with EventBus from onCreate to
 * onDestroy.
 */
public interface IEventBus {
}
