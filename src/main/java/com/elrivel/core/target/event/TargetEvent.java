package com.elrivel.core.target.event;

// Posted on EventBus when the daily step goal changes.
public final class TargetEvent {
    public final int target;

    public TargetEvent(int target) {
        this.target = target;
    }

    public final int getTarget() {
        return target;
    }
}
