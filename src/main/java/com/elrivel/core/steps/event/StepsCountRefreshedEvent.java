package com.elrivel.core.steps.event;

// Posted on EventBus when the step counter has counted new steps.
public final class StepsCountRefreshedEvent {
}
