package com.BELBEREN.bridge;

/** EventBus payload that GameActivity.event(VarargsBundle) receives. */
public class VarargsBundle {
}
